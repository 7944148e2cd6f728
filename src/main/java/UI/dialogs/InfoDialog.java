/*
 * Offers two ways to share the app: sending the installed APK file, or sending a text with a store
 * download link. initViews reads the store once from the market string resource, and that choice
 * decides which link shareDownloadLink builds. Either button dismisses the dialog before launching
 * a system chooser through the dialog's context.
 */
package UI.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.core.content.FileProvider;

import app.daltara.MarketStore;

import ir.beltanor.vasltime.R;

import java.io.File;
import java.util.ArrayList;

public class InfoDialog extends Dialog implements View.OnClickListener {

    int windowHeight = 0;
    Button linkButton, apkButton;
    SharedPreferences.Editor editor;
    MarketStore market;


    public InfoDialog(Context context) {
        super(context);
        editor = editor;
        initViews();
    }


    private void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_show_sharing);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        market = MarketStore.Parse(getContext().getString(R.string.market));
        apkButton = (Button) findViewById(R.id.Button_apk);
        apkButton.setOnClickListener(this);
        linkButton = (Button) findViewById(R.id.Button_link);
        linkButton.setOnClickListener(this);
    }


    /**
     * Shares the installed APK from publicSourceDir as a content URI of the app's FileProvider,
     * which Android 7 and later require in place of a file URI. Any exception in the first
     * attempt, including one from startActivity, retries the same file with the zip MIME type. A
     * failure in the retry propagates.
     */
    private void shareApk() {
        try {
            ArrayList<Uri> uris = new ArrayList<Uri>();
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("application/vnd.android.package-archive");
            String pathofBkpkFile = getContext().getApplicationInfo().publicSourceDir;
            File fileWithinMyDir = new File(pathofBkpkFile);
            // The authority is the package name plus ".fileprovider" and has to match a
            // FileProvider declared for the app, whose configured paths must cover the APK's
            // directory. Otherwise getUriForFile throws IllegalArgumentException and the catch
            // block runs.
            uris.add(FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", fileWithinMyDir));
            // ACTION_SEND_MULTIPLE takes a list of stream URIs; here the list holds only the one
            // APK.
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            // Without this read grant, the receiving app could not open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Passing null as the chooser title leaves the system's default title.
            getContext().startActivity(Intent.createChooser(intent, null));
        } catch (Exception e) {
            // retry sharing the apk with the zip MIME type
            ArrayList<Uri> uris = new ArrayList<Uri>();
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("application/zip");
            String pathofBkpkFile = getContext().getApplicationInfo().publicSourceDir;
            File fileWithinMyDir = new File(pathofBkpkFile);
            uris.add(FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", fileWithinMyDir));
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getContext().startActivity(Intent.createChooser(intent, null));
        }
    }


    /**
     * Builds the body as the app_download_link text, a newline, and then the page for a fixed
     * package id in the store named by market. BAZAAR, MYKEY and IRANAPPS each get their own store
     * page, and any other value falls through to the last branch.
     */
    private void shareDownloadLink() {
        String shareBody = "";
        if (market == MarketStore.BAZAAR) {
            shareBody = getContext().getResources().getString(R.string.app_download_link)
                    + '\n' + "https://cafebazaar.ir/app/" + "com.example.timeapp" + "/";
        } else if (market == MarketStore.MYKEY) {
            shareBody = getContext().getResources().getString(R.string.app_download_link)
                    + '\n' + "http://myket.ir/app/" + "com.example.timeapp" + "/";
        } else if (market == MarketStore.IRANAPPS) {
            shareBody = getContext().getResources().getString(R.string.app_download_link)
                    + '\n' + "http://iranapps.ir/app/" + "com.example.timeapp" + "/";
        } else {
            shareBody = getContext().getResources().getString(R.string.app_download_link)
                    + '\n' + "https://play.google.com/store/apps/details?id=" + "com.example.timeapp";
        }
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The subject is a single space rather than empty.
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, " ");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        getContext().startActivity(Intent.createChooser(sharingIntent, getContext().getResources().getString(R.string.share_using)));
    }


    @Override
    public void onClick(View view) {
        // Each button dismisses before starting its chooser, so the dialog is gone whether or not
        // the share succeeds.
        switch (view.getId()) {
            case R.id.Button_apk:
                dismiss();
                shareApk();
                break;
            case R.id.Button_link:
                dismiss();
                shareDownloadLink();
                break;
        }
    }
}
