/*
 * Runs when a scheduled alarm fires and posts a status-bar notification showing the alarm's
 * message, which brings LoopMainActivity to the front when tapped.
 */
package com.linecorp.LGRILAK.util;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.linecorp.LGRILAK.R;
import com.linecorp.LGRILAK.activity.LoopMainActivity;

public class LocalNotificationReceiver extends IntentService {

	public LocalNotificationReceiver() {
		super("LocalNotificationReceiver");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// The tag doubles as the notification id, so a later alarm with the same tag replaces the
		// notification already shown; a missing extra gives 0.
		int notificationId = intent.getIntExtra("notification_id", 0);
		String message = intent.getStringExtra("message");

		Context context = getApplicationContext();

		// call main activity
		Intent mainIntent = new Intent(context, LoopMainActivity.class);

		mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

		// Request code 0 makes every notification share one PendingIntent to the activity.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mainIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager notiMgr = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification noti = new Notification(R.drawable.icon, message, System.currentTimeMillis());
		// FLAG_AUTO_CANCEL removes the notification once it is tapped.
		noti.flags = Notification.FLAG_AUTO_CANCEL;
		noti.setLatestEventInfo(context, LineGameSDKProxy.getAppName(), message, pendingIntent);
		notiMgr.notify(notificationId, noti);
	}
}
