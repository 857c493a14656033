/*
 * On each broadcast, loads every event and keeps those the user picked whose reminder has not gone
 * out yet. It posts a notification for each one starting within the next ten minutes. After
 * posting, it sets the event's broadcast flag and stores it through the DAO, so a later broadcast
 * does not notify the same event again. A load failure is logged and ends the run without
 * notifying.
 */
package org.talvalio.solit.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.talvalio.solit.R;
import org.talvalio.solit.activity.MySheduleActivity;
import org.talvalio.solit.dao.CommonDao;
import org.talvalio.solit.exceptions.SolitApplicationException;
import org.talvalio.solit.model.Event;
import org.talvalio.solit.util.Logger;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            List<Event> userEvents = new ArrayList<Event>();
            CommonDao dao = new CommonDao(context);
            List<Event> eventList = dao.getAllEvents();

            for (Event e : eventList) {
                if (e.isUserChoose() && !e.isBroadcasted()) {
                    userEvents.add(e);
                }
            }

            long millis = System.currentTimeMillis();
            for (Event e : userEvents) {
                // Start minus now must lie strictly between 0 and 600000 ms: a talk 5 minutes away
                // (300000) is notified, while one already started (negative) or 12 minutes away
                // (720000) is skipped.
                if (e.getTimeStart().getTimeInMillis() - millis < 10 * 60 * 1000 && e.getTimeStart().getTimeInMillis() - millis > 0) {
                    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    Notification not = new Notification(R.drawable.ic_menu_info_details, "\u0427\u0435\u0440\u0435\u0437 10 \u043c\u0438\u043d\u0443\u0442", System.currentTimeMillis());

                    not.flags |= Notification.FLAG_AUTO_CANCEL;
                    // Android reads this array as alternating pause and vibrate durations in
                    // milliseconds.
                    not.vibrate = new long[]{100, 200, 100, 500, 600, 700};

                    Intent intentNot = new Intent(context, MySheduleActivity.class);
                    PendingIntent pIntent = PendingIntent.getActivity(context, 0, intentNot, 0);

                    String title = e.getTitle();
                    // Body text is the reporter's name, followed by the company when one is
                    // stored; this line expects the event to have a reporter.
                    String text = e.getReporter().getCompanyName() != null ? e.getReporter().getName() + ", " + e.getReporter().getCompanyName() : e.getReporter().getName();

                    not.setLatestEventInfo(context, title, text, pIntent);
                    not.number++;

                    // The event id, cast to int, is the notification id, so each event gets its
                    // own notification entry.
                    nm.notify((int) e.getId(), not);
                    e.setBroadcasted(true);
                    dao.updateEventStatus(e);

                }
            }
        } catch (SolitApplicationException e) {
            Logger.e(this.getClass(), e.getMessage());
        }

    }

}
