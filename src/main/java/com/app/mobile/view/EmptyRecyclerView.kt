/*
 * Shows an optional empty view in place of the list whenever the adapter has no items. setAdapter
 * moves one shared observer from the old adapter to the new one. That observer re-runs
 * updateEmptyState on change, insert and remove events. setEmptyView and setAdapter also re-run it
 * directly.
 */
package com.app.mobile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyRecyclerView : RecyclerView
{
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    inner class AdapterObserver : RecyclerView.AdapterDataObserver()
    {
        override fun onChanged()
        {
            updateEmptyState()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int)
        {
            updateEmptyState()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int)
        {
            updateEmptyState()
        }
    }

    private val observer = AdapterObserver()
    private var emptyView: View? = null

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?)
    {
        // Unregistering first stops the replaced adapter from toggling this view's visibility
        // later.
        getAdapter()?.let { oldAdapter ->
            oldAdapter.unregisterAdapterDataObserver(observer)
        }

        super.setAdapter(adapter)

        adapter?.let { newAdapter ->
            newAdapter.registerAdapterDataObserver(observer)
        }

        updateEmptyState()
    }

    fun setEmptyView(view: View)
    {
        emptyView = view
        updateEmptyState()
    }

    fun updateEmptyState()
    {
        // Does nothing until both an adapter and an empty view are set; with itemCount 0 the empty
        // view is shown and the list is hidden, otherwise the reverse.
        adapter?.let { safeAdapter ->
            emptyView?.let { safeView ->
                val empty = safeAdapter.itemCount == 0
                safeView.visibility = if (empty) View.VISIBLE else View.GONE
                visibility = if (empty) View.GONE else View.VISIBLE
            }
        }
    }
}
