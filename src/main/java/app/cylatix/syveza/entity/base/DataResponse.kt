/*
 * Generic envelope for server answers; isSuccess checks only code, so data may still be null on
 * success.
 */
package app.cylatix.syveza.entity.base

/**
 * 接口统一返回：code 为 0 表示成功
 */
class DataResponse<T>(
    var code: Int = 0,
    var msg: String? = null,
    var data: T? = null
) {
    val isSuccess: Boolean
        get() = code == 0
}
