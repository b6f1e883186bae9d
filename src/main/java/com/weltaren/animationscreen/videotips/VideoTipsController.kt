/*
 * Connects the video-tip view model to an activity. start obtains the activity-scoped view model,
 * marks it as on the animation screen and observes its five events. Non-null tip data from the
 * next, previous or current events is shown after a delay read from resources, by posting to the
 * main looper. A null next tip, or a true finish event, clears the tip in the view model. A true
 * pen-tool request switches the editor given at construction to the pen tool. videoTipViewModel is
 * lateinit and set only in registerVideoTipViewModelEvents, so hideVideoTip fails before start.
 */
package com.weltaren.animationscreen.videotips

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import com.evnenor.evnenor.R
import com.evnenor.videotips.VideoTipData
import com.evnenor.videotips.VideoTipDialog
import com.evnenor.videotips.VideoTipViewModel
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool

class VideoTipsController (val projectEditor: IProjectEditor) : IVideoTipsController {
    lateinit var videoTipViewModel: VideoTipViewModel

    override fun start(activity: FragmentActivity) {
        registerVideoTipViewModelEvents(activity)
    }

    fun registerVideoTipViewModelEvents(activity: FragmentActivity) {
        // This builds the view model from the activity's own store, factory and creation extras,
        // so it is shared with other lookups on the same activity.
        videoTipViewModel = ViewModelLazy(
            VideoTipViewModel::class,
            { activity.viewModelStore },
            { activity.defaultViewModelProviderFactory },
            { activity.defaultViewModelCreationExtras }
        ).value

        videoTipViewModel.setAnimationScreen(true)

        videoTipViewModel.nextTipEvent.observe(activity) {
            handleVideoTipData(activity, it)
        }

        // Show video tip
        videoTipViewModel.previousTipEvent.observe(activity) {
            onVideoTipShown(activity, it)
        }

        // Hide the video tip when dismissal is triggered
        videoTipViewModel.finishEvent.observe(activity) {
            onVideoTipsDismissed(it)
        }

        videoTipViewModel.requestPenToolEvent.observe(activity) {
            onPenToolRequested(it)
        }

        videoTipViewModel.currentTipEvent.observe(activity) {
            onVideoTipRequested(activity, it)
        }
    }

    /**
     * A null next tip means there is nothing to show, so the current tip is cleared instead.
     */
    fun handleVideoTipData(activity: FragmentActivity, data: VideoTipData?) {
        if (data != null) {
            showVideoTipDelayed(activity, data)
        } else {
            hideVideoTip()
        }
    }

    fun showVideoTipDialog(activity: FragmentActivity, data: VideoTipData) {
        try {
            // Any exception from the lookup, the showing or the anchoring is printed and dropped
            // rather than propagated.
            val anchorView = activity.findViewById<View>(data.anchorViewId)
            val fragmentManager = activity.supportFragmentManager
            val dialog = VideoTipDialog.show(fragmentManager, data)
            dialog.setAnchorView(anchorView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onVideoTipsDismissed(shouldDismiss: Boolean?) {
        // A null event value counts as no dismissal.
        if (shouldDismiss != null && shouldDismiss)
            hideVideoTip()
    }

    fun onVideoTipShown(activity: FragmentActivity, videoTipData: VideoTipData?) {
        if (videoTipData != null)
            showVideoTipDelayed(activity, videoTipData)
    }

    fun onVideoTipRequested(activity: FragmentActivity, videoTipData: VideoTipData?) {
        if (videoTipData != null)
            showVideoTipDelayed(activity, videoTipData)
    }

    fun onPenToolRequested(needed: Boolean?) {
        // A null or false value leaves the current tool unchanged.
        if (needed != null && needed)
            projectEditor.setTool(ProjectEditionTool.Pen)
    }

    fun showVideoTipDelayed(activity: FragmentActivity, videoTipData: VideoTipData) {
        // Example: a resource value of 500 delays the dialog by 500 ms.
        val delay = activity.resources.getInteger(R.integer.a)
        val delayMillis = delay.toLong()
        // The post runs on the main thread whichever thread calls this, and each call schedules
        // its own dialog.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ showVideoTipDialog(activity, videoTipData) }, delayMillis)
    }

    fun hideVideoTip() {
        videoTipViewModel.clearVideoTip()
    }

}
