/*
 * Works against the database that the first CommonDao puts in place, checking that getEvents
 * filters by day and section with reporters joined in, and that the flags written by
 * updateEventStatus are read back by a new DAO.
 */
package org.talvalio.solit.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.talvalio.solit.model.Day;
import org.talvalio.solit.model.Event;
import org.talvalio.solit.model.Section;

@RunWith(RobolectricTestRunner.class)
public class CommonDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartCopiesTheDatabaseAndReadsOneDayAndSectionWithReporters() throws Exception {
        List<Event> events = new CommonDao(context).getEvents(Day.SATURDAY, Section.SECTION_A);
        assertEquals(3, events.size());
        for (Event event : events) {
            assertEquals(Day.SATURDAY, event.getDay());
            assertEquals(Section.SECTION_A, event.getSection());
            assertEquals(15, event.getTimeStart().get(Calendar.DAY_OF_MONTH));
        }
        Event first = events.get(0);
        // The first element is the 11:30 talk with id 1, while the schedule screen lists the 10:00
        // talk first, so the order the screen shows does not come from getEvents.
        assertEquals("Мобильные приложения для конференций", first.getTitle());
        assertEquals(1, first.getId());
        assertEquals("Иван Петров", first.getReporter().getName());
        assertEquals("Талвалио", first.getReporter().getCompanyName());
        assertEquals("ведущий разработчик", first.getReporter().getPosition());
        // The finish time is its own stored value: this talk, starting at 11:30, ends in hour 12.
        assertEquals(12, first.getTimeFinish().get(Calendar.HOUR_OF_DAY));

        Event withoutCompany = new CommonDao(context).getEvents(Day.SATURDAY, Section.SECTION_B).get(0);
        assertEquals("Мария Смирнова", withoutCompany.getReporter().getName());
        // A missing company comes back as null, not as an empty string.
        assertNull(withoutCompany.getReporter().getCompanyName());
    }

    @Test
    public void flagsWrittenBackSurviveANewHelper() throws Exception {
        Event event = new CommonDao(context).getEvents(Day.SUNDAY, Section.SECTION_C).get(0);
        assertFalse(event.isUserChoose());
        assertFalse(event.isBroadcasted());
        event.setUserChoose(true);
        event.setBroadcasted(true);
        // Each read uses a new CommonDao, so the flags must come from the database, not from a
        // shared object.
        new CommonDao(context).updateEventStatus(event);

        // reread stays null if the id is missing, making the assertions below fail with
        // NullPointerException.
        Event reread = null;
        for (Event e : new CommonDao(context).getAllEvents()) {
            if (e.getId() == event.getId()) {
                reread = e;
            }
        }
        assertTrue(reread.isUserChoose());
        assertTrue(reread.isBroadcasted());
    }
}
