// Stand-in for Firebase Remote Config (a config service, not rebuilt; no server here): values come
// from the defaults XML resource (defaultsMap/entry/key/value), and a fetch completes at once
// with those defaults.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

import galdevio.camera.com.commonlib.BaseApplication;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> values = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /** Loads the defaults from an XML resource. */
    public void setDefaults(int xmlRes) throws Exception {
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
    public Task<Void> fetch(long cacheExpirationSeconds) {
        // Completes at once with no network call, where Firebase fetches values from its server.
        return Tasks.forResult(null);
    }

    /** Activates the fetched values, which are the defaults already in use. */
    public boolean activateFetched() {
        // Always returns true here, where Firebase returns false when there are no fetched values
        // to activate.
        return true;
    }

    public boolean getBoolean(String key) {
        // Only "true", in any case, reads as true here, where Firebase also accepts 1, t, yes, y
        // and on.
        return Boolean.parseBoolean(getString(key));
    }

    public double getDouble(String key) {
        String value = getString(key);
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
