/*
 * On the first layout change of the view it is attached to, stops listening and then sets the tool
 * buttons' background according to whether the extra panel is visible.
 */
package com.evnenor.workspaces

import android.view.View
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.StaticToolbarLayoutBinding

class ToolButtonsLayoutListener(private val binding: StaticToolbarLayoutBinding) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // One-shot: only the first layout pass is handled
        v.removeOnLayoutChangeListener(this)
        // Any visibility other than VISIBLE, including INVISIBLE as well as GONE, takes the else
        // branch.
        if (binding.extraPanel.visibility == View.VISIBLE) {
            binding.toolButtons.setBackgroundResource(R.drawable.r2)
        } else {
            binding.toolButtons.setBackgroundResource(R.drawable.v2)
        }
    }
}
