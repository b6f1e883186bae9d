/*
 * Plays one audio file through an Android MediaPlayer that is created lazily on the first play and
 * destroyed by cleanupAll. Position, volume and rate are kept in fields so they can be set while
 * no player exists and are applied again when play builds a new one. Times cross this interface in
 * seconds but MediaPlayer works in milliseconds, so getCurrentTime and setCurrentTime convert
 * between the two. When playback reaches the end, the completion callback is forwarded to
 * didFinishPlayingToTheEnd.
 */
package com.weltaren.whiteboard.sdk.source.multimedia.audio

import android.media.MediaPlayer

import com.weltaren.whiteboard.sdk.source.wrappers.AudioPlayerInterface

import io.sentry.android.core.SentryLogcatAdapter

//
// Concrete implementation of AudioPlayerInterface using MediaPlayer
//
internal class AudioPlayer constructor(
    audioPath: String
) : AudioPlayerInterface(), MediaPlayer.OnCompletionListener {

    private val audioPath: String

    // playback position kept while no player exists, in seconds
    private var savedTime = 0.0

    /**
     * Default 1.0 means full volume; play only re-applies a value that differs from it.
     */
    private var volume = 1.0
    private var rate = 1.0
    /**
     * Any exception from the player is logged and reported as not playing.
     */
    override fun isPlaying(): Boolean {
        return try {
            if (player != null) {
                player!!.isPlaying
            } else {
                false
            }
        } catch (e: Exception) {
            SentryLogcatAdapter.e("AudioPlayer", "AudioPlayer: isPlaying exception: $e")
            false
        }
    }

    override fun getCurrentTime(): Double {
        return if (player != null) {
            // MediaPlayer reports milliseconds, for example 1500 becomes 1.5 seconds.
            val time = player!!.currentPosition.toDouble()
            time / 1000.0
        } else {
            savedTime
        }
    }

    override fun play() {
        try {
            if (player == null) {
                val newPlayer = MediaPlayer()
                newPlayer.setDataSource(audioPath)
                newPlayer.setOnCompletionListener(this)
                newPlayer.prepare()
                // The player is assigned before the saved settings are restored, because
                // setCurrentTime, setVolume and setRate only act on a non-null player.
                player = newPlayer

                // restore
                if (savedTime > 0) {
                    setCurrentTime(savedTime)
                }
                if (volume != 1.0) {
                    setVolume(volume)
                }
                if (rate != 1.0) {
                    setRate(rate)
                }
            }

            // resume
            if (player != null) {
                player!!.start()
            }
        } catch (e: Exception) {
            SentryLogcatAdapter.e("AudioPlayer", "AudioPlayer: play exception: $e")
        }
    }

    override fun pause() {
        try {
            if (player != null) {
                player!!.pause()
            }
            // Keeps the paused position so a later player created by play can seek back to it.
            savedTime = getCurrentTime()
        } catch (e: Exception) {
            SentryLogcatAdapter.e("AudioPlayer", "AudioPlayer: pause exception: $e")
        }
    }

    override fun setCurrentTime(currentTime: Double) {
        // Stored first so the position survives even when no player exists yet.
        savedTime = currentTime
        player?.let {
            var currentTimeMSec = (currentTime * 1000).toInt()
            try {
                val duration = it.duration
                // Clamps to the track end: 2.5 s gives 2500 ms, and with a duration of 2000 ms it
                // seeks to 2000.
                if (currentTimeMSec >= duration) {
                    currentTimeMSec = duration
                }
                // Negative times are skipped, and no seek is made when the player is already at
                // that position.
                if (currentTimeMSec >= 0 && it.currentPosition != currentTimeMSec) {
                    it.seekTo(currentTimeMSec)
                }
            } catch (exception: Exception) {
                exception.toString()
            }
        }
    }

    override fun setVolume(volume: Double) {
        this.volume = volume
        if (player != null) {
            player!!.setVolume(volume.toFloat(), volume.toFloat())
        }
    }

    /**
     * The rate is stored even without a player so play can apply it later; any exception from
     * setting the speed is logged.
     */
    override fun setRate(rate: Double) {
        this.rate = rate
        if (player == null) {
            return
        }

        try {
            val playbackParams = player!!.playbackParams.setSpeed(rate.toFloat())
            player!!.playbackParams = playbackParams
        } catch (e: Exception) {
            SentryLogcatAdapter.e("AudioPlayer", "AudioPlayer: setRate exception: $e")
        }
    }

    /**
     * Leaves player null so the next play creates and prepares a fresh MediaPlayer.
     */
    override fun cleanupAll() {
        if (player != null) {
            player!!.stop()
            player!!.reset()
            player!!.release()
            player!!.setOnCompletionListener(null)
        }
        player = null
    }

    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        didFinishPlayingToTheEnd()
    }

    /**
     * Null until the first play and again after cleanupAll.
     */
    private var player: MediaPlayer? = null

    companion object {}

    init {
        this.audioPath = audioPath
    }
}
