/*
 * Fills BaseQuickAdapter's item hooks with view bindings. onCreateItemHolder asks
 * createViewBinding for a binding from the parent's context and wraps it in a BindingHolder, and
 * onBindItem passes that binding to convert.
 */
package com.brireno.club.ui.base.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * A [BaseQuickAdapter] whose rows are view bindings: subclasses create the binding and fill it.
 */
abstract class BaseViewBindingQuickAdapter<T, VB : ViewBinding>(
    val context: Context? = null,
    data: List<T>? = null
) : BaseQuickAdapter<T, BaseViewBindingQuickAdapter.BindingHolder<VB>>(data) {

    /**
     * Keeps the binding, so rebinding reuses the same views without new lookups.
     */
    class BindingHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)

    abstract fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    abstract fun convert(binding: VB, position: Int, item: T)

    override fun onCreateItemHolder(parent: ViewGroup) =
        BindingHolder(createViewBinding(LayoutInflater.from(parent.context), parent))

    override fun onBindItem(holder: BindingHolder<VB>, position: Int, item: T) =
        convert(holder.binding, position, item)
}
