/*
 * Forwards the VIP price and config calls to the service, and builds the VIP order body for pay.
 */
package app.cylatix.syveza.mvvm.repository

import app.cylatix.syveza.entity.VipConfigEntity
import app.cylatix.syveza.entity.base.DataResponse
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean

class VipRepository {

    suspend fun getPrice(): DataResponse<RechargeBean.DataBean> = ApiService.get().getVipPrice()

    suspend fun getVipConfig(): DataResponse<VipConfigEntity> = ApiService.get().getVipConfig()

    suspend fun pay(priceId: String, channelId: String, trace: String, vip: Boolean): DataResponse<PayBean.DataBeanX> =
        ApiService.get().createOrder(
            mapOf(
                "priceId" to priceId,
                "channelId" to channelId,
                "trace" to trace,
                "specialPriceId" to "",
                "vip" to vip
            )
        )
}
