/*
 * Reads a file into memory when constructed and keeps its name, bytes and media type for upload,
 * each obtained through FileUtils. The accessors only get and set these values.
 */
package com.github.library.model;

import android.content.Context;
import android.net.Uri;

import com.github.library.FileUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;

@SuppressWarnings("WeakerAccess")
public class FileUpload {

    byte[] content;
    String fileName;
    MediaType mediaType;

    /**
     * Constructs a FileUpload object with the provided file.
     *
     * @param file the file to upload
     * @throws IOException if an I/O error occurs
     */
    public FileUpload(Context context, File file) throws IOException {

        WeakReference<Context> contextRef = new WeakReference<>(context);
        this.setFileName(FileUtils.getFileName(file.getAbsolutePath()));
        // An IOException while reading propagates out of the constructor.
        this.setContent(FileUtils.readFileBytes(file));
        // Uri.fromFile yields a file URI, so the MIME type comes from the extension, not from the
        // content resolver.
        this.setMediaType(MediaType.parse(FileUtils.getMimeType(contextRef, Uri.fromFile(file))));
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public byte[] getContent() {
        return content;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

}
