package britenex.buddha.utils;

/**
 * Tables of the Chinese calendar shared by the calendar helpers.
 */
public class ICalendar {

    /**
     * Minutes from the start of a tropical year (Xiaohan, 1900-01-06 02:05) to each of the 24
     * solar terms, Xiaohan first.
     */
    protected static final int[] solarTermInfo = {
            0, 21208, 42467, 63836, 85337, 107014, 128867, 150921,
            173149, 195551, 218072, 240693, 263343, 285989, 308563, 331033,
            353350, 375494, 397447, 419210, 440795, 462224, 483532, 504758
    };
}
