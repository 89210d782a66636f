// Stand-in for Hawk's HawkBuilder (com.orhanobut.hawk, 1.x API): the settings chain of Hawk.init(ctx);
// build() puts the SQLite storage in use. Encryption and log level are accepted and not applied.
package com.orhanobut.hawk;

import android.content.Context;

public class HawkBuilder {

    public enum EncryptionMethod {
        MEDIUM
    }

    private final Context context;
    private SqliteStorage storage;

    HawkBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SqliteStorage newSqliteStorage(Context context) {
        return new SqliteStorage(context);
    }

    public HawkBuilder setEncryptionMethod(EncryptionMethod method) {
        return this;
    }

    public HawkBuilder setStorage(SqliteStorage storage) {
        this.storage = storage;
        return this;
    }

    public HawkBuilder setLogLevel(LogLevel logLevel) {
        return this;
    }

    public void build() {
        Hawk.storage = storage != null ? storage : new SqliteStorage(context);
    }
}
