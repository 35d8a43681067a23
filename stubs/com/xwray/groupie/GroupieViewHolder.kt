// Stand-in for the Groupie library (com.xwray.groupie): the view holder of one item row, over RecyclerView.
package com.xwray.groupie

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holds the inflated row view of one [Item]. */
open class GroupieViewHolder(val root: View) : RecyclerView.ViewHolder(root)
