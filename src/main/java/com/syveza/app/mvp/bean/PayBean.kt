/*
 * Payment order model with its payInfo payload, plus a check for the Google web pay channel.
 */
package com.syveza.app.mvp.bean

class PayBean {

    /** 支付订单 */
    class DataBeanX {
        var paymentId: Long = 0
        var type: String? = null
        var channelName: String? = null
        var subChannelName: String? = null
        var data: DataBean? = null
    }

    class DataBean {
        var payInfo: String? = null
    }

    companion object {
        // Google 网页支付渠道
        @JvmStatic
        fun matchGoogleWebPay(channelName: String?, subChannelName: String?): Boolean =
            "google" == channelName && "web" == subChannelName
    }
}
