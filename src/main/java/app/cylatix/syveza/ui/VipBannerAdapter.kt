/*
 * Shows the VIP benefit pages in the wallet banner by binding each VipBannerBean's icon and two
 * texts into item_vip_banner. Tapping any page hands control back to the owning WalletUI to open
 * the VIP flow.
 */
package app.cylatix.syveza.ui

import android.widget.ImageView
import android.widget.TextView
import app.cylatix.global.R
import banner.BannerItemHolder
import banner.BaseBannerAdapter
import com.syveza.app.mvp.bean.VipBannerBean
import ext.clickWithDebounce
import imageloader.ImageLoadHelper

class VipBannerAdapter(
    list: List<VipBannerBean>,
    private val walletUI: WalletUI
) : BaseBannerAdapter<VipBannerBean>(list) {

    override fun getLayoutId() = R.layout.item_vip_banner

    override fun onBindView(holder: BannerItemHolder?, data: VipBannerBean?, position: Int, size: Int) {
        val icon1 = holder?.rootView?.findViewById<ImageView>(R.id.px)
        val tip1 = holder?.rootView?.findViewById<TextView>(R.id.a_1)
        val tip2 = holder?.rootView?.findViewById<TextView>(R.id.a_2)
        data?.let {
            ImageLoadHelper.loadImageRes(icon1?.context, it.icon1, icon1)

            tip1?.text = it.tip1
            tip2?.text = it.tip2
        }
        // The listener is attached even when data is null, so every page opens the VIP flow.
        holder?.rootView?.clickWithDebounce({
            walletUI.showVipDialog()
        })
    }
}
