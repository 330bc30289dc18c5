/*
 * Sets an app icon badge count by posting a notification, but only when the system property
 * ro.miui.ui.version.code holds a number above 0. The version code picks the method. For codes up
 * to 9 the count goes through reflection on an extraNotification field of the built notification.
 * Above 9 it goes through Notification.setNumber on channel "800", and only on API 26 or later.
 * Every path posts notification id 0, so each call replaces the previous badge notification.
 */
package com.fenrinia.lib_common.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenrinia.lib_common.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 小米手机角标适配
 */
public class MIUIAdapterPlugin {
	private static final String TAG = "MIUIAdapterPlugin";

	/**
	 * 是否为miui手机
	 *
	 * @return boolean
	 */
	public static boolean isMiui(){
		String value = getMiuiVCode();
		// The property must be non-empty and convert to a value above 0, with 0 given to
		// stringToInt as the fallback.
		return !TextUtils.isEmpty(value) && ObjectUtils.stringToInt(value, 0) > 0;
	}

	/**
	 * 设置角标
	 *
	 * @param context
	 *            上下文
	 * @param num
	 *            角标数量
	 */
	public static void setBadgeNumber(Context context, int num){
		String miuiVC = getMiuiVCode();
		if(TextUtils.isEmpty(miuiVC))
			return;

		int vcCode = ObjectUtils.stringToInt(miuiVC, 0);
		if(vcCode <= 0)
			return;

		LogUtils.d(TAG, "setBadgeNumber: " + num);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		 // Codes 1 to 9 use reflection. If the field or the setMessageCount method is absent or
		 // not accessible, the exception is logged through LogUtils.e and nothing is posted.
		 if (vcCode <= 9) {
		 	try{
				Notification notification = new Notification.Builder(context)
						.setSmallIcon(R.drawable.ic_launcher)
						.setContentTitle("msg")
						.setContentText("msg")
						.build();
				Field field = notification.getClass().getDeclaredField("extraNotification");
				Object extraNotification = field.get(notification);
				Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
				method.invoke(extraNotification, num);
				notificationManager.notify(0, notification);
			}catch (Exception e){
				LogUtils.e(TAG, "setBadgeNumber: ", e);
			}

		} else {
			// Below API 26 this path posts nothing, because channels and the channel-taking
			// Builder need that level. Creating channel "800" again on each call is allowed by
			// NotificationManager and keeps the existing channel.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				notificationManager.createNotificationChannel(new NotificationChannel("800",
						context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_LOW));
				notificationManager.notify(0, new Notification.Builder(context, "800")
						.setSmallIcon(R.drawable.ic_launcher)
						.setContentTitle("msg")
						.setContentText("msg")
						.setNumber(num)
						.build());
			}
		}

	}

	/**
	 * 获取miui版本号(版本号码)
	 *
	 * @return 版本号
	 */
	public static String getMiuiVCode(){
		return PropUtils.getProperty("ro.miui.ui.version.code", "");
	}

	/**
	 * 获取miui版本号(版本名称)
	 *
	 * @return 版本名称
	 */
	public static String getMiuiVName(){
		return PropUtils.getProperty("ro.miui.ui.version.name", "");
	}
}
