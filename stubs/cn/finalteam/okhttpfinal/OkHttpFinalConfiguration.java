// Stand-in for OkHttpFinalConfiguration (cn.finalteam.okhttpfinal): the settings of OkHttpFinal.init (a cookie jar).
package cn.finalteam.okhttpfinal;

import okhttp3.CookieJar;

public class OkHttpFinalConfiguration {

    final CookieJar cookieJar;

    private OkHttpFinalConfiguration(Builder builder) {
        this.cookieJar = builder.cookieJar;
    }

    /**
     * Only a cookie jar can be set here; the library's builder also sets timeouts and headers.
     */
    public static class Builder {
        private CookieJar cookieJar;

        public Builder setCookieJar(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        public OkHttpFinalConfiguration build() {
            return new OkHttpFinalConfiguration(this);
        }
    }
}
