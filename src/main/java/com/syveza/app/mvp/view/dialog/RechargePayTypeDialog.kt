/*
 * Anchored at the bottom, it inflates one selectable row per channel of the item into the content
 * container. Tapping a row marks it, remembers it and reports it at once. The buy button reports
 * the remembered channel again and does nothing until a row has been tapped.
 */
package com.syveza.app.mvp.view.dialog

import android.view.Gravity
import app.cylatix.binding.PurchaseDialogBinding
import app.cylatix.binding.SelectableItemBinding
import base.BaseDialog
import com.syveza.app.mvp.bean.RechargeBean
import recharge.ChannelAdapter

/**
 * 支付方式选择：列出价格的所有渠道，点选一项或点购买回调所选渠道
 * type: 0 金币充值, 1 VIP
 */
class RechargePayTypeDialog @JvmOverloads constructor(
    val type: Int = 0,
    val item: RechargeBean.RechargeItemBean = RechargeBean.RechargeItemBean()
) : BaseDialog<PurchaseDialogBinding>() {

    interface PayTypeListener {
        fun onPayTypeSelected(channel: RechargeBean.ChannelBean)
    }

    private var payTypeListener: PayTypeListener? = null
    private var selected: RechargeBean.ChannelBean? = null
    private val rows = ArrayList<SelectableItemBinding>()

    fun setPayTypeListener(listener: PayTypeListener) {
        payTypeListener = listener
    }

    override fun getDialogGravity() = Gravity.BOTTOM

    override fun initView() {
        super.initView()
        mViewBinding.ivClose.setOnClickListener { dismiss() }
        // Cleared because initView runs again whenever the view is recreated, and old rows would
        // otherwise stay in the selection loop.
        rows.clear()
        item.channelList?.forEach { channel ->
            val row = SelectableItemBinding.inflate(layoutInflater, mViewBinding.content, true)
            row.tvName.text = ChannelAdapter.channelName(channel)
            row.tvPrice.text = ChannelAdapter.channelPrice(channel)
            row.root.setOnClickListener {
                selected = channel
                // Reference equality marks exactly the tapped row and clears every other one.
                rows.forEach { it.ivCheckbox.isSelected = it === row }
                payTypeListener?.onPayTypeSelected(channel)
            }
            rows.add(row)
        }
        mViewBinding.btnBuy.setOnClickListener {
            selected?.let { payTypeListener?.onPayTypeSelected(it) }
        }
    }
}
