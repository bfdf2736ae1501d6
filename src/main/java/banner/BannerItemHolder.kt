package banner

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Banner 页面的 ViewHolder */
class BannerItemHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)
