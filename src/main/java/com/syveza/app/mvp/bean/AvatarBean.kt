/*
 * Holds a single avatar value, which stays null until set.
 */
package com.syveza.app.mvp.bean

class AvatarBean {
    var avatar: String? = null
}
