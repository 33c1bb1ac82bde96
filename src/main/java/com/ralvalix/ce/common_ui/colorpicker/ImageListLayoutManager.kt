package com.ralvalix.ce.common_ui.colorpicker

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ImageListLayoutManager(
    private val margin: Int,
    context: Context?,
    spanCount: Int,
    fr:ColorPickerFragment
) : GridLayoutManager(context, spanCount) {
    /**
     * Forces every cell width on each layout check and always accepts the params.
     */
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        // Each cell gets an equal share of the width, minus the spacing on both sides.
        lp.width = width / spanCount - margin * 2
        return true
    }
}
