/*
 * Shares an image in two steps. doInBackground runs on a worker thread and streams the first URL
 * into a cache file. onPostExecute then runs on the main thread: a null result shows a toast, and
 * otherwise the file is wrapped in a FileProvider URI and the share chooser opens.
 */
package Tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import ir.beltanor.vasltime.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the image at the given address into the cache and offers it to the apps that share
 * images. A failed download shows a toast.
 */
public class ImageDownloadTask extends AsyncTask<String, Void, File> {
    private Context context;

    public ImageDownloadTask(Context context) {
        this.context = context;
    }

    @Override
    protected File doInBackground(String... urls) {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        // The file name is fixed, so each download overwrites the previously shared image.
        File file = new File(dir, "shared_image.jpg");
        try (InputStream in = new URL(urls[0]).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, so the loop copies chunks of up to 8 KB
            // until then.
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null) {
            Toast.makeText(context, R.string.intenetAccessNedded, Toast.LENGTH_SHORT).show();
            return;
        }
        // getUriForFile needs a provider registered under this authority, the package name plus
        // .fileprovider, that covers the cache images directory.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Grants the receiving app read access to the content URI; without it, the chosen app
        // could not open the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
