/*
 * Groups network checks, input validation and JPush controls. isNetworkConnected reports whether
 * an active network exists and is connected. isValidInput matches a whole string against an
 * allowed character set. The push methods forward to JPushInterface, and setPushNotification
 * registers a notification builder under id 0.
 */
package com.hikvision.mobile.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetUtil {


	/**
	 * 判断网络是否连通
	 */
	public static boolean isNetworkConnected(final Context context) {
		final ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
		return (activeInfo != null && activeInfo.isConnected());
	}

	/**
	 * 判断输入是否合法
	 */
	public static boolean isValidInput(final String input) {

		final Pattern p = Pattern
				.compile("^[\u4e00-\u9fa50-9a-zA-Z_!@#$&*+=.|]+$"); // 注：半角逗号不属于合法字符
		final Matcher m = p.matcher(input);

		return m.matches();
	}

	/**
	 * 恢复极光推送
	 */
	public static void resumePush(final Context ctx) {
		cn.jpush.android.api.JPushInterface.resumePush(ctx);
	}

	/**
	 * 停止极光推送
	 */
	public static void stopPush(final Context ctx) {
		cn.jpush.android.api.JPushInterface.stopPush(ctx);
	}

	/**
	 * 设置推送通知样式
	 * 
	 * @param pushPlayId 推送提醒类型(110 或 111)
	 */
	public static void setPushNotification(final Context ctx, int pushPlayId) {
		cn.jpush.android.api.BasicPushNotificationBuilder builder = new cn.jpush.android.api.BasicPushNotificationBuilder(ctx);
		builder.notificationFlags = 16;

		// Values other than 111 and 110 keep the builder's own defaults.
		if (pushPlayId == 111) {

			builder.notificationDefaults = 5;
		} else if (pushPlayId == 110) {

			builder.notificationDefaults = 4;
		}

		cn.jpush.android.api.JPushInterface.setPushNotificationBuilder(Integer.valueOf(0),
				builder);
	}

}
