package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrirex.freeservers.fastest.ui.CloudApp;

/**
 * The app's preferences, such as the daily ad show and click counts.
 */
public final class PrefsStore {
    public final SharedPreferences prefs;

    private PrefsStore(Context context) {
        // MODE_PRIVATE: only this app can read the file.
        prefs = context.getSharedPreferences("cloud_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The platform keeps one SharedPreferences per name, so every instance shares the same
     * values.
     */
    public static PrefsStore getInstance() {
        // Needs CloudApp.ins to be set, so it works only once the application object exists.
        return new PrefsStore(CloudApp.ins);
    }
}
