// Stand-in for the Groupie library (com.xwray.groupie): one row of a GroupAdapter, which names its layout and
// binds its data into the row's view holder.
package com.xwray.groupie

import android.view.View

/** One row: [getLayout] is inflated by the adapter and [bind] fills it. */
abstract class Item<VH : GroupieViewHolder> {

    /** The layout resource of this row. */
    abstract fun getLayout(): Int

    abstract fun bind(viewHolder: VH, position: Int)

    /** Wraps a freshly inflated row view; a plain [GroupieViewHolder] unless an item needs its own type. */
    @Suppress("UNCHECKED_CAST")
    open fun createViewHolder(itemView: View): VH = GroupieViewHolder(itemView) as VH
}
