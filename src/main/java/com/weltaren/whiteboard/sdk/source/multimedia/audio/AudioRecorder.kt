/*
 * Records mono AAC audio from the microphone into an MPEG-4 file at outputPath. Each start builds
 * and prepares a new MediaRecorder and then starts it, and any failure on the way releases the
 * recorder and makes start return false. stop and the error and info callbacks all go through
 * stopRecording, which always releases the recorder, so after any of them recorder is null and a
 * new start is needed. Failures reported by callbacks are passed on through didFailRecording.
 */
package com.weltaren.whiteboard.sdk.source.multimedia.audio

import android.content.Context
import android.media.MediaRecorder
import android.os.Build

import com.weltaren.whiteboard.sdk.source.wrappers.AudioRecorderInterface

import io.sentry.android.core.SentryLogcatAdapter

import unnamed.MediaRecorderFactory
import unnamed.NoOpHolderEight

internal class AudioRecorder constructor(
    private val context: Context,
    outputPath: String
) : AudioRecorderInterface(), MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener {

    private val outputPath: String
    private var recorder: MediaRecorder? = null
    /**
     * Short-circuit: recording begins only when preparation succeeded.
     */
    override fun start(): Boolean {
        return prepareRecorder() && beginRecording()
    }

    override fun stop() {
        stopRecording()
    }

    /**
     * Resets and releases the native recorder and clears the field; it does nothing when no
     * recorder exists.
     */
    private fun releaseRecorder() {
        if (recorder == null) {
            return
        }
        recorder!!.reset()
        recorder!!.release()
        recorder!!.setOnErrorListener(null)
        recorder = null
    }

    private fun isPixelC(): Boolean {
        return "Pixel C" == Build.MODEL
    }

    private fun prepareRecorder(): Boolean {
        // From Android S the recorder is created from the context through MediaRecorderFactory;
        // older versions use the no-argument constructor.
        recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            NoOpHolderEight.doNothing()
            MediaRecorderFactory.createMediaRecorder(context)
        } else {
            MediaRecorder()
        }
        try {
            recorder!!.setOnErrorListener(this)
            recorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder!!.setOutputFile(outputPath)
            // 128000 bits per second; the sample rate is 44100 Hz unless the device model is
            // exactly "Pixel C", which gets 48000 Hz.
            recorder!!.setAudioEncodingBitRate(128000)
            recorder!!.setAudioSamplingRate(if (isPixelC()) 48000 else 44100)
            recorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder!!.setAudioChannels(1)
            recorder!!.prepare()
        } catch (e: Exception) {
            // Any failed setter or prepare leaves no half-configured recorder behind, so
            // stopRecording and beginRecording will see null.
            releaseRecorder()
            return false
        }
        return true
    }

    private fun beginRecording(): Boolean {
        if (recorder == null) {
            return false
        }
        try {
            recorder!!.start()
        } catch (e: Exception) {
            releaseRecorder()
            return false
        }
        return true
    }

    private fun stopRecording() {
        if (recorder == null) {
            return
        }
        try {
            // Exceptions from stop are ignored, and finally releases the recorder whether stop
            // succeeds or not.
            recorder!!.stop()
        } catch (e: Exception) {
        } finally {
            releaseRecorder()
        }
    }

    override fun onError(mediaRecorder: MediaRecorder, what: Int, extra: Int) {
        SentryLogcatAdapter.e("AudioRecorder", "AudioRecorder onError: $what, $extra")
        // Stops and releases first, then reports the failure with the error codes in its message.
        stopRecording()
        didFailRecording("AudioRecorder onError: $what, $extra")
    }

    override fun onInfo(mediaRecorder: MediaRecorder, what: Int, extra: Int) {
        SentryLogcatAdapter.e("AudioRecorder", "AudioRecorder onInfo: $what, $extra")
        // Only info codes 1, 800 and 801 end the recording and are reported as a failure; all
        // other codes are only logged.
        if (what == 1 || what == 800 || what == 801) {
            stopRecording()
            didFailRecording("AudioRecorder onInfo: $what, $extra")
        }
    }

    companion object {}

    init {
        this.outputPath = outputPath
    }
}
