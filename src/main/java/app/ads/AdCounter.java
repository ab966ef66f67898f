/*
 * Keeps daily ad show and click counts in SharedPreferences as JSON CountRecord values, and
 * decides whether ads are over their limits. recordShow and recordClick read their key, add one
 * when the stored record's time is today, and otherwise overwrite it with a new CountRecord(0L, 0,
 * 3, null). isLimitReached reads the same two keys and compares the counts with the static
 * showLimit and clickLimit, which stay 0, and so count as reached, until assigned.
 */
package app.ads;

import android.text.TextUtils;

import com.dorrirex.freeservers.fastest.entity.CountRecord;

import app.util.DateUtils;
import app.util.JsonUtils;
import app.util.PrefsStore;

public final class AdCounter {
    public static int showLimit;
    public static int clickLimit;

    /**
     * Any exception, such as unparsable JSON, is swallowed and leaves the stored value as it was.
     */
    public static final void recordClick() {
        try {
            String string = PrefsStore.getInstance().prefs.getString("sp_key_click_count", "");
            // A missing or empty key gets a new CountRecord(0L, 0, 3, null) written instead of an
            // incremented count.
            if (TextUtils.isEmpty(string)) {
                PrefsStore.getInstance().prefs.edit().putString("sp_key_click_count", JsonUtils.toJson(new CountRecord(0L, 0, 3, null))).apply();
            } else {
                CountRecord countRecord = JsonUtils.fromJson(string, CountRecord.class);
                // Only a record whose time falls today is incremented; for example, a stored count
                // of 2 from today becomes 3 and is written back.
                if (DateUtils.isToday(countRecord.getTime())) {
                    countRecord.setCount(countRecord.getCount() + 1);
                    PrefsStore.getInstance().prefs.edit().putString("sp_key_click_count", JsonUtils.toJson(countRecord)).apply();
                } else {
                    PrefsStore.getInstance().prefs.edit().putString("sp_key_click_count", JsonUtils.toJson(new CountRecord(0L, 0, 3, null))).apply();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as recordClick, on the sp_key_show_count key; exceptions are swallowed.
     */
    public static final void recordShow() {
        try {
            String string = PrefsStore.getInstance().prefs.getString("sp_key_show_count", "");
            if (TextUtils.isEmpty(string)) {
                PrefsStore.getInstance().prefs.edit().putString("sp_key_show_count", JsonUtils.toJson(new CountRecord(0L, 0, 3, null))).apply();
            } else {
                CountRecord countRecord = JsonUtils.fromJson(string, CountRecord.class);
                if (DateUtils.isToday(countRecord.getTime())) {
                    countRecord.setCount(countRecord.getCount() + 1);
                    PrefsStore.getInstance().prefs.edit().putString("sp_key_show_count", JsonUtils.toJson(countRecord)).apply();
                } else {
                    PrefsStore.getInstance().prefs.edit().putString("sp_key_show_count", JsonUtils.toJson(new CountRecord(0L, 0, 3, null))).apply();
                }
            }
        } catch (Exception e) {
        }
    }

    // A limit of 0 counts as reached; read errors count as not reached.
    public static final boolean isLimitReached() {
        // Shows are checked first; if shows are at their limit, the click record is never read.
        boolean showReached;
        if (showLimit != 0) {
            try {
                String string = PrefsStore.getInstance().prefs.getString("sp_key_show_count", "");
                if (!TextUtils.isEmpty(string)) {
                    CountRecord countRecord = JsonUtils.fromJson(string, CountRecord.class);
                    // Example: showLimit 5 with a record from today holding count 5 gives true;
                    // count 4, or a record from another day, gives false.
                    showReached = DateUtils.isToday(countRecord.getTime()) && countRecord.getCount() >= showLimit;
                } else {
                    showReached = false;
                }
            } catch (Exception e) {
                showReached = false;
            }
        } else {
            showReached = true;
        }
        // Clicks are checked only when shows are not limiting, so the result is true if either
        // side has reached its limit.
        if (!showReached) {
            boolean clickReached;
            if (clickLimit != 0) {
                try {
                    String string2 = PrefsStore.getInstance().prefs.getString("sp_key_click_count", "");
                    if (!TextUtils.isEmpty(string2)) {
                        CountRecord countRecord2 = JsonUtils.fromJson(string2, CountRecord.class);
                        // Example: clickLimit 2 with a count of 2 from today returns true even
                        // when shows are under their limit.
                        clickReached = DateUtils.isToday(countRecord2.getTime()) && countRecord2.getCount() >= clickLimit;
                    } else {
                        clickReached = false;
                    }
                } catch (Exception e2) {
                    clickReached = false;
                }
            } else {
                clickReached = true;
            }
            if (!clickReached) {
                return false;
            }
        }
        return true;
    }
}
