// Stand-in for Firebase Remote Config (not served by the registry): values come only from the defaults a
// caller sets (setDefaultsAsync); a key without a value gives "" (so "month_limit" is empty unless set).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? DEFAULT_VALUE_FOR_STRING : value;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        values.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet())
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        return Tasks.forResult(null);
    }
}
