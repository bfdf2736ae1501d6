/*
 * One process-wide map from string key to a shared LiveData. The first with call for a key creates
 * it; later calls reuse it.
 */
package app.cylatix.syveza.bus

import androidx.lifecycle.MutableLiveData

/**
 * 事件总线：每个 key 一个 LiveData
 */
object LiveDataBus {
    private val bus = HashMap<String, MutableLiveData<Any>>()

    @Synchronized
    fun with(key: String): MutableLiveData<Any> = bus.getOrPut(key) { MutableLiveData<Any>() }

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> = with(key) as MutableLiveData<T>
}
