/*
 * Serves an app's reading, bookmark and download data from one SQLite file that ships in the
 * assets and is copied into the app's database folder. Constructing the helper first checks the
 * stored version in preferences against AppConstants.fontSize, deletes an outdated file and copies
 * the asset again, and only then lets SQLiteOpenHelper open the file. Every query method goes
 * through getDatabase, builds a cursor, copies columns by position into general value holders such
 * as ViewSettings, TimeValue, DateValue or SliderConfig, and closes the cursor before returning.
 * The only state shared across helpers is the static database field, which the latest getDatabase
 * call on any instance overwrites.
 */
package app.core;

import Holders.Holder_translates_statics;

import Model.UserInfo;

import UI.Fragments.UpdateDbDialogFragment;
import UI.dialogs.DbUpdatedDialog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.daltara.Language;

import app.data.Bounds;
import app.data.DateValue;
import app.data.KeyValueItem;
import app.data.Message2;
import app.data.SliderConfig;
import app.data.TimeValue;
import app.data.UserProfile;
import app.data.ViewSettings;

import com.mivino.util.AppUtils;

import ir.beltanor.language.LanguageHelper;

import ir.beltanor.vasltime.R;

import models.DayForecast;
import models.SettingsItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class QuranDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Log tag used by most messages; the delete methods log under "database" instead.
     */
    private static final String TAG = "SqlLiteDbHelper";

    /**
     * Static, so every helper instance shares it; each getDatabase call overwrites it with that
     * helper's writable connection.
     */
    public static SQLiteDatabase database;

    private Context context;

    /**
     * Holds a second helper that getInstance creates lazily; it belongs to this object, so
     * separate helpers each build their own.
     */
    private QuranDatabaseHelper instance;


    public QuranDatabaseHelper(Context context) {
        // AppConstants.fontSize is passed as the open-helper version and is also the value that
        // initialize compares with the KEY_DB_VERSION preference; initialize must run here, before
        // any getWritableDatabase call, so the file is in place before SQLiteOpenHelper first
        // opens it.
        super(context, AppConstants.databaseName, null, AppConstants.fontSize);
        this.context = context;
        initialize();
    }

    /**
     * getWritableDatabase hands back the helper's open connection, opening it on the first call,
     * and SQLiteOpenHelper calls onCreate if the file reports version 0; the result is also stored
     * in the shared static field.
     */
    private SQLiteDatabase getDatabase() {
        database = getWritableDatabase();
        return database;
    }

    private void deleteDatabase() {
        try {
            // Removes the database file through the Context, which also removes its journal files;
            // any failure is only logged, and createDatabase is what puts a new file in place.
            context.deleteDatabase(AppConstants.databaseName);


        } catch (Exception e) {
            e.printStackTrace();

            Log.i(TAG, "********************************************** Failed To Delete DataBase");
        }

    }

    private void initialize() {

        if (databaseExists()) {
            Log.i(TAG, "initialize: ************************************ DataBase Exists.");
            // The preference defaults to 1 when no copy was ever recorded, so an existing file
            // with no saved version counts as version 1.
            int version = PrefsHelper.getInt2(context, "KEY_DB_VERSION", 1);
            // Example: the file exists, the saved version is 2 and AppConstants.fontSize is 3, so
            // the file is deleted here and the check below copies the asset again and saves 3.
            if (AppConstants.fontSize != version) {

                // If delete returns false the old file stays, the next check still finds it, and
                // it is used as it is.
                Log.i(TAG, !context.getDatabasePath(AppConstants.databaseName).delete() ?
                        "initialize:  ************************************ Unable to update database" : "initialize:  ************************************ Database Need To Update");

            }
        }
        // Checked a second time because the block above may just have deleted the file; this
        // single branch covers both a first run and a version change.
        if (!databaseExists()) {
            Log.i(TAG, "initialize: ************************************ DataBase Not Exists!");
            createDatabase();
            Log.i(TAG, "initialize: ************************************ DataBase Created.");
        }
    }

    private boolean databaseExists() {
        File dbFile = context.getDatabasePath(AppConstants.databaseName);
        return dbFile.exists();
    }

    private void createDatabase() {
        // The parent folder and the full path both come from getDatabasePath, so the copy lands
        // exactly where SQLiteOpenHelper will look for the file.
        String folder = context.getDatabasePath(AppConstants.databaseName).getParent();
        String path = context.getDatabasePath(AppConstants.databaseName).getPath();
        File f = new File(folder);
        if (!f.exists()) {
            // mkdir creates one level only; if it fails, the method returns without copying and
            // the preference is left unchanged.
            if (!f.mkdir()) {
                Log.i(TAG, "createDatabase:  ************************************ Unable to create database directory");
                return;
            }
        }
        InputStream databaseInputStream = null;
        OutputStream databaseOutputStream = null;
        try {
            databaseInputStream = context.getAssets().open(AppConstants.databaseName);
            databaseOutputStream = new FileOutputStream(path);
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read reports end of stream with -1; a read into
            // this non-empty buffer never returns 0 before the end.
            while ((length = databaseInputStream.read(buffer)) > 0) {
                databaseOutputStream.write(buffer, 0, length);
            }
            databaseOutputStream.flush();
            // The version is saved only after a full copy and flush, so an IOException during the
            // copy leaves the previous preference value in place.
            PrefsHelper.saveInt(context, "KEY_DB_VERSION", AppConstants.fontSize);
            Log.i(TAG, "createDatabase: ************************************ DataBase Copied. ");

        } catch (IOException e1) {
            e1.printStackTrace();
            Log.i(TAG, "createDatabase: ************************************ Failed To Copy DataBase. ");
        } finally {
            // Each stream is closed on its own, so a failure closing the input stream does not
            // stop the output stream from being closed.
            if (null != databaseInputStream) try {
                databaseInputStream.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            if (null != databaseOutputStream) try {
                databaseOutputStream.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }


    }

    /**
     * Lazily builds one extra helper from the same context; that constructor runs initialize
     * again, which copies the file only if it is missing or its version differs.
     */
    public synchronized QuranDatabaseHelper getInstance() {
        if (instance == null) {
            instance = new QuranDatabaseHelper(context);//be aware of context!
        }
        return instance;
    }

    public QuranDatabaseHelper open() {
        return getInstance();
    }

    public TimeValue getJuzStart(int jus) {
        TimeValue tmpViewSettings = new TimeValue();

        // Without ORDER BY the row returned first is whichever row SQLite yields first among those
        // in the juz.
        String sql = "SELECT sure_number,ayah_number FROM tbl_quran_main WHERE ayah_juz='" + jus + "'";
        Cursor cursor = getDatabase().rawQuery(sql, null);

        // When no row matches, the TimeValue is returned without its setters being called.
        if (cursor.moveToFirst()) {

            // The TimeValue fields are reused as a juz position: hour holds the juz number, minute
            // the sura number and ayah position goes into second.
            tmpViewSettings.setHour(jus);
            tmpViewSettings.setMinute(cursor.getInt(0));
            tmpViewSettings.setSecond(cursor.getInt(1));

        }

        cursor.close();
        return tmpViewSettings;


    }

    public DateValue getHizbInfo(int hizb) {

        DateValue item = new DateValue();
        String sql = "SELECT sure_number,ayah_number FROM tbl_quran_main WHERE ayah_hizb='" + hizb + "'";

        Cursor cursor = getDatabase().rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            // DateValue is reused as a hizb position: year is the hizb number, month the sura and
            // day the ayah; an empty result leaves it untouched.
            item.setYear(hizb);
            item.setMonth(cursor.getInt(0));
            item.setDay(cursor.getInt(1));
        }


        cursor.close();

        return item;
    }

    public ArrayList<DateValue> getHizbList() {
        ArrayList<DateValue> hizbList = new ArrayList<>();

        // SQLite fills bare columns beside a single MIN() from the row holding that minimum, so
        // sure_number and ayah_number come from each hizb's lowest rowid; for a hizb spanning
        // rowids 30 to 60 they come from rowid 30. Column 0, the rowid itself, is not read.
        String query = "SELECT MIN(rowid),ayah_hizb,sure_number,ayah_number FROM tbl_quran_main GROUP BY ayah_hizb";

        Cursor cursor = getDatabase().rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                DateValue item = new DateValue();
                // Values are read from columns 1 to 3, skipping the MIN(rowid) column at index 0.
                item.setYear(cursor.getInt(1));
                item.setMonth(cursor.getInt(2));
                item.setDay(cursor.getInt(3));
                hizbList.add(item);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return hizbList;
    }

    public ArrayList<TimeValue> getJuzList() {
        ArrayList<TimeValue> juzList = new ArrayList<>();

        // Uses the same MIN(rowid) grouping as getHizbList, so each TimeValue gives a juz number
        // and the sura and ayah of that juz's lowest rowid.
        String query = "SELECT MIN(rowid),ayah_juz,sure_number,ayah_number FROM tbl_quran_main GROUP BY ayah_juz";

        Cursor cursor = getDatabase().rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                TimeValue item = new TimeValue();
                item.setHour(cursor.getInt(1));
                item.setMinute(cursor.getInt(2));
                item.setSecond(cursor.getInt(3));

                juzList.add(item);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return juzList;
    }

    public List<DayForecast> getMafatihLines(int id) {
        // Lines come back sorted by L_prio; each becomes a DayForecast with the text as title, the
        // translation as summary and L_type as code.
        String sql = "SELECT L_text,L_Translate,L_type FROM tbl_mafatih_lines WHERE L_M_id='" + id + "' ORDER BY L_prio";
        Cursor cursor = getDatabase().rawQuery(sql, null);

        List<DayForecast> itemList = new ArrayList<>();

        if (cursor.moveToFirst()) {

            do {
                DayForecast item = new DayForecast();
                item.setTitle(cursor.getString(0));
                item.setSummary(cursor.getString(1));
                item.setCode(cursor.getInt(2));
                itemList.add(item);
            } while (cursor.moveToNext());

        }

        cursor.close();

        return itemList;
    }

    public List<SettingsItem> getMafatihMenuItems(int id) {
        String sql = "SELECT _id,M_name,M_cat_id,M_type FROM tbl_mafatih_menu_items WHERE M_cat_id='" + id + "' ORDER BY M_prio";
        Cursor cursor = getDatabase().rawQuery(sql, null);

        List<SettingsItem> itemList = new ArrayList<>();

        // A SettingsItem built with 3 is always placed first, so the list holds at least one entry
        // even when the category has no rows.
        itemList.add(new SettingsItem(3));

        if (cursor.moveToFirst()) {

            do {
                SettingsItem item = new SettingsItem();
                // Columns map by position: _id to startIndex, M_name to name, M_cat_id to position
                // and M_type to pageSize.
                item.setStartIndex(cursor.getInt(0));
                item.setName(cursor.getString(1));
                item.setPosition(cursor.getInt(2));
                item.setPageSize(cursor.getInt(3));

                itemList.add(item);
            } while (cursor.moveToNext());

        }

        cursor.close();

        return itemList;
    }

    public ViewSettings getVerseInfo(int sureNumber, int ayahNumber) {

        ViewSettings item = new ViewSettings();

        // Looks up the main-table id of one verse; callers such as getAuthorVerse use that id,
        // kept in start, as the key into other tables.
        String sql = "SELECT id FROM tbl_quran_main WHERE sure_number='" + sureNumber + "' AND ayah_number='" + ayahNumber + "'";
        Cursor cursor = getDatabase().rawQuery(sql, null);

        if (cursor.moveToFirst()) {

            // end and total echo the requested sura and ayah, and start receives the id found.
            item.setEnd(sureNumber);
            item.setTotal(ayahNumber);
            item.setStart(cursor.getInt(0));

            // level becomes the number of verses in that sura, counted from the main table.
            String levelSql = "SELECT COUNT(*) FROM tbl_quran_main WHERE sure_number='" + item.getEnd() + "'";

            Cursor levelCursor = getDatabase().rawQuery(levelSql, null);
            if (levelCursor.moveToFirst()) {
                item.setLevel(levelCursor.getInt(0));
            }

            cursor.close();
            levelCursor.close();

        } else {
            cursor.close();
            // Returns null rather than an empty holder when the verse does not exist.
            item = null;
        }

        return item;

    }

    public ViewSettings getRandomVerse(String lan) {


        // A null or empty language falls back to the language saved by LanguageHelper.
        if (lan == null || lan.equals("")) {
            lan = LanguageHelper.getSavedLanguage(context);
        }

        ViewSettings result = null;

        // generate a random verse id
        Random random = new Random();
        // nextInt(6236) yields 0 to 6235, so verseId ranges from 1 to 6236 and is used both as the
        // main-table id and as the translation rowid.
        int verseId = random.nextInt(6236) + 1;
        String sql = "SELECT * FROM tbl_quran_main WHERE id='" + verseId + "'";

        try {
            Cursor cursor = getDatabase().rawQuery(sql, null);

            // Persian text is the default; only "en" switches to the English table, and any other
            // code still reads the Persian table.
            String query = "SELECT ayah_text FROM tbl_quran_fa WHERE rowid ='" + verseId + "'";

            if (lan.equals("en")) {
                query = "SELECT ayah_text FROM tbl_quran_en WHERE rowid ='" + verseId + "'";
            }

            Cursor cursor2 = getDatabase().rawQuery(query, null);


            // Both the verse row and its translation row must exist; otherwise both cursors are
            // closed and null is returned.
            if (cursor.moveToFirst() && cursor2.moveToFirst()) {

                ViewSettings tmpViewSettings = new ViewSettings();
                // Columns from SELECT * are read by position: column 3 into start, 0 into end, 1
                // into total and 2 into label, the same positions getVerseById uses.
                tmpViewSettings.setStart(cursor.getInt(3));
                tmpViewSettings.setEnd(cursor.getInt(0));
                tmpViewSettings.setTotal(cursor.getInt(1));
                tmpViewSettings.setLabel(cursor.getString(2));

                // For "ar" no hint is set, so the Arabic reader gets the verse without translated
                // text even though the Persian query ran.
                if (!lan.equals("ar"))
                    tmpViewSettings.setHint(cursor2.getString(0));

                cursor.close();
                cursor2.close();
                return tmpViewSettings;

            }

            cursor.close();
            cursor2.close();
        } catch (Exception e) {

            // Any exception here offers the rebuild; the method still returns null.
            AppUtils.log(false, TAG, e.getMessage());
            updateDatabase(context);

        }

        return result;

    }

    /**
     * Offers the update over the screen that asked, when that screen can hold the dialog. Nothing
     * is deleted or copied until its button calls onUpdate.
     */
    protected void updateDatabase(final Context context) {

        final UpdateDbDialogFragment fragment = UpdateDbDialogFragment.newInstance();
        fragment.setListener(new UpdateDbDialogFragment.OnUpdateListener() {
            @Override
            public void onUpdate() {

                // The order matters: the old file is deleted before the asset is copied, so the
                // copy writes a fresh file, and createDatabase saves the current version again
                // once it succeeds.
                fragment.displayDialog();
                deleteDatabase();
                createDatabase();
                new DbUpdatedDialog(context).show();
                fragment.hideDialog();
                fragment.dismiss();
            }
        });
        // When the context is not a FragmentActivity the dialog is never shown, so no rebuild can
        // start.
        if (context instanceof FragmentActivity)
            fragment.show(((FragmentActivity) context).getSupportFragmentManager(), UpdateDbDialogFragment.class.getSimpleName());


    }

    public ViewSettings getVerseById(int id) {
        ViewSettings item = new ViewSettings();

        // SELECT * makes every read below depend on the column order of tbl_quran_main.
        String sql = "SELECT *  FROM tbl_quran_main WHERE id='" + id + "'";

        Cursor cursor = getDatabase().rawQuery(sql, null);

        if (cursor.moveToFirst()) {
            // Columns 0 to 5 go to end, total, label, start, limit and offset; addBookmark later
            // reads end, total, label, limit and offset back out of this holder.
            item.setEnd(cursor.getInt(0));
            item.setTotal(cursor.getInt(1));
            item.setLabel(cursor.getString(2));
            item.setStart(cursor.getInt(3));
            item.setLimit(cursor.getInt(4));
            item.setOffset(cursor.getInt(5));

            // level is the verse count of the sura named in column 0, as in getVerseInfo.
            String levelSql = "SELECT COUNT(*) FROM tbl_quran_main WHERE sure_number='" + item.getEnd() + "'";

            Cursor levelCursor = getDatabase().rawQuery(levelSql, null);
            if (levelCursor.moveToFirst()) {
                item.setLevel(levelCursor.getInt(0));
            }

            cursor.close();
            levelCursor.close();

        } else {
            cursor.close();
            // A missing id gives null.
            item = null;
        }

        return item;
    }

    public ViewSettings getVerse(int sureNumber, int ayahNumber) {
        ViewSettings item = new ViewSettings();

        String sql = "SELECT * FROM tbl_quran_main WHERE sure_number='" + sureNumber + "' AND ayah_number ='" + ayahNumber + "'";
        // The Persian text of the same verse is fetched alongside the main row and stored as hint.
        String sure = "SELECT ayah_text FROM tbl_quran_fa WHERE sure_number='" + sureNumber + "' AND ayah_number ='" + ayahNumber + "'";

        Cursor cursor = getDatabase().rawQuery(sql, null);

        Cursor cursor2 = getDatabase().rawQuery(sure, null);

        // If either row is missing, the ViewSettings is returned with nothing set rather than
        // null, unlike getVerseById and getVerseInfo.
        if (cursor.moveToFirst() && cursor2.moveToFirst()) {

            item.setEnd(cursor.getInt(0));
            item.setTotal(cursor.getInt(1));
            item.setLabel(cursor.getString(2));
            item.setStart(cursor.getInt(3));

            int visibility = cursor.getInt(4);

            // Column 4 is turned into a flag: any positive value makes the verse visible.
            item.setVisible(visibility > 0 ? true : false);
            item.setTag(cursor.getString(5));
            item.setHint(cursor2.getString(0));

        }

        cursor.close();
        cursor2.close();
        return item;
    }

    public String getVerseText(int sureId, int ayahId) {


        // Reads only the Persian table; returns null when the verse has no row.
        String sql = "SELECT ayah_text FROM tbl_quran_fa WHERE sure_number='" + sureId + "' AND ayah_number='" + ayahId + "'";
        Cursor cursor = getDatabase().rawQuery(sql, null);

        if (cursor.moveToFirst()) {

            String text = cursor.getString(0);
            cursor.close();
            return text;


        }

        cursor.close();
        return null;
    }

    public String getAyahText(int ayahId, Language language) {


        // English is the fallback for every Language value not listed in the switch.
        String tbl = "tbl_quran_en";

        switch (language) {


            case Persian:
                tbl = "tbl_quran_fa";
                break;
            case Urdu:
                tbl = "tbl_quran_ur";
                break;
            case Pashto:
                tbl = "tbl_quran_ps";
                break;
            case Divehi:
                tbl = "tbl_quran_di";
                break;
            case Indonesian:
                tbl = "tbl_quran_id";
                break;
            case Malay:
                tbl = "tbl_quran_ms";
                break;
            case Hindi:
                tbl = "tbl_quran_hi";
                break;

            case Turkish:
                tbl = "tbl_quran_tr";
                break;
        }

        String text = "";
        // The sura is fixed at 1, so ayahId picks a verse of the first sura in the chosen table;
        // an empty string comes back when nothing matches.
        String sql = "SELECT sure_number,ayah_number,ayah_text FROM " + tbl + " WHERE sure_number='1'AND ayah_number='" + ayahId + "'";
        Cursor cursor = getDatabase().rawQuery(sql, null);

        if (cursor.moveToFirst()) {


            text = cursor.getString(2);


        }

        cursor.close();
        return text;
    }

    public Message2 getAuthorVerse(int sureIndex, int ayahId, int reciter) {

        // Converts sura and ayah to the main-table id first, because tbl_author_to_quran keys
        // recordings by quran_ayah_id; getVerseInfo returns null for an unknown verse.
        ViewSettings viewSettings = getVerseInfo(sureIndex, ayahId);

        Message2 message = new Message2();

        String sql = "SELECT * FROM tbl_author_to_quran WHERE sure_index='" + sureIndex + "' AND quran_ayah_id='" + viewSettings.getStart() + "' AND author_id ='" + reciter + "'";

        Cursor cursor = getDatabase().rawQuery(sql, null);

        if (cursor.moveToFirst()) {

            // Columns are read by position: 0 into type, 1 into status, 2 into priority, 3 into
            // text and 4 into icon.
            message.setType(cursor.getInt(0));
            message.setStatus(cursor.getInt(1));
            message.setPriority(cursor.getInt(2));
            message.setText(cursor.getString(3));
            message.setIcon(cursor.getString(4));

            cursor.close();

            return message;
        }

        cursor.close();
        return null;
    }

    public boolean insertDownloadList(ArrayList<Integer> indexes, int authorID, String authorName, int type) {

        boolean result = false;

        // One ContentValues is reused for every index; each loop overwrites the same four keys
        // before its insert.
        ContentValues cv = new ContentValues();

        for (int i = 0; i < indexes.size(); i++) {
            cv.put("reader_id", authorID);
            cv.put("reader_name", authorName);
            cv.put("sure_index", indexes.get(i));
            cv.put("type", type);

            // Each row gets a new sure_index; with the primary key onCreate declares on reader_id
            // and sure_index, an insert that repeats a pair fails and insert returns -1 without
            // throwing.
            getDatabase().insert("tbl_download_list", null, cv);


        }

        // The result is true once the loop ends, whatever each insert returned.
        result = true;

        return result;

    }

    /**
     * Queues each translation as a type-1 row of tbl_download_list, under its id and name.
     */
    public boolean addDownloadTranslateItems(ArrayList<Holder_translates_statics> items, int type) {
        ContentValues cv = new ContentValues();
        for (Holder_translates_statics item : items) {
            cv.put("type", type);
            cv.put("translate_id", item.getId());
            cv.put("translate_name", item.getName());
            getDatabase().insert("tbl_download_list", null, cv);
        }
        // Returns true whatever each insert returned.
        return true;
    }

    public ArrayList<Holder_translates_statics> getTranslateStaticsList() {
        ArrayList<Holder_translates_statics> list = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery("SELECT id, language, name, translator, is_downloaded FROM tbl_translates_statics", null);
        // Starting from the position before the first row, moveToNext visits every row and the
        // loop also ends cleanly on an empty result; is_downloaded counts as downloaded when above
        // 0.
        while (cursor.moveToNext()) {
            list.add(new Holder_translates_statics(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getInt(4) > 0));
        }
        cursor.close();
        return list;
    }

    public ArrayList<SliderConfig> getDownloadList() {

        // Stays null when the table is empty, so callers get null rather than an empty list.
        ArrayList<SliderConfig> downloadsList = null;

        Cursor cursor = null;
        String sql = "SELECT * FROM tbl_download_list";
        cursor = getDatabase().rawQuery(sql, null);

        if (cursor.moveToFirst()) {

            downloadsList = new ArrayList<>();

            do {
                SliderConfig tmpItem = new SliderConfig();

                // Columns map by position; with the layout onCreate declares, min is id, max
                // reader_id, unit reader_name, step sure_index, defaultValue type, current
                // translate_id and label translate_name.
                tmpItem.setMin(cursor.getInt(0));
                tmpItem.setMax(cursor.getInt(1));
                tmpItem.setUnit(cursor.getString(2));
                tmpItem.setStep(cursor.getInt(3));
                tmpItem.setDefaultValue(cursor.getInt(4));
                tmpItem.setCurrent(cursor.getInt(5));
                tmpItem.setLabel(cursor.getString(6));

                downloadsList.add(tmpItem);


            } while (cursor.moveToNext());

            cursor.close();
        } else {
            cursor.close();
        }

        return downloadsList;
    }

    public SliderConfig getFirstDownloadItem() {


        Cursor cursor = null;
        // Picks the row with the lowest id and maps it like getDownloadList; null when the table
        // is empty.
        String sql = "SELECT * FROM tbl_download_list ORDER BY id LIMIT 1";
        cursor = getDatabase().rawQuery(sql, null);

        SliderConfig tmpItem = new SliderConfig();

        if (cursor.moveToFirst()) {

            tmpItem.setMin(cursor.getInt(0));
            tmpItem.setMax(cursor.getInt(1));
            tmpItem.setUnit(cursor.getString(2));
            tmpItem.setStep(cursor.getInt(3));
            tmpItem.setDefaultValue(cursor.getInt(4));
            tmpItem.setCurrent(cursor.getInt(5));
            tmpItem.setLabel(cursor.getString(6));

            cursor.close();

            return tmpItem;

        }

        cursor.close();
        return null;
    }

    public void insertAuthorVerse(int sureIndex, int ayaId, int authorId, String filePath) {

        ContentValues cv = new ContentValues();

        cv.put("quran_ayah_id", ayaId);
        cv.put("author_id", authorId);
        cv.put("file_adress", filePath);
        cv.put("sure_index", sureIndex);

        // insert gives the new row id, or -1 on failure, such as a second row for the same
        // quran_ayah_id and author_id under the primary key onCreate declares.
        long val = getDatabase().insert("tbl_author_to_quran", null, cv);
        Log.i(TAG, val > 0 ? "update was successful. :) / verse number : " + ayaId + " added" : "update failed! :(");

    }

    public boolean deleteDownloadItem(int reader, int suraIndex, int type) {
        boolean result = false;

        // True only when exactly one row is removed; zero or several matches both return false.
        int deleteFlag = getDatabase().delete("tbl_download_list", "reader_id=" + reader + " AND sure_index=" + suraIndex + " AND type=" + type, null);
        if (deleteFlag == 1) {
            //Item Deleted
            Log.i("database", "item deleted successfully :)");
            result = true;
        } else {
            //No Item Deleted
            Log.i("database", "no item deleted! :|");

        }

        return result;
    }

    public boolean deleteTranslate(int translateId) {
        boolean result = false;

        // Unlike deleteDownloadItem, any number of removed rows above zero counts as success.
        int deleteFlag = getDatabase().delete("tbl_download_list", "translate_id=" + translateId, null);

        if (deleteFlag > 0) {
            //Item Deleted
            Log.i("database", "item translate deleted successfully :)");
            result = true;
        } else {
            //No Item Deleted
            Log.i("database", "no translate item deleted! :|");

        }

        return result;
    }

    public ArrayList<Integer> getAyasCounts() {

        ArrayList<Integer> allAyas = new ArrayList<>();
        // One count is added per row of tbl_meta_data, in the order SQLite returns the rows; an
        // empty table gives an empty list.
        String sql = "SELECT _ayas FROM tbl_meta_data";

        Cursor cursor = getDatabase().rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                allAyas.add(cursor.getInt(0));
            } while (cursor.moveToNext());

        } else {
            Log.i("total", "no record for returning...");
        }

        cursor.close();

        return allAyas;
    }

    public ArrayList<KeyValueItem> getMetaDataList() {
        ArrayList<KeyValueItem> result = new ArrayList<>();

        String query = "SELECT * FROM tbl_meta_data";

        Cursor cursor = getDatabase().rawQuery(query, null);

        if (cursor.moveToFirst()) {
            int id = 1;
            do {
                KeyValueItem item = new KeyValueItem();

                // Appending "" turns a null column into the text "null" rather than a null label.
                item.setLabel(cursor.getString(0) + "");

                item.setCaption(cursor.getString(1) + "");

                // Columns 2 and 5 are skipped; key, value and tooltip come from columns 3, 4 and
                // 6.
                item.setKey(cursor.getString(3));
                item.setValue(cursor.getString(4));
                item.setPosition(id);
                item.setTooltip(cursor.getString(6));

                // Alternates the position between 1 and 0 row by row, starting at 1: rows get 1,
                // 0, 1, 0 and so on.
                id = id == 1 ? 0 : 1;


                result.add(item);

            } while (cursor.moveToNext());
        }

        cursor.close();


        return result;
    }

    /**
     * Returns null when the id has no row.
     */
    public String getTranslateFileName(int id) {

        String query = "SELECT file_name FROM tbl_translates_statics WHERE id=" + id;
        Cursor cursor = getDatabase().rawQuery(query, null);
        if (cursor.moveToFirst()) {
            String fileName = cursor.getString(0);
            cursor.close();
            return fileName;
        }

        cursor.close();
        return null;
    }

    public void updateTranslateStatus(int id, boolean downloaded) {
        ContentValues cv = new ContentValues();

        // The boolean is stored as 1 or 0, which getTranslateStaticsList reads back with its
        // greater-than-zero test.
        cv.put("is_downloaded", downloaded);

        String where = "id=" + id;
        getDatabase().update("tbl_translates_statics", cv, where, null);
    }

    public ArrayList<ViewSettings> getSuraVerses(int sura, String lan) {

        ArrayList<ViewSettings> verses = new ArrayList<>();

        // get all verses of the sura
        String sqlQuran = "SELECT * FROM tbl_quran_main WHERE sure_number='" + sura + "'";

        // Converts short codes into names that Language.Parse is given; "ar" maps to English, so
        // Arabic readers get English text as the hint, and any other code is passed on unchanged.
        switch (lan) {

            case "fa":
                lan = "Persian";
                break;
            case "ur":
                lan = "Urdu";
                break;
            case "id":
                lan = "Indonesian";
                break;
            case "ar":
                lan = "English";
                break;
            case "en":
                lan = "English";
                break;
        }

        // English is the fallback for every Language value not listed below.
        String table = "tbl_quran_en";

        switch (Language.Parse(lan)) {


            case Persian:
                table = "tbl_quran_fa";
                break;
            case Urdu:
                table = "tbl_quran_ur";
                break;
            case Pashto:
                table = "tbl_quran_ps";
                break;
            case Divehi:
                table = "tbl_quran_di";
                break;
            case Indonesian:
                table = "tbl_quran_id";
                break;
            case Malay:
                table = "tbl_quran_ms";
                break;
            case Hindi:
                table = "tbl_quran_hi";
                break;

            case Turkish:
                table = "tbl_quran_tr";
                break;
        }

        String sqlTrans = "SELECT sure_number,ayah_number,ayah_text FROM " + table + " WHERE sure_number='" + sura + "'";

        // The sura's _type from tbl_meta_data becomes the header's title.
        String sqlMetaData = "SELECT _type FROM tbl_meta_data WHERE _index='" + sura + "'";

        Cursor cursor = getDatabase().rawQuery(sqlQuran, null);

        Cursor cursor2 = getDatabase().rawQuery(sqlTrans, null);

        Cursor cursor3 = getDatabase().rawQuery(sqlMetaData, null);

        // Nothing is added, not even the header, when the sura has no verses.
        if (cursor.moveToFirst()) {

            // add table header item
            ViewSettings headerItem = new ViewSettings();
            headerItem.setRank(0);
            // The sura name comes from the fehrestNames array at index sura - 1, so sura 1 reads
            // element 0.
            headerItem.setBody(context.getApplicationContext().getResources().getStringArray(R.array.fehrestNames)[sura - 1]);
            // The footer carries the number of verses in the sura as text.
            headerItem.setFooter(cursor.getCount() + "");

            cursor3.moveToFirst();
            headerItem.setTitle(cursor3.getString(0));

            verses.add(headerItem);

            int lastLevel = -1;
            int lastVisible = -1;
            // cursor2 is stepped once per main row, pairing the two tables by position; the
            // translation rows must come in the same order and number as the main rows.
            cursor2.moveToFirst();

            do {
                ViewSettings tmpItem = new ViewSettings();
                tmpItem.setRank(1);
                tmpItem.setStart(Integer.parseInt(cursor.getString(3)));
                tmpItem.setEnd(Integer.parseInt(cursor.getString(0)));
                tmpItem.setTotal(Integer.parseInt(cursor.getString(1)));
                tmpItem.setLabel(cursor.getString(2));

                int level = cursor.getInt(4);

                int visible = cursor.getInt(5);

                // selected marks the first verse of each new, higher level: levels 1, 1, 2 give
                // true, false, true.
                if (lastLevel < level) {
                    tmpItem.setSelected(true);
                    lastLevel = level;
                } else {
                    tmpItem.setSelected(false);
                }

                // enabled needs an odd value above the last enabled one: values 1, 2, 3, 3 give
                // true, false, true, false.
                if (lastVisible < visible && visible % 2 != 0) {
                    tmpItem.setEnabled(true);
                    lastVisible = visible;
                } else {
                    tmpItem.setEnabled(false);
                }

                tmpItem.setLimit(level);
                // visible is an int, so visible / 2 already rounds down before Math.floor; a value
                // of 3 gives an offset of 1 + 1 = 2.
                tmpItem.setOffset((int) Math.floor(visible / 2) + 1);
                tmpItem.setHint(cursor2.getString(2));
                tmpItem.setIndex(cursor.getInt(6));

                verses.add(tmpItem);

                cursor2.moveToNext();

            } while (cursor.moveToNext());

        }

        cursor.close();
        cursor2.close();
        cursor3.close();

        return verses;
    }

    public ArrayList<ViewSettings> searchVerses(String query) {

        ArrayList<ViewSettings> result = new ArrayList<>();

        String sql = "SELECT ayah_text, sure_number, ayah_number, ayah_juz, ayah_number, ayah_text_clean FROM tbl_quran_main WHERE ayah_text_clean LIKE ?";

        // The term is bound as a parameter and wrapped in %, so it matches anywhere in
        // ayah_text_clean; an empty term matches every row, and % or _ inside the term act as
        // wildcards.
        Cursor cursor = getDatabase().rawQuery(sql, new String[]{"%" + query + "%"});

        if (cursor.moveToFirst()) {
            do {
                ViewSettings item = new ViewSettings();

                // label gets the text, end the sura, limit the juz and code the cleaned text;
                // columns 2 and 4 both hold ayah_number, so total ends up as the ayah number.
                item.setLabel(cursor.getString(0));
                item.setEnd(cursor.getInt(1));
                item.setTotal(cursor.getInt(2));
                item.setLimit(cursor.getInt(3));
                item.setTotal(cursor.getInt(4));
                item.setCode(cursor.getString(5));

                result.add(item);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return result;
    }

    public HashMap<Integer, ArrayList<Integer>> getBookmarkMap() {

        HashMap<Integer, ArrayList<Integer>> map = new HashMap<>();

        String sql = "SELECT * FROM tbl_bookmarks";
        Cursor cursor = getDatabase().rawQuery(sql, null);


        ArrayList<Integer> arr = new ArrayList<>();

        if (cursor.moveToFirst()) {

            do {

                // Groups column 6 by column 1; with the layout onCreate declares these are
                // ayah_index values keyed by verse_index, and a verse seen for the first time gets
                // a new list.
                if (map.containsKey(cursor.getInt(1))) {

                    map.get(cursor.getInt(1)).add(cursor.getInt(6));

                } else {

                    arr = new ArrayList<>();
                    arr.add(cursor.getInt(6));
                    map.put(cursor.getInt(1), arr);
                }

            } while (cursor.moveToNext());


        }

        cursor.close();
        return map;
    }

    public ArrayList<Bounds> getBookmarks() {

        ArrayList<Bounds> bookmarks = new ArrayList<>();

        // Each distinct verse_index gives one header entry, with width 1 and top holding the
        // verse_index.
        String sql = "SELECT DISTINCT(verse_index) FROM tbl_bookmarks";
        Cursor cursorSure = getDatabase().rawQuery(sql, null);

        String sqlItem = "SELECT * FROM tbl_bookmarks";
        Cursor cursorItem = getDatabase().rawQuery(sqlItem, null);

        if (cursorSure.moveToFirst()) {
            do {
                int verseIndex = cursorSure.getInt(0);

                Bounds tmpTitle = new Bounds();
                tmpTitle.setWidth(1);
                tmpTitle.setTop(verseIndex);
                bookmarks.add(tmpTitle);

                // The full bookmark cursor is scanned again for every header, so the work grows
                // with distinct values times rows; each matching row follows its header with width
                // 0.
                if (cursorItem.moveToFirst()) {

                    do {
                        Bounds tmpItem = new Bounds();

                        int tmpVerseIndex = cursorItem.getInt(1);
                        if (verseIndex == tmpVerseIndex) {
                            // Columns are read by position: 0 into left, 2 into right, 3 into
                            // bottom, 4 into title, 5 into subtitle and 6 into height.
                            tmpItem.setLeft(cursorItem.getInt(0));
                            tmpItem.setTop(tmpVerseIndex);
                            tmpItem.setRight(cursorItem.getInt(2));
                            tmpItem.setBottom(cursorItem.getInt(3));
                            tmpItem.setTitle(cursorItem.getString(4));
                            tmpItem.setSubtitle(cursorItem.getString(5));
                            tmpItem.setHeight(cursorItem.getInt(6));
                            tmpItem.setWidth(0);

                            bookmarks.add(tmpItem);
                        }
                    } while (cursorItem.moveToNext());

                }

            } while (cursorSure.moveToNext());
        }

        cursorItem.close();
        cursorSure.close();
        return bookmarks;
    }

    public boolean addBookmark(int verseIndex) {

        // verseIndex is a main-table id; the verse's sura, hizb, juz, text and ayah are copied out
        // of the row getVerseById returns.
        ViewSettings verseInfo = getVerseById(verseIndex);

        boolean result = false;

        ContentValues cv = new ContentValues();

        // verse_index receives the sura number from end, while the id passed in is only used for
        // the lookup.
        cv.put("verse_index", verseInfo.getEnd());
        cv.put("hizb_index", verseInfo.getOffset());
        cv.put("ayah_text", verseInfo.getLabel());
        cv.put("jus_index", verseInfo.getLimit());
        cv.put("ayah_index", verseInfo.getTotal());


        // The table is UNIQUE on verse_index and ayah_index, so bookmarking the same verse twice
        // makes insert return -1 and the method return false.
        long id = getDatabase().insert("tbl_bookmarks", null, cv);

        Log.i(TAG, "this is bookmark return value : " + id);
        if (id > 0) {
            result = true;
            Log.i(TAG, "bookmark added :) / verse index : " + verseIndex);
        } else {
            Log.i(TAG, "adding bookmark failed :(");
        }

        return result;
    }

    public boolean deleteBookmark(int id) {

        boolean result = false;

        int deleteFlag = getDatabase().delete("tbl_bookmarks", "id=" + id, null);
        // True only when exactly one row with that id was removed.
        if (deleteFlag == 1) {
            //Item Deleted
            Log.i("database", "bookmark deleted successfully :)");
            result = true;
        } else {
            //No Item Deleted
            Log.i("database", "no bookmark item deleted! :|");

        }

        return result;
    }

    public int clearDownloadedFiles() {

        // The where clause "1" is true for every row, so all recording entries are removed and
        // delete returns how many there were.
        return getDatabase().delete("tbl_author_to_quran", "1", null);

    }

    public int getBookmarkAyahIndex(int verseIndex) {

        String sql = "SELECT ayah_index FROM tbl_bookmarks WHERE verse_index=" + verseIndex;

        Cursor cursor = getDatabase().rawQuery(sql, null);

        // -1 means no bookmark for that verse_index; otherwise the first matching row's ayah_index
        // is returned.
        int result = -1;
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
            cursor.close();
            return result;
        }

        cursor.close();

        return result;

    }


    public ArrayList<UserProfile> getPageAyahs(int pageIndex) {

        String sql = "SELECT * FROM tbl_arabic_quran_with_index WHERE page_index='" + pageIndex + "'";

        Cursor cursor = getDatabase().rawQuery(sql, null);

        cursor.moveToFirst();

        String result = "";

        ArrayList<UserProfile> itemList = new ArrayList<>();

        // An empty page returns null, not an empty list.
        if (cursor.moveToFirst()) {

            while (!cursor.isAfterLast()) {
                UserProfile tmpItem = new UserProfile();

                tmpItem.setPhone(cursor.getString(1));
                tmpItem.setName(cursor.getString(2));
                tmpItem.setMobile(cursor.getString(3));
                tmpItem.setEmail(cursor.getString(4));

                tmpItem.setLastName(cursor.getString(5).trim());

                tmpItem.setAge(cursor.getInt(6));
                // Column 7 is halved with integer division and raised by one: a value of 5 gives 2
                // + 1 = 3.
                tmpItem.setLevel((int) Math.floor(cursor.getInt(7) / 2) + 1);

                result += cursor.getString(5).trim() + " ((" + cursor.getString(4) + ")) ";

                itemList.add(tmpItem);

                cursor.moveToNext();
            }

            cursor.close();
            return itemList;
        } else {
            cursor.close();
            Log.i(TAG, "empty cursor ayah");
            return null;
        }

    }

    public int getFirstPageOfSura(int suraId) {

        // CAST makes page_index sort as a number, so page 9 comes before page 10 instead of after
        // it as text would; 0 means the sura was not found.
        String sql = "SELECT page_index FROM tbl_arabic_quran_with_index WHERE sura_id='" + suraId + "' order by CAST(page_index as decimal) limit 1";

        Cursor cursor = getDatabase().rawQuery(sql, null);

        if (cursor.moveToFirst()) {
            int pageIndex = cursor.getInt(0);

            cursor.close();
            return pageIndex;
        }
        cursor.close();
        return 0;
    }

    public int getPageIndex(int suraId, int ayahId) {

        String sql = "select page_Index from tbl_arabic_quran_with_index where sura_id='" + suraId + "' and ayah_id='" + ayahId + "'";

        Cursor cursor = getDatabase().rawQuery(sql, null);

        if (cursor.moveToFirst()) {
            int pageIndex = cursor.getInt(0);
            cursor.close();
            return pageIndex;
        }
        cursor.close();
        // -1 when the sura and ayah pair is not in the page table, unlike getFirstPageOfSura,
        // which uses 0.
        return -1;
    }

    public String getEstekhareAnswer(int index) {
        String query = "SELECT page_Index FROM tbl_arabic_quran_with_index WHERE id='" + index + "'";

        Cursor cursor = getDatabase().rawQuery(query, null);

        if (cursor.moveToFirst()) {

            int pageNumber = cursor.getInt(0);

            // check odd or even
            if (pageNumber % 2 == 0) {
                // an even page moves to the neighbouring odd page
                if (pageNumber < 603) {
                    pageNumber++;
                } else {
                    pageNumber--;
                }
            }

            // The answer is looked up by the adjusted page; null is returned when either the row
            // id or the page has no entry.
            String query2 = "SELECT text FROM tbl_estekhare_answer WHERE page='" + pageNumber + "'";

            Cursor cursor2 = getDatabase().rawQuery(query2, null);

            if (cursor2.moveToFirst()) {
                String answer = cursor2.getString(0);
                cursor2.close();
                cursor.close();
                return answer;
            }
            cursor2.close();

        }

        cursor.close();
        return null;
    }

    public int getDownloadedFilesCount(int sureId, int reader) {

        Log.i(TAG, "getNumberOfDownloadedFiles :)");

        // Counts recordings stored under the given author and sure_index.
        String sql = "select count(*) from tbl_author_to_quran where author_id ='" + reader + "' AND sure_index ='" + sureId + "'";

        Cursor cursor = getDatabase().rawQuery(sql, null);

        int result = 0;

        if (cursor.moveToFirst()) {

            result = cursor.getInt(0);

        }
        cursor.close();
        Log.i(TAG, "getNumberOfDownloadedFiles finished :) verse num: " + result + " | sureId: " + sureId + " | authorID: " + reader);
        return result;

    }

    public int getDownloadedVerseCount(int sureId, int reader) {

        // Counts by verse instead, matching quran_ayah_id against the sura's main-table ids, so
        // the stored sure_index column plays no part.
        String sql = "SELECT COUNT(quran_ayah_id) as cnt FROM tbl_author_to_quran where quran_ayah_id IN (SELECT id FROM tbl_quran_main WHERE sure_number=" + sureId + ") AND author_id=" + reader;

        Cursor cursor = getDatabase().rawQuery(sql, null);

        int result = 0;

        if (cursor.moveToFirst()) {

            result = cursor.getInt(0);

        }
        cursor.close();

        return result;

    }

    public int getSuraVersesCount(int id) {

        Log.i(TAG, "getSuraVersesCount :)");

        // Returns 0 when the sura has no rows.
        String sql = "SELECT count(*) FROM tbl_quran_main WHERE sure_number='" + id + "'";

        Cursor cursor = getDatabase().rawQuery(sql, null);

        int result = 0;

        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }

        cursor.close();

        Log.i(TAG, "getSuraVersesCount finished :)");

        return result;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // SQLiteOpenHelper calls this only when the opened file reports version 0; IF NOT EXISTS
        // keeps tables already present in the copied asset as they are.
        String query = "CREATE TABLE IF NOT EXISTS tbl_author_to_quran(id INTEGER,quran_ayah_id INTEGER,author_id INTEGER,file_adress TEXT,text TEXT, sure_index TEXT, PRIMARY KEY (quran_ayah_id,author_id) )";
        db.execSQL(query);

        // The primary key on reader_id and sure_index is what makes repeated download queue
        // entries fail to insert.
        query = "CREATE TABLE IF NOT EXISTS tbl_download_list(id INTEGER,reader_id INTEGER,reader_name TEXT,sure_index INTEGER,type INTEGER,translate_id INTEGER,translate_name TEXT, PRIMARY KEY (reader_id,sure_index) )";
        db.execSQL(query);

        query = "CREATE TABLE IF NOT EXISTS tbl_bookmarks(id INTEGER PRIMARY KEY,verse_index INTEGER,hizb_index INTEGER,jus_index INTEGER,verse_name TEXT,ayah_text TEXT,ayah_index INTEGER, UNIQUE (verse_index,ayah_index))";
        db.execSQL(query);
        db.execSQL(UserInfo.CREATE_TABLE_SQL);


        Log.i(TAG, "********************************************** OnCreate.");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Only logs, so a file with an older version keeps its tables; version changes are handled
        // by the delete and copy in initialize.
        Log.i(TAG, " ********************************************** OnUpgrade - > OldVersion: " + oldVersion + " | NewVersion: " + newVersion);


    }

    @Override
    public void onOpen(SQLiteDatabase db) {

        super.onOpen(db);

        // Runs on every open after the base setup and turns write-ahead logging off, so the
        // connection uses SQLite's rollback journal.
        db.disableWriteAheadLogging();
    }

    public void insertUserInfo(UserInfo item) {

        try {

            // The delete and the insert are separate statements without a transaction, so if the
            // insert throws, the delete has already run and the error is only logged.
            this.getDatabase().execSQL(UserInfo.DELETE_SQL);

            this.getDatabase().execSQL(UserInfo.buildInsertSql(item));
        } catch (Exception err) {
            //Handle any exception if something goes wrong
            Log.e(TAG, "insertUserInfo: ", err);

        }

    }

    public void resetUserInfo() {

        // Runs the same UserInfo.DELETE_SQL that insertUserInfo issues before writing.
        this.getDatabase().execSQL(UserInfo.DELETE_SQL);

    }

    public UserInfo getUserInfo() {

        UserInfo item = null;
        try {

            String sql = UserInfo.SELECT_SQL;
            Cursor cr = this.getDatabase().rawQuery(sql, null);

            //Process the result
            boolean flag = cr.moveToFirst();

            // An empty table returns null at once; only the first row is turned into a UserInfo.
            if (!flag) {
                cr.close();
                return null;
            }

            item = new UserInfo(cr);
            cr.close();

        } catch (Exception err) {
            //Handle any exception if something goes wrong
            Log.e(TAG, "getUserInfo: ", err);

        } finally {
            System.out.println("finally");

        }

        // Null when no row exists or when reading threw, since the catch only logs.
        return item;
    }

}
