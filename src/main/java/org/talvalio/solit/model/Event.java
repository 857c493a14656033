/*
 * Plain data holder for one scheduled talk: title, start and finish calendars, day, section,
 * reporter, and two flags. One flag marks the user's pick and the other marks whether its reminder
 * was sent. Events sort by start time through compareTo, and the id accessors come from the
 * Identify superclass.
 */
package org.talvalio.solit.model;

import java.util.Calendar;

public class Event extends Identify implements Comparable<Event> {
    private String title;
    private Calendar timeStart;
    private Calendar timeFinish;
    private Day day;
    private Reporter reporter;
    private Section section;
    /**
     * Set when the user picked this event; the reminder receiver only considers picked events.
     */
    private boolean userChoose;
    private boolean isBroadcasted;

    public boolean isBroadcasted() {
        return isBroadcasted;
    }

    public void setBroadcasted(boolean broadcasted) {
        isBroadcasted = broadcasted;
    }

    public Calendar getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(Calendar timeStart) {
        this.timeStart = timeStart;
    }

    public Calendar getTimeFinish() {
        return timeFinish;
    }

    public void setTimeFinish(Calendar timeFinish) {
        this.timeFinish = timeFinish;
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Day getDay() {
        return day;
    }

    public void setDay(Day day) {
        this.day = day;
    }

    public Section getSection() {
        return section;
    }

    public void setSection(Section section) {
        this.section = section;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setReporter(Reporter reporter) {
        this.reporter = reporter;
    }
    public boolean isUserChoose() {
        return userChoose;
    }

    public void setUserChoose(boolean userChoose) {
        this.userChoose = userChoose;
    }

    @Override
    public int compareTo(Event another) {
        return this.getTimeStart().compareTo(another.getTimeStart());
    }
}
