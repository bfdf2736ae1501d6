/*
 * Shows a recharge sheet of coin products, takes the user through paying for one, and reports on
 * the event bus whether a payment succeeded when it closes. A product tap stores priceId, logs the
 * click and calls startPay. startPay either launches Google Play billing or asks WalletVM to
 * create an order, directly or after a confirmation or channel-picker dialog. The order-created
 * observer stores payData and opens a browser, WebActivity or deeplink. When the user comes back,
 * onResume asks for the payment status; that observer refreshes the wallet, sets paySuccess and
 * clears payData. Nearly every step is logged through reportPayLog with a fresh PayLogParams.
 */
package com.syveza.app.mvp.view.dialog

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.binding.CoinProductBinding
import app.cylatix.binding.VipRechargeBinding
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.dialog.VipDialog
import app.cylatix.syveza.entity.PayLogParams
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.cylatix.syveza.util.ActivityLauncher
import app.cylatix.global.R
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.google.gson.Gson
import adapter.RechargeV2Adapter
import base.DismissableDialog
import recycler.BaseRecyclerAdapter
import ext.clickWithDebounce

class RechargeDialogUI : TransparentStatusBar2UI<VipRechargeBinding>(), View.OnClickListener {

    /**
     * Scoped to this activity; every observer below listens to this same WalletVM instance.
     */
    private val walletVm by viewModels<WalletVM>()
    private lateinit var rechargeV2Adapter: RechargeV2Adapter

    /**
     * Kept so that a later payment success, from either the status check or the Play purchase
     * result, can close the channel picker.
     */
    private var payTypeDialog: RechargePayTypeDialog? = null
    private var payData: PayBean.DataBeanX? = null   // 保存最新的支付订单信息
    /**
     * Becomes true after a confirmed payment and stays true for the rest of this screen; finish
     * posts it in RechargeDialogResultEntity.
     */
    private var paySuccess: Boolean = false
    /**
     * Set on each product tap and read later by the order-created log and reportPaymentReview, so
     * both refer to the last product tapped.
     */
    private var priceId: String? = null
    /**
     * Taken from the launching intent and passed unchanged to every createOrder and
     * launchGooglePay call; empty when the extra is absent.
     */
    private var rechargeTrace: String = ""

    override fun initViews() {
        // A key_type extra of 1 picks the R.string.cr title; any other value, or no extra (default
        // 0), picks R.string.a2f.
        if (intent.getIntExtra("key_type", 0) == 1) {
            mViewBinding.tvCoinTitle.text = getString(R.string.cr)
        } else {
            mViewBinding.tvCoinTitle.text = getString(R.string.a2f)
        }

        // App-wide flag that finish clears, so other code can see while this sheet is showing.
        MyApplication.getInstance().rechargeDialogOpen = true
        rechargeTrace = intent.getStringExtra("rechargeTrace") ?: ""
        mViewBinding.rvRechargeV2.layoutManager = LinearLayoutManager(this)
        rechargeV2Adapter = RechargeV2Adapter()
        // The item option held on MyApplication is applied before the adapter is attached, so the
        // first bind already uses it.
        rechargeV2Adapter.setItemOption(MyApplication.getInstance().rechargeItemOption)
        mViewBinding.rvRechargeV2.adapter = rechargeV2Adapter
        rechargeV2Adapter.setOnItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<CoinProductBinding, RechargeBean.RechargeItemBean> {
            override fun onItemClick(
                view: View,
                data: RechargeBean.RechargeItemBean,
                position: Int,
                binding: CoinProductBinding
            ) {
                // Stored before startPay so that the order result arriving later can still be
                // logged against this product.
                priceId = data.id.toString()

                // The price-click log is sent on every tap, including taps on products with no
                // channels that startPay then ignores.
                reportPaymentClick(data)

                startPay(data)

            }
        })

        // 点击空白区域关闭弹窗
        mViewBinding.emptyView.clickWithDebounce {
            finish()
        }

        // The listener is this activity; onClick below reacts only to the view whose id is
        // R.id.e2.
        mViewBinding.btnGetVip.clickWithDebounce(this)

        updateBuyVipVisibility()
    }

    private fun updateBuyVipVisibility() {
        // Uses the cached user, so the row only changes when this method is called again, as after
        // a VIP purchase.
        mViewBinding.buyVipView.visibility = if (MyApplication.getUser().isVip) View.GONE else View.VISIBLE
    }

    override fun loadData() {
        walletVm.loadWalletData()
    }

    override fun initObservers() {
        super.initObservers()
        registerViewModel(walletVm)

        // After a VIP purchase the product list is reloaded, the bonus tip is hidden and the
        // buy-VIP row is recomputed, since VIP users do not see it.
        LiveDataBus.with("vip_buy_success", Boolean::class.java).observe(this, Observer {
            if (it) {
                walletVm.refreshRechargeList()
                mViewBinding.rechargeBonusTip.visibility = View.GONE
                updateBuyVipVisibility()
            }
        })

        // Sets the tip from whatever config the bus already holds, before the observer below is
        // attached.
        LiveDataBus.with("user_config", UserConfigBean::class.java).value?.let {
            mViewBinding.rechargeBonusTip.visibility = if (it.data?.canPayCheckIn == true) View.VISIBLE else View.GONE
        }

        LiveDataBus.with("user_config", UserConfigBean::class.java).observe(this, Observer {
            mViewBinding.rechargeBonusTip.visibility = if (it.data?.canPayCheckIn == true) View.VISIBLE else View.GONE
            // When showFirstRechargePrompt is false the recharge list is reloaded.
            if (!it.data!!.showFirstRechargePrompt) {
                walletVm.refreshRechargeList()
            }
        })

        walletVm.walletLiveData().observe(this, Observer {
            mViewBinding.tvRechargeV2DialogGold.text = it.wallet?.gold?.toString()
        })

        /**
         * 支付订单创建结果
         */
        walletVm.createOrderLiveData().observe(this, Observer {
            // One log entry is built per order result and sent at the end: eve_payment_start on
            // success with the target and state of the opening attempt, eve_payment_created on
            // failure with the server message and the whole result as JSON in target.
            val params = PayLogParams()
            params.userId = MyApplication.getUser().id.toString()
            params.type = "recharge"
            params.priceId = priceId
            if (it.isSuccess) {
                // Keeping payData is what lets onResume ask for this order's status once the user
                // returns from the payment page.
                payData = it.data   // 设置支付信息
                // If payData is null this yields the text "null" rather than throwing.
                params.paymentId = payData?.paymentId.toString()
                params.channelName = payData?.channelName
                params.subChannelName = payData?.subChannelName
                params.name = "eve_payment_start"
                params.uri = payData?.data?.payInfo

                // 支付入口打开
                if ("h5" == payData?.type) {
                    // Google web-pay channels open outside the app: Chrome first, then any
                    // browser; every other h5 channel opens inside WebActivity.
                    if (PayBean.matchGoogleWebPay(payData?.channelName, payData?.subChannelName)) {
                        try {
                            // The review log is sent before the browser opens, so it comes ahead
                            // of this order's eve_payment_start entry.
                            reportPaymentReview("chrome")
                            val uri = Uri.parse(payData?.data?.payInfo)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            // Pinning the package makes startActivity throw when Chrome cannot
                            // handle the intent, which drops into the default-browser attempt.
                            intent.setPackage("com.android.chrome")
                            startActivity(intent)
                            params.target = "chrome"
                            params.state = "success"
                        } catch (e1: Exception) {
                            reportPaymentReview("default_browser")
                            params.target = "default_browser"
                            try {
                                val uri = Uri.parse(payData?.data?.payInfo)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                startActivity(intent)
                                params.state = "success"
                            } catch (e2: Exception) {
                                // Both browser attempts failed; a toast is shown and the error
                                // text goes into the log.
                                ToastUtils.qvevwrfeqf(R.string.tb)
                                params.state = "failed"
                                params.message = e2.toString()
                            }
                        }
                    } else {
                        // The pay page is loaded in the app's own WebActivity, given the pay URL
                        // and a fixed title.
                        val intent = Intent(this@RechargeDialogUI, WebActivity::class.java)
                        intent.putExtra("url", payData?.data?.payInfo)
                        intent.putExtra("title", getString(R.string.a6n))
                        startActivity(intent)
                        params.target = "webview"
                        params.state = "success"
                    }
                } else if ("deeplink" == payData?.type) {
                    // Target is set before trying, so the log names deeplink whether or not an app
                    // opens the link.
                    params.target = "deeplink"
                    try {
                        val uri = Uri.parse(payData?.data?.payInfo)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                        params.state = "success"
                    } catch (e: Exception) {
                        params.state = "failed"
                        params.message = e.toString()
                        ToastUtils.qvevwrfeqf(R.string.tb)
                    }
                } else {
                    // Any other type, "app" included, is logged as failed with the same message
                    // shown in the toast.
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
            walletVm.reportPayLog(params)
        })

        /**
         * 支付状态查询结果
         */
        walletVm.payStatusLiveData().observe(this, Observer {
            // The status log reuses the stored order's payment id, channel and URI.
            val params = PayLogParams()
            params.userId = MyApplication.getUser().id.toString()
            params.name = "eve_payment_state_check"
            params.type = "recharge"
            params.paymentId = payData?.paymentId.toString()
            params.channelName = payData?.channelName
            params.subChannelName = payData?.subChannelName
            params.uri = payData?.data?.payInfo
            if (it.isSuccess) {
                // A successful call whose data does not report success leaves state unset and
                // changes nothing else.
                if (it.data?.success == true) {
                    params.state = "success"
                    params.message = it.msg
                    // Refreshes the gold balance, closes the channel picker if one is open, and
                    // marks the session as paid.
                    walletVm.refreshWallet()
                    payTypeDialog?.dismiss()
                    ToastUtils.qvevwrfeqf(R.string.a6r)
                    paySuccess = true
                }
            } else {
                params.state = "failed"
                params.message = it.msg
                ToastUtils.qvevwrfeqf(R.string.te)
            }
            walletVm.reportPayLog(params)
            // 不论支付状态查询结果如何，均要重置信息
            payData = null
        })

        // Result of the Google Play flow started by launchGooglePay; it writes no pay log, only
        // toasts and, on success, the same refresh and paySuccess as the status check.
        walletVm.purchaseResultLiveData().observe(this, Observer {
            if (it) {
                ToastUtils.qvevwrfeqf(R.string.a6r)
                walletVm.refreshWallet()
                // 支付成功后关闭支付方式选择页
                payTypeDialog?.dismiss()
                paySuccess = true
            } else {
                ToastUtils.qvevwrfeqf(R.string.a6o)
            }
        })

        walletVm.rechargeLiveData().observe(this, Observer {
            // The adapter receives a mutable copy of the list, or null when the response has no
            // list.
            rechargeV2Adapter.setData(it.list?.toMutableList())
        })

        walletVm.getVipPriceList().observe(this, Observer {
            // 获取VIP价格，用于充值vip弹窗更新
            try {
                // Only the first VIP product and its first channel give the price shown.
                val vipProduct = it.list!!.first()
                // An empty list throws, and the catch below leaves the VIP text unchanged.
                val vipChannel = vipProduct.channelList!!.first()
                // The amount is the symbol followed by the money, so symbol "$" and money 4.99
                // give "$4.99", which is then put into the R.string.aas format.
                val amount = getString(R.string.aas,
                    vipChannel.price?.symbol + vipChannel.price?.money?.toPlainString()
                )
                val highlightColor = Color.parseColor("#FFF500")
                // Three parts of the final message get the same yellow: the first "VIP", the first
                // literal "8000" and the amount text.
                val content = SpannableString(getString(R.string.ta, amount))
                val vipIndex = content.indexOf("VIP")
                val price0 = content.indexOf("8000")
                // For an amount of "$4.99" starting at index 20, the third span covers 20 to 25.
                // If any text is missing, indexOf returns -1 and setSpan throws, so the catch
                // keeps the old text.
                val amountIndex = content.indexOf(amount)
                content.setSpan(
                    ForegroundColorSpan(highlightColor),
                    vipIndex, vipIndex + 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                content.setSpan(
                    ForegroundColorSpan(highlightColor),
                    price0, price0 + 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                content.setSpan(
                    ForegroundColorSpan(highlightColor),
                    amountIndex, amountIndex + amount.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                mViewBinding.tvVipContent.text = content
            } catch (e: Exception) {
            }
        })
    }


    override fun onClick(v: View) {
        // Only this id opens the VIP path; clicks from other views are ignored.
        if (v.id == R.id.e2) {
            showVipOrWallet()
        }

    }

    override fun onResume() {
        super.onResume()
        // Marks the sheet as active again; finish sets this flag back to true.
        MyApplication.getInstance().rechargeDialogInactive = false
        payData?.let {
            // Only orders paid outside the app are checked, because only those leave and return
            // here; Play purchases report through purchaseResultLiveData instead, and a paymentId
            // of 0 or less is skipped.
            if (it.type != "app" && it.paymentId > 0) {
                walletVm.checkPayStatus(it.paymentId.toString())
            }
        }
    }

    fun showVipOrWallet() {
        // A true level1 flag in the user config opens VipDialog over this sheet; false or missing
        // config launches the separate VIP screen.
        val isVip = MyApplication.getInstance().userConfig?.data?.level1 ?: false
        if (isVip) {
            // Looking the dialog up by its tag stops the same dialog from stacking on repeated
            // clicks.
            val fragment = supportFragmentManager.findFragmentByTag(VipDialog::class.java.simpleName)
            if (fragment != null && fragment.isVisible && fragment.isResumed) {
                return
            }
            // A dialog that exists but is not visible and resumed is dismissed first, so exactly
            // one fresh instance ends up shown.
            if (fragment != null) {
                (fragment as DismissableDialog).dismissAllowingStateLoss()
            }
            VipDialog("from=walletActivity").show(
                supportFragmentManager,
                VipDialog::class.java.simpleName
            )

        } else {
            ActivityLauncher.startVip(this, "from=walletActivity")
        }
    }

    override fun finish() {
        super.finish()
        // Detaching the adapter lets the list drop its item views; the flags and result are then
        // published for listeners outside this screen.
        mViewBinding.rvRechargeV2.adapter = null
        MyApplication.getInstance().rechargeDialogInactive = true
        MyApplication.getInstance().rechargeDialogOpen = false
        MyApplication.rechargeDialogFinished = true
        // Posted on every close, so a listener always gets an answer, with false when no payment
        // was confirmed.
        LiveDataBus.with("recharge_dialog_result")
            .postValue(RechargeDialogResultEntity(paySuccess))
    }

    /**
     * 点击
     */
    private fun reportPaymentClick(data: RechargeBean.RechargeItemBean) {
        // Logs the tapped price with no channel, because no channel has been chosen yet.
        val params = PayLogParams()
        params.userId = MyApplication.getUser().id.toString()
        params.name = "eve_price_click"
        params.type = "recharge"
        params.priceId = data.id.toString()

        walletVm.reportPayLog(params)
    }

    private fun startPay(walletPriceBean: RechargeBean.RechargeItemBean?) {
        // A null product does nothing and logs nothing.
        walletPriceBean ?: return
        val params = PayLogParams()
        params.userId = MyApplication.getUser().id.toString()
        params.name = "eve_payment_click"
        params.type = "recharge"
        params.priceId = walletPriceBean.id.toString()

        // Zero channels returns quietly; exactly one channel pays at once; any other size goes to
        // the picker dialog.
        val channelSize = walletPriceBean.channelList?.size
        if (channelSize == 0) {
            return
        } else if (channelSize == 1) {
            val channel = walletPriceBean.channelList!!.first().channel

            params.channelName = channel?.channelName
            params.subChannelName = channel?.subChannelName
            // The payment-click log is sent once the channel is known, before any payment starts.
            walletVm.reportPayLog(params)

            if (walletPriceBean.channelList!!.first().channel?.isGooglePay == true) {
                // Google Play needs a non-empty iapProductId; without one nothing happens after
                // the log.
                walletPriceBean.iapProductId?.takeIf { it.isNotEmpty() }?.let {
                    walletVm.launchGooglePay(this, it, walletPriceBean.id, walletPriceBean.specialPriceId, rechargeTrace)
                }
            } else if (PayBean.matchGoogleWebPay(channel?.channelName, channel?.subChannelName)) {
                // Web-pay channels ask for confirmation first; cancelling logs eve_payment_pending
                // with state cancel, confirming creates the order.
                ConfirmDialog.Builder()
                    .setMessage(getString(R.string.tf))
                    .setNegativeButton(getString(R.string.a25)) {
                        // A separate params object is used so the cancel log keeps its own name
                        // and state and never touches the click log.
                        val params = PayLogParams()
                        params.userId = MyApplication.getUser().id.toString()
                        params.name = "eve_payment_pending"
                        params.type = "recharge"
                        params.priceId = walletPriceBean.id.toString()
                        params.channelName = channel?.channelName
                        params.subChannelName = channel?.subChannelName
                        params.state = "cancel"
                        walletVm.reportPayLog(params)

                        it.dismissAllowingStateLoss()
                    }
                    .setPositiveButton(getString(R.string.a2g)) {
                        walletVm.createOrder(
                            walletPriceBean.id.toString(),
                            channel?.id.toString(),
                            rechargeTrace, walletPriceBean.specialPriceId
                        )
                        it.dismissAllowingStateLoss()
                    }
                    .build()
                    .showDialog(supportFragmentManager)
            } else {
                // Any other single channel creates the order at once; its result arrives in the
                // createOrder observer.
                walletVm.createOrder(
                    walletPriceBean.id.toString(),
                    channel?.id.toString(), rechargeTrace, walletPriceBean.specialPriceId
                )
            }
        } else {
            // 多个支付渠道时弹出支付方式选择
            payTypeDialog = RechargePayTypeDialog(0, walletPriceBean)
            // The click params object is shared by every selection, so each pick overwrites its
            // channel fields and logs again.
            payTypeDialog!!.setPayTypeListener(object : RechargePayTypeDialog.PayTypeListener {
                override fun onPayTypeSelected(channel: RechargeBean.ChannelBean) {
                    params.channelName = channel.channel?.channelName
                    params.subChannelName = channel.channel?.subChannelName
                    walletVm.reportPayLog(params)

                    if (channel.channel?.isGooglePay == true) {
                        walletPriceBean.iapProductId?.takeIf { it.isNotEmpty() }?.let {
                            walletVm.launchGooglePay(this@RechargeDialogUI, it, walletPriceBean.id, walletPriceBean.specialPriceId, rechargeTrace)
                        }
                    } else {
                        // As in the single-channel path, web-pay asks for confirmation; here both
                        // buttons write an eve_payment_pending entry, cancel or ok.
                        if (PayBean.matchGoogleWebPay(channel.channel?.channelName, channel.channel?.subChannelName)) {
                            ConfirmDialog.Builder()
                                .setMessage(getString(R.string.tf))
                                .setNegativeButton(getString(R.string.a25)) {
                                    val params = PayLogParams()
                                    params.userId = MyApplication.getUser().id.toString()
                                    params.name = "eve_payment_pending"
                                    params.type = "recharge"
                                    params.priceId = walletPriceBean.id.toString()
                                    params.channelName = channel.channel?.channelName
                                    params.subChannelName = channel.channel?.subChannelName
                                    params.state = "cancel"
                                    walletVm.reportPayLog(params)

                                    it.dismissAllowingStateLoss()
                                }
                                .setPositiveButton(getString(R.string.a2g)) {
                                    // The ok entry is written before createOrder, so it comes
                                    // ahead of the order-created log.
                                    val params = PayLogParams()
                                    params.userId = MyApplication.getUser().id.toString()
                                    params.name = "eve_payment_pending"
                                    params.type = "recharge"
                                    params.priceId = walletPriceBean.id.toString()
                                    params.channelName = channel.channel?.channelName
                                    params.subChannelName = channel.channel?.subChannelName
                                    params.state = "ok"
                                    walletVm.reportPayLog(params)

                                    walletVm.createOrder(
                                        walletPriceBean.id.toString(),
                                        channel.channel?.id.toString(),
                                        rechargeTrace, walletPriceBean.specialPriceId
                                    )
                                    it.dismissAllowingStateLoss()
                                }
                                .build().showDialog(supportFragmentManager)
                        } else {
                            walletVm.createOrder(
                                walletPriceBean.id.toString(),
                                channel.channel?.id.toString(),
                                rechargeTrace, walletPriceBean.specialPriceId
                            )
                        }
                    }
                }
            })
            // The dialog is stored in payTypeDialog before being shown, so a later success can
            // dismiss it.
            payTypeDialog!!.showDialog(supportFragmentManager)
        }

    }

    /**
     * Logs a browser hand-off together with whether the pay URI looks openable.
     */
    private fun reportPaymentReview(target: String) {
        val params = PayLogParams()
        params.userId = MyApplication.getUser().id.toString()
        params.name = "eve_payment_review"
        params.type = "recharge"
        params.priceId = priceId
        params.channelName = payData?.channelName
        params.subChannelName = payData?.subChannelName
        params.paymentId = payData?.paymentId.toString()
        params.uri = payData?.data?.payInfo
        params.target = target
        // The state is success when the URI has a scheme or a host: a payInfo starting with https:
        // passes, while plain text such as "abc" has neither and is logged as failed.
        val uri: Uri = Uri.parse(payData?.data?.payInfo)
        val uriScheme = uri.scheme
        if (uriScheme.isNullOrEmpty()) {
            val uriHost = uri.host
            if (uriHost.isNullOrEmpty()) {
                params.state = "failed"
            } else {
                params.state = "success"
            }
        } else {
            params.state = "success"
        }

        walletVm.reportPayLog(params)
    }

}
