/*
 * Builds download URLs for per-verse audio files and verse text files from two base URLs. Both
 * base URLs are read on every call, so changing them affects all later calls.
 */
package Tools;

public class QuranAudioUrls {
    // The hosts are settings: the tests and the start point them at the local stand-in server.
    public static String audioBaseUrl = "http://dl.audio-host.example/";
    public static String textBaseUrl = "http://text-host.example/app/data/";

    /**
     * Ids outside 0..11 fall back to the same folder as id 0.
     */
    private static String getReciterFolder(int reciterId) {
        switch (reciterId) {
            case 0: return audioBaseUrl + "Parhizgar_48kbps/";
            case 1: return audioBaseUrl + "Menshawi_16kbps/";
            case 2: return audioBaseUrl + "Alafasy_64kbps/";
            case 3: return audioBaseUrl + "Husary_64kbps/";
            case 4: return audioBaseUrl + "Abdul_Basit_Murattal_64kbps/";
            case 5: return audioBaseUrl + "Karim_Mansoori_40kbps/";
            case 6: return audioBaseUrl + "Maher_AlMuaiqly_64kbps/";
            case 7: return audioBaseUrl + "Abdullaah_3awwaad_Al-Juhaynee_128kbps/";
            case 8: return audioBaseUrl + "Salaah_AbdulRahman_Bukhatir_128kbps/";
            case 9: return audioBaseUrl + "Hani_Rifai_64kbps/";
            case 10: return audioBaseUrl + "Fares_Abbad_64kbps/";
            case 11: return audioBaseUrl + "Ghamadi_40kbps/";
            default: return audioBaseUrl + "Parhizgar_48kbps/";
        }
    }

    public static String getAudioUrl(int surahId, int ayahNumber, int reciterId, int mediaType) {
        // Only mediaType 0 has audio files; any other value returns an empty string.
        if (mediaType != 0) return "";

        String folder = getReciterFolder(reciterId);
        return buildFileName(folder, surahId, ayahNumber);
    }

    /**
     * The verse key is appended unchanged, followed by ".txt".
     */
    public static String getTextUrl(String verseKey) {
        return textBaseUrl + verseKey + ".txt";
    }

    /**
     * Pads each number to three digits and joins them, so surah 2 with verse 255 gives folder +
     * "002255.mp3". Numbers of 1000 or more are not truncated.
     */
    private static String buildFileName(String folder, int surah, int verse) {
        String surahStr = "";
        if (surah < 10) surahStr += "00";
        else if (surah < 100) surahStr += "0";
        surahStr += surah;

        String verseStr = "";
        if (verse < 10) verseStr += "00";
        else if (verse < 100) verseStr += "0";
        verseStr += verse;

        return folder + surahStr + verseStr + ".mp3";
    }
}
