/*
 * Loads an image from a url into an ImageView: the placeholder shows at once, and the download and
 * decode run on a new thread.
 */
package com.beltato.supersdk.utils.imagepicker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Shows a placeholder, then the image downloaded from its url on a background thread.
 */
public class AsynImageLoaderManager {

    public void showImageAsyn(final ImageView imageView, final String url, Drawable placeholder,
            boolean useCache) {
        // Set on the caller's thread, which has to be the main thread because it touches the view.
        imageView.setImageDrawable(placeholder);
        new Thread() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try {
                    InputStream in = new URL(url).openStream();
                    // A failed download, or data that BitmapFactory cannot decode and so returns
                    // null for, leaves the placeholder in place.
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (IOException e) {
                    return;
                }
                if (bitmap == null) {
                    return;
                }
                // The view is only touched back on the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }.start();
    }
}
