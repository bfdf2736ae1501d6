/*
 * Generic RecyclerView adapter: subclasses supply a binding factory and a bind step. The base
 * keeps the item list, makes one holder per binding, and wires row clicks to an optional listener
 * that receives the item, the current position and the binding.
 */
package recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * 基于 ViewBinding 的列表适配器
 */
abstract class BaseRecyclerAdapter<VB : ViewBinding, T> :
    RecyclerView.Adapter<BaseRecyclerAdapter.BindingHolder<VB>>() {

    /**
     * null means no data yet and yields zero rows. setData stores its own mutable copy, so later
     * edits to the caller's list don't show.
     */
    var list: MutableList<T>? = null
    private var itemClickListener: ItemClickListener<VB, T>? = null

    interface ItemClickListener<VB, T> {
        fun onItemClick(view: View, item: T, position: Int, binding: VB)
    }

    class BindingHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    abstract fun bind(binding: VB, item: T, position: Int)

    /** replace = false appends to the current list. */
    fun setData(list: List<T>?, replace: Boolean = true) {
        // With no list yet, an append acts as a replace. Appending null changes nothing but still
        // refreshes.
        if (replace || this.list == null) {
            this.list = list?.toMutableList()
        } else if (list != null) {
            this.list!!.addAll(list)
        }
        // Redraws every row, even after an append.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ItemClickListener<VB, T>) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<VB> =
        BindingHolder(createBinding(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: BindingHolder<VB>, position: Int) {
        // Non-null here, because getItemCount returns 0 when list is null.
        val item = list!![position]
        bind(holder.binding, item, position)
        holder.itemView.setOnClickListener {
            // The listener is read at click time, so one set after binding still fires. The
            // position passed is the holder's current one.
            itemClickListener?.onItemClick(it, item, holder.bindingAdapterPosition, holder.binding)
        }
    }
}
