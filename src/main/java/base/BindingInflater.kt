/*
 * BaseDialog uses this so that no subclass has to name its binding class when inflating.
 */
package base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding named as a generic argument of [owner]'s superclasses through its
 * static inflate(LayoutInflater).
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateBinding(owner: Any, inflater: LayoutInflater): VB {
    var cls: Class<*>? = owner.javaClass
    while (cls != null) {
        val type = cls.genericSuperclass
        if (type is ParameterizedType) {
            // Only the first ViewBinding-typed argument of each superclass counts. A type variable
            // is not a Class, so it is skipped and the walk moves further up the chain.
            val vb = type.actualTypeArguments.firstOrNull {
                it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)
            } as Class<*>?
            if (vb != null) {
                return vb.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
            }
        }
        cls = cls.superclass
    }
    // Reached when no superclass names a concrete ViewBinding type, for example when a subclass is
    // itself still generic in VB.
    throw IllegalStateException("No ViewBinding type argument on ${owner.javaClass.name}")
}
