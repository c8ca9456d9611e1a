/*
 * Generic RecyclerView adapter over a list it owns, where subclasses supply each row's view
 * binding and fill it for each item. onCreateViewHolder wraps that binding in a holder and
 * attaches the click and long-click listeners once per holder. onBindViewHolder looks the item up
 * and passes holder, item and position to onBindItemViewHolder. setData replaces the whole list
 * and refreshes every row.
 */
package com.lanrania.lib_base.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseRecyclerViewAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<BaseViewHolder>() {

    val data: MutableList<T> = ArrayList()
    private var onItemClick: ((View, Int) -> Unit)? = null
    private var onItemLongClick: ((View, Int) -> Boolean)? = null

    abstract fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): VB

    abstract fun onBindItemViewHolder(holder: BaseBindViewHolder<VB>, item: T?, position: Int)

    open fun getItemType(position: Int): Int = 0

    open fun onCreateItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseBindViewHolder(getViewBinding(inflater, parent, viewType))

    /**
     * Returns null for a position outside the list instead of throwing.
     */
    fun getItem(position: Int): T? = data.getOrNull(position)

    /** Copies the list, so the caller may keep changing its own. */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<T>?) {
        data.clear()
        if (list != null) data.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClick(listener: (view: View, position: Int) -> Unit) {
        onItemClick = listener
    }

    fun setOnItemLongClick(listener: (view: View, position: Int) -> Boolean) {
        onItemLongClick = listener
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = getItemType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = onCreateItemViewHolder(LayoutInflater.from(parent.context), parent, viewType)
        // The position is read when the click happens, because a holder is reused for other rows;
        // NO_POSITION, seen while a row is being removed, drops the click.
        holder.itemView.setOnClickListener { v ->
            val p = holder.bindingAdapterPosition
            if (p != RecyclerView.NO_POSITION) onItemClick?.invoke(v, p)
        }
        holder.itemView.setOnLongClickListener { v ->
            val p = holder.bindingAdapterPosition
            // The long click is consumed only when a listener exists and returns true.
            p != RecyclerView.NO_POSITION && onItemLongClick?.invoke(v, p) == true
        }
        return holder
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The cast holds only while onCreateItemViewHolder returns a BaseBindViewHolder.
        onBindItemViewHolder(holder as BaseBindViewHolder<VB>, getItem(position), position)
    }
}
