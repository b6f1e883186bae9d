/*
 * Plays a deck automatically: each slide's recording is played from the start, and a slide without
 * a recording is either held for a configured number of seconds or skipped. initialize starts
 * three collectors in the caller's scope. One reacts to slide index or count changes, one pauses
 * the recording at its last frame, and one turns that pause into a move to the next slide or the
 * end of playback. The result LiveData is the shared playing flag, and all three collectors act
 * only while it is true.
 */
package com.weltaren.animationscreen.goldenplay.helper

import androidx.lifecycle.MutableLiveData
import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.whiteboard.sdk.api.recording.IRecording
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class GoldenPlayHelper(
    private val slides: ISlides,
    private val recording: IRecording,
    private val preferences: ApplicationPreferences
) : IGoldenPlayHelper {

    /**
     * Holds the one pending per-slide step, so a newer slide change or stopAnimation can cancel
     * it.
     */
    private var slideChangeJob: Job? = null
    private var playingLiveData = MutableLiveData<Boolean>()
    override val result: MutableLiveData<Boolean>
        get() = playingLiveData

    private fun goldenPlayWhenSlideChange(scope: CoroutineScope) {
        slideChangeJob?.cancel()
        slideChangeJob = scope.launch {
            // An index at or past count, such as in an empty deck with count 0, has no slide to
            // read, so nothing happens.
            if (slides.store.value.currentIndex >= slides.store.value.count) return@launch
            val hasRecording = slides.store.value.all[slides.store.value.currentIndex].hasRecording
            //if current slide has no recording, wait for some time (if need) and go to the next slide
            if (!hasRecording) {
                // The value is in seconds, so 3 becomes a 3000 ms delay below; 0 skips slides
                // without recordings instead of showing them.
                val duration = preferences.convertToVideoOptions.emptySlidesDuration
                if (duration == 0) {
                    switchToNextHasRecordingSlide()
                } else {
                    delay(duration * 1000L)
                    // After the wait, the last slide ends playback, and any earlier slide
                    // advances, which fires the slide collector again.
                    if (slides.store.value.currentIndex == slides.store.value.count - 1) {
                        result.value = false
                    } else {
                        slides.next()
                    }
                }
            } else {
                recording.seekToProgress(0.0)
                recording.play()
            }
        }
    }

    private fun observeSlideRecordingPlayEnd(scope: CoroutineScope) {
        scope.launch {
            recording.store
                .map { listOf(it.currentFrameIndex, it.framesCount) }
                .collectLatest {
                    if (slides.store.value.currentIndex >= slides.store.value.count) return@collectLatest
                    //check if last frame played
                    if (result.value == true
                        && it[0] == it[1] - 1
                        && slides.store.value.all[slides.store.value.currentIndex].hasRecording
                    ) {
                        recording.pause()
                    }
                }
        }
    }

    private fun observeSlideRecordingPlayPause(scope: CoroutineScope) {
        scope.launch {
            recording.store
                .map { it.isPaused }
                .collectLatest {
                    if (slides.store.value.currentIndex >= slides.store.value.count) return@collectLatest
                    //check if playing stopped
                    //if last slide, just show stopped icon
                    //if not last slide - go to the next slide
                    if (result.value == true
                        && it && slides.store.value.all[slides.store.value.currentIndex].hasRecording
                    ) {
                        if (slides.store.value.currentIndex == slides.store.value.count - 1) {
                            result.value = false
                        } else {
                            advanceToNextSlide()
                        }
                    }
                }
        }
    }

    override fun initialize(scope: CoroutineScope) {
        scope.launch {
            slides.store
                .map { listOf(it.currentIndex, it.count) }
                .collectLatest {
                    if (result.value == true) {
                        //if playing animation and not playing recording - need change slide
                        if (recording.store.value.isPaused) {
                            goldenPlayWhenSlideChange(scope)
                        }
                    }
                }
        }
        observeSlideRecordingPlayEnd(scope)
        observeSlideRecordingPlayPause(scope)
    }

    override fun stopAnimation(scope: CoroutineScope) {
        slideChangeJob?.cancel()
        slideChangeJob = null
        // Clearing the flag before pausing makes the collectors ignore the pause that follows, so
        // it does not advance the slide.
        result.value = false
        scope.launch {
            if (recording.store.value.isPlaying)
                recording.pause()
        }
    }

    override fun playAnimation(scope: CoroutineScope) {
        scope.launch {
            // Restarts the current recording only and leaves the playing flag unchanged.
            recording.seekToProgress(0.0)
            recording.play()
        }
    }

    private suspend fun switchToNextHasRecordingSlide() {
        val slide = slides
            .store
            .value
            .all
            .drop(slides.store.value.currentIndex + 1)
            .firstOrNull { it.hasRecording }
        if (slide != null) {
            slides.changeToId(slide.id)
        } else {
            result.value = false
        }
    }

    private suspend fun advanceToNextSlide() {
        // With zero duration, slides without recordings are skipped. Otherwise the next slide is
        // shown and held by goldenPlayWhenSlideChange.
        if (preferences.convertToVideoOptions.emptySlidesDuration == 0) {
            switchToNextHasRecordingSlide()
        } else {
            slides.next()
        }
    }

}
