/*
 * Declares the server endpoints as suspend Retrofit calls and builds the single client behind
 * them. Most calls return the DataResponse envelope; user config returns its bean directly, and
 * the repository wraps it. get rebuilds the client whenever the base URL reported by MyApplication
 * changes. Every repository therefore follows a switched server on its next call.
 */
package app.cylatix.syveza.mvvm.repository

import app.cylatix.syveza.entity.PayLogParams
import app.cylatix.syveza.entity.VipConfigEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.AvatarBean
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.PayStatusBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.RecordBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.bean.WalletBean
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 后台接口，地址取自 MyApplication.baseUrl()，每个请求带 X-Device-Id
 */
interface ApiService {

    @GET("user/info")
    suspend fun getUserInfo(): DataResponse<UserBean>

    // The envelope itself is the bean.
    @GET("user/config")
    suspend fun getUserConfig(): UserConfigBean

    /** body: "&nickname=...&birthDate=yyyy-MM-dd" as text/plain */
    @POST("user/signup")
    suspend fun signUp(@Body body: RequestBody): DataResponse<UserBean>

    /** body: raw image bytes */
    @POST("user/avatar")
    suspend fun uploadAvatar(@Body body: RequestBody): DataResponse<AvatarBean>


    @GET("wallet")
    suspend fun getWallet(): DataResponse<WalletBean>

    @GET("recharge/list")
    suspend fun getRechargeList(): DataResponse<RechargeBean.DataBean>

    @GET("vip/price")
    suspend fun getVipPrice(): DataResponse<RechargeBean.DataBean>

    @GET("vip/config")
    suspend fun getVipConfig(): DataResponse<VipConfigEntity>

    /**
     * Returns the channels for an amount and list type; both are required query strings, passed
     * through unchanged by WalletRepository.
     */
    @GET("pay/list")
    suspend fun getPayList(
        @Query("money") money: String,
        @Query("type") type: String
    ): DataResponse<ListResponse<RechargeBean.ChannelBean>>

    /** body: {priceId, channelId, trace, specialPriceId, vip} */
    @POST("pay/create")
    suspend fun createOrder(@Body body: Map<String, @JvmSuppressWildcards Any?>): DataResponse<PayBean.DataBeanX>


    @GET("pay/status")
    suspend fun getPayStatus(@Query("paymentId") paymentId: String): DataResponse<PayStatusBean.DataBean>

    @POST("pay/log")
    suspend fun uploadPayLog(@Body params: PayLogParams): DataResponse<Any>

    /** body: {productId, purchaseToken, orderId, priceId, specialPriceId, trace} */
    @POST("pay/google/verify")
    suspend fun verifyGooglePurchase(@Body body: Map<String, @JvmSuppressWildcards Any?>): DataResponse<PayStatusBean.DataBean>

    @GET("wallet/records")
    suspend fun getRecords(): DataResponse<ListResponse<RecordBean>>

    /** body: {name, params:{String:String}} */
    @POST("event")
    suspend fun event(@Body body: Map<String, @JvmSuppressWildcards Any?>): DataResponse<Any>



    /**
     * Cache of the last built service and the URL it was built for; both are read and written only
     * inside the synchronized get.
     */
    companion object {
        private var baseUrl: String? = null
        private var service: ApiService? = null

        /** One service per base URL; rebuilt when the setting changes. */
        @JvmStatic
        fun get(): ApiService = synchronized(this) {
            // Read on every call, so a changed base URL is noticed at the next request rather than
            // only at startup.
            val url = MyApplication.baseUrl()
            if (service == null || url != baseUrl) {
                // The interceptor reads the device id on each request, not once at build time, so
                // a later change to the id is still sent.
                val client = OkHttpClient.Builder()
                    .addInterceptor { chain ->
                        chain.proceed(
                            chain.request().newBuilder()
                                .header("X-Device-Id", MyApplication.getDeviceId())
                                .build()
                        )
                    }
                    .build()
                // Retrofit rejects a base URL whose path does not end in a slash. The setting must
                // keep that trailing slash so relative paths such as user/info resolve under it.
                service = Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService::class.java)
                // Stored only after the build succeeds, so a build that throws leaves the old
                // pair, and the next call tries again.
                baseUrl = url
            }
            // Non-null here: either it already existed or it was just assigned above.
            service!!
        }
    }
}
