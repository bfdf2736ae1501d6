/*
 * Current user data. The defaults describe an empty, non-VIP user with id 0.
 */
package com.syveza.app.mvp.bean

class UserBean {
    var id: Long = 0
    var nickname: String? = null
    var avatar: String? = null
    var birthDate: String? = null
    var isVip: Boolean = false
    var vipLevel: Int = 0
}
