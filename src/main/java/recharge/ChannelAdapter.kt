/*
 * Binds RechargeBean channel entries into SelectableItemBinding rows and ticks the row at
 * selectedPosition. The two companion formatters are static so that other code can build the same
 * texts.
 */
package recharge

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cylatix.binding.SelectableItemBinding
import com.syveza.app.mvp.bean.RechargeBean
import recycler.BaseRecyclerAdapter

/**
 * 支付渠道列表：名称、价格，选中项打勾
 */
class ChannelAdapter : BaseRecyclerAdapter<SelectableItemBinding, RechargeBean.ChannelBean>() {

    /**
     * Read only during bind, so changing it moves the tick only after the adapter is notified. The
     * default of 0 ticks the first row.
     */
    var selectedPosition = 0

    var rechargeItem: RechargeBean.RechargeItemBean? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): SelectableItemBinding =
        SelectableItemBinding.inflate(inflater, parent, false)

    override fun bind(binding: SelectableItemBinding, item: RechargeBean.ChannelBean, position: Int) {
        binding.tvName.text = channelName(item)
        binding.tvPrice.text = channelPrice(item)
        binding.ivCheckbox.isSelected = position == selectedPosition
    }

    /**
     * trim drops the space when one name is missing, so only channelName "card" gives "card". A
     * missing price part leaves just the other, so no symbol gives "24.99". toPlainString prints
     * the amount without exponent notation.
     */
    companion object {
        /** e.g. "card web" */
        @JvmStatic
        fun channelName(item: RechargeBean.ChannelBean): String =
            "${item.channel?.channelName ?: ""} ${item.channel?.subChannelName ?: ""}".trim()

        /** e.g. "$24.99" */
        @JvmStatic
        fun channelPrice(item: RechargeBean.ChannelBean): String =
            (item.price?.symbol ?: "") + (item.price?.money?.toPlainString() ?: "")
    }
}
