// Stand-in for ClearableCookieJar (com.franmontiel.persistentcookiejar): an okhttp3 CookieJar that can be emptied.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {

    void clear();
}
