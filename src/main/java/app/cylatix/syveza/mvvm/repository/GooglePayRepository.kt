/*
 * Owns one billing client for the whole process. It fans each purchase update out to every
 * purchase listener and each product query result to every product listener. launchPurchase
 * records the price ids and trace of the latest launch. handlePurchase later sends them, with the
 * purchase token and order id, to the server for verification. Both listener lists are
 * copy-on-write, so listeners may be added or removed while a dispatch runs.
 */
package app.cylatix.syveza.mvvm.repository

import android.app.Activity
import billing.BillingClient
import billing.GoogleProduct
import billing.OnPurchasesUpdatedListener
import billing.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Google Play 内购：全局一个连接，购买结果分发给所有监听者，校验交给后台
 */
class GooglePayRepository private constructor() {

    interface ProductListener {
        fun onProductsQueried(list: MutableList<GoogleProduct>?)
    }

    private val purchasesListeners = CopyOnWriteArrayList<OnPurchasesUpdatedListener>()
    private val productListeners = CopyOnWriteArrayList<ProductListener>()
    /**
     * Forwards each update to whatever listeners are registered at that moment; with none
     * registered, the update reaches no one.
     */
    private val client = BillingClient { result, purchases ->
        purchasesListeners.forEach { it.onPurchasesUpdated(result, purchases) }
    }
    /**
     * SupervisorJob keeps one failed verification from cancelling the others; Main makes every
     * handlePurchase callback run on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // 最近一次发起购买的参数，校验时带给后台
    private var trace = ""
    private var priceId: String? = null
    private var specialPriceId: String? = null

    fun isReady(): Boolean = client.isReady

    fun startConnection() {
        client.startConnection { }
    }

    fun addPurchasesUpdatedListener(listener: OnPurchasesUpdatedListener) {
        purchasesListeners.add(listener)
    }

    fun removePurchasesUpdatedListener(listener: OnPurchasesUpdatedListener) {
        purchasesListeners.remove(listener)
    }

    fun addProductListener(listener: ProductListener) {
        productListeners.add(listener)
    }

    fun removeProductListener(listener: ProductListener) {
        productListeners.remove(listener)
    }

    /** Store prices go to the product listeners (empty when the store has none). */
    fun queryProduct(productId: String) {
        client.queryProducts(listOf(productId)) { _, products ->
            productListeners.forEach { it.onProductsQueried(products?.toMutableList()) }
        }
    }

    /** The result arrives through the purchases listeners; callback only ends the launch. */
    fun launchPurchase(
        activity: Activity,
        productId: String,
        trace: String,
        priceId: String? = null,
        specialPriceId: String? = null,
        callback: () -> Unit
    ) {
        // Overwritten on each launch, so a second launch made before the first purchase is
        // verified replaces the ids and trace sent for it.
        this.trace = trace
        this.priceId = priceId
        this.specialPriceId = specialPriceId
        client.launchBillingFlow(activity, productId)
        callback()
    }

    /** Verifies the purchase with the server; callback on the main thread. */
    fun handlePurchase(purchase: Purchase, callback: (Boolean) -> Unit) {
        val body = mapOf(
            "productId" to purchase.productId,
            "purchaseToken" to purchase.purchaseToken,
            "orderId" to purchase.orderId,
            "priceId" to priceId,
            "specialPriceId" to specialPriceId,
            "trace" to trace
        )
        scope.launch {
            // Any exception becomes false, so callback always runs exactly once. Success also
            // needs data.success to be true, so code 0 with missing data counts as false.
            val success = try {
                val response = withContext(Dispatchers.IO) { ApiService.get().verifyGooglePurchase(body) }
                response.isSuccess && response.data?.success == true
            } catch (e: Exception) {
                false
            }
            callback(success)
        }
    }

    companion object {
        private val shared by lazy { GooglePayRepository() }

        @JvmStatic
        fun getInstance(): GooglePayRepository = shared
    }
}
