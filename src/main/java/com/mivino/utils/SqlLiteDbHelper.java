/*
 * Manages the app's SQLite event database, which ships as an asset file and is copied into the
 * databases directory when missing. getInstance builds one shared helper from the application
 * context and opens a single static writable connection. Every query and insert method except
 * addNewEventOnUpgrade uses that static connection, so getInstance must run first. Rows hold a
 * month, day, title, calendar type and holiday flag, and the read methods merge all titles for a
 * day into one ObjectEvent separated by newlines. onUpgrade only logs and changes no schema.
 */
package com.mivino.utils;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.mivino.type.CalendarKind;
import com.mivino.util.AppUtils;
import com.mivino.models.ObjectEvent;
import com.mivino.models.ObjectUserEvent;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("DefaultLocale")
public class SqlLiteDbHelper extends SQLiteOpenHelper
{

    String TAG = "SqlLiteDbHelper";

    // ################################# Tabels
    private static final String TABLE_CALENDER = "tbl_calender";
    // ################################# Tabel Text Calendar
    private static final String TABLE_CALENDAR_EVENTS_ID_1 = "id";
    private static final String TABLE_CALENDAR_EVENTS_MONTH_2 = "month";
    private static final String TABLE_CALENDAR_EVENTS_DAY_3 = "day";
    private static final String TABLE_CALENDAR_EVENTS_TITLE_4 = "title";
    private static final String TABLE_CALENDAR_EVENTS_TYPE_5 = "type";
    private static final String TABLE_CALENDAR_EVENTS_TYPE_DESC_6 = "type_desc";
    private static final String TABLE_CALENDAR_EVENTS_HOLIDAY_7 = "holiday";
    private static final String TABLE_CALENDAR_EVENTS_USER_EVENT_8 = "userEvent";
    // ##########################################
    String CREATE_TABLE_CALENDAR_EVENTS = "CREATE TABLE IF NOT EXISTS " + TABLE_CALENDER + "(" + TABLE_CALENDAR_EVENTS_ID_1 + " "
            + "INTEGER primary key autoincrement," + TABLE_CALENDAR_EVENTS_MONTH_2 + " INTEGER," + TABLE_CALENDAR_EVENTS_DAY_3 + " INTEGER,"
            + TABLE_CALENDAR_EVENTS_TITLE_4 + " TEXT," + TABLE_CALENDAR_EVENTS_TYPE_5 + " INTEGER," + TABLE_CALENDAR_EVENTS_TYPE_DESC_6 + " TEXT,"
            + TABLE_CALENDAR_EVENTS_HOLIDAY_7 + " INTEGER," + TABLE_CALENDAR_EVENTS_USER_EVENT_8 + " TEXT" + ")";
    // ##########################################
    private Context mContext;

    /**
     * Directory that copyDataBase writes into; checkDBAddress sets it on each construction, and it
     * is empty before that.
     */
    @SuppressLint("SdCardPath")
    private static String DB_PATH = "";

    /**
     * The same name serves as the asset to copy, the database SQLiteOpenHelper opens and the copy
     * target, so all three must stay identical.
     */
    private static String DB_NAME = "VASLCALENDER.sqlite";

    /**
     * Single connection shared by every instance and query method; it is null until openDatabase
     * runs, so calls made before that throw.
     */
    private static SQLiteDatabase database;

    private static SqlLiteDbHelper sInstance;

    /**
     * Passed to SQLiteOpenHelper and stamped onto a freshly copied file; a stored version below
     * this makes SQLiteOpenHelper call onUpgrade on open.
     */
    private static int DATABASE_VERSION = 8;

    /**
     * Sets the static DB_PATH from the given context, so later copies go to that context's data
     * directory.
     */
    public SqlLiteDbHelper(Context context)
    {
        super(context, DB_NAME, null, DATABASE_VERSION);
        this.mContext = context;
        checkDBAddress(context);
    }

    public static synchronized SqlLiteDbHelper getInstance(Context context)
    {
        // Use the application context, which will ensure that you
        // don't accidentally leak an Activity's context.
        if (sInstance == null)
        {
            // sInstance is assigned before openDatabase runs, so the getInstance call inside
            // openDatabase returns this instance instead of creating another.
            sInstance = new SqlLiteDbHelper(context.getApplicationContext());
            openDatabase(context);
        }
        return sInstance;
    }

    @SuppressLint("SdCardPath")
    private void checkDBAddress(Context context)
    {

        // From API 17 the data directory comes from ApplicationInfo; older versions build the
        // /data/data/<package>/databases/ path by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        }
        else
        {
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }

    }

    public static synchronized void openDatabase(Context context)
    {
        if (database == null)
        {
            // Opening writable runs onCreate, onUpgrade and onOpen as the stored version requires.
            database = getInstance(context).getWritableDatabase();
        }
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() throws IOException
    {
        // The asset is copied only when checkDataBase reports no usable file; an existing
        // database, user rows included, is left as it is.
        boolean dbExist = checkDataBase();
        if (dbExist)
        {
            Log.i(TAG, " ********************************************** database exists.");
        }
        else
        {
            //By calling this method and empty database will be created into the default system path
            // of your application so we are going to be able to overwrite that database with our database.
            this.getReadableDatabase();
            try
            {

                // Overwrites the empty file that getReadableDatabase just created with the asset's
                // bytes.
                copyDataBase();

            }
            catch (IOException e)
            {

                throw new Error("Error copying database");

            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase()
    {

        SQLiteDatabase checkDB = null;

        try
        {
            // A database counts as present only if it opens read-only and contains tbl_calender; a
            // file lacking that table gets copied over.
            String myPath = mContext.getDatabasePath(DB_NAME).getPath();
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
            checkDB.close();

        }
        catch (SQLiteException e)
        {

            // database does't exist yet.
            Log.i(TAG, " ********************************************** database does't exist yet!");
            // openDatabase throws SQLiteException when the file is missing or unreadable, and that
            // case is treated as absent.
            return false;

        }
        // isTableExists queries the static connection, not checkDB, which is already closed here.
        return isTableExists(TABLE_CALENDER);
    }

    private void copyDataBase() throws IOException
    {
        try
        {
            InputStream myInput = mContext.getAssets().open(DB_NAME);

            String outFileName = DB_PATH + DB_NAME;

            OutputStream myOutput = new FileOutputStream(outFileName);

            // Streams the asset in 1024-byte chunks until read returns -1 at its end.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0)
            {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            myInput.close();
        }
        catch (IOException e)
        {
            // Errors are logged, not rethrown, so execution continues to setVersion.
            Log.e(TAG, "*************************Copy faild ");
        }

        // Applies DATABASE_VERSION through the static connection, so openDatabase must have run
        // first.
        database.setVersion(DATABASE_VERSION);

        Log.i(TAG, " ********************************************** database version set :)");

    }

    @Override
    public void onOpen(SQLiteDatabase db)
    {
        super.onOpen(db);
        // Runs on every open: with write-ahead logging off, writes go straight into the main
        // database file rather than a separate log file.
        db.disableWriteAheadLogging();
    }

    /**
     * Creates nothing: tables come only from the copied asset, and CREATE_TABLE_CALENDAR_EVENTS is
     * not executed.
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {

    }

    /**
     * Called when the stored version is below DATABASE_VERSION. It shows a toast and logs, leaving
     * schema and data untouched, after which SQLiteOpenHelper records the new version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

        Toast.makeText(mContext, "Upgrade...", Toast.LENGTH_SHORT).show();

        if (oldVersion < DATABASE_VERSION)
        {

            Log.i(TAG, " ********************************************** Run updater ...");

        }
        else
        {

            Log.i(TAG, " ********************************************** No Need To Upgrade ...");
        }

    }

    //##############################################################
    public long addNewEvent(ObjectEvent calenderEvent)
    {

        // Inserts one event through the static connection. It returns the new row id, or -1 if the
        // insert fails or any exception is thrown, such as when the connection is not open.
        try
        {
            ContentValues contentValues = new ContentValues();
            contentValues.put(TABLE_CALENDAR_EVENTS_MONTH_2, calenderEvent.getMonth());
            contentValues.put(TABLE_CALENDAR_EVENTS_DAY_3, calenderEvent.getDay());
            contentValues.put(TABLE_CALENDAR_EVENTS_TITLE_4, calenderEvent.getTitle());
            contentValues.put(TABLE_CALENDAR_EVENTS_TYPE_5, calenderEvent.getCalendarType());
            // type_desc is always stored as 1 for rows added here.
            contentValues.put(TABLE_CALENDAR_EVENTS_TYPE_DESC_6, 1);
            contentValues.put(TABLE_CALENDAR_EVENTS_HOLIDAY_7, calenderEvent.isHoliday());
            return database.insert(TABLE_CALENDER, "", contentValues);

        }
        catch (Exception e)
        {

            e.printStackTrace();

            return -1;
        }
    }

    public void deleteUserEvent(int id)
    {
        // Removes the row with this primary key; a missing id deletes nothing. The quoted number
        // still matches the INTEGER id through SQLite type affinity.
        String QUERY = "DELETE FROM " + TABLE_CALENDER + " WHERE " + TABLE_CALENDAR_EVENTS_ID_1 + "='" + id + "'";
        database.execSQL(QUERY);

    }

    //##############################################################

    public ObjectEvent getCalendarEvent(int mCalendarMonth, int mCalendarDay, CalendarKind calendarType)
    {

        boolean GetHoliday = false;
        Cursor cursor = null;

        String SqlQuery;
        // Selects the title, holiday flag and id of every row with this calendar type, month and
        // day.
        SqlQuery = "SELECT " + TABLE_CALENDAR_EVENTS_TITLE_4 + "," + TABLE_CALENDAR_EVENTS_HOLIDAY_7 + "," + TABLE_CALENDAR_EVENTS_ID_1
                + " FROM " + TABLE_CALENDER + " WHERE " + TABLE_CALENDAR_EVENTS_TYPE_5 + "='" + calendarType.getValue() + "' AND "
                + TABLE_CALENDAR_EVENTS_MONTH_2 + "='" + mCalendarMonth + "' AND " + TABLE_CALENDAR_EVENTS_DAY_3 + "='" + mCalendarDay + "'";

        try
        {
            // A query error is logged and leaves cursor null, which yields an event with an empty
            // title and no holiday.
            cursor = database.rawQuery(SqlQuery, null);

        }
        catch (Exception e)
        {
            AppUtils.log(false, TAG, e.getMessage());
        }
        ObjectEvent objectEvent = new ObjectEvent();
        String userText = "";
        ArrayList<ObjectUserEvent> objectUserEvents = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst())
        {
            do
            {

                // Each title gets a trailing newline: rows titled A then B give A, newline, B,
                // newline.
                userText += cursor.getString(0) + "\n";
                // Holiday becomes true if any matching row has holiday 1; values other than 1
                // don't count.
                if (!GetHoliday && cursor.getInt(1) == 1)
                {
                    GetHoliday = true;
                }
                objectUserEvents.add(new ObjectUserEvent(cursor.getInt(2), cursor.getString(0)));
            } while (cursor.moveToNext());
        }
        objectEvent.setTitle(userText);
        objectEvent.setHoliday(GetHoliday);

        if (cursor != null)
        {
            cursor.close();
        }

        return objectEvent;
    }

    //##############################################################
    // Get events of a month, keyed by day
    //##############################################################

    public HashMap<String, ObjectEvent> getCalendarEventByMonthAndType(int currentMonth, CalendarKind calendarType)
    {
        HashMap<String, ObjectEvent> listEvent = new HashMap<>();
        String SqlQuery;
        SqlQuery = "SELECT " + TABLE_CALENDAR_EVENTS_TITLE_4 + "," + TABLE_CALENDAR_EVENTS_HOLIDAY_7 + "," + TABLE_CALENDAR_EVENTS_DAY_3
                + " FROM " + TABLE_CALENDER + " WHERE " + TABLE_CALENDAR_EVENTS_TYPE_5 + "='" + calendarType.getValue() + "' AND "
                + TABLE_CALENDAR_EVENTS_MONTH_2 + "='" + currentMonth + "'";

        // There is no try here, so a query error or an unopened connection propagates to the
        // caller.
        Cursor cursor = database.rawQuery(SqlQuery, null);
        if (cursor.moveToFirst())
        {
            do
            {
                // Rows are grouped by day string. The first row of a day creates the event and
                // fixes its holiday flag (any value above 0), and later rows only append their
                // titles.
                ObjectEvent event = listEvent.get(cursor.getString(2));
                if (event == null)
                {
                    event = new ObjectEvent();
                    event.setHoliday(cursor.getInt(1) > 0);
                    event.setDay(cursor.getInt(2));
                    event.setMonth(currentMonth);
                    listEvent.put(cursor.getString(2), event);
                    event.setTitle(cursor.getString(0));
                }
                else
                {
                    // Titles are joined by newlines without a trailing one: day 5 rows A (holiday
                    // 1) then B (holiday 0) yield key "5", title A newline B, and holiday true.
                    event.setTitle(event.getTitle() + "\n" + cursor.getString(0));
                }

            } while (cursor.moveToNext());
        }

        cursor.close();
        return listEvent;
    }

    //#############################################################

    public boolean addNewEventOnUpgrade(ObjectEvent event, SQLiteDatabase db)
    {

        // Writes through the db passed in, such as the one SQLiteOpenHelper hands to onUpgrade,
        // instead of the static connection; type_desc is left unset.
        ContentValues contentValues = new ContentValues();
        contentValues.put(TABLE_CALENDAR_EVENTS_MONTH_2, event.getMonth());
        contentValues.put(TABLE_CALENDAR_EVENTS_DAY_3, event.getDay());
        contentValues.put(TABLE_CALENDAR_EVENTS_TITLE_4, event.getTitle());
        contentValues.put(TABLE_CALENDAR_EVENTS_TYPE_5, event.getCalendarType());
        contentValues.put(TABLE_CALENDAR_EVENTS_HOLIDAY_7, event.isHoliday());

        // insert returns -1 on failure, so true means a row was added.
        boolean status = db.insert(TABLE_CALENDER, null, contentValues) > 0;

        return status;

    }

    //#############################################################
    // Check is Table is exists..
    public boolean isTableExists(String tableName)
    {
        // Looks the name up in sqlite_master with a bound parameter; a count above zero means some
        // schema entry has that tbl_name.
        Cursor cursor = database.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[] { tableName });
        if (cursor != null)
        {
            if (cursor.getCount() > 0)
            {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

    public void getDatabaseStructure()
    {
        // Prints each table name and then its column names to standard output; the column names
        // come from a SELECT * cursor, so this queries every table.
        Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        ArrayList<String[]> result = new ArrayList<>();

        result.add(cursor.getColumnNames());

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
        {
            String[] listValue = new String[cursor.getColumnCount()];

            for (int i = 0; i < listValue.length; i++)
            {
                listValue[i] = cursor.getString(i);
                System.out.println("TABLE - " + listValue[i]);
                Cursor myCursor = database.rawQuery("SELECT * FROM " + listValue[i], null);
                myCursor.moveToFirst();
                String[] listColumns = myCursor.getColumnNames();
                for (int j = 0; j < listColumns.length; j++)
                {
                    myCursor.move(j);
                    System.out.println("    COLUMN - " + listColumns[j]);
                }
                myCursor.close();

            }

            result.add(listValue);
        }

    }

}
