/*
 * A RecyclerView decoration that only offsets items and never draws. Edge items get single
 * spacing, since position and span count are ignored.
 */
package com.cylelor.adapp.ui.achievement

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** 网格卡片四周留白（px），相邻两卡之间即为 2 倍间距。 */
class GridSpace(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
