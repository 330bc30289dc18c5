package com.fenrinia.lib_common.utils;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

/**
 * Glide helpers: load a URL into a view, the disk cache's location, and clearing the caches.
 */
public class GlideUtils {

    public static void loadUrlImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Directory of Glide's disk cache (internal cache dir / image_manager_disk_cache).
     */
    public static String getCachePath(Context context) {
        return new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR).getAbsolutePath();
    }

    /**
     * Clears Glide's memory cache (on the main thread) and its disk cache (on a worker thread).
     */
    public static void clearMemory(Context context) {
        final Glide glide = Glide.get(context);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
            AppExecutors.getInstance().networkIO().execute(glide::clearDiskCache);
        } else {
            glide.clearDiskCache();
        }
    }
}
