package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Part of the uCrop stand-in (see UCrop): crops without showing anything and finishes with the
 * result. The destination is a file Uri, as UCrop.of is given.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT);
        try {
            Bitmap image;
            try (InputStream in = getContentResolver().openInputStream((Uri) request.getParcelableExtra(UCrop.EXTRA_INPUT))) {
                image = BitmapFactory.decodeStream(in);
            }
            if (image == null)
                throw new IOException("not an image");
            image = crop(image, request.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0), request.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 0));
            int maxWidth = request.getIntExtra(UCrop.EXTRA_MAX_WIDTH, 0);
            int maxHeight = request.getIntExtra(UCrop.EXTRA_MAX_HEIGHT, 0);
            if (maxWidth > 0 && maxHeight > 0) {
                float scale = Math.min((float) maxWidth / image.getWidth(), (float) maxHeight / image.getHeight());
                if (scale < 1)
                    image = Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)),
                            Math.max(1, Math.round(image.getHeight() * scale)), true);
            }
            try (OutputStream out = new FileOutputStream(output.getPath())) {
                image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The OK result carries only the output Uri, whereas the library's result also holds
            // the crop's aspect ratio and size in pixels.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT, output));
        } catch (IOException | RuntimeException e) {
            // The error result here carries nothing, whereas the library puts the Throwable in it
            // for UCrop.getError to read.
            setResult(UCrop.RESULT_ERROR, new Intent());
        }
        finish();
    }

    /**
     * The largest centred part of the image with the ratio x:y; the whole image without a ratio.
     */
    private static Bitmap crop(Bitmap image, float x, float y) {
        if (x <= 0 || y <= 0)
            return image;
        int width = image.getWidth();
        int height = image.getHeight();
        int cropWidth = Math.min(width, Math.round(height * x / y));
        int cropHeight = Math.min(height, Math.round(cropWidth * y / x));
        return Bitmap.createBitmap(image, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
