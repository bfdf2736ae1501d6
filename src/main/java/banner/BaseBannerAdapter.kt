/*
 * Creates every banner page holder by inflating the subclass's layout into a BannerItemHolder, and
 * leaves binding each item to the subclass.
 */
package banner

import android.view.LayoutInflater
import android.view.ViewGroup
import com.youth.banner.adapter.BannerAdapter

/**
 * Banner 适配器基类：子类给出页面布局并绑定数据
 */
abstract class BaseBannerAdapter<T>(list: List<T>) : BannerAdapter<T, BannerItemHolder>(list) {

    abstract fun getLayoutId(): Int

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerItemHolder =
        BannerItemHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false))

    abstract override fun onBindView(holder: BannerItemHolder?, data: T?, position: Int, size: Int)
}
