// Stand-in for Firebase Crashlytics' AnalyticsEventLogger (obfuscated v7.a_2).
package v7;

import android.os.Bundle;

public interface a_2 {
    void a(String name, Bundle params);
}
