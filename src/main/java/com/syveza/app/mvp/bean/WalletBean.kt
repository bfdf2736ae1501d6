/*
 * Wallet response. wallet may be null, and gold defaults to 0.
 */
package com.syveza.app.mvp.bean

class WalletBean {
    var wallet: Wallet? = null

    class Wallet {
        var gold: Long = 0
    }
}
