package com.evnenor.gui.fragments.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.evnenor.evnenor.databinding.WelcomeScreenLayoutBinding

/**
 * Shows the welcome scenes one after the other, in the order of WelcomeScreenScene. The positive
 * button moves to the next scene and closes the dialog on the last one; the negative button, when
 * the scene has one, closes it.
 */
class WelcomeScreenDialog : DialogFragment() {

    private var binding: WelcomeScreenLayoutBinding? = null

    private val scenes = WelcomeScreenScene.values()

    private var sceneIndex = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = WelcomeScreenLayoutBinding.inflateWithParent(inflater, container, false)
        binding = viewBinding
        viewBinding.primaryButton.setOnClickListener { showNextScene() }
        viewBinding.secondaryButton.setOnClickListener { dismiss() }
        showScene(sceneIndex)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun showNextScene() {
        if (sceneIndex + 1 < scenes.size) {
            sceneIndex++
            showScene(sceneIndex)
        } else {
            dismiss()
        }
    }

    private fun showScene(index: Int) {
        val viewBinding = binding ?: return
        val data = WelcomeScreenData.getDataByScene()[scenes[index]] ?: return
        viewBinding.logoImage.setImageResource(data.headerImg)
        viewBinding.titleText.setText(data.headerTitle)

        viewBinding.gridLayout.removeAllViews()
        for (body in data.bodyData) {
            viewBinding.gridLayout.addView(createBodyView(body))
        }
        viewBinding.scrollView.scrollTo(0, 0)

        viewBinding.primaryButton.setText(data.positiveBtn)
        // 0 means the scene has no negative button.
        if (data.negativeBtn != 0) {
            viewBinding.secondaryButton.setText(data.negativeBtn)
            viewBinding.secondaryButton.visibility = View.VISIBLE
        } else {
            viewBinding.secondaryButton.visibility = View.GONE
        }
    }

    /** One body entry: its image, when it has one (0 means none), above its text. */
    private fun createBodyView(body: WelcomeScreenBodyData): View {
        val context = requireContext()
        val entry = LinearLayout(context)
        entry.orientation = LinearLayout.VERTICAL
        if (body.imageRes != 0) {
            val image = AppCompatImageView(context)
            image.setImageResource(body.imageRes)
            entry.addView(image)
        }
        val text = TextView(context)
        text.setText(body.textRes)
        entry.addView(text)
        return entry
    }

    companion object {
        fun show(activity: FragmentActivity) {
            WelcomeScreenDialog().show(activity.supportFragmentManager, null)
        }
    }
}
