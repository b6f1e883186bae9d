package com.weltaren.animationscreen.tools.texttool.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evnenor.evnenor.R

/**
 * Base popup fragment. Adjusts view object height according to
 * device (activity) maximum height.
 */
open class HeightAdjustableFragment : Fragment() {

    /**
     * A value of -1 means no limit. applyHeightLimit only acts on positive values.
     */
    var maxHeight = -1

    /**
     * Applies [maxHeight] to the fragment view when it is positive and lower than
     * the activity's maximum height.
     *
     * @param view Fragment view to adjust. Must be not null.
     */
    fun applyHeightLimit(view: View) {
        val deviceHeight =
            requireActivity().resources.getDimensionPixelOffset(R.dimen.subpanel_body_height_m)

        // The limit applies only when it lies in 1 until deviceHeight. For example, with a 600px
        // cap, 400 is applied, while 600 and 0 are ignored.
        if (maxHeight in 1 until deviceHeight) {
            view.layoutParams.height = maxHeight
            view.requestLayout()
        }
    }

    /**
     * Occurs when fragment instantiate it's view according it's layout.
     * Fragment lifecycle callback.
     *
     * @param inflater LayoutInflater instance.
     * @param container Fragments container.
     * @param bundle Saved instance state bundle.
     * @return Fragment view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Restore state
        bundle?.let {
            // This restores the value saved in onSaveInstanceState. If the key is missing, getInt
            // returns 0, and 0 turns the limit off.
            maxHeight = it.getInt(KEY_MAX_HEIGHT)
        }

        return super.onCreateView(inflater, container, bundle)
    }
    
    /**
     * Occurs when fragment state is saved. Fragment lifecycle callback.
     *
     * Saves the maximum height.
     *
     * @param bundle Saved instance state.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)

        // Save state
        bundle.putInt(KEY_MAX_HEIGHT, maxHeight)
    }

    /**
     * Occurs after fragment view created. Fragment lifecycle callback.
     *
     * @param view View created.
     * @param bundle Saved instance bundle.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        // The height is adjusted after the base class sets up the view, because the view must
        // already have layoutParams for this to work.
        super.onViewCreated(view, bundle)

        // Adjust height
        applyHeightLimit(view)
    }

    companion object {
        private const val KEY_MAX_HEIGHT = "MaxHeight"
    }
}
