/*
 * Dialog fragment that picks one of two ad layouts at random, with even odds, each time its view
 * is created. One branch inflates a banner container and starts an SDK banner load into it,
 * dismissing the dialog if that load fails; the other branch only inflates its layout. While the
 * fragment is resumed, the back key is routed to the host activity instead of simply closing the
 * dialog.
 */
package UI.CustomDialogs;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.magnetadservices.sdk.MagnetAdLoadListener;
import com.magnetadservices.sdk.MagnetMobileBannerAd;

import ir.beltanor.vasltime.R;

import java.util.Random;

@SuppressLint("ValidFragment")
public class DialogAds extends DialogFragment {

    String TAG = DialogAds.class.getName();

    private FrameLayout bannerMagnet;
    private final Random random = new Random();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // randShow decides the branch afresh on each call, so a recreated view may show the other
        // layout.
        if (randShow()) {// show dialog magnet ads
            View view = inflater.inflate(R.layout.dialog_layout_ad_magnet, container, false);
            // The no-title feature is requested on the fragment's dialog before the view is
            // returned and attached.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            bannerMagnet = (FrameLayout) view.findViewById(R.id.mobileBanner);
            // bannerMagnet must be assigned before this call, because the load passes it as the
            // banner container.
            loadAdMagnet();
            return view;
        } else {// show dialog adad ads
            View view = inflater.inflate(R.layout.dialog_layout_ad_adad, container, false);
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            return view;
        }
    }

    private boolean randShow() {
        return random.nextBoolean();
    }

    /**
     * Creates the banner and registers a listener that only logs, except in onFail, then starts
     * the load. Any exception thrown during this setup is printed, and the dialog stays open.
     */
    private void loadAdMagnet() {
        try {
            MagnetMobileBannerAd magnetMobileBannerAd = MagnetMobileBannerAd.create(getContext());
            magnetMobileBannerAd.setAdLoadListener(new MagnetAdLoadListener() {
                @Override
                public void onPreload(int errorCode, String errorMsg) {
                    Log.i(TAG, "onPreload: این متد در Mobile Banner اجرا نمی شود");
                }

                @Override
                public void onReceive() {
                    Log.i(TAG, "زمانی که بنر دریافت و نمایش داده می شود این متد فراخوانی می شودonReceive ");
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    Log.i(TAG, "زمانی که دریافت و نمایش بنر به مشکل بر می خورد این متد فراخوانی می شود onFail ");
                    Log.i(TAG, errorMsg);
                    // A failed load closes the dialog, so no empty banner dialog stays on screen.
                    dismiss();
                }

                @Override
                public void onClose() {
                    Log.i(TAG, "-------------------- onClose ");
                }
            });

            magnetMobileBannerAd.load("YOUR_MAGNET_AD_UNIT_ID", bannerMagnet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The key listener is set again on every resume, replacing the one set before.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Consume the back key, acting only on its down event.
                    if (event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    // The dialog is not dismissed here; the host activity's back handling decides
                    // what happens next.
                    getActivity().onBackPressed();
                    return true;
                }
                // Otherwise, do nothing else
                else return false;
            }
        });
    }
}
