/*
 * Checks the my-schedule screen against the bundled talks: which hint dialog opens, what the
 * marked-talks tab and the now tab list at a set clock, and that long presses in the now tab
 * change the stored marks. Tests mark talks through CommonDao directly and reopen the screen
 * through the start screen; the static helpers here are shared with the notification tests.
 */
package org.talvalio.solit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static org.talvalio.solit.activity.MainActivityTest.openFromStartScreen;
import static org.talvalio.solit.activity.SheduleActivityTest.background;
import static org.talvalio.solit.activity.SheduleActivityTest.chosen;
import static org.talvalio.solit.activity.SheduleActivityTest.latestDialogMessage;
import static org.talvalio.solit.activity.SheduleActivityTest.list;
import static org.talvalio.solit.activity.SheduleActivityTest.longPress;
import static org.talvalio.solit.activity.SheduleActivityTest.text;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.talvalio.solit.R;
import org.talvalio.solit.dao.CommonDao;
import org.talvalio.solit.model.Event;

/**
 * The app's classes are instrumented so that their System.currentTimeMillis() reads Robolectric's
 * clock, which setClock moves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.talvalio.solit")
public class MySheduleActivityTest {
    private static final String ADD_HINT = "Добавьте доклады из раздела расписание";
    private static final String REMINDER_HINT = "Вы будете оповещены с помощью уведомлений за 10 минут до начала доклада из вкладки избранное";

    @Test
    public void listsMarkedAndRunningTalksAndTogglesThem() throws Exception {
        open();
        assertEquals(ADD_HINT, latestDialogMessage());
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // A second opening with nothing marked shows the add hint again in a new dialog, so this
        // hint is not limited to the first opening.
        open();
        assertEquals(ADD_HINT, latestDialogMessage());
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());

        mark(13);
        mark(2);
        // The clock is half an hour after the first day's 10:00 talks begin; the screen opens on
        // the marked-talks tab and lists only the two marked talks.
        setClock("2027-05-15 10:30");
        MySheduleActivity activity = open();
        assertEquals(REMINDER_HINT, latestDialogMessage());
        assertRows(activity, "10:00|сб.|A|Открытие конференции", "13:00|\u0432c.|C|Закрытие конференции");
        assertEquals(Color.RED, ((TextView) list(activity).getChildAt(0).findViewById(R.id.text_view_section)).getCurrentTextColor());
        assertEquals(R.drawable.select_tab, shadowOf(activity.findViewById(R.id.button_interest).getBackground()).getCreatedFromResId());

        AlertDialog reminder = ShadowAlertDialog.getLatestAlertDialog();
        // The reminder hint, unlike the add hint, appears only on the first opening with marks:
        // the same dialog stays the latest, and only the menu item opens a new one.
        activity = open();
        assertSame(reminder, ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(activity).clickMenuItem(R.id.button_info_shedule);
        assertNotSame(reminder, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(REMINDER_HINT, latestDialogMessage());

        activity.findViewById(R.id.button_now).performClick();
        assertEquals(R.drawable.select_tab, shadowOf(activity.findViewById(R.id.button_now).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.button, shadowOf(activity.findViewById(R.id.button_interest).getBackground()).getCreatedFromResId());
        // The now tab ignores marks and lists the three talks in sections A, B and C that began at
        // 10:00 and are running at 10:30.
        assertRows(activity, "10:00|сб.|A|Открытие конференции", "10:00|сб.|B|Анализ требований",
                "10:00|сб.|C|Интерфейсы для всех");
        // Long press toggles the stored mark at once, with no conflict dialog: row 1 becomes
        // marked and cyan although row 0 at the same time is still marked, then row 0 becomes
        // unmarked and white, as chosen() confirms from the database.
        longPress(activity, 1);
        assertEquals(Color.CYAN, background(activity, 1));
        longPress(activity, 0);
        assertEquals(Color.WHITE, background(activity, 0));
        assertEquals("[Анализ требований, Закрытие конференции]", chosen().toString());

        // At 11:00 the now tab is empty, so the 10:00 talks no longer count as running at that
        // minute.
        setClock("2027-05-15 11:00");
        activity = open();
        activity.findViewById(R.id.button_now).performClick();
        assertEquals(0, list(activity).getAdapter().getCount());
    }

    private static MySheduleActivity open() {
        return openFromStartScreen(R.id.button_my_shedule, MySheduleActivity.class).get();
    }

    public static void setClock(String time) throws Exception {
        // Parses the text in the JVM's default time zone; any text not in this pattern throws
        // ParseException.
        SystemClock.setCurrentTimeMillis(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime());
    }

    public static void mark(long id) throws Exception {
        // Reads the talk fresh from the database so that updateEventStatus writes back its stored
        // broadcasted flag along with the new mark.
        Event event = event(id);
        event.setUserChoose(true);
        new CommonDao(RuntimeEnvironment.getApplication()).updateEventStatus(event);
    }

    /**
     * The talk with this id as the database holds it now.
     */
    public static Event event(long id) throws Exception {
        // Linear search over every talk; an unknown id fails the test with a message instead of
        // returning null.
        for (Event event : new CommonDao(RuntimeEnvironment.getApplication()).getAllEvents()) {
            if (event.getId() == id) {
                return event;
            }
        }
        throw new AssertionError("no talk " + id);
    }

    private static void assertRows(MySheduleActivity activity, String... rows) {
        ListView list = list(activity);
        assertEquals(rows.length, list.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            // getChildAt works without a layout pass because list() has already turned the
            // adapter's items into children.
            View row = list.getChildAt(i);
            assertEquals(rows[i], text(row, R.id.text_view_time) + "|" + text(row, R.id.text_view_day) + "|"
                    + text(row, R.id.text_view_section) + "|" + text(row, R.id.text_view_event));
        }
    }
}
