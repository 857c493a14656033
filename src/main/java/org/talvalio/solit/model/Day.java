/*
 * Maps each constant to its stored integer and back; getByNumber scans values() in declaration
 * order, so 2 gives SUNDAY, and its null result must be checked before use.
 */
package org.talvalio.solit.model;

/**
 * The two conference days, each with the integer stored in the day column.
 */
public enum Day {
    SATURDAY(1), SUNDAY(2);

    private int number;

    Day(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Inverse of getNumber. Any other number returns null.
     */
    public static Day getByNumber(int number) {
        for (Day day : values()) {
            if (day.number == number) {
                return day;
            }
        }
        return null;
    }
}
