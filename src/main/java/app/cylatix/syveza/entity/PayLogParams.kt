/*
 * Plain holder for the fields of one payment log entry. Callers fill it, and it is sent whole as
 * the request body; every field may stay null.
 */
package app.cylatix.syveza.entity

/**
 * 支付日志参数，原样上传到 /pay/log
 */
class PayLogParams {
    var userId: String? = null
    var name: String? = null
    var type: String? = null
    var priceId: String? = null
    var channelName: String? = null
    var subChannelName: String? = null
    var state: String? = null
    var paymentId: String? = null
    var uri: String? = null
    var target: String? = null
    var message: String? = null
}
