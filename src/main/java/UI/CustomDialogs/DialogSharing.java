/*
 * A share dialog with two choices: send the app's own installed package file, or send a text
 * containing a store download link. Each button closes the dialog first and then starts a chooser
 * through the dialog's context. shareApp first tries the package MIME type, then a zip type, and
 * falls back to shareLink when both attempts throw. shareLink picks the store URL from the market
 * string resource.
 */
package UI.CustomDialogs;

import app.daltara.MarketStore;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import ir.beltanor.vasltime.R;

import java.io.File;
import java.util.ArrayList;

public class DialogSharing extends Dialog implements View.OnClickListener {
    int width = 0;
    Button Button_apk;
    Button Button_link;
    SharedPreferences.Editor editor;

    public DialogSharing(Context context) {
        super(context);
        this.editor = editor;
        init();
    }


    protected DialogSharing(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_show_sharing);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button_apk = (Button) findViewById(R.id.Button_apk);
        Button_apk.setOnClickListener(this);
        Button_link = (Button) findViewById(R.id.Button_link);
        Button_link.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Button_apk:
                // The dialog is closed before sharing, so the chooser opens over the underlying
                // screen rather than over this dialog.
                this.dismiss();
                shareApp();
                break;
            case R.id.Button_link:
                this.dismiss();
                shareLink();
                break;
        }
    }

    private void shareApp() {
        try {
            ArrayList<Uri> uris = new ArrayList<>();
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("application/vnd.android.package-archive");
            // publicSourceDir is the path of the installed package file. It is wrapped as a file
            // Uri and sent as the only item of a multiple-send stream list.
            uris.add(Uri.fromFile(new File(getContext().getApplicationInfo().publicSourceDir)));
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            // A null chooser title leaves the platform's default title. If this throws, the catch
            // repeats the same share with a zip type.
            getContext().startActivity(Intent.createChooser(intent, null));

        } catch (Exception ex) {
            try {
                ArrayList<Uri> uris = new ArrayList<>();
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("application/zip");
                uris.add(Uri.fromFile(new File(getContext().getApplicationInfo().publicSourceDir)));
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                getContext().startActivity(Intent.createChooser(intent, null));
            } catch (Exception ex2) {
                // When the second attempt also throws, the share falls back to sending the link
                // text instead of the file.
                shareLink();
            }
        }
    }

    private void shareLink() {
        String link = "";
        MarketStore market = MarketStore.Parse(getContext().getString(R.string.market));
        // The link is chosen by the market string, and any value other than the three listed
        // gets the Google Play URL. The text is app_download_link, a newline, then the URL.
        if (market == MarketStore.BAZAAR){
            link = getContext().getResources().getString(R.string.app_download_link) + "\n" +
                    "https://cafebazaar.ir/app/ir.beltanor.vasltime/";
        }else if(market == MarketStore.MYKEY){
            link = getContext().getResources().getString(R.string.app_download_link) + "\n" +
                    "http://myket.ir/app/ir.beltanor.vasltime/";
        }else if(market == MarketStore.IRANAPPS){
            link = getContext().getResources().getString(R.string.app_download_link) + "\n" +
                    "http://iranapps.ir/app/ir.beltanor.vasltime/";
        }else{
            // GOOGLE PLAY
            link = getContext().getResources().getString(R.string.app_download_link) + "\n" +
                    "https://play.google.com/store/apps/details?id=ir.beltanor.vasltime";
        }

        // The subject is a single space and the body is the link text built above. The chooser
        // title comes from share_using.
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, " ");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, link);
        getContext().startActivity(Intent.createChooser(sharingIntent, getContext().getResources().getString(R.string.share_using)));
    }
}
