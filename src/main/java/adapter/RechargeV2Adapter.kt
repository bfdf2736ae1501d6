/*
 * Binds recharge items into the dialog's coin product rows. Each row gets its own inflated layout,
 * and each item goes to showRechargeItem, the filler it shares with the wallet list.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cylatix.binding.CoinProductBinding
import com.syveza.app.mvp.bean.RechargeBean
import recycler.BaseRecyclerAdapter

/**
 * 充值弹窗列表：金币、赠送与第一个渠道的价格
 */
class RechargeV2Adapter : BaseRecyclerAdapter<CoinProductBinding, RechargeBean.RechargeItemBean>() {

    private var itemOption = 0

    fun setItemOption(option: Int) {
        itemOption = option
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): CoinProductBinding =
        CoinProductBinding.inflate(inflater, parent, false)

    /**
     * Each row is drawn from the item alone; position plays no part in what is shown.
     */
    override fun bind(binding: CoinProductBinding, item: RechargeBean.RechargeItemBean, position: Int) =
        showRechargeItem(item, binding.tvCoin, binding.tvTag, binding.viewTag, binding.tvPrice)
}
