/*
 * Runs the VIP purchase screen: it loads VIP prices through VipVM, picks one recharge item, asks
 * GooglePayRepository for that item's Play price, and turns a tap on the pay button into a Google
 * in-app purchase, a browser or WebView payment, or a deeplink. Observers set the shared fields
 * rechargeItem and payData. The pay button, the price listener, onResume and logPayEvent read
 * those fields, so they assume the observers have already run. Each order response is logged
 * through vipVm.uploadPayLog. For payments made outside the app, the screen asks the server for
 * the result each time it resumes. Either success path clears the first-VIP prompt, broadcasts
 * "vip_buy_success" and closes the screen.
 */
package app.cylatix.syveza.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.entity.PayLogParams
import app.cylatix.syveza.mvvm.repository.GooglePayRepository
import app.cylatix.syveza.mvvm.vm.VipVM
import app.cylatix.global.R
import billing.GoogleProduct
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog
import com.google.gson.Gson
import databinding.ActivityVipBinding
import ext.clickWithDebounce
import track.EventTracker
import track.TrackEvents
import common.StringUtil

class VipUI : TransparentStatusBar2UI<ActivityVipBinding>() {

    /**
     * Read once from the "key_data" intent extra in initViews. It goes to the tracker and to every
     * purchase or buy call, and an empty string is sent when it is absent.
     */
    private var extraData: String? = null

    /**
     * The one price item this screen sells, or null until the recharge observer runs. The observer
     * takes the second list entry when there is one, else the first: a three-item list gives index
     * 1, and a one-item list gives index 0.
     */
    private var rechargeItem: RechargeBean.RechargeItemBean? = null

    // Shows the Google Play price when one was queried, else the server price.
    private val priceListener: GooglePayRepository.ProductListener =
        object : GooglePayRepository.ProductListener {
            // Runs for any query result the repository delivers. It dereferences rechargeItem with
            // !!, so it relies on the query being started only after the recharge observer has
            // assigned that field.
            override fun onProductsQueried(list: MutableList<GoogleProduct>?) {
                if (list.isNullOrEmpty()) {
                    if (rechargeItem!!.channelList?.isNotEmpty() == true && rechargeItem!!.channelList!![0].price != null) {
                        mViewBinding.tvPrice.text = buildString {
                            append(rechargeItem!!.channelList!![0].price?.symbol)
                            append(rechargeItem!!.channelList!![0].price?.money)
                        }
                        return
                    }
                    // The first $ is a literal dollar sign and the second starts the template, so
                    // money 9.99 is shown as "$9.99".
                    mViewBinding.tvPrice.text = "$${rechargeItem!!.money}"
                } else {
                    mViewBinding.tvPrice.text = list.first().priceInfo!!.formattedPrice
                }
            }
        }

    /**
     * The last successful order response from payLiveData. It stays null until an order succeeds,
     * so onResume polls nothing before then.
     */
    private var payData: PayBean.DataBeanX? = null

    /**
     * Unregisters the listener added in initViews, so the repository singleton stops calling into
     * this screen, and clears the vipPageShowing flag set there.
     */
    override fun onDestroy() {
        super.onDestroy()
        GooglePayRepository.getInstance().removeProductListener(priceListener)
        MyApplication.getInstance().vipPageShowing = false
    }

    override fun onResume() {
        super.onResume()
        // Web payments return here; ask the server for the result.
        payData?.let {
            // Only orders whose type is not "app" and whose paymentId is above 0 are checked.
            // Every resume checks again, so returning to the screen twice sends two status
            // requests.
            if (it.type != "app") {
                if (it.paymentId > 0) {
                    vipVm.getStatus("${it.paymentId}")
                }
            }
        }
        // This flag is set to false here and back to true in onStop, so it follows whether this
        // screen is in the foreground.
        MyApplication.isInBackground = false
    }

    override fun onStop() {
        super.onStop()
        MyApplication.isInBackground = true
    }

    /**
     * The listener must be registered before any price query can be answered, and the query only
     * starts later, from the recharge observer. The title bar's top margin is set to the height
     * returned by BarUtils so the bar sits below the status bar.
     */
    override fun initViews() {
        super.initViews()
        GooglePayRepository.getInstance().addProductListener(priceListener)
        MyApplication.getInstance().vipPageShowing = true
        extraData = intent.getStringExtra("key_data")
        BarUtils.qwdqwfeqcf(this, false)
        val titleHeight: Int = BarUtils.zxcxcac()
        (mViewBinding.viewTitleBar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = titleHeight
        // The reveal only works one way: the button hides itself and shows view2 to view5, and no
        // code here hides them again.
        mViewBinding.btnMore.clickWithDebounce({
            it.visibility = View.GONE
            mViewBinding.view2.visibility = View.VISIBLE
            mViewBinding.view3.visibility = View.VISIBLE
            mViewBinding.view4.visibility = View.VISIBLE
            mViewBinding.view5.visibility = View.VISIBLE
        })
        mViewBinding.btnTitleBack.clickWithDebounce({
            finish()
        })

        // Sends one tracking event, built from extraData, each time initViews runs.
        EventTracker.report(
            TrackEvents.create(extraData)
        )

        mViewBinding.btnPay.clickWithDebounce({

            // A user whose vipLevel is above 0 only gets a toast, and no purchase starts.
            if (MyApplication.getUser().vipLevel > 0) {
                ToastUtils.qvevwrfeqf(R.string.uk)
                return@clickWithDebounce
            }

            // A null channelList gives a null size, which matches neither 0 nor 1, so it falls to
            // the else branch and opens the chooser dialog.
            when (rechargeItem!!.channelList?.size) {
                0 -> {
                    // No pay channel: nothing to do.
                }

                1 -> {

                    // The single channel is routed in this order: Google Pay starts an in-app
                    // purchase, which is silently skipped when iapProductId is empty. A Google
                    // web-pay match asks for confirmation first. Any other channel creates a
                    // server order straight away.
                    if (rechargeItem!!.channelList!![0].channel?.isGooglePay() == true) {
                        if (StringUtil.isNotEmpty(rechargeItem!!.iapProductId)) {
                            vipVm.purchase(
                                this@VipUI,
                                rechargeItem!!.iapProductId!!,
                                extraData ?: ""
                            )
                        }
                    } else if (PayBean.matchGoogleWebPay(
                            rechargeItem?.channelList?.get(0)?.channel?.channelName,
                            rechargeItem?.channelList?.get(0)?.channel?.subChannelName
                        )
                    ) {
                        // The negative button logs an "eve_payment_pending" event with state
                        // "cancel" and creates no order. The positive button creates the order,
                        // and its response comes back through payLiveData.
                        ConfirmDialog.Builder()
                            .setMessage(getString(R.string.tf))
                            .setNegativeButton(getString(R.string.a25)) { dialog ->
                                PayLogParams().apply {
                                    this.userId = "${MyApplication.getUser().id}"
                                    this.name = "eve_payment_pending"
                                    this.type = "vip"
                                    this.priceId = "${rechargeItem!!.id}"
                                    this.channelName =
                                        rechargeItem!!.channelList?.get(0)?.channel?.channelName
                                    this.subChannelName =
                                        rechargeItem!!.channelList?.get(0)?.channel?.subChannelName
                                    this.state = "cancel"
                                    vipVm.uploadPayLog(this)
                                }
                                dialog.dismissAllowingStateLoss()
                            }
                            .setPositiveButton(getString(R.string.a2g)) { dialog ->
                                vipVm.buy(
                                    "${rechargeItem!!.id}",
                                    "${
                                        rechargeItem!!.channelList?.get(0)?.channel?.id
                                    }",
                                    extraData ?: ""
                                )
                                dialog.dismissAllowingStateLoss()
                            }
                            .build()
                            .showDialog(supportFragmentManager)
                    } else {
                        // Safe calls here turn a missing id into the text "null" inside the
                        // template, and that text is what gets sent.
                        vipVm.buy(
                            "${rechargeItem?.id}",
                            "${rechargeItem?.channelList?.get(0)?.channel?.id}",
                            extraData ?: ""
                        )
                    }

                }

                else -> {
                    // Kept in a field so the pay-result observer can dismiss it after a success.
                    // The chosen channel goes through the same three routes as the single-channel
                    // case.
                    payTypeDialog = RechargePayTypeDialog(1, rechargeItem!!)
                    payTypeDialog!!.setPayTypeListener(object : RechargePayTypeDialog.PayTypeListener {
                        override fun onPayTypeSelected(channel: RechargeBean.ChannelBean) {
                            if (channel.channel?.isGooglePay() == true) {
                                if (StringUtil.isNotEmpty(rechargeItem!!.iapProductId)) {
                                    vipVm.purchase(
                                        this@VipUI,
                                        rechargeItem!!.iapProductId!!,
                                        extraData ?: ""
                                    )
                                }
                            } else if (
                                PayBean.matchGoogleWebPay(
                                    channel.channel?.channelName,
                                    channel.channel?.subChannelName
                                )
                            ) {
                                ConfirmDialog.Builder()
                                    .setMessage(getString(R.string.tf))
                                    .setNegativeButton(getString(R.string.a25)) { dialog ->
                                        PayLogParams().apply {
                                            this.userId = "${MyApplication.getUser().id}"
                                            this.name = "eve_payment_pending"
                                            this.type = "vip"
                                            this.priceId = "${rechargeItem!!.id}"
                                            this.channelName = channel.channel?.channelName
                                            this.subChannelName = channel.channel?.subChannelName
                                            this.state = "cancel"
                                            vipVm.uploadPayLog(this)
                                        }
                                        dialog.dismissAllowingStateLoss()
                                    }
                                    .setPositiveButton(getString(R.string.a2g)) { dialog ->
                                        vipVm.buy(
                                            "${rechargeItem!!.id}",
                                            "${channel.channel?.id}",
                                            extraData ?: ""
                                        )
                                        dialog.dismissAllowingStateLoss()
                                    }
                                    .build()
                                    .showDialog(supportFragmentManager)
                            } else {
                                vipVm.buy(
                                    "${rechargeItem!!.id}",
                                    "${channel.channel?.id}",
                                    extraData ?: ""
                                )
                            }
                        }
                    })
                    payTypeDialog!!.showDialog(supportFragmentManager)
                }
            }
        })
    }

    /**
     * Requests the price list. The recharge and VIP config observers below render whatever the
     * view model publishes.
     */
    override fun loadData() {
        super.loadData()
        vipVm.getPrice()
    }

    override fun initObservers() {
        super.initObservers()
        registerViewModel(vipVm)
        observeViewModel(vipVm)

        // A null or empty list leaves rechargeItem unchanged and starts no query. A chosen item
        // must carry an iapProductId, because it is dereferenced with !!.
        vipVm.rechargeLiveData.observe(this) {
            if (it.list?.isNotEmpty() == true) {
                rechargeItem = it.list!!.getOrNull(1) ?: it.list!!.first()
                if (rechargeItem != null) {
                    GooglePayRepository.getInstance().queryProduct(rechargeItem!!.iapProductId!!)
                }
            }
        }

        // A false result does nothing. On true, the open chooser is dismissed before the screen
        // finishes.
        vipVm.payResultLiveData.observe(this) {
            if (it) {
                payTypeDialog?.dismiss()
                LiveDataBus.with(
                    "user_config",
                    UserConfigBean::class.java
                ).value?.let {
                    // Only changes the user config already held by the bus, and is skipped when
                    // that holds no value.
                    it.data!!.setShowFirstVipPrompt(false)
                }
                LiveDataBus
                    .with("vip_buy_success")
                    .postValue(true)
                ToastUtils.qvevwrfeqf(R.string.a6x)
                finish()
            }
        }

        // Builds one log entry per order response and always uploads it at the end. A failure is
        // logged as "eve_payment_created" with the server message, and its target holds the whole
        // response serialized by Gson.
        vipVm.payLiveData.observe(this) {

            val params = PayLogParams()
            params.userId = "${MyApplication.getUser().id}"
            params.type = "vip"
            params.priceId = "${rechargeItem!!.id}"

            if (it.isSuccess) {
                payData = it.data
                params.paymentId = "${payData?.paymentId}"
                params.channelName = payData?.channelName
                params.subChannelName = payData?.subChannelName
                params.name = "eve_payment_start"
                params.uri = payData?.data?.payInfo

                // "h5" orders that match Google web pay open in an external browser, and other
                // "h5" orders open in the in-app WebActivity. "deeplink" orders fire ACTION_VIEW
                // on payInfo. Any other type is logged as failed and a toast is shown.
                if ("h5" == payData?.type) {
                    if (PayBean.matchGoogleWebPay(payData?.channelName, payData?.subChannelName)) {
                        // Prefer Chrome, fall back to the default browser.
                        try {
                            // The review event is uploaded before startActivity, so "chrome" is
                            // logged even when Chrome is missing. In that case the fallback logs
                            // "default_browser" too, giving two review events and one start event.
                            logPayEvent("chrome")
                            val intent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(payData?.data?.payInfo))
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            // Restricts the intent to Chrome. If Chrome is not installed,
                            // startActivity throws and control moves to the default-browser
                            // attempt.
                            intent.setPackage("com.android.chrome")
                            startActivity(intent)
                            params.target = "chrome"
                            params.state = "success"
                        } catch (e: Exception) {
                            logPayEvent("default_browser")
                            params.target = "default_browser"
                            try {
                                val intent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(payData?.data?.payInfo))
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                startActivity(intent)
                                params.state = "success"
                            } catch (e: Exception) {
                                ToastUtils.qvevwrfeqf(R.string.tb)
                                params.state = "failed"
                                params.message = e.toString()
                            }
                        }
                    } else {
                        // The state becomes "success" as soon as the WebActivity starts, which
                        // records that the page opened, not that the payment went through.
                        val intent = Intent(this@VipUI, WebActivity::class.java)
                        intent.putExtra("url", payData?.data?.payInfo)
                        intent.putExtra("title", getString(R.string.a6n))
                        startActivity(intent)
                        params.target = "webview"
                        params.state = "success"
                    }
                } else if ("deeplink" == payData?.type) {
                    // The target is set before the attempt, so a failed launch is still logged
                    // with "deeplink".
                    params.target = "deeplink"
                    try {
                        val intent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(payData?.data?.payInfo))
                        startActivity(intent)
                        params.state = "success"
                    } catch (e: Exception) {
                        params.state = "failed"
                        params.message = e.toString()
                        ToastUtils.qvevwrfeqf(R.string.tb)
                    }
                } else {
                    params.state = "failed"
                    params.message = getString(R.string.tb)
                    ToastUtils.qvevwrfeqf(R.string.tb)
                }
            } else {
                ToastUtils.livelive(it.msg)
                params.name = "eve_payment_created"
                params.message = it.msg
                params.target = Gson().toJson(it)
            }
            vipVm.uploadPayLog(params)
        }

        // Receives the result of the status check started in onResume. On success it does the same
        // as the pay-result path but with its own toast. On failure it shows a toast and the
        // screen stays open.
        vipVm.payStatusLiveData.observe(this) {
            if (it.success) {
                LiveDataBus.with(
                    "user_config",
                    UserConfigBean::class.java
                ).value?.let {
                    it.data!!.setShowFirstVipPrompt(false)
                }
                LiveDataBus
                    .with("vip_buy_success")
                    .postValue(true)
                ToastUtils.qvevwrfeqf(R.string.a6r)
                finish()
            } else {
                ToastUtils.qvevwrfeqf(R.string.te)
            }
        }

        // A null config is skipped. Otherwise the two bonus values fill the format strings.
        vipVm.vipConfigLiveData.observe(this) {
            it?.let {
                mViewBinding.text1.text = getString(R.string.t2, "${it.monthlyGoldBonus}")
                mViewBinding.text2.text = getString(R.string.t3, "${it.monthlyCheckInGoldValue}")
            }
        }
    }

    private fun logPayEvent(target: String) {
        val params = PayLogParams()
        params.userId = "${MyApplication.getUser().id}"
        params.name = "eve_payment_review"
        params.type = "vip"
        params.priceId = "${rechargeItem!!.id}"
        params.channelName = payData?.channelName
        params.subChannelName = payData?.subChannelName
        params.paymentId = "${payData?.paymentId}"
        params.uri = payData?.data?.payInfo
        params.target = target
        val uri = Uri.parse(payData?.data?.payInfo)
        if (uri.scheme.isNullOrEmpty()) {
            if (uri.host.isNullOrEmpty()) {
                params.state = "failed"
            } else {
                params.state = "success"
            }
        } else {
            params.state = "success"
        }
        vipVm.uploadPayLog(params)
    }

    /**
     * The chooser opened most recently. Each tap with several channels replaces it, and it is null
     * until the first such tap.
     */
    private var payTypeDialog: RechargePayTypeDialog? = null

    /**
     * Created lazily on first use and scoped to this activity, so it outlives configuration
     * changes and its LiveData keeps its last values.
     */
    private val vipVm: VipVM by viewModels()

}
