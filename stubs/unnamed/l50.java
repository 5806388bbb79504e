// Stand-in for Firebase Remote Config (a config service, not rebuilt; no server here): values come
// from the defaults XML resource (defaultsMap/entry/key/value), and a fetch completes at once
// with those defaults.
package unnamed;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

import galdevio.camera.com.commonlib.BaseApplication;

public class l50 {
    private static l50 instance;
    private final Map<String, String> values = new HashMap<>();
    private r50 settings;

    public static synchronized l50 c() {
        if (instance == null) {
            instance = new l50();
        }
        return instance;
    }

    public void a(r50 settings) {
        this.settings = settings;
    }

    /** Loads the defaults from an XML resource. */
    public void a(int xmlRes) throws Exception {
        XmlResourceParser parser = BaseApplication.context.getResources().getXml(xmlRes);
        String tag = null;
        String key = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName();
            } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                key = parser.getText().trim();
            } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                values.put(key, parser.getText().trim());
            } else if (event == XmlPullParser.END_TAG) {
                if ("entry".equals(parser.getName()) && key != null && !values.containsKey(key)) {
                    values.put(key, "");
                }
                tag = null;
            }
        }
        parser.close();
    }

    /** Fetches the config; with no server the defaults are what is fetched. */
    public Task<Void> a(long cacheExpirationSeconds) {
        return Tasks.forResult(null);
    }

    /** Activates the fetched values, which are the defaults already in use. */
    public boolean a() {
        return true;
    }

    public boolean a(String key) {
        return Boolean.parseBoolean(c(key));
    }

    public double b(String key) {
        String value = c(key);
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    public String c(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
