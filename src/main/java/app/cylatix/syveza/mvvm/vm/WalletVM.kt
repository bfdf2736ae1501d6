/*
 * Serves the wallet screens. It loads the balance, recharge list and VIP data into LiveData,
 * creates orders and checks their status, and runs in-app purchases through the shared billing
 * repository. Purchase updates arrive through a listener registered in init and removed in
 * onCleared. Each purchased item is verified with the server, the wallet is refreshed on success,
 * and the result is posted. A loading indicator covers order creation, status checks, the purchase
 * launch and each verification.
 */
package app.cylatix.syveza.mvvm.vm

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.PayLogParams
import app.cylatix.syveza.entity.VipConfigEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.mvvm.repository.GooglePayRepository
import app.cylatix.syveza.mvvm.repository.UserRepository
import app.cylatix.syveza.mvvm.repository.VipRepository
import app.cylatix.syveza.mvvm.repository.WalletRepository
import billing.BillingResult
import billing.OnPurchasesUpdatedListener
import billing.Purchase
import com.example.common.base.mvvm.BaseStateVM
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.PayStatusBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.RecordBean
import com.syveza.app.mvp.bean.WalletBean

/**
 * 钱包：余额、充值列表、VIP 配置与价格、下单、支付状态、Google Play 内购、支付日志
 */
class WalletVM : BaseStateVM() {
    private val walletRepository by lazy { WalletRepository() }
    private val vipRepository by lazy { VipRepository() }
    private val userRepository by lazy { UserRepository() }
    private val googlePayRepository by lazy { GooglePayRepository.getInstance() }

    private val wallet = MutableLiveData<WalletBean>()
    private val recharge = MutableLiveData<RechargeBean.DataBean>()
    private val purchaseResult = MutableLiveData<Boolean>()
    /**
     * Holds the whole envelope, not just data, so observers also see failures and their messages.
     */
    private val createOrder = MutableLiveData<DataResponse<PayBean.DataBeanX>>()
    private val payStatus = MutableLiveData<DataResponse<PayStatusBean.DataBean>>()
    private val vipConfig = MutableLiveData<VipConfigEntity>()
    private val vipPrice = MutableLiveData<RechargeBean.DataBean>()
    private val rechargeRefresh = MutableLiveData<Boolean>()
    private val records = MutableLiveData<DataResponse<ListResponse<RecordBean>>>()

    /**
     * A cancelled or failed purchase posts false; each purchased item is verified by the server
     * and its answer posted.
     */
    private val purchasesUpdatedListener = OnPurchasesUpdatedListener { billingResult, list ->
        if (billingResult.responseCode != BillingResult.OK || list.isNullOrEmpty()) {
            // A failure code, or an OK result with no purchases, ends here with one false.
            purchaseResult.postValue(false)
            return@OnPurchasesUpdatedListener
        }
        for (purchase in list) {
            // Items in any other state are skipped and post nothing.
            if (purchase.purchaseState == Purchase.PURCHASED) {
                showLoading()
                // Each purchased item posts its own result, so two purchases in one update give
                // two values; the wallet refresh follows only a verified one.
                googlePayRepository.handlePurchase(purchase) { isSuccess ->
                    if (isSuccess) refreshWallet()
                    purchaseResult.postValue(isSuccess)
                    hideLoading()
                }
            }
        }
    }

    init {
        // Removed in onCleared, so the listener does not outlive this view model.
        googlePayRepository.addPurchasesUpdatedListener(purchasesUpdatedListener)
        // Connects only when the shared client is not ready, since every view model uses the same
        // connection.
        if (!googlePayRepository.isReady()) {
            googlePayRepository.startConnection()
        }
    }

    override fun onCleared() {
        super.onCleared()
        googlePayRepository.removePurchasesUpdatedListener(purchasesUpdatedListener)
    }

    fun walletLiveData(): LiveData<WalletBean> = wallet

    fun rechargeLiveData(): LiveData<RechargeBean.DataBean> = recharge

    fun purchaseResultLiveData(): LiveData<Boolean> = purchaseResult

    fun createOrderLiveData(): LiveData<DataResponse<PayBean.DataBeanX>> = createOrder

    fun payStatusLiveData(): LiveData<DataResponse<PayStatusBean.DataBean>> = payStatus

    fun vipConfigLiveData(): LiveData<VipConfigEntity> = vipConfig

    fun getVipPriceList(): LiveData<RechargeBean.DataBean> = vipPrice

    fun rechargeRefreshLiveData(): LiveData<Boolean> = rechargeRefresh

    fun recordsLiveData(): LiveData<DataResponse<ListResponse<RecordBean>>> = records

    /** 钱包、充值列表、VIP 配置与价格；充值列表决定页面状态 */
    fun loadWalletData() {
        launch {
            // The four requests run one after another in a single coroutine, each waiting for the
            // one before. A failed wallet answer leaves the wallet value as it was.
            request { walletRepository.getWallet() }.apply { if (isSuccess) wallet.value = data }
            request { walletRepository.getRechargeList() }.apply {
                if (isSuccess) {
                    showStateContent()
                    postRecharge(data)
                } else showStateError()
            }
            request { vipRepository.getVipConfig() }.apply { if (isSuccess) vipConfig.value = data }
            request { vipRepository.getPrice() }.apply { if (isSuccess) vipPrice.value = data }
        }
    }

    fun refreshWallet() {
        launch {
            request { walletRepository.getWallet() }.apply { if (isSuccess) wallet.value = data }
        }
    }

    fun refreshRechargeList() {
        launch {
            request { walletRepository.getRechargeList() }.apply {
                if (isSuccess) {
                    postRecharge(data)
                    // Only a success sets it, and only ever to true; a failed refresh posts
                    // nothing here.
                    rechargeRefresh.value = true
                }
            }
        }
    }

    /**
     * The user config is posted on "user_config" by the repository; the recharge list that
     * depends on it (first-recharge bonus) follows.
     */
    fun refreshConfig() {
        launch {
            // Awaited first so the config is stored before the list that depends on it is
            // requested; its result is not read here.
            request { userRepository.getUserConfig() }
            request { walletRepository.getRechargeList() }.apply { if (isSuccess) postRecharge(data) }
        }
    }

    fun loadRecords() {
        launch {
            // Failures are posted too, so the screen can end its refresh and show the message.
            records.value = request { walletRepository.getRecords() }
        }
    }

    fun reportPayLog(params: PayLogParams) {
        launch {
            // The answer is not used.
            request { walletRepository.uploadPayLog(params) }
        }
    }

    fun createOrder(priceId: String, channelId: String, trace: String, specialPriceId: String?) {
        showLoading()
        launch {
            // The whole response is posted, failures included.
            createOrder.value = request {
                walletRepository.createOrder(priceId, channelId, trace, specialPriceId)
            }
            hideLoading()
        }
    }

    fun checkPayStatus(paymentId: String) {
        showLoading()
        launch {
            // One status read per call; any repeated checks are up to the screen.
            payStatus.value = request { walletRepository.getPayStatus(paymentId) }
            hideLoading()
        }
    }

    /** The result arrives through purchasesUpdatedListener. */
    fun launchGooglePay(
        activity: Activity,
        productId: String,
        priceId: Long,
        specialPriceId: String?,
        trace: String
    ) {
        showLoading()
        // The price id is passed as text because the billing repository keeps it as a string for
        // the verify body; the callback hides loading as soon as the flow starts.
        googlePayRepository.launchPurchase(activity, productId, trace, priceId.toString(), specialPriceId) {
            hideLoading()
        }
    }

    // 充值列表同时存入 MyApplication
    private fun postRecharge(data: RechargeBean.DataBean?) {
        // Stored in MyApplication before the LiveData update, so observers already find it there;
        // a null answer clears both.
        MyApplication.getInstance().rechargeItems = data?.list
        recharge.value = data
    }
}
