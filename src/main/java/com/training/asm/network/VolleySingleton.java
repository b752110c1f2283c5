package com.training.asm.network;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.training.asm.utils.AppController;

/**
 * Holds one Volley ImageLoader on the app's request queue, with a small in-memory bitmap cache.
 */
public class VolleySingleton {

    private static VolleySingleton instance;
    /**
     * Captured at construction; getInstance compares it with the current application instance.
     */
    private final AppController app = AppController.getInstance();
    /**
     * The loader stays bound to the request queue that existed when it was built.
     */
    private final ImageLoader imageLoader = new ImageLoader(app.getRequestQueue(), new ImageLoader.ImageCache() {
        // With the default sizeOf, LruCache counts entries, so at most 20 bitmaps are held,
        // whatever their byte size.
        private final LruCache<String, Bitmap> cache = new LruCache<>(20);

        @Override
        public Bitmap getBitmap(String url) {
            return cache.get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            cache.put(url, bitmap);
        }
    });

    /**
     * Built again when the application instance changes, so the loader always uses the live queue.
     */
    public static synchronized VolleySingleton getInstance() {
        if (instance == null || instance.app != AppController.getInstance()) {
            instance = new VolleySingleton();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
