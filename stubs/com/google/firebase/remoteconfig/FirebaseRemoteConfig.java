/*
 * Stand-in for Firebase's com.google.firebase.remoteconfig.FirebaseRemoteConfig: there is no config server
 * here, so a fetch succeeds with no server values, and every value comes from the defaults the app set from its
 * defaults XML (<defaultsMap><entry><key/><value/></entry>...</defaultsMap>).
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig sInstance;

    private final Context mContext;
    private final Map<String, String> mDefaults = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        mContext = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new FirebaseRemoteConfig(context);
        }
        return sInstance;
    }

    public void setDefaults(int resourceId) {
        XmlResourceParser parser = mContext.getResources().getXml(resourceId);
        try {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
                    key = parser.nextText();
                } else if (event == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                    value = parser.nextText();
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null) {
                        mDefaults.put(key, value == null ? "" : value);
                    }
                    key = null;
                    value = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // An unreadable defaults file throws here, whereas Firebase logs the error and keeps
            // the values it read.
            throw new IllegalArgumentException("Valores por defecto ilegibles", e);
        } finally {
            parser.close();
        }
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        return Tasks.forResult(null);
    }

    /** Nothing was fetched, so there is nothing new to activate. */
    public boolean activateFetched() {
        return false;
    }

    public String getString(String key) {
        String value = mDefaults.get(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
