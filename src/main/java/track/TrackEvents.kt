/*
 * Builds TrackEvent values. create yields vip_page_view tagged with its source.
 */
package track

/**
 * 埋点事件：名称与参数
 */
class TrackEvent(val name: String, val params: Map<String, String>)

object TrackEvents {
    /** VIP 页面浏览，source 为进入来源（null 记为 ""） */
    @JvmStatic
    fun create(extraData: String?): TrackEvent =
        TrackEvent("vip_page_view", mapOf("source" to (extraData ?: "")))
}
