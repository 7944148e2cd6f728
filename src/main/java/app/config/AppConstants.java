/*
 * Shared mutable configuration. The app id and token start empty, the push-token URL is built from
 * the API base address, and the section names are plain string keys.
 */
package app.config;

public class AppConstants {
    public static String osName = "android";

    public static String appId = "";

    public static String token = "";
    public static String baseUrl = "http://api.backend.example/";
    /**
     * Computed once when the class initializes, so a later change to baseUrl does not change this
     * URL.
     */
    public static String pushTokenUrl = baseUrl + "services/client/push/registertokenasync";

    public static String liveSection = "live";
    public static String imageDaySection = "imageday";
    public static String bannerSection = "banner";
    public static String namazSection = "namaz";
    public static String doaSection = "doa";
    public static String selectSlideSection = "selectSlide";

}
