/*
 * Payment status result, in which success stays false unless it is set.
 */
package com.syveza.app.mvp.bean

class PayStatusBean {
    class DataBean {
        var success: Boolean = false
    }
}
