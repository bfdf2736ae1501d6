/*
 * Backs a VIP purchase screen: it loads prices and VIP configuration, lists payment channels,
 * starts a Google Play purchase or a server-side payment, and checks payment status, exposing each
 * result through its own LiveData. Google Play results arrive asynchronously through a listener
 * registered on the shared billing repository in init and removed in onCleared. After a confirmed
 * payment, user info is requested again. Full-screen state is driven by init and getPrice, while
 * shorter operations use the overlay loading.
 */
package app.cylatix.syveza.mvvm.vm

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.PayLogParams
import app.cylatix.syveza.entity.VipConfigEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.mvvm.repository.GooglePayRepository
import app.cylatix.syveza.mvvm.repository.UserRepository
import app.cylatix.syveza.mvvm.repository.VipRepository
import app.cylatix.syveza.mvvm.repository.WalletRepository
import billing.OnPurchasesUpdatedListener
import billing.Purchase
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.PayStatusBean
import com.syveza.app.mvp.bean.RechargeBean
import com.example.common.base.mvvm.BaseStateVM

class VipVM : BaseStateVM() {
    private val vipRepository by lazy { VipRepository() }
    private val walletRepository by lazy { WalletRepository() }
    private val userRepository by lazy { UserRepository() }
    /**
     * A shared instance, which is why the listener registered below must be removed when this view
     * model is cleared.
     */
    private val googlePayRepository by lazy { GooglePayRepository.getInstance() }

    val rechargeLiveData = MutableLiveData<RechargeBean.DataBean>()
    val payResultLiveData = MutableLiveData<Boolean>()

    val payLiveData = MutableLiveData<DataResponse<PayBean.DataBeanX>>()
    val payStatusLiveData = MutableLiveData<PayStatusBean.DataBean>()
    val vipConfigLiveData = MutableLiveData<VipConfigEntity>()

    /**
     * Only purchased items are acted on; other states and an empty or null list are ignored.
     * Each purchased item shows and hides loading on its own.
     */
    private val purchasesUpdatedListener = OnPurchasesUpdatedListener { billingResult, list ->
        if (!list.isNullOrEmpty()) {
            for (purchase in list) {
                if (purchase.purchaseState == Purchase.PURCHASED) {
                    showLoading()
                    googlePayRepository.handlePurchase(purchase) { isSuccess ->
                        if (isSuccess) {
                            launch {
                                request {
                                    userRepository.getUserInfo()
                                }
                            }
                        }
                        // Posted for both outcomes. The user info refresh runs in its own
                        // coroutine, so this value can arrive before that refresh finishes.
                        // postValue works from any thread, unlike the value setter used elsewhere.
                        payResultLiveData.postValue(isSuccess)
                        hideLoading()
                    }
                }
            }
        }
    }

    val channelListLiveData = MutableLiveData<ListResponse<RechargeBean.ChannelBean>>()

    init {
        // The screen stays in its loading state until getPrice switches it to content or error.
        showStateLoading()
        googlePayRepository.addPurchasesUpdatedListener(purchasesUpdatedListener)
        // Connecting only when not ready avoids restarting a connection the shared repository
        // already holds.
        if (!googlePayRepository.isReady()) {
            googlePayRepository.startConnection()
        }
    }

    override fun onCleared() {
        super.onCleared()
        googlePayRepository.removePurchasesUpdatedListener(purchasesUpdatedListener)
    }

    fun purchase(activity: Activity, productId: String, rechargeTrace: String) {
        showLoading()
        // The callback only ends the loading overlay; the purchase outcome comes through
        // purchasesUpdatedListener.
        googlePayRepository.launchPurchase(activity, productId, rechargeTrace) {
            hideLoading()
        }
    }

    fun buy(priceId: String, channelId: String, trace: String) {
        showLoading()
        launch {
            // The whole response is stored, failures included, so observers decide how to react.
            payLiveData.value = request {
                vipRepository.pay(priceId, channelId, trace, true)
            }
            hideLoading()
        }
    }

    fun uploadPayLog(params: PayLogParams) {
        launch {
            request {
                walletRepository.uploadPayLog(params)
            }
        }
    }

    fun getPayList(money: String) {
        showLoading()
        launch {
            //支付方式
            val payListEntity = request {
                walletRepository.getPayList(money, "vip")
            }
            payListEntity.apply {
                if (isSuccess) channelListLiveData.value = data else ToastUtils.livelive(msg)

            }
            hideLoading()
        }
    }

    fun getPrice() {
        // Logs a price-view event in a separate coroutine that does not delay the price request.
        uploadPayLog(PayLogParams().apply {
            userId = MyApplication.getUser().id.toString()
            name = "eve_price_view"
            type = "vip"
        })
        launch {
            //价格
            val rechargeEntity = request {
                vipRepository.getPrice()
            }
            // Runs after the price request completes, not in parallel with it.
            val payListEntity = request {
                vipRepository.getVipConfig()
            }
            rechargeEntity.apply {
                // Only the price response decides content or error; the config data is stored
                // whatever the config request's own result was.
                if (isSuccess) {
                    showStateContent()
                    vipConfigLiveData.value = payListEntity.data
                    rechargeLiveData.value = data
                } else showStateError()

            }
        }
    }

    fun getVipConfig() {
        launch {
            val payListEntity = request {
                vipRepository.getVipConfig()
            }
            payListEntity.apply {
                // Inside apply the receiver is payListEntity, so its own data is what gets stored.
                if (isSuccess) vipConfigLiveData.value = payListEntity.data
            }
        }
    }

    fun getStatus(paymentId: String) {
        showLoading()
        launch {
            request {
                walletRepository.getPayStatus(paymentId)
            }.apply {
                if (isSuccess) {
                    // Here the user info request is awaited before payStatusLiveData is set,
                    // unlike the Google Play listener path.
                    if (data?.success == true) {
                        request {
                            userRepository.getUserInfo()
                        }
                    }
                    payStatusLiveData.value = data
                } else ToastUtils.livelive(msg)

                // Sits outside the if/else, so loading is hidden on success and failure alike.
                hideLoading()
            }

        }
    }
}
