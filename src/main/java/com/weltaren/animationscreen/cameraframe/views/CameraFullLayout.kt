/*
 * Gives the full camera frame its controls: a record toggle, an options button, a blog post button
 * and a zoom button. On attach, `bindViews` binds the view hierarchy and sets every click
 * listener, and only then does the base class compute the toolbar size. Recording and canvas
 * actions come from Hilt entry points on the application. Work that touches them runs in the
 * hosting activity's `lifecycleScope`, found by walking the context chain.
 */
package com.weltaren.animationscreen.cameraframe.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.evnenor.evnenor.databinding.CameraFullModeLayoutBinding
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.remoteconfig.BlogPostDialog
import com.evnenor.utility.WebUtility
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import com.weltaren.whiteboard.sdk.api.actions.IActions
import com.weltaren.whiteboard.sdk.api.recording.IRecording
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch

class CameraFullLayout : CameraLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Looked up once per view, through the application-level entry point, when the view is
     * constructed.
     */
    private val recording: IRecording = EntryPointAccessors.fromApplication(
        ExplainApplication.application,
        InjectionEntryPoint::class.java
    ).recording

    private val actions: IActions = EntryPointAccessors.fromApplication(
        ExplainApplication.application,
        InjectionEntryPoint::class.java
    ).actions

    private lateinit var binding: CameraFullModeLayoutBinding

    val openCameraFrameOptionsEvent = LiveEvent<Boolean>()

    /**
     * Binding runs before `super`, so the listeners are in place before the base class updates
     * `toolbarSize`. Attaching again rebinds and replaces the listeners.
     */
    override fun onAttachedToWindow() {
        bindViews()
        super.onAttachedToWindow()
    }

    fun bindViews() {
        binding = CameraFullModeLayoutBinding.bind(this)

        binding.recordButton.setOnClickListener { onRecordClick(it) }
        binding.optionsButton.setOnClickListener { openCameraFrameOptions() }
        binding.blogPostButton.setOnClickListener { showBlogPost() }
        binding.zoomButton.setOnClickListener { zoomToFitCamera() }
    }

    fun openCameraFrameOptions() {
        // Observers of `openCameraFrameOptionsEvent` are told to open the camera frame options.
        openCameraFrameOptionsEvent.value = true
    }

    fun onRecordClick(v: View) {
        // The selected state flips at once, but whether recording starts or stops depends only on
        // the store's `isRecording`, read inside the coroutine. If no FragmentActivity is found,
        // nothing is launched.
        v.isSelected = !v.isSelected
        findFragmentActivity(context)?.lifecycleScope?.launch {
            val state = recording.store.value as IRecording.State

            val isRecording = state.isRecording

            when (isRecording) {
                true -> recording.stopRecording()
                false -> recording.startRecording()
            }
        }
    }

    fun zoomToFitCamera() {
        findFragmentActivity(context)?.lifecycleScope?.launch {
            actions.zoomToFitCamera()
        }
    }

    private fun showBlogPost() {
        // The URL is resolved before the activity lookup, so it is computed even when no dialog is
        // shown.
        val url = WebUtility.getZendeskUrl()
        findFragmentActivity(context)?.let { activity ->
            BlogPostDialog.show(activity.supportFragmentManager, url)
        }
    }
}
