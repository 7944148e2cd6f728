/*
 * Static helpers that take the last path segment as a file name, resolve a MIME type through a
 * content resolver or a file extension, and read a whole file into a byte array. Lookup errors are
 * logged and give "" or null instead of being thrown.
 */
package com.github.library;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.github.library.util.Logger;
import com.github.library.executor.BaseExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

@SuppressWarnings("WeakerAccess")
public class FileUtils {

    private static Logger logger = new Logger(BaseExecutor.class);

    public static String getFileName(String path) {
        String name = "";

        try {
            // Takes everything after the last slash, so "/a/b.txt" gives "b.txt". With no slash,
            // lastIndexOf is -1, so the whole path is kept.
            name = path.substring(path.lastIndexOf("/") + 1);
        } catch (Exception e) {
            logger.logErrorWithException("getFileName", e);
        }
        return name;
    }

    public static String getMimeType(WeakReference<Context> contextWeakReference, Uri uri) {
        String mimeType = null;

        try {
            // A null scheme or a cleared context reference throws here, and the method then
            // returns null.
            if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                ContentResolver cr = contextWeakReference.get().getContentResolver();
                mimeType = cr.getType(uri);
            } else {
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
            }
        } catch (Exception e) {
            logger.logError("getMimeType", e.getMessage());
        }

        return mimeType;
    }

    public static byte[] readFileBytes(File file) throws IOException {
        byte[] b = new byte[(int) file.length()];
        // convert file into array of bytes
        FileInputStream fileInputStream = new FileInputStream(file);
        fileInputStream.read(b);
        fileInputStream.close();
        return b;
    }

}
