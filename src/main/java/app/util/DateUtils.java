package app.util;

import com.blankj.utilcode.util.TimeUtils;

public final class DateUtils {
    /**
     * Whether millis falls on today's calendar day.
     */
    public static boolean isToday(long millis) {
        // Checks the calendar day, not a 24-hour window: late yesterday is not today.
        return TimeUtils.isToday(millis);
    }
}
