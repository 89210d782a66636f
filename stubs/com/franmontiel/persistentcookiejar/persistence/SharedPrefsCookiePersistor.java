// Stand-in for SharedPrefsCookiePersistor (com.franmontiel.persistentcookiejar.persistence): keeps cookies in
// SharedPreferences, one JSON text per cookie.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public class SharedPrefsCookiePersistor {

    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Object value : prefs.getAll().values()) {
            try {
                cookies.add(decode(new JsonParser().parse((String) value).getAsJsonObject()));
            } catch (RuntimeException e) {
                // 坏掉的记录: 跳过
            }
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.putString(keyOf(cookie), encode(cookie).toString());
        }
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.remove(keyOf(cookie));
        }
        editor.apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    private static String keyOf(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    /**
     * Each cookie is kept as JSON text here, whereas the library stores a hex string of the
     * Java-serialized cookie. Entries the library wrote therefore fail to parse in this stub, and
     * loadAll skips them. The key format matches the library's.
     */
    private static JsonObject encode(Cookie cookie) {
        JsonObject json = new JsonObject();
        json.addProperty("name", cookie.name());
        json.addProperty("value", cookie.value());
        json.addProperty("domain", cookie.domain());
        json.addProperty("path", cookie.path());
        json.addProperty("expiresAt", cookie.expiresAt());
        json.addProperty("persistent", cookie.persistent());
        json.addProperty("secure", cookie.secure());
        json.addProperty("httpOnly", cookie.httpOnly());
        json.addProperty("hostOnly", cookie.hostOnly());
        return json;
    }

    private static Cookie decode(JsonObject json) {
        Cookie.Builder builder = new Cookie.Builder()
                .name(json.get("name").getAsString())
                .value(json.get("value").getAsString())
                .path(json.get("path").getAsString());
        String domain = json.get("domain").getAsString();
        if (json.get("hostOnly").getAsBoolean()) {
            builder.hostOnlyDomain(domain);
        } else {
            builder.domain(domain);
        }
        if (json.get("persistent").getAsBoolean()) {
            builder.expiresAt(json.get("expiresAt").getAsLong());
        }
        if (json.get("secure").getAsBoolean()) {
            builder.secure();
        }
        if (json.get("httpOnly").getAsBoolean()) {
            builder.httpOnly();
        }
        return builder.build();
    }
}
