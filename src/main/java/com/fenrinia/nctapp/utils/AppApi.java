/*
 * Supplies app identity to AppImpl: the launcher icon as a bitmap, the cached login as JSON, the
 * app name, the push registration id and the logo drawable, plus fixed build-time and version
 * values. Methods that take no context use the one given to the constructor.
 */
package com.fenrinia.nctapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.Log;

import com.fenrinia.lib_common.libapi.AppImpl;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.bean.VoLogin;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.jgpush.JGPushManage;

public class AppApi extends AppImpl {

    private static final String  TAG = "AppApi";
    private Context mContext;

    public AppApi(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the launcher icon as a bitmap. It returns null if context is null, if the lookup
     * throws, or if the icon is neither a bitmap nor an adaptive icon. Below Android O the icon is
     * cast straight to BitmapDrawable; any other type there throws ClassCastException, which the
     * catch turns into null.
     */
    public Bitmap getAppIcon(Context context) {
        if(context==null) return null;
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            Drawable defaultIcon = packageManager.getApplicationIcon(context.getApplicationContext()
                    .getPackageName());
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return ((BitmapDrawable) defaultIcon).getBitmap();
            }

            if (defaultIcon instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) defaultIcon;
                return bitmapDrawable.getBitmap();
            } else if (defaultIcon instanceof AdaptiveIconDrawable) {
                AdaptiveIconDrawable adaptiveIcon = (AdaptiveIconDrawable) defaultIcon;
                Drawable[]           layers       = new Drawable[2];
                layers[0] = adaptiveIcon.getBackground();
                layers[1] = adaptiveIcon.getForeground();
                LayerDrawable layerDrawable = new LayerDrawable(layers);
                int           width         = layerDrawable.getIntrinsicWidth();
                int           height        = layerDrawable.getIntrinsicHeight();
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // The bounds must be set before drawing, otherwise the layers draw into an empty
                // rectangle.
                layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                layerDrawable.draw(canvas);
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override public String getLoginInfo() {
        VoLogin voLogin = NetCacheManage.getInstance().getVoLogin();
        // Null when no login is cached.
        if (voLogin != null) {
            return JsonUtils.objectToJson(voLogin);
        }
        return null;
    }

    @Override public Bitmap getLogoBitmap() {
        // Uses the constructor's context; the log line shows whether an icon was found.
        Bitmap appIcon = getAppIcon(mContext);
        Log.d(TAG, "getLogoBitmap: " + appIcon);
        return appIcon;
    }

    @Override public String getAppName() {
        return mContext.getString(R.string.app_name);
    }

    @Override public String getBuildTime() {
        // Returned as a literal, so it changes only when edited here.
        return "20250630";
    }

    @Override public String getJGRegistrationId() {
        // Asks the push manager for this device's registration id, using the stored context.
        return JGPushManage.getInstance().getRegistrationID(mContext);
    }

    @Override public Drawable getLogoImg() {
        return mContext.getDrawable(R.mipmap.ic_launcher);
    }

    @Override public String getVersion() {
        // The version name and code literals equal AppConfig.getVersionName and getVersionCode, so
        // they must be changed together.
        return "V1.2.3";
    }

    @Override public int getVersionCode() {
        return 25;
    }
}
