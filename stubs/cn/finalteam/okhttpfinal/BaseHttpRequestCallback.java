// Stand-in for BaseHttpRequestCallback (cn.finalteam.okhttpfinal): gets the answer of HttpRequest.post on the
// main thread, its JSON body read with Gson into T (the type argument of the subclass).
package cn.finalteam.okhttpfinal;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Headers;

public class BaseHttpRequestCallback<T> {

    /** 网络不通 */
    public static final int ERROR_NETWORK = 1001;
    /** 返回的内容不是 T 的 JSON */
    public static final int ERROR_PARSE = 1002;

    protected void onSuccess(Headers headers, T t) {
    }

    public void onFailure(int errorCode, String msg) {
    }

    Type getResultType() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return String.class;
    }
}
