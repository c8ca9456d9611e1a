/*
 * A plain holder for any item view, and a subclass that also keeps the binding whose root it
 * holds.
 */
package com.lanrania.lib_base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

class BaseBindViewHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)
