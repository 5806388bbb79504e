// Stand-in for the crash-reporting service (not rebuilt): reports go to the log.
package unnamed;

import android.util.Log;

public class CrashReporter {
    public static void report(Throwable e) {
        Log.w("CrashReporter", "reported", e);
    }
}
