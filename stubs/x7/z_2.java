// Stand-in for Firebase Crashlytics' CrashlyticsReportWithSessionId (obfuscated x7.z_2): c() session id, b() report file.
package x7;

import java.io.File;

public class z_2 {
    private final String sessionId;
    private final File file;
    public z_2(String sessionId, File file) { this.sessionId = sessionId; this.file = file; }
    public String c() { return sessionId; }
    public File b() { return file; }
}
