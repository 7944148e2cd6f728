/*
 * Turns the path of a recitation audio file into an AudioFileInfo holding the path, a reader
 * index, the surah and ayah numbers and a verse id. parseFileName splits the file name at its last
 * underscore. The part before it selects the reader through readerIndexOf, and the part after it
 * gives two three-digit numbers. Those two numbers are then looked up through QuranDatabaseHelper
 * to get the id.
 */
package models;

import android.content.Context;
import android.util.Log;

import app.core.QuranDatabaseHelper;

public class AudioFileInfo {
    int surah;
    int ayah;
    int readerIndex;
    String path;
    int fileId;

    private static String TAG = "q";

    /**
     * Example: ".../Alafasy_64kbps_002005.mp3" gives the file name "Alafasy_64kbps_002005.mp3",
     * the reader "Alafasy_64kbps" (index 2), the digits "002005", surah 2 and ayah 5. The method
     * throws if the name has no underscore, has fewer than six characters after it, or has
     * non-digits in those six.
     */
    public static AudioFileInfo parseFileName(String path,Context context){
        AudioFileInfo fileInfo = new AudioFileInfo();

        fileInfo.setPath(path);

        // With no slash, lastIndexOf returns -1, so the index becomes 0 and the whole path is
        // taken as the file name.
        int startIndex = path.lastIndexOf("/") +1;
        String fileName = path.substring(startIndex);
        Log.i(TAG, "*** FILE NAME: " + fileName );

        int lastIndex = fileName.lastIndexOf("_");
        String readerName = fileName.substring(0,lastIndex);
        Log.i(TAG, "*** Reader Name: " + readerName );
        fileInfo.setReaderIndex(readerIndexOf(readerName));

        startIndex = fileName.lastIndexOf("_") +1;
        String surahAyah =fileName.substring(startIndex).
                replace(".mp3","");

        Log.i(TAG, "*** Sure Ayah: " + surahAyah );

        // Surah and ayah are fixed-width, zero-padded three-digit fields; Integer.valueOf drops
        // the leading zeros.
        String surahNum = surahAyah.substring(0,3);
        Log.i(TAG, "*** Sure Ayah: " + surahNum );

        fileInfo.setSurah(Integer.valueOf(surahNum));

        String ayahNum = surahAyah.substring(3,6);
        Log.i(TAG, "*** Sure Ayah: " + ayahNum );

        fileInfo.setAyah(Integer.valueOf(ayahNum));

        QuranDatabaseHelper helper = new QuranDatabaseHelper(context).getInstance();

        // fileId is the id of the database verse row for this surah and ayah, not a number read
        // from the file name.
        fileInfo.setFileId(helper.getVerseInfo(Integer.valueOf(surahNum),Integer.valueOf(ayahNum)).getId());

        return fileInfo;
    }

    private static int readerIndexOf(String reader) {
        switch (reader) {
            case "Parhizgar_48kbps":
                return 0;

            case "Menshawi_16kbps":
                return 1;

            case "Alafasy_64kbps":
                return 2;

            case "Husary_64kbps":
                return 3;

            case "Abdul_Basit_Murattal_64kbps":
                return 4;

            case "Karim_Mansoori_40kbps":
                return 5;

            case "Maher_AlMuaiqly_64kbps":
                return 6;

            case "Abdullaah_3awwaad_Al-Juhaynee_128kbps":
                return 7;

            case "Salaah_AbdulRahman_Bukhatir_128kbps":
                return 8;

            case "Hani_Rifai_64kbps":
                return 9;

            case "Fares_Abbad_64kbps":
                return 10;

            case "Ghamadi_40kbps":
                return 11;

        }

        // Any reader name missing from the table also yields 0, the same index as the first
        // reader.
        return 0;

    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSurah() {
        return surah;
    }

    public void setSurah(int surah) {
        this.surah = surah;
    }

    public int getAyah() {
        return ayah;
    }

    public void setAyah(int ayah) {
        this.ayah = ayah;
    }

    public int getReaderIndex() {
        return readerIndex;
    }

    public void setReaderIndex(int readerIndex) {
        this.readerIndex = readerIndex;
    }

    public String getPath() {
        return path;
    }
}
