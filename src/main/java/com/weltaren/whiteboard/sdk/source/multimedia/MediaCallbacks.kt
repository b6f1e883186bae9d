package com.weltaren.whiteboard.sdk.source.multimedia

import android.content.Context
import com.weltaren.whiteboard.sdk.source.multimedia.audio.AudioPlayer
import com.weltaren.whiteboard.sdk.source.multimedia.audio.AudioRecorder
import com.weltaren.whiteboard.sdk.source.multimedia.video.VideoRecorder
import com.weltaren.whiteboard.sdk.source.textedit.TextEditController
import com.weltaren.whiteboard.sdk.source.wrappers.CreateAudioPlayerCallback
import com.weltaren.whiteboard.sdk.source.wrappers.CreateAudioRecorderCallback
import com.weltaren.whiteboard.sdk.source.wrappers.CreateTextEditControllerCallback
import com.weltaren.whiteboard.sdk.source.wrappers.CreateVideoRecorderCallback
import com.weltaren.whiteboard.sdk.source.wrappers.MediaCallbacks

/**
 * Installs the Android media objects the native engine creates through MediaCallbacks: audio
 * recorders and players, video recorders and the text edit controller. Runs once, from
 * WhiteboardSdk.initialize, before any project starts.
 */
internal fun registerMediaCallbacks(context: Context, isCyvenorPanelDevice: Boolean) {
    MediaCallbacks.setCreateAudioRecorder(CreateAudioRecorderCallback { directory -> AudioRecorder(context, directory) })
    MediaCallbacks.setCreateAudioPlayer(CreateAudioPlayerCallback { url -> AudioPlayer(url) })
    MediaCallbacks.setCreateVideoRecorder(CreateVideoRecorderCallback { source -> VideoRecorder(context, source) })
    MediaCallbacks.setCreateTextEditController(CreateTextEditControllerCallback { TextEditController(isCyvenorPanelDevice) })
}
