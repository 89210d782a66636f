/*
 * The same form POST to api.php with the same six fields, but the reply comes back as an unparsed
 * ResponseBody. Callers read the raw text themselves and must close the body.
 */
package com.pelsanex.communitybiz.interfaces;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 接口请求，返回原始 json
 */
public interface ApiRequestJsonInterfce {

    /**
     * Retrofit leaves a null argument out of the form instead of sending it.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<ResponseBody> requestJsonData(@Field("API") String api,
                                       @Field("CLIENT_API") String clientApi,
                                       @Field("CLIENT_OS") String clientOs,
                                       @Field("CITY_ID") String cityId,
                                       @Field("TOKEN") String token,
                                       @Field("data") String data);
}
