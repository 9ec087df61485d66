/*
 * Holds a year, month and day fixed at construction, with no checks on their ranges; the getters
 * return them unchanged.
 */
package britenex.buddha.utils;

/**
 * A Gregorian (solar) date; the month runs 1-12.
 */
public class Solar {
    private final int year;
    private final int month;
    private final int day;

    public Solar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
