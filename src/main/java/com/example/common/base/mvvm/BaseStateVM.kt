/*
 * Holds two LiveData streams, a loading-dialog flag and a page state, which BaseUI and
 * BaseActivity observe. The setters work from any thread. request wraps a suspend call so that a
 * failure comes back as a response instead of a thrown exception.
 */
package com.example.common.base.mvvm

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cylatix.syveza.entity.base.DataResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * ViewModel 基类：加载框状态与页面状态
 */
open class BaseStateVM : ViewModel() {

    enum class PageState { LOADING, CONTENT, ERROR }

    private val loading = MutableLiveData<Boolean>()
    private val pageState = MutableLiveData<PageState>()

    val loadingLiveData: LiveData<Boolean> get() = loading
    val pageStateLiveData: LiveData<PageState> get() = pageState

    fun showLoading() = set(loading, true)

    fun hideLoading() = set(loading, false)

    fun showStateLoading() = set(pageState, PageState.LOADING)

    fun showStateContent() = set(pageState, PageState.CONTENT)

    fun showStateError() = set(pageState, PageState.ERROR)

    /**
     * Coroutines started here are cancelled when the ViewModel is cleared.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    /** Runs the call on IO; any exception becomes a failed response (code -1). */
    suspend fun <T> request(block: suspend () -> DataResponse<T>): DataResponse<T> =
        try {
            withContext(Dispatchers.IO) { block() }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled scope still stops, instead of going on
            // as if the call had just failed.
            throw e
        } catch (e: Exception) {
            DataResponse(-1, e.message, null)
        }

    private fun <T> set(liveData: MutableLiveData<T>, value: T) {
        // On the main thread the value is set at once. From other threads postValue delivers it
        // later on the main thread, so quick successive posts may collapse into the last one.
        if (Looper.myLooper() == Looper.getMainLooper()) liveData.value = value else liveData.postValue(value)
    }
}
