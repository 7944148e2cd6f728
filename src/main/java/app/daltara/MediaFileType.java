/*
 * Names the kinds of media files and their variants (quality levels, covers, thumbnails and
 * blurred versions) for video, audio, music and images. Each constant's string value equals its
 * name, apart from UNDEFINED. get resolves a string to a constant, ignoring case and surrounding
 * spaces, and returns UNDEFINED for null or unknown input.
 */
package app.daltara;

public enum MediaFileType {
    UNDEFINED(""),
    VIDEO("VIDEO"),
    VIDEO_ORIGINAL("VIDEO_ORIGINAL"),
    VIDEO_LOW_QUALITY("VIDEO_LOW_QUALITY"),
    VIDEO_MEDIUM_QUALITY("VIDEO_MEDIUM_QUALITY"),
    VIDEO_HIGH_QUALITY("VIDEO_HIGH_QUALITY"),
    VIDEO_HD_QUALITY("VIDEO_HD_QUALITY"),
    VIDEO_FULLHD_QUALITY("VIDEO_FULLHD_QUALITY"),
    VIDEO_COVER("VIDEO_COVER"),
    VIDEO_COVER_THUMBNAIL("VIDEO_COVER_THUMBNAIL"),
    VIDEO_COVER_SMALL("VIDEO_COVER_SMALL"),
    VIDEO_COVER_BLUR("VIDEO_COVER_BLUR"),

    AUDIO("AUDIO"),
    AUDIO_ORIGINAL("AUDIO_ORIGINAL"),
    AUDIO_LOW_QUALITY("AUDIO_LOW_QUALITY"),
    AUDIO_MEDIUM_QUALITY("AUDIO_MEDIUM_QUALITY"),
    AUDIO_HIGH_QUALITY("AUDIO_HIGH_QUALITY"),
    AUDIO_COVER("AUDIO_COVER"),
    AUDIO_COVER_THUMBNAIL("AUDIO_COVER_THUMBNAIL"),
    AUDIO_COVER_PLAYER("AUDIO_COVER_PLAYER"),
    AUDIO_COVER_BLUR("AUDIO_COVER_BLUR"),

    MUSIC("MUSIC"),
    MUSIC_ORIGINAL("MUSIC_ORIGINAL"),
    MUSIC_LOW_QUALITY("MUSIC_LOW_QUALITY"),
    MUSIC_MEDIUM_QUALITY("MUSIC_MEDIUM_QUALITY"),
    MUSIC_HIGH_QUALITY("MUSIC_HIGH_QUALITY"),
    MUSIC_COVER("MUSIC_COVER"),
    MUSIC_COVER_THUMBNAIL("MUSIC_COVER_THUMBNAIL"),
    MUSIC_COVER_PLAYER("MUSIC_COVER_PLAYER"),
    MUSIC_COVER_BLUR("MUSIC_COVER_BLUR"),

    IMAGE("IMAGE"),
    IMAGE_SMALL("IMAGE_SMALL"),
    IMAGE_BLUR("IMAGE_BLUR"),

    COVER("COVER"),
    COVER_THUMBNAIL("COVER_THUMBNAIL"),
    COVER_BLUR("COVER_BLUR");

    private String value;


    MediaFileType(String value) {
        this.value = value;
    }


    /**
     * For example, get(" image_small ") gives IMAGE_SMALL, while get("IMAGE_LARGE") prints a
     * notice and gives UNDEFINED.
     */
    public static MediaFileType get(String valueStr) {

        if (valueStr == null)
            return UNDEFINED;

        for (MediaFileType quality : values()) {
            // The input is trimmed on every pass of the loop rather than once before it.
            if (quality.value.equalsIgnoreCase(valueStr.trim())) {
                return quality;
            }
        }
        // Unmatched input is reported on standard output before the fallback; a null input returns
        // earlier and never reaches this.
        System.out.println("No enum const " + MediaFileType.class.getSimpleName() + " with value " + valueStr);
        return UNDEFINED;
    }


    public String getValue() {
        return this.value;
    }

}
