// Stand-in for PersistentCookieJar (not served by the registry): keeps persistent cookies in their own
// SharedPreferences file ("CookiePersistence"), one entry per cookie, each stored as a Set-Cookie header line.
package com.franmontiel.persistentcookiejar.persistence;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SharedPrefsCookiePersistor {
    private final SharedPreferences preferences;

    public SharedPrefsCookiePersistor(Context context) {
        preferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            String key = entry.getKey();
            // The URL is rebuilt from the key up to its last '|' and the value is re-parsed with
            // Cookie.parse, while the library decodes a serialized cookie from the value alone.
            HttpUrl url = HttpUrl.parse(key.substring(0, key.lastIndexOf('|')));
            Cookie cookie = url == null ? null : Cookie.parse(url, String.valueOf(entry.getValue()));
            if (cookie != null)
                cookies.add(cookie);
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        // Each value is the cookie's Set-Cookie text from toString, not the library's hex-encoded
        // serialized cookie, so the two store cookies in different formats.
        for (Cookie cookie : cookies)
            editor.putString(SetCookieCache.keyOf(cookie), cookie.toString());
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies)
            editor.remove(SetCookieCache.keyOf(cookie));
        editor.apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
