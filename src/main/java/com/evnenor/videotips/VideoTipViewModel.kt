/*
 * Relays the tip sequence between VideoTipService and the UI through LiveData. Step requests move
 * the service's index and then post the resulting tip, the zero-based index and the tip count.
 * finish resets the service and posts a finish event. Each VideoTipViewModel owns its own service,
 * so the tip position lasts as long as this view model.
 */
package com.evnenor.videotips

import androidx.annotation.UiThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnenor.gui.activities.LiveEvent

class VideoTipViewModel : ViewModel() {
    private val tipService: VideoTipService = VideoTipService()
    val previousTipEvent = LiveEvent<VideoTipData?>()
    val nextTipEvent = LiveEvent<VideoTipData?>()
    val currentTipEvent = LiveEvent<VideoTipData?>()
    val finishEvent = LiveEvent<Boolean>()
    val replayEvent = LiveEvent<Boolean>()
    val indexData: MutableLiveData<Int> = MutableLiveData()
    val countData: MutableLiveData<Int> = MutableLiveData()
    val requestPenToolEvent = LiveEvent<Boolean>()

    fun replay() {
        replayEvent.postValue(true)
    }

    fun emitCurrentTip() {
        currentTipEvent.postValue(tipService.currentTip())
    }

    /**
     * The tip is posted before the index and count. A null tip means the service ran past the end
     * and has already reset, so the posted index is -1.
     */
    @UiThread
    fun nextTip() {
        nextTipEvent.postValue(tipService.nextTip())
        postIndex(tipService.getIndex())
        postCount(tipService.getCount())
    }

    @UiThread
    fun previousTip() {
        previousTipEvent.postValue(tipService.previousTip())
        postIndex(tipService.getIndex())
        postCount(tipService.getCount())
    }

    /**
     * Unlike clearVideoTip, this also posts finishEvent.
     */
    @UiThread
    fun finish() {
        tipService.reset()
        finishEvent.postValue(true)
    }

    /**
     * Drops the tip position without notifying anyone, so the next nextTip() starts from the first
     * tip again.
     */
    @UiThread
    fun clearVideoTip() {
        tipService.reset()
    }

    @UiThread
    fun postIndex(index: Int) {
        indexData.postValue(index)
    }

    @UiThread
    fun setAnimationScreen(isAnimationScreen: Boolean) {
        tipService.setAnimationScreen(isAnimationScreen)
    }

    /**
     * Posted after every step because the count can change with the workspace setting.
     */
    @UiThread
    fun postCount(index: Int) {
        countData.postValue(index)
    }
}
