package Tools;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.daltara.DownloadProvider;

import com.magnetadservices.sdk.MagnetMobileBannerAd;

/**
 * Stand-in for the azan screens' fallback banner (ads are not served here): a network picked by
 * chance, the app's own banner (vasl), which has no ad server and shows nothing, or Magnet's,
 * loaded through the Magnet stand-in, which shows nothing either.
 */
public class BannerAds {

    /** chance is 1 to 99: up to 50 the app's own banner, above it Magnet's. */
    public DownloadProvider pickAdNetwork(float chance) {
        return chance <= 50 ? DownloadProvider.vasl : DownloadProvider.magnet;
    }

    public static void initVaslAds(Activity activity, ImageView banner, RelativeLayout holder) {
    }

    public static void initMagnetAds(Activity activity, RelativeLayout container) {
        MagnetMobileBannerAd.create(activity).load("YOUR_MAGNET_AD_UNIT_ID", container);
    }
}
