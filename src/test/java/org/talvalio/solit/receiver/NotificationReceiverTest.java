/*
 * Checks the reminders raised on clock ticks: with MainActivity started, each ACTION_TIME_TICK
 * makes the app look at the marked talks, post a notification for one starting within ten minutes
 * and set its broadcasted flag. Talks are marked and read with the helpers from
 * MySheduleActivityTest, and notifications are counted through the shadow NotificationManager.
 */
package org.talvalio.solit.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.talvalio.solit.activity.MainActivityTest.launcherIntent;
import static org.talvalio.solit.activity.MySheduleActivityTest.event;
import static org.talvalio.solit.activity.MySheduleActivityTest.mark;
import static org.talvalio.solit.activity.MySheduleActivityTest.setClock;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;
import org.talvalio.solit.activity.MainActivity;
import org.talvalio.solit.activity.MySheduleActivity;

/**
 * The app's classes are instrumented so that their System.currentTimeMillis() reads Robolectric's
 * clock; the ticks are broadcast to the receiver that MainActivity registers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.talvalio.solit")
public class NotificationReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);

    @Before
    public void startTheApp() {
        Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup();
    }

    @Test
    public void aMarkedTalkStartingSoonGetsOneNotificationThatOpensMySchedule() throws Exception {
        mark(1);
        // Talk 1 starts at 11:30, so 11:21 is nine minutes before it.
        tick("2027-05-15 11:21");
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Через 10 минут", notification.tickerText.toString());
        assertEquals("Мобильные приложения для конференций", shadowOf(notification).getContentTitle());
        // The text joins reporter name and company, without the position that schedule rows show.
        assertEquals("Иван Петров, Талвалио", shadowOf(notification).getContentText());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MySheduleActivity.class.getName(), opens.getComponent().getClassName());
        // Only the notified talk gets the broadcasted flag; talk 5 is left unflagged.
        assertTrue(event(1).isBroadcasted());
        assertFalse(event(5).isBroadcasted());

        manager.cancelAll();
        // With the earlier notification cancelled, a later tick posts nothing, because the
        // broadcasted flag stops a second reminder.
        tick("2027-05-15 11:22");
        assertEquals(0, notifications.size());
    }

    @Test
    public void onlyTalksStartingWithinTheNextTenMinutesAreReminded() throws Exception {
        mark(2);
        mark(1);
        mark(3);
        mark(11);
        // At 11:20 the 11:30 talk is exactly ten minutes away and gets no reminder; at 11:21 it is
        // nine minutes away and does.
        tick("2027-05-15 11:20");
        assertEquals(0, notifications.size());
        tick("2027-05-15 11:21");
        assertEquals("Мобильные приложения для конференций", shadowOf(notifications.getAllNotifications().get(0)).getContentTitle());
        manager.cancelAll();
        tick("2027-05-15 14:00");
        assertEquals(0, notifications.size());
        // Talks 2 and 3 stay unflagged, so the flag is set only on talks that were notified.
        assertFalse(event(2).isBroadcasted());
        assertFalse(event(3).isBroadcasted());
        tick("2027-05-16 12:51");
        assertEquals("Ольга Иванова", shadowOf(notifications.getAllNotifications().get(0)).getContentText());
    }

    private void tick(String time) throws Exception {
        setClock(time);
        // Robolectric queues broadcast delivery on the main looper, so idling it runs the receiver
        // before the test reads the notifications.
        context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
