/*
 * Bottom-anchored dialog that sells a VIP membership. It loads price options through VipVM,
 * preselects one, lists that price's payment channels and sends the pay button to an in-app
 * purchase, an external browser, an in-app web page or a deep link. Each step logs an event
 * through viewModel.uploadPayLog. Two fields carry state between callbacks: selectedRecharge, set
 * when prices arrive and needed before paying, and payBean, set when the server returns a payment
 * order and later used to query the payment status in onResume. A successful purchase result or
 * status check clears the first-VIP prompt, posts vip_buy_success on LiveDataBus and closes the
 * dialog.
 */
package app.cylatix.syveza.dialog

import recycler.BaseRecyclerAdapter
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.PayLogParams
import app.cylatix.syveza.entity.VipConfigEntity
import app.cylatix.syveza.mvvm.vm.VipVM
import app.cylatix.global.R
import base.BaseDialog
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.werwe_2
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.example.common.base.ui.BaseUI
import com.google.gson.Gson
import databinding.DialogVipBinding
import app.cylatix.binding.SelectableItemBinding
import ext.clickWithDebounce
import recharge.ChannelAdapter

/**
 * rechargeTrace is passed unchanged to every purchase and buy call. Its default lets the dialog be
 * built with no arguments.
 */
class VipDialog @JvmOverloads constructor(
    val rechargeTrace: String = ""
) : BaseDialog<DialogVipBinding>() {

    /**
     * Scoped to this dialog fragment, so prices, channels and payment state are reloaded each time
     * a new dialog instance is shown.
     */
    private val viewModel by viewModels<VipVM>()
    private lateinit var channelAdapter: ChannelAdapter
    /**
     * Holds the price that payment requests and logs refer to. Several later lines dereference it
     * with !!, so it must be set before a pay or order flow starts. onPayClick refetches prices
     * while it is still null.
     */
    private var selectedRecharge: RechargeBean.RechargeItemBean? = null
    /**
     * Holds the last successful order from payLiveData. It stays set after the browser opens, so
     * every later onResume queries its status until the dialog goes away.
     */
    private var payBean: PayBean.DataBeanX? = null

    override fun getDialogHeight() = werwe_2.aasdds(522f)
    override fun getDialogGravity() = Gravity.BOTTOM

    /**
     * Wires the observers, the channel list and both buttons, then requests prices. The price
     * response fills selectedRecharge and the channel rows.
     */
    override fun initView() {
        super.initView()

        observeLiveData()
        // Reset to false in onDestroyView, so the flag is true only while this dialog's view
        // exists.
        MyApplication.getInstance().isPayDialogShowing = true

        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        channelAdapter = ChannelAdapter()
        channelAdapter.setOnItemClickListener(object :
            BaseRecyclerAdapter.ItemClickListener<SelectableItemBinding, RechargeBean.ChannelBean> {
            override fun onItemClick(
                view: View,
                data: RechargeBean.ChannelBean,
                position: Int,
                binding: SelectableItemBinding
            ) {
                // Tapping the row that is already selected does nothing. Otherwise the whole list
                // is redrawn so the old row loses its highlight.
                if (channelAdapter.selectedPosition != position) {
                    channelAdapter.selectedPosition = position
                    channelAdapter.notifyDataSetChanged()

                    // The VIP description is shown only while a Google Pay channel is selected,
                    // which matches the rule applied when prices first load.
                    this@VipDialog.mViewBinding.vipDesc.visibility =
                        if (data.channel?.isGooglePay == true) View.VISIBLE else View.GONE
                }
            }
        })

        mViewBinding.recyclerView.adapter = channelAdapter
        // The response arrives through rechargeLiveData, which picks the default price and fills
        // the channel list.
        viewModel.getPrice()

        // Loads more channels for the current price. If no price is selected yet, onMorePayClick
        // does nothing.
        mViewBinding.morePay.clickWithDebounce({
            onMorePayClick(it)
        })

        mViewBinding.btnPay.clickWithDebounce({
            onPayClick(it)
        })

        setDiscountBanner()
    }

    /**
     * The view model is registered with the host activity when the host is a BaseUI or a
     * BaseActivity. With any other host it is not registered.
     */
    private fun observeLiveData() {
        if (requireActivity() is BaseUI) {
            (requireActivity() as BaseUI).registerViewModel(viewModel)
        } else if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).registerViewModel(viewModel)
        }

        // Result of the more-pay request.
        viewModel.channelListLiveData.observe(this) {
            it?.let {
                // An empty adapter takes the new list directly. A filled one gets setData with
                // false and is scrolled to the index equal to its row count before the update. For
                // example, with 3 rows it scrolls to index 3.
                if (channelAdapter.list.isNullOrEmpty()) {
                    channelAdapter.setData(it.list?.toList())
                } else {
                    val pos = channelAdapter.list!!.size
                    channelAdapter.setData(it.list?.toList(), false)
                    mViewBinding.recyclerView.scrollToPosition(pos)
                }
                // The more-pay button is hidden after the first answer, so extra channels load at
                // most once per view.
                mViewBinding.morePay.visibility = View.GONE
            }
        }

        viewModel.vipConfigLiveData.observe(this) {
            it?.let {
                // Both texts are filled from the same config object, each with its own fallback if
                // styling fails.
                setGoldBonusText(it)
                setCheckInText(it)
            }
        }

        // Handles the price list loaded by getPrice.
        viewModel.rechargeLiveData.observe(this) {
            try {
                if (it.list?.isNotEmpty() == true) {
                    // Preselects the second price, or the only one of a one-price list. Any
                    // exception in this block is swallowed and leaves the earlier selection in place.
                    selectedRecharge = it.list!!.getOrNull(1) ?: it.list!!.first()

                    // The adapter receives the chosen price along with that price's own channel
                    // list. These channels replace any rows shown before.
                    channelAdapter.rechargeItem = selectedRecharge
                    selectedRecharge?.apply {
                        // Shows the first channel's price. A null channelList or null channel
                        // throws here, and the catch below drops it, leaving the earlier text and
                        // rows.
                        val channel = channelList!!.first()
                        mViewBinding.tvPrice1.text = getString(
                            R.string.a6z,
                            channel.price?.symbol + channel.price?.money?.toPlainString()
                        )
                        //默认先选中第一项
                        channelAdapter.selectedPosition = 0
                        mViewBinding.vipDesc.visibility =
                            if (channel.channel!!.isGooglePay) View.VISIBLE else View.GONE

                        channelAdapter.setData(channelList!!.toList())
                    }
                }
            } catch (e: Exception) {
            }
        }

        // Result of the in-app purchase. A false value is ignored, so the dialog stays open.
        viewModel.payResultLiveData.observe(this) {
            if (it) {
                // Changes the cached user config in place, without posting a new value. A null
                // config is skipped, but a config with null data throws.
                LiveDataBus.with("user_config", UserConfigBean::class.java)
                    .value?.let { config -> config.data!!.showFirstVipPrompt = false }
                LiveDataBus.with("vip_buy_success").postValue(true)
                ToastUtils.qvevwrfeqf(R.string.a6x)
                dismiss()
            }
        }

        // Handles the server's reply to buy. Exactly one log is uploaded per reply:
        // eve_payment_start with the chosen route and its outcome, or eve_payment_created on
        // failure.
        viewModel.payLiveData.observe(this) {
            val payLogParams = PayLogParams()
            payLogParams.userId = MyApplication.getUser().id.toString()
            payLogParams.type = "vip"
            // Assumes a price is selected. This holds when the order came from onPayClick.
            payLogParams.priceId = selectedRecharge!!.id.toString()
            if (it.isSuccess) {
                payBean = it.data
                payLogParams.paymentId = payBean?.paymentId.toString()
                payLogParams.channelName = payBean?.channelName
                payLogParams.subChannelName = payBean?.subChannelName
                payLogParams.name = "eve_payment_start"
                payLogParams.uri = payBean?.data?.payInfo

                // h5 orders open in an external browser when the channel matches Google web pay,
                // and in WebActivity otherwise.
                if ("h5" == payBean?.type) {
                    if (PayBean.matchGoogleWebPay(payBean?.channelName, payBean?.subChannelName)) {
                        try {
                            // Logged before the launch attempt. If Chrome fails, the catch logs a
                            // second review with default_browser, so one order can produce two
                            // review events.
                            trackPaymentReview("chrome")
                            val uri = Uri.parse(payBean?.data?.payInfo)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            // Restricting the intent to Chrome makes startActivity throw when
                            // Chrome is missing, which leads to the default-browser fallback.
                            intent.setPackage("com.android.chrome")
                            startActivity(intent)
                            payLogParams.target = "chrome"
                            payLogParams.state = "success"
                        } catch (e: Exception) {
                            // Chrome is unavailable, fall back to the default browser
                            trackPaymentReview("default_browser")
                            payLogParams.target = "default_browser"
                            try {
                                val uri = Uri.parse(payBean?.data?.payInfo)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                startActivity(intent)
                                payLogParams.state = "success"
                            } catch (e: Exception) {
                                ToastUtils.qvevwrfeqf(R.string.tb)
                                payLogParams.state = "failed"
                                payLogParams.message = e.toString()
                            }
                        }
                    } else {
                        // The in-app web page is recorded as success as soon as it is started.
                        // This branch has no catch.
                        val intent = Intent(context, WebActivity::class.java)
                        intent.putExtra("url", payBean?.data?.payInfo)
                        intent.putExtra("title", getString(R.string.a6n))
                        startActivity(intent)
                        payLogParams.target = "webview"
                        payLogParams.state = "success"
                    }
                } else if ("deeplink" == payBean?.type) {
                    payLogParams.target = "deeplink"
                    try {
                        val uri = Uri.parse(payBean?.data?.payInfo)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                        payLogParams.state = "success"
                    } catch (e: Exception) {
                        payLogParams.state = "failed"
                        payLogParams.message = e.toString()
                        ToastUtils.qvevwrfeqf(R.string.tb)
                    }
                } else {
                    payLogParams.state = "failed"
                    payLogParams.message = getString(R.string.tb)
                    ToastUtils.qvevwrfeqf(R.string.tb)
                }
            } else {
                ToastUtils.livelive(it.msg)
                payLogParams.name = "eve_payment_created"
                payLogParams.message = it.msg
                // On failure, the whole response object is serialized into target for the log.
                payLogParams.target = Gson().toJson(it)
            }
            viewModel.uploadPayLog(payLogParams)
        }

        // Answers the status query made in onResume. The log reuses the fields of the current
        // payBean but has no priceId.
        viewModel.payStatusLiveData.observe(this) {
            val payLogParams = PayLogParams()
            payLogParams.userId = MyApplication.getUser().id.toString()
            payLogParams.name = "eve_payment_state_check"
            payLogParams.type = "vip"
            payLogParams.paymentId = payBean?.paymentId.toString()
            payLogParams.channelName = payBean?.channelName
            payLogParams.subChannelName = payBean?.subChannelName
            payLogParams.uri = payBean?.data?.payInfo

            if (it.success) {
                payLogParams.state = "success"

                LiveDataBus.with("user_config", UserConfigBean::class.java)
                    .value?.let { config -> config.data!!.showFirstVipPrompt = false }

                LiveDataBus.with("vip_buy_success").postValue(true)
                ToastUtils.qvevwrfeqf(R.string.a6r)
                dismiss()
            } else {
                // A pending or failed status only shows a message and keeps the dialog open. The
                // next resume queries again.
                ToastUtils.qvevwrfeqf(R.string.a6o)
            }

            viewModel.uploadPayLog(payLogParams)
        }
    }

    fun trackPaymentReview(typeBrowser: String) {
        val payLogParams = PayLogParams()
        payLogParams.userId = MyApplication.getUser().id.toString()
        payLogParams.name = "eve_payment_review"
        payLogParams.type = "vip"
        payLogParams.priceId = selectedRecharge!!.id.toString()
        payLogParams.channelName = payBean?.channelName
        payLogParams.subChannelName = payBean?.subChannelName
        payLogParams.paymentId = payBean?.paymentId.toString()
        payLogParams.uri = payBean?.data?.payInfo
        payLogParams.target = typeBrowser

        val uri = Uri.parse(payBean?.data?.payInfo)
        val scheme = uri.scheme
        if (scheme.isNullOrEmpty()) {
            val host = uri.host
            if (host.isNullOrEmpty()) {
                payLogParams.state = "failed"
            } else {
                payLogParams.state = "success"
            }
        } else {
            payLogParams.state = "success"
        }

        viewModel.uploadPayLog(payLogParams)
    }

    /**
     * Formats the text with the monthly bonus and enlarges and colors the first place that number
     * appears. If the number is not found, indexOf returns -1 and setSpan throws, so the catch
     * shows the resource text without format arguments.
     */
    fun setGoldBonusText(config: VipConfigEntity) {
        try {
            val textColor = ForegroundColorSpan(Color.parseColor("#D12323"))
            // The true flag makes the size 18 in density-independent pixels, not raw pixels.
            val textSize = AbsoluteSizeSpan(18, true)
            val msg = getString(R.string.t2, config.monthlyGoldBonus.toString())
            val spannableString = SpannableString(msg)
            // Only the first match is styled. With a bonus of 5, a 5 that appears earlier in the
            // text would be highlighted instead.
            val index = spannableString.indexOf(config.monthlyGoldBonus.toString())

            spannableString.setSpan(
                textSize,
                index,
                index + config.monthlyGoldBonus.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                textColor,
                index,
                index + config.monthlyGoldBonus.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mViewBinding.text1.text = spannableString
        } catch (e: Exception) {
            mViewBinding.text1.text = getString(R.string.t2)
        }
    }

    /**
     * Same styling as setGoldBonusText, applied to the monthly check-in value in text2 with the
     * same fallback.
     */
    fun setCheckInText(config: VipConfigEntity) {
        try {
            val textColor = ForegroundColorSpan(Color.parseColor("#D12323"))
            val textSize = AbsoluteSizeSpan(18, true)
            val msg = getString(R.string.dq, config.monthlyCheckInGoldValue.toString())
            val spannableString = SpannableString(msg)
            val index = spannableString.indexOf(config.monthlyCheckInGoldValue.toString())

            spannableString.setSpan(
                textSize,
                index,
                index + config.monthlyCheckInGoldValue.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                textColor,
                index,
                index + config.monthlyCheckInGoldValue.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mViewBinding.text2.text = spannableString
        } catch (e: Exception) {
            mViewBinding.text2.text = getString(R.string.dq)
        }
    }

    /**
     * Highlights the literal 20% in the banner text. The span length 3 is the length of that
     * literal. If the text lacks it, the exception is caught and text3 is left as it was.
     */
    fun setDiscountBanner() {
        try {
            val textColor = ForegroundColorSpan(Color.parseColor("#D12323"))
            val textSize = AbsoluteSizeSpan(18, true)
            val msg = getString(R.string.t1)
            val spannableString = SpannableString(msg)
            val index = spannableString.indexOf("20%")

            spannableString.setSpan(
                textSize,
                index,
                index + 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                textColor,
                index,
                index + 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mViewBinding.text3.text = spannableString
        } catch (e: Exception) {
        }
    }

    private fun onMorePayClick(view: View) {
        selectedRecharge?.let {
            viewModel.getPayList(it.money.toString())
        }
    }

    /**
     * With no price loaded, the tap only starts a price request, and the user must tap again once
     * prices arrive. Otherwise eve_price_click is logged before any route is chosen.
     */
    private fun onPayClick(view: View) {
        if (selectedRecharge == null) {
            viewModel.getPrice()
            return
        }
        val payLogParams = PayLogParams()
        payLogParams.userId = MyApplication.getUser().id.toString()
        payLogParams.name = "eve_price_click"
        payLogParams.type = "vip"
        payLogParams.priceId = selectedRecharge!!.id.toString()
        viewModel.uploadPayLog(payLogParams)

        // No channels go to the in-app purchase with iapProductId; with one or more channels the
        // selected row decides the route.
        if (channelAdapter.list.isNullOrEmpty()) {
            // A null iapProductId throws here, and this method has no catch around it.
            viewModel.purchase(
                requireActivity(),
                selectedRecharge!!.iapProductId!!,
                rechargeTrace
            )
        } else if (channelAdapter.list!!.size >= 1) {
            // Uses the adapter's selectedPosition, which the rechargeLiveData handler resets to 0
            // and row taps change.
            val channelBean = channelAdapter.list!![channelAdapter.selectedPosition]
            val payLogParams = PayLogParams()
            payLogParams.userId = MyApplication.getUser().id.toString()
            payLogParams.name = "eve_payment_click"
            payLogParams.type = "vip"
            payLogParams.priceId = selectedRecharge!!.id.toString()
            payLogParams.channelName = channelBean.channel?.channelName
            payLogParams.subChannelName = channelBean.channel?.subChannelName
            viewModel.uploadPayLog(payLogParams)

            // A Google Pay channel uses the in-app purchase, whose result comes back through
            // payResultLiveData rather than payLiveData.
            if (channelBean.channel?.isGooglePay == true) {
                viewModel.purchase(
                    requireActivity(),
                    selectedRecharge!!.iapProductId!!,
                    rechargeTrace
                )
            } else if (PayBean.matchGoogleWebPay(channelBean.channel?.channelName, channelBean.channel?.subChannelName)) {
                // Google web pay asks for confirmation first. The positive button logs state
                // cancel and only closes the prompt. The negative button logs state ok and places
                // the order.
                ConfirmDialog.Builder()
                    .setMessage(getString(R.string.tf))
                    .setPositiveButton(getString(R.string.a25)) { dialog ->
                        val payLogParams = PayLogParams()
                        payLogParams.userId = MyApplication.getUser().id.toString()
                        payLogParams.name = "eve_payment_pending"
                        payLogParams.type = "vip"
                        payLogParams.priceId = selectedRecharge!!.id.toString()
                        payLogParams.channelName = channelBean.channel?.channelName
                        payLogParams.subChannelName = channelBean.channel?.subChannelName
                        payLogParams.state = "cancel"
                        viewModel.uploadPayLog(payLogParams)

                        dialog.dismissAllowingStateLoss()
                    }
                    .setNegativeButton(getString(R.string.a2g)) { dialog ->
                        val payLogParams = PayLogParams()
                        payLogParams.userId = MyApplication.getUser().id.toString()
                        payLogParams.name = "eve_payment_pending"
                        payLogParams.type = "vip"
                        payLogParams.priceId = selectedRecharge!!.id.toString()
                        payLogParams.channelName = channelBean.channel?.channelName
                        payLogParams.subChannelName = channelBean.channel?.subChannelName
                        payLogParams.state = "ok"
                        viewModel.uploadPayLog(payLogParams)

                        viewModel.buy(
                            selectedRecharge!!.id.toString(),
                            channelBean.channel?.id.toString(),
                            rechargeTrace
                        )
                        dialog.dismissAllowingStateLoss()
                    }
                    .build()
                    .showDialog(childFragmentManager)
            } else {
                // Every other channel places the order at once, and the reply arrives through
                // payLiveData.
                viewModel.buy(
                    selectedRecharge!!.id.toString(),
                    channelBean.channel?.id.toString(),
                    rechargeTrace
                )
            }
        } else {
            viewModel.purchase(
                requireActivity(),
                selectedRecharge!!.iapProductId!!,
                rechargeTrace
            )
        }
    }

    /**
     * Detaching the adapter lets the RecyclerView release it when the view is destroyed, and the
     * flag set in initView is cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewBinding.recyclerView.adapter = null
        MyApplication.getInstance().isPayDialogShowing = false
    }

    override fun onResume() {
        super.onResume()
        // Returning from an external payment page: query the payment status
        if (payBean != null && payBean?.type != "app" && (payBean?.paymentId
                ?: 0L) > 0L
        ) {
            // For example, an h5 order with paymentId 42 triggers getStatus("42"). An order of
            // type app, or one with a null or zero id, does not.
            viewModel.getStatus(payBean?.paymentId.toString())
        }
        MyApplication.isInBackground = false
    }

    override fun onStop() {
        super.onStop()
        // Paired with onResume, so the flag follows this dialog's visibility while it is shown. A
        // dismissed dialog stops too, while its host stays in the foreground.
        if (!isRemoving) MyApplication.isInBackground = true
    }
}
