/*
 * Shows a one-item first-recharge offer dialog and takes the user from tapping buy to a confirmed
 * payment. On open it fills the coin count and prices from the cached recharge list and then from
 * WalletVM, and it loops a muted promo video if the user config has one. A tap on buy logs the
 * click and picks a payment channel, directly or through a chooser dialog. It then either starts
 * Google Pay or creates an order, and opens the returned payment page or deeplink. When the user
 * returns, onResume asks WalletVM for the payment status, and any success closes the dialog and
 * reports true to the dismiss listener.
 */
package app.cylatix.syveza.dialog

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Outline
import android.graphics.Paint
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.PayLogParams
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.cylatix.global.R
import base.BaseDialog
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog
import com.example.common.base.ui.BaseUI
import com.google.gson.Gson
import app.cylatix.binding.FirstSpecialOfferBinding
import ext.clickWithDebounce

/**
 * The WalletVM observers are all registered in initView with this dialog as lifecycle owner, and
 * they are the only places that react to order, purchase and status results.
 */
class FirstSpecialOfferDialog : BaseDialog<FirstSpecialOfferBinding>() {

    /**
     * Scoped to this dialog fragment, so it is created with the dialog and cleared with it;
     * initView also registers it with the host activity.
     */
    private val walletVm: WalletVM by viewModels()
    /**
     * Set in onBuyClick and read later by the order observer and reportPaymentReview, so those
     * logs carry the price the user tapped.
     */
    private var selectedPriceId: String? = null
    private var selectedChannel: RechargeBean.ChannelBean? = null
    /**
     * Holds the order returned by createOrder; onResume polls its status only while it is
     * non-null, and a successful status response sets it back to null.
     */
    private var paymentData: PayBean.DataBeanX? = null
    private var payTypeDialog: RechargePayTypeDialog? = null
    private var player: ExoPlayer? = null
    private var dismissListener: ((Boolean) -> Unit)? = null
    /**
     * Set by either a purchase result or a status check, and passed to the dismiss listener in
     * onDismiss.
     */
    private var paySuccess: Boolean = false

    /**
     * Sent with every launchGooglePay and createOrder call from this dialog.
     */
    private val fromSource = "from=firstRechargePrompt"
    override fun getDialogGravity() = Gravity.CENTER
    override fun getDialogWidth() =
        WindowManager.LayoutParams.WRAP_CONTENT

    /**
     * Returns the dialog itself so a caller can set the listener and show the dialog in one chain.
     */
    fun setDismissListener(listener: (Boolean) -> Unit): FirstSpecialOfferDialog {
        this.dismissListener = listener
        return this
    }

    override fun initView() {
        super.initView()

        mViewBinding.content.setAspectRatio(0.75f)

        // 配置原价样式
        mViewBinding.tvOriginalPrice.paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        // 按钮点击处理
        mViewBinding.btnBuy.clickWithDebounce({ onBuyClick(it) })
        // The close button only dismisses, so onDismiss still reports the current paySuccess
        // value, which is false unless a payment succeeded.
        mViewBinding.ivClose.clickWithDebounce({ onCloseClick(it) })

        // 绑定 WalletVM
        when (val act = requireActivity()) {
            is BaseUI -> act.registerViewModel(walletVm)
            is BaseActivity<*> -> act.registerViewModel(walletVm)
        }

        // 从 liveData 获取充值列表
        walletVm.rechargeLiveData().observe(this) { rechargeBean ->
            bindRechargeItems(rechargeBean.list)
        }
        // 从内存缓存获取充值列表
        MyApplication.getInstance().rechargeItems?.let { items ->
            if (items.isNotEmpty()) {
                // The cached list is drawn at once; when the LiveData observer fires later, it
                // draws the same views again with the fresh list.
                bindRechargeItems(items)
            }
        }

        // A true result closes the chooser and this dialog; a false one only shows a toast, and
        // the dialog stays open for another try.
        walletVm.purchaseResultLiveData().observe(this) {
            this.paySuccess = it
            if (it) {
                ToastUtils.qvevwrfeqf(R.string.pay_success)
                payTypeDialog?.dismiss()
                dismiss()
            } else {
                ToastUtils.qvevwrfeqf(R.string.pay_failed)
            }
        }
        // Fires once per createOrder response and always ends with one log report, whether the
        // order failed or the page opened.
        walletVm.createOrderLiveData().observe(this) {
            val logParams = PayLogParams()
            logParams.userId = MyApplication.getUser().id.toString()
            logParams.type = "recharge"
            logParams.priceId = selectedPriceId

            if (it.isSuccess) {
                paymentData = it.data
                logParams.paymentId = paymentData?.paymentId.toString()
                logParams.channelName = paymentData?.channelName
                logParams.subChannelName = paymentData?.subChannelName
                logParams.name = "eve_payment_start"
                logParams.uri = paymentData?.data?.payInfo
                // The order type decides how payment opens: h5 goes to a browser or the in-app
                // WebActivity, deeplink goes to any app that handles the URI, and any other value
                // is logged as failed.
                when (paymentData?.type) {
                    "h5" -> {
                        if (PayBean.matchGoogleWebPay(
                                paymentData?.channelName,
                                paymentData?.subChannelName
                            )
                        ) {
                            // With the package set to Chrome, startActivity throws when Chrome
                            // can't take the intent, and the catch below retries without the
                            // package.
                            try {
                                reportPaymentReview("chrome")
                                val uri: Uri = Uri.parse(paymentData?.data?.payInfo)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                intent.`package` = "com.android.chrome"
                                startActivity(intent)
                                logParams.target = "chrome"
                                logParams.state = "success"
                            } catch (ex: Exception) {
                                // The same browsable intent without a package lets the system
                                // choose the default browser; if that throws too, the user gets a
                                // toast and the log records the exception text.
                                reportPaymentReview("default_browser")
                                logParams.target = "default_browser"
                                try {
                                    val uri: Uri = Uri.parse(paymentData?.data?.payInfo)
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                    startActivity(intent)
                                    logParams.state = "success"
                                } catch (ex1: Exception) {
                                    ToastUtils.qvevwrfeqf(R.string.pay_open_failed)
                                    logParams.state = "failed"
                                    logParams.message = ex1.toString()
                                }
                            }
                        } else {
                            // Non-Google web payments stay inside the app, loaded in WebActivity
                            // with the pay URL and a localized title.
                            val intent = Intent(requireContext(), WebActivity::class.java)
                            intent.putExtra("url", paymentData?.data?.payInfo)
                            intent.putExtra("title", getString(R.string.pay_page_title))
                            startActivity(intent)
                            logParams.target = "webview"
                            logParams.state = "success"
                        }
                    }

                    "deeplink" -> {
                        logParams.target = "deeplink"
                        try {
                            // No category or package is set here, so any app that handles the
                            // URI's scheme can take it.
                            val uri: Uri = Uri.parse(paymentData?.data?.payInfo)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(intent)
                            logParams.state = "success"
                        } catch (ex: Exception) {
                            logParams.state = "failed"
                            logParams.message = ex.toString()
                            ToastUtils.qvevwrfeqf(R.string.pay_open_failed)
                        }
                    }

                    else -> {
                        logParams.state = "failed"
                        logParams.message = getString(R.string.pay_open_failed)
                        ToastUtils.qvevwrfeqf(R.string.pay_open_failed)
                    }
                }
            } else {
                // A failed creation logs under a different event name and puts the whole response,
                // as JSON, in the target field.
                ToastUtils.livelive(it.msg)
                logParams.name = "eve_payment_created"
                logParams.message = it.msg
                logParams.target = Gson().toJson(it)
            }

            walletVm.reportPayLog(logParams)
        }
        // Status responses come from checkPayStatus, called in onResume after the user comes back
        // from an outside payment page.
        walletVm.payStatusLiveData().observe(this) {
            val logParams = PayLogParams()
            logParams.userId = MyApplication.getUser().id.toString()
            logParams.name = "eve_payment_state_check"
            logParams.type = "recharge"
            logParams.paymentId = paymentData?.paymentId.toString()
            logParams.channelName = paymentData?.channelName
            logParams.subChannelName = paymentData?.subChannelName
            logParams.uri = paymentData?.data?.payInfo

            if (it.isSuccess) {
                // Only an explicit success closes the dialog; a successful response that says the
                // payment is not done leaves it open.
                if (it.data?.success == true) {
                    paySuccess = true
                    logParams.state = "success"
                    logParams.message = it.msg
                    ToastUtils.qvevwrfeqf(R.string.pay_success)
                    payTypeDialog?.dismiss()
                    dismiss()
                }
                // Cleared on any successful response, so the next onResume does not check the same
                // payment again.
                paymentData = null
            } else {
                logParams.state = "failed"
                logParams.message = it.msg
                ToastUtils.qvevwrfeqf(R.string.pay_check_failed)
            }

            walletVm.reportPayLog(logParams)
        }
        // The config is read once from the bus's current value and not observed, so the video
        // depends on what the bus holds at this moment.
        walletVm.refreshConfig()
        val config = LiveDataBus.with("user_config", UserConfigBean::class.java).value
        val videoPath = config?.data?.firstRechargePromptVideo
        if (!videoPath.isNullOrEmpty()) {
            // The player has no visible controls, so the video runs like a background animation.
            mViewBinding.playerView.setShowNextButton(false)
            mViewBinding.playerView.setShowPreviousButton(false)
            mViewBinding.playerView.setShowRewindButton(false)
            mViewBinding.playerView.setShowFastForwardButton(false)
            mViewBinding.playerView.findViewById<View>(R.id.exo_settings).visibility = View.GONE
            mViewBinding.playerView.useController = false
            val exoPlayer = ExoPlayer.Builder(requireContext()).build()
            player = exoPlayer
            // Loops forever and muted; it is paused and resumed with the dialog in onPause and
            // onResume.
            exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
            exoPlayer.volume = 0f
            exoPlayer.addListener(object : Player.Listener {

                override fun onEvents(player: Player, events: Player.Events) {
                    super.onEvents(player, events)
                }

                // Playback starts once the media is buffered and ready.
                override fun onPlaybackStateChanged(state: Int) {
                    super.onPlaybackStateChanged(state)
                    if (state == Player.STATE_READY) {
                        player!!.play()
                    }
                }
            })
            mViewBinding.playerView.player = exoPlayer

            // The media item loads the URL returned by the app's proxy rather than the raw config
            // path.
            val proxyUrl = MyApplication.proxy(requireContext()).getProxyUrl(videoPath)
            val mediaItem = MediaItem.fromUri(proxyUrl)
            exoPlayer.setMediaItem(mediaItem)
            exoPlayer.prepare()

            mViewBinding.playerView.visibility = View.VISIBLE
        }

        // Together these round the corners of the content view, video included, to the shape given
        // by the provider.
        mViewBinding.content.outlineProvider = contentOutlineProvider()
        mViewBinding.content.clipToOutline = true
    }

    // 内容区域圆角裁剪
    private fun contentOutlineProvider(): ViewOutlineProvider = object : ViewOutlineProvider() {
        // The corner radius is 16dp in pixels; at density 3.0 that is 48px.
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(
                0,
                0,
                view.width,
                view.height,
                view.resources.displayMetrics.density * 16f
            )
        }
    }

    /**
     * Only the first recharge item is shown; a null or empty list returns early and leaves the
     * views as they were.
     */
    private fun bindRechargeItems(list: List<RechargeBean.RechargeItemBean>?) {
        val item = list?.firstOrNull() ?: return
        val firstGold = item.gold.toInt()
        val firstGift = item.firstGoldBonus.toInt()
        val bonus = item.bonus.toInt()
        // The shown total adds base gold, the first-purchase bonus and the regular bonus, so 100,
        // 50 and 20 display as 170.
        val totalCoins = firstGold + firstGift + bonus
        mViewBinding.tvCoin.setText(getString(R.string.coin_count_format, totalCoins.toString()))
        // Prices come from the item's first channel; if there is no channel or price, the price
        // views are left untouched.
        item.channelList?.firstOrNull()?.price?.let { price ->
            mViewBinding.tvPrice.text = price.symbol + price.money.toPlainString()
            // The struck-through original price appears only when it is above zero, and is hidden
            // otherwise.
            if (price.originalMoney.toDouble() > 0.0) {
                mViewBinding.tvOriginalPrice.text = price.symbol + price.originalMoney.toPlainString()
                mViewBinding.tvOriginalPrice.visibility = View.VISIBLE
            } else {
                mViewBinding.tvOriginalPrice.visibility = View.GONE
            }
        }
    }

    private fun onBuyClick(view: View) {
        // The item is read only from the LiveData value, not from the memory cache, so a tap
        // before any list has loaded does nothing.
        val item =
            walletVm.rechargeLiveData().value?.list?.firstOrNull() ?: return
        selectedPriceId = item.id.toString()
        val logParams = PayLogParams()
        logParams.userId = MyApplication.getUser().id.toString()
        logParams.name = "eve_price_click"
        logParams.type = "recharge"
        logParams.priceId = item.id.toString()
        walletVm.reportPayLog(logParams)

        // A null channel list gives a null count, which is not 0, so it opens the chooser; an
        // empty list does nothing.
        val count = item.channelList?.size

        if (count == 1) {
            startPayment(item, item.channelList?.get(0))
        } else if (count != 0) {
            payTypeDialog = RechargePayTypeDialog(0, item)
            payTypeDialog!!.setPayTypeListener(PayTypeListener(this, item))
            payTypeDialog!!.showDialog(childFragmentManager)
        }
    }

    /**
     * Connects the chooser's selection back to this dialog: it closes the chooser and starts
     * payment with the channel that was picked.
     */
    private class PayTypeListener(
        private val dialog: FirstSpecialOfferDialog,
        private val bean: RechargeBean.RechargeItemBean
    ) : RechargePayTypeDialog.PayTypeListener {
        override fun onPayTypeSelected(channel: RechargeBean.ChannelBean) {
            dialog.payTypeDialog!!.dismiss()
            dialog.startPayment(bean, channel)
        }
    }

    /**
     * Logs the channel click, then starts Google Pay, or creates an order whose result goes to the
     * createOrder observer.
     */
    private fun startPayment(
        item: RechargeBean.RechargeItemBean,
        channelBean: RechargeBean.ChannelBean?
    ) {
        val logParams = PayLogParams()
        logParams.userId = MyApplication.getUser().id.toString()
        logParams.name = "eve_payment_click"
        logParams.type = "recharge"
        logParams.priceId = item.id.toString()
        logParams.channelName = channelBean?.channel?.channelName
        logParams.subChannelName = channelBean?.channel?.subChannelName
        walletVm.reportPayLog(logParams)

        val isGooglePay = channelBean?.channel?.isGooglePay == true
        if (isGooglePay) {
            // If the item has no product id, Google Pay is not started and nothing else happens
            // after the click log.
            if (!item.iapProductId.isNullOrEmpty()) {
                walletVm.launchGooglePay(
                    requireActivity(),
                    item.iapProductId.toString(),
                    item.id,
                    item.specialPriceId,
                    fromSource
                )
            }
        } else {
            // Google web pay channels first show a confirm dialog. There, the positive button has
            // the cancel text and only logs a cancel, and the negative button has the confirm
            // text, logs ok and creates the order.
            selectedChannel = channelBean
            if (PayBean.matchGoogleWebPay(
                    channelBean?.channel?.channelName,
                    channelBean?.channel?.subChannelName
                )
            ) {
                ConfirmDialog.Builder()
                    .setMessage(getString(R.string.web_pay_confirm_title))
                    .setPositiveButton(
                        getString(R.string.web_pay_cancel),
                    ) { dialog ->
                        val logParams = PayLogParams()
                        logParams.userId =
                            MyApplication.getUser().id.toString()
                        logParams.name = "eve_payment_pending"
                        logParams.type = "recharge"
                        logParams.priceId = item.id.toString()
                        logParams.channelName = channelBean?.channel?.channelName
                        logParams.subChannelName = channelBean?.channel?.subChannelName
                        logParams.state = "cancel"
                        walletVm.reportPayLog(logParams)
                        dialog.dismissAllowingStateLoss()
                    }
                    .setNegativeButton(
                        getString(R.string.web_pay_confirm),
                    ) { dialog ->
                        val logParams = PayLogParams()
                        logParams.userId = MyApplication.getUser().id.toString()
                        logParams.name = "eve_payment_pending"
                        logParams.type = "recharge"
                        logParams.priceId = item.id.toString()
                        logParams.channelName = channelBean?.channel?.channelName
                        logParams.subChannelName = channelBean?.channel?.subChannelName
                        logParams.state = "ok"
                        walletVm.reportPayLog(logParams)

                        walletVm.createOrder(
                            item.id.toString(),
                            channelBean?.channel?.id.toString(),
                            fromSource,
                            item.specialPriceId
                        )

                        dialog.dismissAllowingStateLoss()
                    }
                    .build()
                    .showDialog(childFragmentManager)
            } else {
                // Other channels create the order straight away, with no confirmation.
                walletVm.createOrder(
                    item.id.toString(),
                    channelBean?.channel?.id.toString(),
                    fromSource,
                    item.specialPriceId
                )
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Runs on every dismissal, whether from close, pay success or the system, and reports whether
     * a payment succeeded.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke(paySuccess)
    }

    /**
     * Logs which browser the pay URL is about to open in; the state is failed only when the parsed
     * URI has neither a scheme nor a host.
     */
    private fun reportPaymentReview(browser: String) {
        val logParams = PayLogParams()
        logParams.userId = MyApplication.getUser().id.toString()
        logParams.name = "eve_payment_review"
        logParams.type = "recharge"
        logParams.priceId = selectedPriceId
        logParams.channelName = paymentData?.channelName
        logParams.subChannelName = paymentData?.subChannelName
        logParams.paymentId = paymentData?.paymentId.toString()
        logParams.uri = paymentData?.data?.payInfo
        logParams.target = browser
        val schema: Uri? = Uri.parse(paymentData?.data?.payInfo)
        if (schema?.scheme.isNullOrEmpty() && schema?.host.isNullOrEmpty()) {
            logParams.state = "failed"
        } else {
            logParams.state = "success"
        }
        walletVm.reportPayLog(logParams)
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        // 已跳转出去的方式，返回后主动检查支付状态
        if (paymentData != null && paymentData?.type != "app") {
            // Only a positive payment id is checked, so a missing id or 0 sends no request.
            val pid = paymentData?.paymentId
            if (pid != null && pid > 0) {
                walletVm.checkPayStatus(pid.toString())
            }
        }
        // Marks the app as in the foreground again; onStop sets this flag to true when the dialog
        // stops without being removed.
        MyApplication.isInBackground = false
        player?.play()
    }

    override fun onStop() {
        super.onStop()
        // A dismissed dialog stops too, while its host stays in the foreground.
        if (!isRemoving) MyApplication.isInBackground = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The video goes with the dialog's view: its codec, threads and stream are let go.
        player?.release()
        // With the field null, the later player?.pause() and play() calls do nothing.
        player = null
    }
}
