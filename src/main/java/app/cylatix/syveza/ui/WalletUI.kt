/*
 * Runs the wallet screen: it shows the gold balance and recharge items from WalletVM, and takes a
 * tapped item through channel choice to either Google Play billing or a server order. A created
 * order is opened in Chrome, the default browser, an in-app WebActivity or a deeplink, depending
 * on its type. The order is kept in payData so that onResume can poll its status when the user
 * comes back. Most steps send a PayLogParams event through reportPayLog, sharing priceId, keyParam
 * and payData as state. A VIP benefit banner is built from the VIP config and hidden for VIP
 * users.
 */
package app.cylatix.syveza.ui

import adapter.WalletRechargeAdapter
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.dialog.VipDialog
import app.cylatix.syveza.entity.PayLogParams
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.cylatix.syveza.util.ActivityLauncher
import app.cylatix.global.R
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.bean.VipBannerBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog
import com.google.gson.Gson
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import base.DismissableDialog
import databinding.ActivityWalletBinding
import app.cylatix.binding.ProductItemBinding
import recycler.BaseRecyclerAdapter

/**
 * 我的钱包：充值金币
 */
class WalletUI : TransparentStatusBar2UI<ActivityWalletBinding>() {

    /**
     * Holds the channel of the latest non-Google-Play recharge; it is set in startRecharge before
     * an order is created.
     */
    private var selectedChannel: RechargeBean.ChannelBean? = null
    private val viewModel: WalletVM by viewModels()
    /**
     * Kept so that the success paths for a purchase or a paid status check can close the channel
     * picker if one was opened.
     */
    private var payTypeDialog: RechargePayTypeDialog? = null
    /**
     * Set when an item is tapped and copied into the later order and review logs, so it always
     * names the last tapped item.
     */
    private var priceId: String? = null
    /**
     * Comes from the "key_param" intent extra, or is empty when that extra is missing, and is
     * passed unchanged to createOrder and launchGooglePay.
     */
    private var keyParam: String = ""
    /**
     * Holds the order from the last successful createOrder result. onResume polls it, and it is
     * cleared once a status check returns isSuccess.
     */
    private var payData: PayBean.DataBeanX? = null
    /**
     * Stays -1 until a channel is actually chosen; a tap on an item without channels leaves it
     * unchanged.
     */
    private var selectedPosition: Int = -1
    
    override fun onDestroy() {
        super.onDestroy()
        // 清理适配器引用
        mViewBinding.rvWalletRecharge.adapter = null
        // 恢复 MyApplication 中的状态
        MyApplication.getInstance().walletVisible = false
        // Reverses the two flags set in initViews, so other code reading MyApplication sees the
        // wallet as closed.
        MyApplication.getInstance().walletHidden = true
    }

    override fun onResume() {
        super.onResume()
        // Polls only for an order that left the app, which means a type other than "app" with a
        // positive id. Example: coming back from the browser with type "h5" and paymentId 42 calls
        // checkPayStatus("42").
        if (payData != null && payData?.type  != "app" && (payData?.paymentId ?: 0L) > 0){
            viewModel.checkPayStatus(payData!!.paymentId.toString())
        }
        MyApplication.isInBackground = false
    }

    override fun onStop() {
        super.onStop()
        // Paired with onResume, so the flag is true exactly while this screen is stopped.
        MyApplication.isInBackground = true
    }

    private lateinit var walletAdapter: WalletRechargeAdapter

    override fun loadData() {
        super.loadData()
        // This loads the wallet data; the results arrive through the LiveData observers registered
        // in initObservers.
        viewModel.loadWalletData()
    }

    override fun initViews() {
        super.initViews()
        BarUtils.qwdqwfeqcf(this, false)
        // 设置 MyApplication 中的状态
        MyApplication.getInstance().walletVisible = true
        // The flags are set here and reset in onDestroy, so they describe whether the wallet
        // screen is alive.
        MyApplication.getInstance().walletHidden = false

        // 在需要使用的地方获取参数
        keyParam = intent.getStringExtra("key_param") ?: ""
        mViewBinding.viewTitleBar.layoutParams.let { layoutParams ->
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = BarUtils.zxcxcac()
        }
        mViewBinding.rvWalletRecharge.layoutManager = LinearLayoutManager(this)
        walletAdapter = WalletRechargeAdapter()
        // The flag is read once at setup, so later changes to rechargeFlag do not reach the
        // adapter while the screen is open.
        walletAdapter.setRechargeFlag(
            MyApplication.getInstance().rechargeFlag
        )

        mViewBinding.rvWalletRecharge.adapter = walletAdapter
        walletAdapter.setOnItemClickListener(object :
            BaseRecyclerAdapter.ItemClickListener<ProductItemBinding, RechargeBean.RechargeItemBean> {
            override fun onItemClick(
                itemView: View,
                item: RechargeBean.RechargeItemBean,
                position: Int,
                binding: ProductItemBinding
            ) {
                // This is stored before any order exists, so the createOrder observer and
                // reportPaymentReview can log the same price id later.
                priceId = item.id.toString()
                val params = PayLogParams().apply {
                    userId = MyApplication.getUser().id.toString()
                    name = "eve_price_click"
                    type = "recharge"
                    priceId = item.id.toString()
                }
                // Every tap is logged as "eve_price_click", even if no payment follows.
                viewModel.reportPayLog(params)
                // 点击充值项后弹出支付方式选择对话框
                val channels = item.channelList

                // One channel pays at once and an empty list does nothing. Any other list, for
                // example three channels, opens RechargePayTypeDialog and waits for the user's
                // choice.
                when {
                    channels?.size == 1 -> {
                        // 只有一种支付方式，直接进行支付
                        selectedPosition = position
                        startRecharge(item, item.channelList?.get(0))
                    }

                    channels?.isEmpty() == true -> {
                    }

                    else -> {
                        // 有多种支付方式，显示支付方式选择对话框
                        val dialog = RechargePayTypeDialog(0, item).apply {
                            setPayTypeListener(object : RechargePayTypeDialog.PayTypeListener {
                                override fun onPayTypeSelected(channel: RechargeBean.ChannelBean) {
                                    selectedPosition = position
                                    startRecharge(item, channel)
                                }
                            })
                        }
                        // Keeping the reference lets the success observers dismiss this dialog
                        // once payment is confirmed.
                        payTypeDialog = dialog
                        dialog.showDialog(supportFragmentManager)
                    }
                }
            }
        })

        mViewBinding.ivBack.setOnClickListener { finish() }
        mViewBinding.flWalletRecord.setOnClickListener { ActivityLauncher.startWalletRecord(this) }

        // 根据VIP状态更新Banner显示
        updateBannerVisibility()
    }

    override fun initObservers() {
        super.initObservers()
        // The ViewModel is registered before any LiveData is observed.
        registerViewModel(viewModel)
        observeViewModel(viewModel)
        //更新钱包信息
        viewModel.walletLiveData().observe(this@WalletUI) { wallet ->
            mViewBinding.tvWalletGold.text = wallet.wallet?.gold?.toString()
        }
        viewModel.rechargeLiveData().observe(this@WalletUI) {
            // A copy of the list is handed over, and a null response passes null to the adapter.
            walletAdapter.setData(it?.list?.toMutableList())
        }
        viewModel.purchaseResultLiveData().observe(this@WalletUI) {
            // On true, the wallet is refreshed and any open channel picker is closed. On false,
            // only the failure toast is shown.
            if (it) {
                ToastUtils.qvevwrfeqf(R.string.a6r)
                viewModel.refreshWallet()
                payTypeDialog?.dismiss()
            } else {
                ToastUtils.qvevwrfeqf(R.string.a6o)
            }
        }
        viewModel.createOrderLiveData().observe(this@WalletUI) {
            // This log starts with only the shared fields. The branches below add the name,
            // target, state and message before the single reportPayLog call at the end.
            val params = PayLogParams().apply {
                userId = MyApplication.getUser().id.toString()
                type = "recharge"
                priceId = this@WalletUI.priceId
            }
            if (it.isSuccess) {
                payData = it.data
                params.apply {
                    // Order details are copied into the log before the page is opened, so the log
                    // records what was attempted even if the launch fails.
                    paymentId = payData?.paymentId.toString()
                    channelName = payData?.channelName
                    subChannelName = payData?.subChannelName
                    name = "eve_payment_start"
                    uri = payData?.data?.payInfo
                }
                if ("h5" == payData?.type) {
                    // Google web pay links are forced into Chrome. If Chrome cannot be started,
                    // the catch retries with any browser, and in that case both a "chrome" and a
                    // "default_browser" review are logged.
                    if (PayBean.matchGoogleWebPay(payData?.channelName,payData?.subChannelName)) {
                        // The review is logged before startActivity, so a "chrome" review is sent
                        // even when the launch then throws.
                        try {
                            reportPaymentReview("chrome")
                            val intent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(payData?.data?.payInfo))
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.setPackage("com.android.chrome");
                            startActivity(intent)
                            params.target = "chrome"
                            params.state = "success"
                        } catch (e: Exception) {
                            reportPaymentReview("default_browser")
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
                        // Other h5 orders open inside WebActivity, and this counts as success as
                        // soon as the activity is started.
                        val intent = Intent(this@WalletUI, WebActivity::class.java)
                        intent.putExtra("url", payData?.data?.payInfo)
                        intent.putExtra("title", getString(R.string.a6n))
                        startActivity(intent)
                        params.target = "webview"
                        params.state = "success"
                    }
                } else if ("deeplink" == payData?.type) {
                    params.target = "deeplink"
                    // A deeplink is started with no category or package, so any app that handles
                    // the URI may receive it; a failure to start is logged as failed with the
                    // exception text.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(payData?.data?.payInfo))
                        startActivity(intent)
                        params.state = "success"
                    } catch (e: Exception) {
                        params.state = "failed"
                        params.message = e.toString()
                        ToastUtils.qvevwrfeqf(R.string.tb)
                    }
                } else {
                    // Any other type, including "app", is logged as failed. onResume also skips
                    // polling for "app", so such an order is never checked here.
                    params.state = "failed"
                    params.message = getString(R.string.tb)
                    ToastUtils.qvevwrfeqf(R.string.tb)
                }
            } else {
                // A failed order creation shows the server message and logs the whole response as
                // JSON under "eve_payment_created".
                ToastUtils.livelive(it.msg)
                params.apply {
                    name = "eve_payment_created"
                    message = it.msg
                    target = Gson().toJson(it)
                }
            }
            // Exactly one log is sent for each createOrder result, whichever branch ran.
            viewModel.reportPayLog(params)
        }
        viewModel.payStatusLiveData().observe(this@WalletUI) {
            // The log is built from payData as it was before this result; payData is only cleared
            // further down.
            val params = PayLogParams().apply {
                userId = MyApplication.getUser().id.toString()
                name = "eve_payment_state_check"
                type = "recharge"
                paymentId = payData?.paymentId.toString()
                channelName = payData?.channelName
                subChannelName = payData?.subChannelName
                uri = payData?.data?.payInfo
            }
            // If the check itself fails, nothing is logged and payData stays set, so the next
            // onResume polls again.
            if (it.isSuccess) {
                if (it.data?.success == true) {
                    ToastUtils.qvevwrfeqf(R.string.a6r)
                    params.apply {
                        state = "success"
                        message = it.msg
                    }

                    viewModel.refreshWallet()
                    payTypeDialog?.dismiss()
                } else {
                    params.apply {
                        state = "failed"
                        message = it.msg
                    }
                    ToastUtils.qvevwrfeqf(R.string.te)
                }
                // Any definite answer, paid or not, ends polling for this order.
                payData = null
                viewModel.reportPayLog(params)
            }
        }
        // 监听VIP购买成功事件
        LiveDataBus.with("vip_buy_success", Boolean::class.java).observe(this@WalletUI) {
            // A VIP purchase removes the bonus tip and hides the banner through
            // updateBannerVisibility, which re-reads isVip, and reloads the recharge list.
            if (it) {
                // VIP购买成功，隐藏签到优惠提示
                mViewBinding.rechargeBonusTip.visibility = View.GONE
                // 更新Banner显示
                updateBannerVisibility()
                viewModel.refreshRechargeList()
            }
        }

        // 监听支付成功事件
        LiveDataBus.with("ws/payment/success").observe(this@WalletUI) {
            viewModel.refreshRechargeList()
        }

        // The bus's current value is read once to set the tip's first state. The observer below
        // can only hide the tip afterwards.
        val userConfig = LiveDataBus.with("user_config", UserConfigBean::class.java).value
        userConfig?.let {
            mViewBinding.rechargeBonusTip.visibility =
                if (it.data?.canPayCheckIn == true) View.VISIBLE else View.GONE
        }
        LiveDataBus.with("ws/checkIn/payUser/start").observe(this@WalletUI) {
            mViewBinding.rechargeBonusTip.visibility = View.GONE
            viewModel.refreshRechargeList()
        }
        // 监听VIP配置结果
        viewModel.vipConfigLiveData().observe(this@WalletUI) {
            val banners = arrayOf(
                VipBannerBean(
                    R.mipmap.iv,
                    getString(R.string.t2, it.monthlyGoldBonus.toString()),
                    getString(R.string.sv),
                ),
                VipBannerBean(
                    R.mipmap.iw,
                    getString(R.string.sw),
                    getString(R.string.t3, it.monthlyCheckInGoldValue.toString()),
                ),
                VipBannerBean(
                    R.mipmap.ix,
                    getString(R.string.t4),
                    getString(R.string.sx),
                ),
                VipBannerBean(
                    R.mipmap.j1,
                    getString(R.string.t1),
                    getString(R.string.t8),
                ),
                VipBannerBean(
                    R.mipmap.iy,
                    getString(R.string.sy),
                    getString(R.string.t5),
                ),
                VipBannerBean(
                    R.mipmap.iz,
                    getString(R.string.sz),
                    getString(R.string.t6),
                ),
                VipBannerBean(
                    R.mipmap.j0,
                    getString(R.string.t0),
                    getString(R.string.t7),
                ),
            )
            // Each new VIP config rebuilds the banner with a new adapter.
            setupBanner(banners.filterNotNull())
        }

        // 刷新Banner
        viewModel.rechargeRefreshLiveData().observe(this@WalletUI) {
            // Any exception from refreshing the banner is swallowed, so a refresh never crashes
            // the screen.
            try {
                mViewBinding.banner.adapter.notifyItemRangeChanged(
                    0, mViewBinding.banner.adapter.itemCount
                )
            } catch (ignore: Exception) {

            }
        }
    }

    private fun reportPaymentReview(browser: String?) {
        viewModel.reportPayLog(PayLogParams().apply {
            userId = MyApplication.getUser().id.toString()
            name = "eve_payment_review"
            type = "recharge"
            priceId = this@WalletUI.priceId
            channelName = payData?.channelName
            subChannelName = payData?.subChannelName
            paymentId = payData?.paymentId.toString()
            uri = payData?.data?.payInfo
            target = browser
            val payUri = Uri.parse(payData?.data?.payInfo)
            state = if (payUri.scheme.isNullOrEmpty() && payUri.host.isNullOrEmpty()) {
                "failed"
            } else {
                "success"
            }
        })
    }

    /**
     * Logs "eve_payment_click", then chooses between Google Play billing and a server order for
     * the given channel.
     */
    private fun startRecharge(
        item: RechargeBean.RechargeItemBean,
        channel: RechargeBean.ChannelBean?
    ) {
        val params = PayLogParams().apply {
            userId = MyApplication.getUser().id.toString()
            name = "eve_payment_click"
            type = "recharge"
            priceId = item.id.toString()
            channelName = channel?.channel?.channelName
            subChannelName = channel?.channel?.subChannelName
        }
        viewModel.reportPayLog(params)
        // A Google Play channel whose item has no iapProductId does nothing beyond the click log.
        if (channel?.channel?.isGooglePay == true) {
            // Google Play 支付
            if (item.iapProductId?.isNotEmpty() == true) {
                viewModel.launchGooglePay(this,item.iapProductId.toString(),item.id,item.specialPriceId,keyParam)
            }
        } else {
            selectedChannel = channel
            // Google web pay channels first ask the user to confirm. Cancel logs
            // "eve_payment_pending" with state "cancel". OK logs state "ok" and then creates the
            // order. Other channels create the order without asking.
            if (PayBean.matchGoogleWebPay(channel?.channel?.channelName,channel?.channel?.subChannelName)) {
                ConfirmDialog.Builder()
                    .setMessage(getString(R.string.tf))
                    .setNegativeButton(
                        getString(R.string.a25)
                    ) { dialog: ConfirmDialog ->
                        val pendingParams = PayLogParams().apply {
                            userId = MyApplication.getUser().id.toString()
                            name = "eve_payment_pending"
                            type = "recharge"
                            priceId = item.id.toString()
                            channelName = channel?.channel?.channelName
                            subChannelName = channel?.channel?.subChannelName
                            state = "cancel"
                        }
                        viewModel.reportPayLog(pendingParams)
                        dialog.dismissAllowingStateLoss()
                    }.setPositiveButton(
                        getString(R.string.a2g)
                    ) { dialog: ConfirmDialog ->
                        val pendingParams = PayLogParams().apply {
                            userId = MyApplication.getUser().id.toString()
                            name = "eve_payment_pending"
                            type = "recharge"
                            priceId = item.id.toString()
                            channelName = channel?.channel?.channelName
                            subChannelName = channel?.channel?.subChannelName
                            state = "ok"
                        }
                        viewModel.reportPayLog(pendingParams)
                        // The channel id is passed as text, and the result arrives through
                        // createOrderLiveData.
                        viewModel.createOrder(
                            item.id.toString(),
                            channel?.channel?.id.toString(),
                            keyParam,
                            item.specialPriceId
                        )
                        dialog.dismissAllowingStateLoss()
                    }.build()
                    .showDialog(supportFragmentManager)
            } else {
                viewModel.createOrder(
                    item.id.toString(), channel?.channel?.id.toString(), keyParam,item.specialPriceId
                )
            }
        }
    }

    /**
     * isVip is read at the time of each call, so this must run again whenever VIP status changes.
     */
    private fun updateBannerVisibility() {
        // 如果用户是VIP，隐藏Banner，否则显示
        mViewBinding.banner.visibility = if (MyApplication.getUser().isVip) View.GONE else View.VISIBLE
    }

    private fun setupBanner(banners: List<VipBannerBean>) {
        // 设置Banner
        updateBannerVisibility()

        // The banner auto-loops every 5000 ms with a centered circle indicator.
        val banner = mViewBinding.banner.isAutoLoop(true).setLoopTime(5000)
            .setIndicator(CircleIndicator(this), true).setIndicatorGravity(IndicatorConfig.Direction.CENTER)

        // Ties the banner to this activity's lifecycle.
        banner.addBannerLifecycleObserver(this)
        // The adapter gets this activity so that tapping a page can call showVipDialog.
        val adapter = VipBannerAdapter(banners, this)
        banner.setAdapter(adapter)
    }

    fun showVipDialog() {
        // Users with level1 set get the in-place VipDialog; everyone else is sent to the VIP
        // screen with the same "from" tag.
        val userConfig = MyApplication.getInstance().userConfig
        val hasLevelStatus = userConfig?.data?.level1
        if (hasLevelStatus == true) {
            // 弹出VIP对话框
            val tag = VipDialog::class.java.simpleName
            val dialog = supportFragmentManager.findFragmentByTag(tag)
            // A VipDialog that is already visible and resumed is kept. A stale one found under the
            // same tag is dismissed before a new one is shown.
            if (dialog != null && dialog.isVisible && dialog.isResumed) {
                return
            }
            // 关闭已存在的Dialog
            (dialog as DismissableDialog?)?.dismissAllowingStateLoss()
            // 创建并显示VIP Dialog
            VipDialog("from=walletActivity").show(supportFragmentManager, tag)
        } else {
            ActivityLauncher.startVip(this, "from=walletActivity")
        }
    }
}
