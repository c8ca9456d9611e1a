/*
 * Declares the Retrofit endpoints the app calls, as suspend functions resolved against
 * AppApiService's base URL. Most calls pass the app id in an Appid header, and user-specific calls
 * pass a token in Authorization. Responses arrive wrapped in BaseResponseEntity, which Gson fills
 * from JSON.
 */
package com.lanrania.lib_base.api

import com.lanrania.lib_base.entity.AdConfigEntity
import com.lanrania.lib_base.entity.AntiCheatPriorityEntity
import com.lanrania.lib_base.entity.DisableEntity
import com.lanrania.lib_base.entity.FeedbackTypeEntity
import com.lanrania.lib_base.entity.FreeCountEntity
import com.lanrania.lib_base.entity.GoodsInfoEntity
import com.lanrania.lib_base.entity.LoginEntity
import com.lanrania.lib_base.entity.SwitchAdEntity
import com.lanrania.lib_base.entity.base.BaseResponseEntity

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface AppApi {
    /**
     * Shares its path with loginWithCode. Only the request body tells the two apart, and here both
     * arguments are non-null.
     */
    @POST(value = "users/logIn")
    suspend fun loginWithAli(@Header("Appid") appid: String, @Body params: RequestBody): BaseResponseEntity<LoginEntity>

    @POST(value = "users/logIn")
    suspend fun loginWithCode(@Header("Appid") appid: String?, @Body params: RequestBody?): BaseResponseEntity<LoginEntity>

    /**
     * The data type is Any, so Gson leaves the payload as generic maps, lists or primitives for
     * the caller to inspect.
     */
    @POST(value = "pay/preOrder")
    suspend fun preOrder(@Header("Authorization") token: String?, @Header("Appid") appid: String?, @Body param: RequestBody): BaseResponseEntity<Any>

    /**
     * This is the only endpoint here whose result type is nullable.
     */
    @GET(value = "users/getUserInfo")
    suspend fun getUserInfo(@Header("Authorization") token: String?): BaseResponseEntity<LoginEntity>?

    @POST(value = "sendCode")
    suspend fun sendVerifyCode(
        @Header("Appid") appid: String?, @Body params: RequestBody?
    ): BaseResponseEntity<Any>

    /**
     * Sent as an HTTP DELETE that carries just the token and no body.
     */
    @DELETE(value = "users/logOff")
    suspend fun logOff(@Header("Authorization") token: String?): BaseResponseEntity<Any>

    /**
     * space defaults to "1", so callers omit it unless they need another value. The other three
     * arguments after appid go out as query parameters.
     */
    @Headers("Content-Type:application/json")
    @GET("ad_configs")
    suspend fun getAdConfig(
        @Header("Appid") appid: String,
        @Query("channel") channel: String,
        @Query("version_code") code: String,
        @Query("oaid") oaid: String,
        @Query("multi_ad_space") space: String = "1"
    ): BaseResponseEntity<AdConfigEntity>

    @Headers("Content-Type:application/json")
    @GET("switchList")
    suspend fun getSwitchList(@Header("Appid") appid: String): BaseResponseEntity<MutableList<SwitchAdEntity>>

    /**
     * With no declared return type, the response body is discarded, but a non-2xx status still
     * throws.
     */
    @Headers("Content-Type:application/json")
    @POST("feedback")
    suspend fun submitFeedback(@Header("Appid") appid: String, @Body params: RequestBody)

    /**
     * Sent without headers or parameters, as are getAntiCheatPriorityList and getBlackAppList.
     */
    @GET("feedback/type")
    suspend fun getFeedbackTypeList(): BaseResponseEntity<List<FeedbackTypeEntity>>

    @GET("anti_cheat_priority")
    suspend fun getAntiCheatPriorityList(): BaseResponseEntity<List<AntiCheatPriorityEntity>>

    /**
     * Like submitFeedback, this returns Unit and ignores the response body.
     */
    @Headers("Content-Type:application/json")
    @POST("suspected_device")
    suspend fun reportSuspectedDevice(@Header("Appid") appid: String, @Body params: RequestBody)

    /**
     * Takes the same appid, channel and version_code inputs as getPayConfig.
     */
    @GET("free_time")
    suspend fun getFreeCountConfig(
        @Header("Appid") appid: String,
        @Query("channel") channel: String,
        @Query("version_code") code: String
    ): BaseResponseEntity<MutableList<FreeCountEntity>>

    @GET("vip_disable")
    suspend fun getPayConfig(
        @Header("Appid") appid: String,
        @Query("channel") channel: String,
        @Query("version_code") code: String
    ): BaseResponseEntity<DisableEntity>

    @GET("black_list_app")
    suspend fun getBlackAppList(): BaseResponseEntity<List<String>>

    /**
     * page and pageSize are strings and are sent as query values exactly as given.
     */
    @GET("goods/getList")
    suspend fun getGoodsList(
        @Header("Appid") appid: String,
        @Query("page") page: String,
        @Query("page_size") pageSize: String,
        @Query("channel") channel: String
    ): BaseResponseEntity<GoodsInfoEntity>
}
