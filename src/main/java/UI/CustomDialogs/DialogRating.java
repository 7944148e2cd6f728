/*
 * A rate-the-app dialog with three buttons. Later only closes it. OK closes it, opens the app's
 * page in the store chosen by the market string resource, and records the dontshowagain flag.
 * Never records the same flag and then closes. The flag is written through the editor passed to
 * the public constructor; with the protected constructor the editor is null and nothing is
 * written.
 */
package UI.CustomDialogs;

import Tools.StoreLauncher;

import app.daltara.MarketStore;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import ir.beltanor.vasltime.R;

public class DialogRating extends Dialog implements android.view.View.OnClickListener{
    int width = 0;
    Button Button_ok;
    Button Button_never;
    Button Button_later;
    Context context;
    /**
     * The editor comes from the caller. commit writes the flag synchronously to the preferences
     * the editor belongs to.
     */
    SharedPreferences.Editor editor;



    public DialogRating(Context context, SharedPreferences.Editor editor) {
        super(context);
        this.context = context;
        this.editor = editor;
        init();
    }



    protected DialogRating(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_show_rating);
        // This is set after setContentView so the dialog fills the width and wraps its height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button_ok = (Button) findViewById(R.id.Button_ok);
        Button_ok.setOnClickListener(this);
        Button_never = (Button) findViewById(R.id.Button_never);
        Button_never.setOnClickListener(this);
        Button_later = (Button) findViewById(R.id.Button_later);
        Button_later.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Button_later:
                dismiss();
                break;
            // The store is picked by the market string. Any value other than the three listed
            // opens Google Play.
            case R.id.Button_ok:
                // The dialog is closed before the store is launched, so it is already gone when
                // the user comes back.
                dismiss();
                MarketStore market = MarketStore.Parse(context.getString(R.string.market));

                // Call this method to trigger the intent for rating the app.
               if (market == MarketStore.BAZAAR)
                   StoreLauncher.openBazaar(context);
               else if(market == MarketStore.MYKEY)
                   StoreLauncher.openMyKey(context);
               else if(market == MarketStore.IRANAPPS)
                   StoreLauncher.openIranApps(context);
               else
                   StoreLauncher.openDefault(context);

                // The editor is null only when built through the protected constructor. In that
                // case OK still opens the store, but the flag is not saved and the dialog can be
                // shown again.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                break;
            case R.id.Button_never:
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dismiss();
                break;
        }
    }
}
