/*
 * Schedules and cancels delayed local notifications through AlarmManager, keyed by an integer tag.
 * init must store a Context first. createNotification sets a wake-up alarm timeSec seconds ahead
 * whose PendingIntent starts LocalNotificationReceiver with the tag and message.
 * deleteNotification cancels that alarm by rebuilding the PendingIntent for the same tag.
 */
package com.linecorp.LGRILAK.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Debug;

import com.linecorp.LGRILAK.LoopApplication;

import java.util.Calendar;

public class LocalNotification {
	public static final String TAG = LocalNotification.class.getName();

	private static boolean isDebug = LoopApplication.isDebug();

	private static Context context = null;

	public static void logNativeHeapSize() {
		if (isDebug) {
			String memory = "Free = " + Long.toString(Debug.getNativeHeapFreeSize()/1024) + "kb, " +
					"Allocated =  " + Long.toString(Debug.getNativeHeapAllocatedSize()/1024) + "kb, " +
					"Size = " + Long.toString(Debug.getNativeHeapSize()/1024) + "kb";
			LogUtil.d(TAG, memory);
		}
	}

	public static void init(Context cont) {
		LogUtil.d(TAG, "init() 開始");
		logNativeHeapSize();
		context = cont;
		logNativeHeapSize();
		LogUtil.d(TAG, "init() 完了");
	}

	public static void createNotification(String message, int tag, int timeSec) {
		LogUtil.d(TAG, "createNotification() 開始");
		LogUtil.d(TAG, "message=" + message);
		PendingIntent sender = getPendingIntent(message, tag);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// timeSec 3600 fires one hour from now; a negative value gives a time in the past, which
		// AlarmManager fires at once.
		calendar.add(Calendar.SECOND, timeSec);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// set() replaces an earlier alarm with a matching PendingIntent, so two calls with one tag
		// keep only the latest time and message.
		am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
		LogUtil.d(TAG, "createNotification() 完了");
	}

	public static void deleteNotification(int tag) {
		LogUtil.d(TAG, "deleteNotification() 開始");
		// The message is null here, but extras are ignored when PendingIntents are matched, so the
		// tag alone finds the alarm to cancel.
		PendingIntent sender = getPendingIntent(null, tag);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
		LogUtil.d(TAG, "deleteNotification() 完了");
	}

	private static PendingIntent getPendingIntent(String message, int tag) {
		Intent intent = new Intent(context.getApplicationContext(), LocalNotificationReceiver.class);
		intent.putExtra("notification_id", tag);
		intent.putExtra("message", message);
		// The tag is the request code, so each tag gets its own PendingIntent, and
		// FLAG_UPDATE_CURRENT overwrites the extras of an existing one. getService is used because
		// the receiver is an IntentService.
		return PendingIntent.getService(context, tag, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
