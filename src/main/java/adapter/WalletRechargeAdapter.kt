/*
 * Binds recharge items into the wallet's product rows and defines showRechargeItem, the row filler
 * that both recharge lists call from bind. Each adapter only inflates its own row layout and
 * passes the same four views across. A change to the row's text or price therefore shows up in
 * both lists.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cylatix.binding.ProductItemBinding
import app.cylatix.global.R
import com.syveza.app.mvp.bean.RechargeBean
import recycler.BaseRecyclerAdapter

/**
 * 钱包充值列表：金币、赠送与第一个渠道的价格
 */
class WalletRechargeAdapter : BaseRecyclerAdapter<ProductItemBinding, RechargeBean.RechargeItemBean>() {

    private var rechargeFlag = 0

    fun setRechargeFlag(flag: Int) {
        rechargeFlag = flag
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ProductItemBinding =
        ProductItemBinding.inflate(inflater, parent, false)

    override fun bind(binding: ProductItemBinding, item: RechargeBean.RechargeItemBean, position: Int) =
        showRechargeItem(item, binding.tvCoin, binding.tvTag, binding.viewTag, binding.tvPrice)
}

/** One recharge row, for both lists: coins, bonus tag and the first channel's price. */
internal fun showRechargeItem(
    item: RechargeBean.RechargeItemBean,
    tvCoin: TextView,
    tvTag: TextView,
    viewTag: View,
    tvPrice: TextView
) {
    val context = tvCoin.context
    tvCoin.text = context.getString(R.string.coin_count_format, item.gold.toString())
    tvTag.text = context.getString(R.string.wallet_bonus, item.bonus.toString())
    // The bonus text is always set, even when it is zero, but its tag is hidden unless the bonus
    // is positive; a bonus of 5 shows it, a bonus of 0 hides it.
    viewTag.visibility = if (item.bonus > 0) View.VISIBLE else View.GONE
    val price = item.channelList?.firstOrNull()?.price
    // With no channel list, an empty list or no price, the price text becomes null and the field
    // shows blank; toPlainString keeps an amount such as 1E+1 as plain digits.
    tvPrice.text = price?.let { it.symbol + it.money.toPlainString() }
}
