/*
 * Builds Retrofit services and multipart posts for one backend and adds the same client fields to
 * every request: client API, OS, city id and a token. getRetrofit and getJsonRetrofit each build a
 * new OkHttp client with a persistent cookie jar, full-body logging, retries and a 15-second
 * connect timeout. The two differ only in the service interface they create. requestData and
 * requstJsonData return Calls that have not yet run, so the caller must enqueue or execute them.
 * requestFileData posts form data through okhttpfinal instead of Retrofit.
 */
package com.pelsanex.communitybiz.utils;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.pelsanex.communitybiz.interfaces.ApiRequestInterface;
import com.pelsanex.communitybiz.interfaces.ApiRequestJsonInterfce;
import com.pelsanex.communitybiz.model.Api;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.widget.MyApplicaton;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {

    public static ApiRequestInterface getRetrofit() {
        // Cookies are persisted in shared preferences, so a session carries over to every newly
        // built client.
        ClearableCookieJar cookieJar =
                new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(MyApplicaton.getAppContext()));

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // At BODY level, headers and full request and response bodies are logged.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .build();

        Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl("http://www.shop-backend.example/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();
        return retrofit.create(ApiRequestInterface.class);
    }

    public static Call<BizResponse> requestData(String api, String data) {
        ApiRequestInterface service = getRetrofit();
        // The fixed client fields are passed between the api name and the caller's data, and
        // Api.TOKEN is read at the moment of each call.
        return service.requestData(api, "BIZ", "ANDROID", "0551", Api.TOKEN, data);
    }

    public static ApiRequestJsonInterfce getJsonRetrofit() {
        ClearableCookieJar cookieJar =
                new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(MyApplicaton.getAppContext()));

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .build();

        Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl("http://www.shop-backend.example/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();
        return retrofit.create(ApiRequestJsonInterfce.class);
    }


    /**
     * Works like requestData, but the result is the raw ResponseBody, which the caller must parse.
     */
    public static Call<ResponseBody> requstJsonData(String api, String data) {
        ApiRequestJsonInterfce service = getJsonRetrofit();
        return service.requestJsonData(api, "BIZ", "ANDROID", "0551", Api.TOKEN, data);
    }

    /**
     * Appends the client fields to the caller's own params object. It sends Api.UPLOAD_TOKEN, not
     * the Api.TOKEN used by the Retrofit calls.
     */
    public static void requestFileData(String api, RequestParams params, BaseHttpRequestCallback<BizResponse> callback) {
        params.addFormDataPart("CLIENT_API", "BIZ");
        params.addFormDataPart("CLIENT_OS", "ANDROID");
        params.addFormDataPart("CITY_ID", "0551");
        params.addFormDataPart("TOKEN", Api.UPLOAD_TOKEN);
        params.addFormDataPart("API", api);
        // Returns at once; the result arrives through the callback.
        HttpRequest.post("http://www.shop-backend.example/api.php", params, callback);
    }
}
