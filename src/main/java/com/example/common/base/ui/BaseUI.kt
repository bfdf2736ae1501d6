/*
 * Connects a BaseStateVM to the activity. The loading flag drives one lazily created
 * LoadingDialog, and an ERROR page state shows a load-failed toast. The dialog is dismissed on
 * destroy.
 */
package com.example.common.base.ui

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.cylatix.global.R
import com.example.common.base.mvvm.BaseStateVM

/**
 * Activity 基类：观察 ViewModel 的加载框与页面状态
 */
open class BaseUI : AppCompatActivity() {

    private var loadingDialog: LoadingDialog? = null

    /** Shows the loading dialog while the view model says it is loading. */
    fun registerViewModel(vm: BaseStateVM) {
        vm.loadingLiveData.observe(this) {
            if (it) {
                // No dialog is created or shown once the activity is finishing. The same text-less
                // dialog is reused.
                if (!isFinishing) (loadingDialog ?: LoadingDialog(this).also { d -> loadingDialog = d }).show(null)
            } else {
                loadingDialog?.dismiss()
            }
        }
    }

    /** Page state: an error shows a toast. */
    fun observeViewModel(vm: BaseStateVM) {
        vm.pageStateLiveData.observe(this) {
            if (it == BaseStateVM.PageState.ERROR) {
                Toast.makeText(this, R.string.base_load_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroy() {
        // Dismissing here keeps a showing dialog from outliving the activity window.
        loadingDialog?.dismiss()
        super.onDestroy()
    }
}
