/*
 * Immutable VIP banner page data; as a data class it gets equals, hashCode and copy.
 */
package com.syveza.app.mvp.bean

data class VipBannerBean(val icon1: Int, val tip1: String, val tip2: String)
