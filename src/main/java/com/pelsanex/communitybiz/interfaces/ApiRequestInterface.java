/*
 * Retrofit form-encoded POST to api.php, relative to the client's base URL. The six strings go out
 * as fields with the names shown. The reply is converted to BizResponse by the Retrofit instance's
 * converter.
 */
package com.pelsanex.communitybiz.interfaces;

import com.pelsanex.communitybiz.model.BizResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 接口请求，返回 BizResponse
 */
public interface ApiRequestInterface {

    @FormUrlEncoded
    @POST("api.php")
    Call<BizResponse> requestData(@Field("API") String api,
                                  @Field("CLIENT_API") String clientApi,
                                  @Field("CLIENT_OS") String clientOs,
                                  @Field("CITY_ID") String cityId,
                                  @Field("TOKEN") String token,
                                  @Field("data") String data);
}
