// Stand-in for Fabric Answers (not rebuilt): events go to the log.
package unnamed;

import android.util.Log;

public class as {
    private static final as INSTANCE = new as();

    public static as s() {
        return INSTANCE;
    }

    public void a(ls event) {
        Log.i("Answers", event.name + " " + event.attributes);
    }
}
