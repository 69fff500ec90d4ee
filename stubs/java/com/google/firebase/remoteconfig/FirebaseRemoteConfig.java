// Stand-in for Firebase Remote Config (not served by the registry): nothing is fetched and no defaults are
// set, so every key gives "" (so "month_limit" is empty).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return DEFAULT_VALUE_FOR_STRING;
    }
}
