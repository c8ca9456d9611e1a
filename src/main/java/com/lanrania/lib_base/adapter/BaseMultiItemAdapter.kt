/*
 * Drives a multi-type list: each item's own itemType becomes the row's view type, and
 * getViewBinding builds the matching binding, which is wrapped in a BaseBindViewHolder.
 */
package com.lanrania.lib_base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.sum.framework.interfaces.MultiItemEntity

abstract class BaseMultiItemAdapter<T : MultiItemEntity> : BaseRecyclerViewAdapter<T, ViewBinding>() {

    override fun getItemType(position: Int): Int {
        return data[position].itemType
    }

    override fun onCreateItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseBindViewHolder(getViewBinding(inflater, parent, viewType))
    }
}
