// Stand-in for the crash-reporting service's start-up (not rebuilt): records that it was set up.
package unnamed;

import android.content.Context;
import android.util.Log;

public class AppInitializer {
    public static void init(Context context, CrashReporter reporter, ReportConfig config) {
        Log.i("AppInitializer", "crash reporting set up for " + context.getPackageName());
    }
}
