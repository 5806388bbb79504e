// Stand-in for Fabric Answers (not rebuilt): events go to the log.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        // Only writes the event to the log, where Fabric Answers sends it to its service.
        Log.i("Answers", event.name + " " + event.attributes);
    }
}
