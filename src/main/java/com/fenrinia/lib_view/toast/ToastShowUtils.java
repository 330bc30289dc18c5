/*
 * Wraps the ToastUtils library to show toasts with a custom layout and an optional icon, placed by
 * gravity and offset. init must run with the Application before any show call; until then every
 * show does nothing, and later init calls are ignored. Each private show call sets the library's
 * style and gravity again before showing, so every toast carries its own icon and position.
 */
package com.fenrinia.lib_view.toast;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.hjq.toast.ToastUtils;
import com.fenrinia.lib_view.R;

public class ToastShowUtils {
    private static Application mContext;
    /**
     * Vertical offset in pixels. It is 300 until init replaces it with the dp_100 dimension.
     */
    private static int yOffset=300;
    public ToastShowUtils() {

    }

    public static void init(Application context) {
        if (mContext == null) {
            ToastUtils.init(context);
            mContext = context;
            yOffset = (int) mContext.getResources().getDimension(R.dimen.dp_100);
        }
    }

    /**
     * Inflates from the stored Application rather than the given context. An icon of 0 or less
     * leaves the icon view as the layout declares it.
     */
    private static View buildToastView(int icon,Context context) {
        View toastView = LayoutInflater.from(mContext).inflate(R.layout.view_toast, null);
        if (icon > 0) {
            ImageView iv_tips =  toastView.findViewById(R.id.iv_icon);
            iv_tips.setVisibility(View.VISIBLE);
            iv_tips.setBackgroundResource(icon);
        }
        return toastView;
    }

    public static void show(String content) {
        // At the bottom, with no icon.
        show(content,0,Gravity.BOTTOM, 0,yOffset);
    }

    public static void show(int stringId) {
        // Skips ids of -1 or lower, and skips everything before init.
        if (mContext != null && stringId > -1) {
            show(mContext.getString(stringId));
        }
    }

    private static void show(String content,int icon,int gravity,int xOffset,int yOffset) {
        if (mContext != null) {
            // The style lambda captures icon, so the view the library builds uses this call's
            // icon.
            ToastUtils.setStyle(context -> createToastView(icon, context));
            ToastUtils.setGravity(gravity, xOffset, yOffset);
            ToastUtils.show(content);
        }
    }

    public static View createToastView( @DrawableRes int iconId, Context context){
        return buildToastView(iconId,context);
    }

    @Deprecated
    public static void showInfo(String content){
        show(content);
    }

    @Deprecated
    public static void showErroInfo(String content){
        show(content);
    }

    public static void showCollectInfo(String collectTime) {
        // Shows the collection icon beside the given text at the bottom.
        show(collectTime,R.mipmap.icon_toast_collection,Gravity.BOTTOM, 0,yOffset);
    }
}
