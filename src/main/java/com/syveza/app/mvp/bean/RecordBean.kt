/*
 * One wallet record: money is exact as a BigDecimal, while time and status stay plain strings.
 */
package com.syveza.app.mvp.bean

import java.math.BigDecimal

/** 钱包记录（一笔订单） */
class RecordBean {
    var id: Long = 0
    var title: String? = null
    var gold: Long = 0
    var money: BigDecimal? = null
    var time: String? = null
    var status: String? = null
}
