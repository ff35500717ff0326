/*
 * Robolectric tests for the two ways the app posts notifications. NPush message intents are fed
 * straight to NPushIntentService. Local notifications are scheduled with AlarmManager, and the
 * saved alarm intent is then replayed into LocalNotificationReceiver. Every test first launches
 * the main activity so that the app and LineGameSDKProxy are set up. It then reads the
 * NotificationManager shadow to see what was posted and what each notification opens.
 */
package com.linecorp.LGRILAK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.linecorp.LGRILAK.activity.LoopMainActivity;
import com.linecorp.LGRILAK.util.LineGameSDKProxy;
import com.linecorp.LGRILAK.util.LocalNotification;
import com.linecorp.LGRILAK.util.LocalNotificationReceiver;
import com.nhn.npush.NPushBaseIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Push notifications through NPush and local notifications through the alarm. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private Context context;
    private NotificationManager notifications;

    @Before
    public void launch() {
        context = LaunchTest.launch().get();
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Runs the service's onHandleIntent as its worker thread would. */
    private static void handle(Class<? extends IntentService> service, Intent intent) {
        // onHandleIntent is protected and normally runs on the IntentService worker thread.
        // Calling it by reflection on a created but not started service runs it synchronously on
        // the test thread, so its notification exists as soon as the call returns.
        ReflectionHelpers.callInstanceMethod(Robolectric.buildService(service, intent).create().get(), "onHandleIntent",
                ClassParameter.from(Intent.class, intent));
    }

    private static Intent push(String payload, String trackId) {
        // Mirrors an NPush message: the action and payload key come from NPushBaseIntentService's
        // constants, while the track id goes under the literal key "trackId".
        return new Intent(NPushBaseIntentService.ACTION_MESSAGE).putExtra(NPushBaseIntentService.EXTRA_PAYLOAD, payload)
                .putExtra("trackId", trackId);
    }

    private static void assertShows(Notification notification, String text) {
        // Both kinds of notification must carry the app name as title. The extras hold
        // CharSequences, so they are turned into Strings before comparing.
        assertEquals(LineGameSDKProxy.getAppName(), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    private static Intent opened(Notification notification) {
        // The content PendingIntent's saved Intent is what a tap would start. It must target
        // LoopMainActivity, and it is returned so callers can check its data URI.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LoopMainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void eachPushIsANewNotificationOpeningTheGame() {
        handle(NPushIntentService.class, push("Gift arrived", "t1"));
        // A null payload is still posted, with empty text, as the check on notification 3 expects.
        handle(NPushIntentService.class, push(null, "t2"));
        // A count of two means the second push did not replace the first; the pushes are expected
        // under ids 2 and 3.
        assertEquals(2, shadowOf(notifications).size());
        assertShows(shadowOf(notifications).getNotification(2), "Gift arrived");
        assertEquals("YOUR_APP_ID://?trtype=push&trid=t1", opened(shadowOf(notifications).getNotification(2)).getDataString());
        assertShows(shadowOf(notifications).getNotification(3), "");
        assertEquals("YOUR_APP_ID://?trtype=push&trid=t2", opened(shadowOf(notifications).getNotification(3)).getDataString());
        // Handling a push is expected to leave a wake lock held, tagged with the app name.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        assertEquals(LineGameSDKProxy.getAppName(), shadowOf(lock).getTag());
    }

    @Test
    public void scheduledNotificationIsPostedByTheReceiverAndDeletedOneIsNot() {
        long now = ShadowSystem.currentTimeMillis();
        // The window checked below treats the last argument as seconds: 60 must put the trigger at
        // least 60000 ms after now and under now plus 120000 ms.
        LocalNotification.createNotification("Stamina is full", 7, 60);
        LocalNotification.createNotification("Come back", 8, 120);
        // Deleting id 8 must cancel its alarm, leaving only the alarm for id 7.
        LocalNotification.deleteNotification(8);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertTrue(alarm.triggerAtTime >= now + 60000 && alarm.triggerAtTime < now + 120000);

        // The alarm is fired by hand by passing its saved Intent to the receiver service, which
        // must post under the id given at creation, 7.
        handle(LocalNotificationReceiver.class, shadowOf(alarm.operation).getSavedIntent());
        Notification notification = shadowOf(notifications).getNotification(7);
        assertShows(notification, "Stamina is full");
        opened(notification);
        // A single posted notification shows that the deleted id 8 never fired.
        assertEquals(1, shadowOf(notifications).size());
    }
}
