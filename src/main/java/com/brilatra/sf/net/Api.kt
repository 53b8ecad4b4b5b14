/*
 * Declares the Retrofit endpoints for login, company and staff, orders, messages, SMS, passwords
 * and file upload, each a suspend call returning BaseResponse<Any>. Paths are relative to
 * RetrofitManager.baseUrl. Every call passes through its interceptor chain, which adds headers
 * and, when encryption is on, encrypts non-multipart bodies and decrypts successful responses.
 * POST methods take a RequestBody the caller has already built, and GET methods pass values as
 * query parameters. Because the type argument is Any, Gson hands back generic maps, lists and
 * numbers that callers must convert themselves.
 */
package com.brilatra.sf.net

import com.brilatra.sf.base.BaseResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface Api {

    @POST("admin/user/userLogin")
    suspend fun userLogin(@Body body: RequestBody): BaseResponse<Any>

    @POST("admin/user/companys")
    suspend fun companys(@Body body: RequestBody): BaseResponse<Any>

    @POST("admin/user/companyLogin")
    suspend fun companyLogin(@Body body: RequestBody): BaseResponse<Any>


    /**
     * No parameters, so the request carries only the Token and the other headers that
     * AddHeaderInterceptor adds.
     */
    @POST("admin/user/userInfo")
    suspend fun userInfo(): BaseResponse<Any>

    @POST("admin/user/bindCompany")
    suspend fun bindCompany(@Body body: RequestBody): BaseResponse<Any>

    @GET("garment/outgoing/changeNumFlow/pendingCount")
    suspend fun getOutgoingPendingCount(): BaseResponse<Any>

    @GET("garment/outgoing/order/count-pre-receive")
    suspend fun getPreReceiveCount(): BaseResponse<Any>

    @GET("company/info/get")
    suspend fun companyInfo(@Query("id") id: String): BaseResponse<Any>

    @GET("company/staff/get")
    suspend fun requestStaff(@Query("id") id: String): BaseResponse<Any>

    @POST("company/staff/bindSuper")
    suspend fun bindSuper(@Body body: RequestBody): BaseResponse<Any>

    @POST("company/staff/edit")
    suspend fun staffEdit(@Body body: RequestBody): BaseResponse<Any>

    @POST("company/staff/changeStatus")
    suspend fun changeStatus(@Body body: RequestBody): BaseResponse<Any>

    @GET("app/get")
    suspend fun appVersion(@Query("type") type: String): BaseResponse<Any>

    @POST("garment/product/orders/queryDeskNos")
    suspend fun getBedList(@Body body: RequestBody): BaseResponse<Any>

    @POST("garment/product/gongfei/queryBundleNums")
    suspend fun getZhaList(@Body body: RequestBody): BaseResponse<Any>

    /**
     * Both values travel in the query string, so EncryptInterceptor leaves them in clear text,
     * since it only rewrites bodies.
     */
    @GET("garment/product/gongfei/checkNo")
    suspend fun checkNo(@Query("companyId") id: String, @Query("gongfeiNo") no: String): BaseResponse<Any>


    @POST("garment/product/gongfei/log/page")
    suspend fun getGongfeiLogPage(@Body body: RequestBody): BaseResponse<Any>

    @POST("garment/product/orders/my")
    suspend fun orderMy(): BaseResponse<Any>

    @GET("protocol/info/get")
    suspend fun protocol(@Query("sn") sn: String): BaseResponse<Any>

    @POST("garment/msg/info/unread/page")
    suspend fun unreadMsgList(@Body body: RequestBody): BaseResponse<Any>

    @POST("garment/msg/info/unread/count")
    suspend fun getUnReadMsgCount(@Body body: RequestBody): BaseResponse<Any>

    @POST("garment/msg/info/markedRead")
    suspend fun markedRead(@Body body: RequestBody): BaseResponse<Any>

    @POST("garment/msg/info/markedAllRead")
    suspend fun batchMarkedRead(@Body body: RequestBody): BaseResponse<Any>

    @POST("sms/code/send")
    suspend fun sendSms(@Body body: RequestBody): BaseResponse<Any>

    @POST("sms/code/find")
    suspend fun findPwd(@Body body: RequestBody): BaseResponse<Any>

    @POST("admin/user/changePwd")
    suspend fun changePwd(@Body body: RequestBody): BaseResponse<Any>

    @POST("user/create")
    suspend fun register(@Body body: RequestBody): BaseResponse<Any>

    /**
     * EncryptInterceptor skips multipart bodies, so the files are sent as is, and theme goes as a
     * query parameter.
     */
    @POST("upload/index")
    suspend fun uploadFile(@Body files: MultipartBody, @Query("theme") theme: String): BaseResponse<Any>

}
