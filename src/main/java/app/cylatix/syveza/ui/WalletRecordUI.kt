/*
 * Shows the wallet records in a pull-to-refresh list. The first load and every pull call the same
 * loadRecords, and one observer handles both. It always ends the refresh spinner, then fills the
 * list or shows the server message.
 */
package app.cylatix.syveza.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.binding.RefreshRecyclerBinding
import app.cylatix.binding.WalletItemBinding
import app.cylatix.global.R
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.mvvm.vm.WalletVM
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.RecordBean
import recycler.BaseRecyclerAdapter

/**
 * 钱包记录：后台返回的订单，下拉刷新
 */
class WalletRecordUI : TransparentStatusBar2UI<RefreshRecyclerBinding>() {

    private val viewModel: WalletVM by viewModels()
    private val recordAdapter = RecordAdapter()

    override fun initViews() {
        super.initViews()
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.adapter = recordAdapter
        mViewBinding.smartRefreshLayout.setOnRefreshListener { viewModel.loadRecords() }
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.recordsLiveData().observe(this) {
            // Runs for failures too, so the spinner never keeps turning once an answer arrives.
            mViewBinding.smartRefreshLayout.finishRefresh()
            // A failure keeps the rows already shown; a success with no list passes null to
            // setData.
            if (it.isSuccess) recordAdapter.setData(it.data?.list) else ToastUtils.livelive(it.msg)
        }
    }

    override fun loadData() {
        super.loadData()
        viewModel.loadRecords()
    }

    private class RecordAdapter : BaseRecyclerAdapter<WalletItemBinding, RecordBean>() {
        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): WalletItemBinding =
            WalletItemBinding.inflate(inflater, parent, false)

        override fun bind(binding: WalletItemBinding, item: RecordBean, position: Int) {
            val context = binding.root.context
            binding.tvWalletTitle.text = item.title
            // The amount is formatted as plain digits, so a value such as 1E+2 shows as 100.
            binding.tvWalletDesc.text = context.getString(R.string.wallet_record_desc, item.money?.toPlainString(), item.status)
            binding.tvWalletTime.text = item.time
            // gold is turned into a string first, so the format resource receives it as text.
            binding.tvWalletAmount.text = context.getString(R.string.wallet_record_gold, item.gold.toString())
        }
    }
}
