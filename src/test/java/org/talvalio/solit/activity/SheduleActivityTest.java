/*
 * Opens the schedule screen through the start screen and checks the hint dialog, day and section
 * switching, long-press marking with its conflict dialog, and how a stored start time that cannot
 * be parsed is handled. Marks are read back from the database with chosen(), and the package-level
 * helpers here drive rows and dialogs for MySheduleActivityTest as well.
 */
package org.talvalio.solit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static org.talvalio.solit.activity.MainActivityTest.openFromStartScreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.talvalio.solit.R;
import org.talvalio.solit.dao.CommonDao;
import org.talvalio.solit.model.Event;

@RunWith(RobolectricTestRunner.class)
public class SheduleActivityTest {
    private static final String HINT = "Чтобы добавить доклад в избранное, отметьте его долгим нажатием";

    @Test
    public void browsesSectionsAndDaysWithTheHintOnFirstOpening() {
        SheduleActivity activity = open();
        assertEquals(HINT, latestDialogMessage());
        assertDay(activity, "Суббота", "15 мая 2027", R.drawable.strelka_forward);
        assertTab(activity, R.id.button_sectionA);
        // Each row is start time, title and reporter; the reporter cell joins name, company and
        // position with commas.
        assertRows(activity, "10:00|Открытие конференции|Елена Соколова, Талвалио, руководитель проектов",
                "11:30|Мобильные приложения для конференций|Иван Петров, Талвалио, ведущий разработчик",
                "14:00|Базы данных на устройстве|Дмитрий Орлов, Облако, архитектор");

        activity.findViewById(R.id.button_sectionC).performClick();
        assertTab(activity, R.id.button_sectionC);
        // A reporter cell may hold only a name, with no separators left over.
        assertRows(activity, "10:00|Интерфейсы для всех|Ольга Иванова",
                "14:00|Уведомления и напоминания|Иван Петров, Талвалио, ведущий разработчик");

        // Switching the day resets the tab to section A even though C was selected, and swaps the
        // arrow.
        activity.findViewById(R.id.otherDay).performClick();
        assertDay(activity, "Воскресенье", "16 мая 2027", R.drawable.strelka_back);
        assertTab(activity, R.id.button_sectionA);
        assertRows(activity, "10:00|Облачные сервисы|Дмитрий Орлов, Облако, архитектор",
                "11:30|Управление проектами|Елена Соколова, Талвалио, руководитель проектов");

        activity.findViewById(R.id.otherDay).performClick();
        assertDay(activity, "Суббота", "15 мая 2027", R.drawable.strelka_forward);
        assertTab(activity, R.id.button_sectionA);
        assertEquals(3, list(activity).getAdapter().getCount());

        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        SheduleActivity again = open();
        // A second opening leaves the same dialog latest, so the hint appears only on the first
        // opening; the menu item shows it again.
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(again).clickMenuItem(R.id.button_info_shedule);
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(HINT, latestDialogMessage());
    }

    @Test
    public void longPressMarksUnmarksAndAsksBeforeReplacingATalkAtTheSameTime() {
        SheduleActivity activity = open();
        longPress(activity, 0);
        assertEquals(Color.CYAN, background(activity, 0));
        assertEquals("[Открытие конференции]", chosen().toString());
        // A freshly opened screen also shows row 0 cyan, so the mark is stored in the database,
        // not held by the first screen.
        assertEquals(Color.CYAN, background(open(), 0));

        longPress(activity, 0);
        assertEquals(Color.WHITE, background(activity, 0));
        assertEquals("[]", chosen().toString());

        longPress(activity, 0);
        activity.findViewById(R.id.button_sectionB).performClick();
        // Row 0 of section B starts at the same time as the marked talk in A, so this press asks
        // before replacing it; the message quotes the marked title followed by a space, and names
        // its section.
        longPress(activity, 0);
        assertEquals("На данное время уже выбран доклад: \"Открытие конференции \" из потока A. "
                + "Вы хотите заменить его текущим?", latestDialogMessage());
        // Declining changes nothing: the B row stays white and the A talk stays the only mark.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Color.WHITE, background(activity, 0));
        assertEquals("[Открытие конференции]", chosen().toString());

        longPress(activity, 0);
        // Accepting marks the B talk and clears the A one, so the B talk replaces it among the
        // marks.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Color.CYAN, background(activity, 0));
        assertEquals("[Анализ требований]", chosen().toString());
    }

    @Test
    public void aStoredTimeThatDoesNotParseShowsAnErrorAndAnEmptyListInsteadOfClosingTheScreen() {
        SheduleActivity activity = open();
        // Writes straight into the app's database file so that every day-2 row gets a start time
        // that does not parse.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                activity.getDatabasePath("solit.sqlite").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("update events set time_start = ? where day = ?", new Object[] {"soon", 2});
        db.close();

        // Marking a day-1 talk still shows one toast, so this path reads the broken day-2 rows
        // too, yet the mark is kept.
        longPress(activity, 0);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(Color.CYAN, background(activity, 0));

        // Showing day 2 gives a second toast and an empty list, and the screen stays open.
        activity.findViewById(R.id.otherDay).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, list(activity).getAdapter().getCount());
    }

    private static SheduleActivity open() {
        return openFromStartScreen(R.id.button_shedule, SheduleActivity.class).get();
    }

    static String latestDialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Dialog buttons deliver their click through a message on the main looper, so idling it
        // runs the dialog's listener before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> chosen() {
        List<String> titles = new ArrayList<String>();
        try {
            // A new CommonDao reads the current database, so the titles reflect what was stored,
            // in the order getAllEvents returns.
            for (Event event : new CommonDao(RuntimeEnvironment.getApplication()).getAllEvents()) {
                if (event.isUserChoose()) {
                    titles.add(event.getTitle());
                }
            }
        } catch (Exception e) {
            // Checked exceptions become AssertionError so callers need no throws clause.
            throw new AssertionError(e);
        }
        return titles;
    }

    static ListView list(Activity activity) {
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        // populateItems turns each adapter item into a child view, so getChildAt(i) works without
        // a layout pass.
        shadowOf(list).populateItems();
        return list;
    }

    static void longPress(Activity activity, int position) {
        ListView list = list(activity);
        // Calls the listener directly with id 1 for every row, so these tests pass only while the
        // listener finds the talk by position.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, 1);
    }

    static int background(Activity activity, int position) {
        // Casts the row background to ColorDrawable, so a row whose background is not a plain
        // color throws ClassCastException.
        return ((ColorDrawable) list(activity).getChildAt(position).getBackground()).getColor();
    }

    private static void assertTab(Activity activity, int selected) {
        for (int tab : new int[] {R.id.button_sectionA, R.id.button_sectionB, R.id.button_sectionC}) {
            // getCreatedFromResId tells which drawable resource the background came from:
            // select_tab for the chosen tab, button for the other two.
            int drawable = shadowOf(activity.findViewById(tab).getBackground()).getCreatedFromResId();
            assertEquals(tab == selected ? R.drawable.select_tab : R.drawable.button, drawable);
        }
    }

    private static void assertDay(SheduleActivity activity, String day, String date, int arrow) {
        assertEquals(day, ((TextView) activity.findViewById(R.id.day_of_week)).getText().toString());
        assertEquals(date, ((TextView) activity.findViewById(R.id.day)).getText().toString());
        ImageView otherDay = (ImageView) activity.findViewById(R.id.otherDay);
        assertEquals(arrow, shadowOf(otherDay.getDrawable()).getCreatedFromResId());
    }

    private static void assertRows(SheduleActivity activity, String... rows) {
        ListView list = list(activity);
        assertEquals(rows.length, list.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows[i], text(row, R.id.text_view_start_time) + "|" + text(row, R.id.text_view_event)
                    + "|" + text(row, R.id.text_reporter));
        }
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
