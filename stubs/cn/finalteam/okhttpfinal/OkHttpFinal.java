// Stand-in for OkHttpFinal (cn.finalteam.okhttpfinal): holds the one OkHttpClient that HttpRequest uses,
// built from the configuration given to init().
package cn.finalteam.okhttpfinal;

import okhttp3.OkHttpClient;

public class OkHttpFinal {

    private static final OkHttpFinal INSTANCE = new OkHttpFinal();
    private OkHttpClient client;

    public static OkHttpFinal getInstance() {
        return INSTANCE;
    }

    public synchronized void init(OkHttpFinalConfiguration configuration) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (configuration.cookieJar != null) {
            builder.cookieJar(configuration.cookieJar);
        }
        client = builder.build();
    }

    synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
