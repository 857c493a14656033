/*
 * Reads conference events from the local SQLite database and writes back each event's two status
 * flags. getEvents and getAllEvents query the events table and pass the cursor to
 * getEventsByCursor. That method turns every row into an Event, parses its start and finish text
 * into calendars, and runs one extra query per row to attach the reporter. The public methods get
 * their database from the shared SolitSqlHelper, and the query methods close the events cursor in
 * finally. A time that fails to parse aborts the whole list and reaches callers as
 * SolitApplicationException.
 */
package org.talvalio.solit.dao;

import static org.talvalio.solit.sql.SolitSqlHelper.COLUMN_BROADCASTED;
import static org.talvalio.solit.sql.SolitSqlHelper.COLUMN_COMPANY_NAME;
import static org.talvalio.solit.sql.SolitSqlHelper.COLUMN_DAY;
import static org.talvalio.solit.sql.SolitSqlHelper.COLUMN_ID;
import static org.talvalio.solit.sql.SolitSqlHelper.COLUMN_NAME;
import static org.talvalio.solit.sql.SolitSqlHelper.COLUMN_POSITION;
import static org.talvalio.solit.sql.SolitSqlHelper.COLUMN_REPORTER_ID;
import static org.talvalio.solit.sql.SolitSqlHelper.COLUMN_SECTION;
import static org.talvalio.solit.sql.SolitSqlHelper.COLUMN_TIME_FINISH;
import static org.talvalio.solit.sql.SolitSqlHelper.COLUMN_TIME_START;
import static org.talvalio.solit.sql.SolitSqlHelper.COLUMN_TITLE;
import static org.talvalio.solit.sql.SolitSqlHelper.COLUMN_USER_CHOOSE;
import static org.talvalio.solit.sql.SolitSqlHelper.TABLE_EVENTS;
import static org.talvalio.solit.sql.SolitSqlHelper.TABLE_REPORTERS;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.talvalio.solit.exceptions.SolitApplicationException;
import org.talvalio.solit.model.Day;
import org.talvalio.solit.model.Event;
import org.talvalio.solit.model.Reporter;
import org.talvalio.solit.model.Section;
import org.talvalio.solit.sql.SolitSqlHelper;

public class CommonDao {
    /**
     * Built once per DAO; constructing it may copy the bundled database file into place, so
     * creating a DAO can do file I/O.
     */
    private SolitSqlHelper helper;

    public CommonDao(Context context) {
        helper = new SolitSqlHelper(context);
    }

    public List<Event> getEvents(Day day, Section section) throws SolitApplicationException {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursorEvents = null;
        try {
            // Section and day are matched on their stored numbers as given, so SECTION_ALL (4)
            // selects only rows whose section column holds 4, not rows of every section.
            cursorEvents = db.query(TABLE_EVENTS, null, COLUMN_SECTION + " = ? and " + COLUMN_DAY + " = ?", new String[]{String.valueOf(section.getNumber()), String.valueOf(day.getNumber())}, null, null, null);
            return getEventsByCursor(db, cursorEvents);

        } catch (ParseException e) {
            // Only the parse message is carried over; the ParseException itself is not attached as
            // the cause.
            throw new SolitApplicationException(e.getMessage());
        } finally {
            if (cursorEvents != null) {
                cursorEvents.close();
            }
        }
    }

    public List<Event> getAllEvents() throws SolitApplicationException {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursorEvents = null;
        try {
            // No selection or ordering, so rows come back in whatever order SQLite returns; Event
            // compares by start time if callers need to sort.
            cursorEvents = db.query(TABLE_EVENTS, null, null, null, null, null, null);
            return getEventsByCursor(db, cursorEvents);
        } catch (ParseException e) {
            throw new SolitApplicationException(e.getMessage());
        } finally {
            if (cursorEvents != null) {
                cursorEvents.close();
            }
        }
    }

    /**
     * Writes only the two flags, stored as 1 or 0, to the row with the event's id; other fields
     * are ignored, and an id with no row updates nothing.
     */
    public void updateEventStatus(Event event) {
        SQLiteDatabase db = helper.getReadableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_USER_CHOOSE, event.isUserChoose() ? 1 : 0);
        values.put(COLUMN_BROADCASTED, event.isBroadcasted() ? 1 : 0);
        db.update(TABLE_EVENTS, values, COLUMN_ID + "=?", new String[]{String.valueOf(event.getId())});
    }


    private List<Event> getEventsByCursor(SQLiteDatabase db, Cursor cursorEvents) throws ParseException {
        List<Event> events = new ArrayList<Event>();

        // Indexes are looked up once, before the loop, and reused for every row; a column absent
        // from the result gives -1.
        int eventsIdColIndex = cursorEvents.getColumnIndex(COLUMN_ID);
        int eventsTitleColIndex = cursorEvents.getColumnIndex(COLUMN_TITLE);
        int eventsReporterIdColIndex = cursorEvents.getColumnIndex(COLUMN_REPORTER_ID);
        int eventsUserChooseColIndex = cursorEvents.getColumnIndex(COLUMN_USER_CHOOSE);
        int eventsTimeStartColIndex = cursorEvents.getColumnIndex(COLUMN_TIME_START);
        int eventsTimeFinishColIndex = cursorEvents.getColumnIndex(COLUMN_TIME_FINISH);
        int eventsDayColIndex = cursorEvents.getColumnIndex(COLUMN_DAY);
        int eventsSectionColIndex = cursorEvents.getColumnIndex(COLUMN_SECTION);
        int eventsBroadcastedColIndex = cursorEvents.getColumnIndex(COLUMN_BROADCASTED);


        // moveToFirst returns false on an empty result, so no rows yields an empty list rather
        // than null.
        if (cursorEvents.moveToFirst()) {
            do {
                Event event = new Event();

                event.setSection(Section.getSectionByNumber(cursorEvents.getInt(eventsSectionColIndex)));
                event.setDay(Day.getByNumber(cursorEvents.getInt(eventsDayColIndex)));
                event.setTitle(cursorEvents.getString(eventsTitleColIndex));
                // Flags are stored as integers, and any nonzero value reads as true.
                event.setUserChoose(cursorEvents.getInt(eventsUserChooseColIndex) != 0);
                event.setId(cursorEvents.getLong(eventsIdColIndex));
                event.setBroadcasted(cursorEvents.getInt(eventsBroadcastedColIndex) != 0);

                Calendar timeFinish = new GregorianCalendar();
                // Times are text in the pattern yyyy-MM-dd HH:mm, parsed in the device's default
                // time zone, so seconds are always zero; a malformed value throws ParseException
                // and discards the rows read so far.
                timeFinish.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(cursorEvents.getString(eventsTimeFinishColIndex)));
                event.setTimeFinish(timeFinish);

                Calendar timeStart = new GregorianCalendar();
                timeStart.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(cursorEvents.getString(eventsTimeStartColIndex)));
                event.setTimeStart(timeStart);


                // One reporter query per event row, keyed by that row's reporter_id, while the
                // events cursor stays open.
                Cursor cursorReporter = db.query(TABLE_REPORTERS, null, COLUMN_ID + " = ?", new String[]{String.valueOf(cursorEvents.getLong(eventsReporterIdColIndex))}, null, null, null);

                Reporter reporter = new Reporter();

                int reportersIdColIndex = cursorReporter.getColumnIndex(COLUMN_ID);
                int reportersNameColIndex = cursorReporter.getColumnIndex(COLUMN_NAME);
                int reportersPositionColIndex = cursorReporter.getColumnIndex(COLUMN_POSITION);
                int reportersCompanyNameColIndex = cursorReporter.getColumnIndex(COLUMN_COMPANY_NAME);


                // When no reporter row matches, the event keeps a null reporter.
                if (cursorReporter.moveToFirst()) {
                    reporter.setName(cursorReporter.getString(reportersNameColIndex));
                    reporter.setCompanyName(cursorReporter.getString(reportersCompanyNameColIndex));
                    reporter.setPosition(cursorReporter.getString(reportersPositionColIndex));
                    // The id column is read as text and parsed to a long.
                    reporter.setId(Long.parseLong(cursorReporter.getString(reportersIdColIndex)));

                    event.setReporter(reporter);
                }
                cursorReporter.close();


                events.add(event);


            } while (cursorEvents.moveToNext());

        }
        return events;
    }
}
