/*
 * Shows eight sticky-note background swatches and sends the chosen color to the rich text tool
 * view model, which is scoped to the activity. onCreateView inflates and binds the layout.
 * onViewCreated then fetches the shared view model and labels each swatch with its color as a hex
 * string for accessibility and tooltips. It also wires click handlers that play a pulse animation
 * and report the swatch color as a single slider action. The companion helpers are static, so the
 * labelling and click steps reuse them for every swatch.
 */
package com.evnenor.tools.texttool.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.PopupTextToolStickyNoteBackgroundLayoutBinding
import com.evnenor.gui.ColorPicker.SliderAction
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.tools.texttool.interfaces.IRichTextToolViewModel
import com.evnenor.tools.texttool.viewmodels.RichTextToolViewModel

public class StickyNoteBackgroundFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroy; the non-null assertions in onViewCreated and
     * the click handlers assume it is set between those calls.
     */
    @JvmField
    var binding: PopupTextToolStickyNoteBackgroundLayoutBinding? = null

    /**
     * Filled in onViewCreated from a ViewModelProvider scoped to the activity, so other fragments
     * of the same activity that request RichTextToolViewModel get the same instance.
     */
    @JvmField
    var viewModel: IRichTextToolViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.popup_text_tool_sticky_note_background_layout, container, false)

        this.binding = PopupTextToolStickyNoteBackgroundLayoutBinding.bind(layout)
        return this.binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.viewModel = ViewModelProvider(requireActivity()).get(RichTextToolViewModel::class.java)

        // Apply color descriptions for accessibility
        val context = getContext();
        // Labels are applied only while a context is available, whereas the click handlers use
        // requireContext, which throws instead of skipping when the fragment is detached.
        if (context != null) {
            applyColorDescription(context.getColor(R.color.sticky_note_background_yellow), binding!!.yellow);
            applyColorDescription(context.getColor(R.color.sticky_note_background_orange), binding!!.orange);
            applyColorDescription(context.getColor(R.color.sticky_note_background_green), binding!!.green);
            applyColorDescription(context.getColor(R.color.sticky_note_background_blue), binding!!.blue);
            applyColorDescription(context.getColor(R.color.sticky_note_background_red), binding!!.red);
            applyColorDescription(context.getColor(R.color.sticky_note_background_violet), binding!!.violet);
            applyColorDescription(context.getColor(R.color.sticky_note_background_azure), binding!!.azure);
            applyColorDescription(context.getColor(R.color.sticky_note_background_gold), binding!!.gold);
        }
        
        // Each handler reads the color resource again at click time and passes it with
        // SliderAction.Single; the eight handlers differ only in which color resource they use.
        binding!!.yellow.setOnClickListener { v ->
            animatePulse(v);
            viewModel!!.onSliderChanged(requireContext().getColor(R.color.sticky_note_background_yellow), SliderAction.Single)
        }
        binding!!.orange.setOnClickListener { v ->
            animatePulse(v);
            viewModel!!.onSliderChanged(requireContext().getColor(R.color.sticky_note_background_orange), SliderAction.Single)
        }
        binding!!.green.setOnClickListener { v ->
            animatePulse(v);
            viewModel!!.onSliderChanged(requireContext().getColor(R.color.sticky_note_background_green), SliderAction.Single)
        }
        binding!!.blue.setOnClickListener { v ->
            animatePulse(v);
            viewModel!!.onSliderChanged(requireContext().getColor(R.color.sticky_note_background_blue), SliderAction.Single)
        }
        binding!!.red.setOnClickListener { v ->
            animatePulse(v);
            viewModel!!.onSliderChanged(requireContext().getColor(R.color.sticky_note_background_red), SliderAction.Single)
        }
        binding!!.violet.setOnClickListener { v ->
            animatePulse(v);
            viewModel!!.onSliderChanged(requireContext().getColor(R.color.sticky_note_background_violet), SliderAction.Single)
        }
        binding!!.azure.setOnClickListener { v ->
            animatePulse(v);
            viewModel!!.onSliderChanged(requireContext().getColor(R.color.sticky_note_background_azure), SliderAction.Single)
        }
        binding!!.gold.setOnClickListener { v ->
            animatePulse(v);
            viewModel!!.onSliderChanged(requireContext().getColor(R.color.sticky_note_background_gold), SliderAction.Single)
        }
    }

    companion object {
        // Scales the view up around its center
        @JvmStatic
        fun animatePulse(view: View) {
            // Scales from 100% to 120% on both axes, pivoting on the view's center at 0.5 of its
            // own width and height.
            val anim = ScaleAnimation(
                1.0f, 1.2f, 
                1.0f, 1.2f, 
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, 
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
            anim.setDuration(200)
            // With the default repeat count of zero, the scale-up plays once over 200 ms; because
            // fillAfter is not set, the view returns to its normal size when the animation ends.
            anim.setRepeatMode(Animation.REVERSE)
            view.startAnimation(anim)
        }

        @JvmStatic
        fun applyColorDescription(color: Int, view: View) {
            // Masking with 0xFFFFFF drops the alpha byte so that six hex digits remain; for
            // example, an opaque color 0xFF336699 becomes "#336699".
            val colorHex = String.format("#%06X", 0xFFFFFF and color)
            view.contentDescription = colorHex
            // The same hex string serves as both the spoken description and the tooltip text.
            TooltipCompat.setTooltip(view, colorHex)
        }
    }
}
