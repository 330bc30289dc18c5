package com.fenrinia.lib_common.base.action;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * <pre>
 *     desc   : 快捷获取 String 和 Color 资源
 * </pre>
 */
public interface ResourcesAction {

    /**
     * Names and parameters match methods on android.content.Context, so a Context subclass such as
     * an Activity already has implementations for every method here except getContext().
     */
    Resources getResources();

    Drawable getDrawable(@DrawableRes int id);

    Context getContext();

    /**
     * 获取String
     *
     * @param id String资源id
     * @return String
     */
    String getString(@StringRes int id);

    /**
     * 获取String
     *
     * @param id         String资源id
     * @param formatArgs String format 参数
     * @return String
     */
    String getString(@StringRes int id, Object... formatArgs);

    /**
     * 获取Color
     *
     * @param id Color资源id
     * @return Color
     */
    @ColorInt
    int getColor(@ColorRes int id);

    /**
     * 获取相应的系统服务
     *
     * @param requiredType 需要获取的服务类型
     */
    <S> S getSystemService(@NonNull Class<S> requiredType);
}
