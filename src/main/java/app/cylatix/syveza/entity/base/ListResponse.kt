/*
 * Wraps a list payload; list stays null unless the answer fills it.
 */
package app.cylatix.syveza.entity.base

class ListResponse<T> {
    var list: MutableList<T>? = null
}
