// Stand-in for PersistentCookieJar (not served by the registry): an OkHttp cookie jar that can be cleared.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
    /** Forgets every cookie, kept and in memory. */
    void clear();
}
