/*
 * Thin pass-through from the wallet, recharge, channel, order, status, record and pay log calls to
 * the shared service; only the order body is built here.
 */
package app.cylatix.syveza.mvvm.repository

import app.cylatix.syveza.entity.PayLogParams
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.PayStatusBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.RecordBean
import com.syveza.app.mvp.bean.WalletBean

class WalletRepository {

    suspend fun uploadPayLog(params: PayLogParams): DataResponse<Any> = ApiService.get().uploadPayLog(params)

    /** type: "vip" or "recharge" */
    suspend fun getPayList(money: String, type: String): DataResponse<ListResponse<RechargeBean.ChannelBean>> =
        ApiService.get().getPayList(money, type)

    /**
     * Makes one status read per call; any repeated checking is up to the caller.
     */
    suspend fun getPayStatus(paymentId: String): DataResponse<PayStatusBean.DataBean> =
        ApiService.get().getPayStatus(paymentId)

    suspend fun getWallet(): DataResponse<WalletBean> = ApiService.get().getWallet()

    suspend fun getRechargeList(): DataResponse<RechargeBean.DataBean> = ApiService.get().getRechargeList()

    /**
     * Builds a non-VIP order. A null specialPriceId is sent as an empty string, the same as
     * VipRepository's orders, so the server always gets all five keys.
     */
    suspend fun createOrder(
        priceId: String,
        channelId: String,
        trace: String,
        specialPriceId: String?
    ): DataResponse<PayBean.DataBeanX> = ApiService.get().createOrder(
        mapOf(
            "priceId" to priceId,
            "channelId" to channelId,
            "trace" to trace,
            "specialPriceId" to (specialPriceId ?: ""),
            "vip" to false
        )
    )

    suspend fun getRecords(): DataResponse<ListResponse<RecordBean>> = ApiService.get().getRecords()
}
