package com.evnenor.videotips;

import com.weltaren.whiteboard.sdk.api.recording.IRecording;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoTipDialog_MembersInjector implements MembersInjector<VideoTipDialog> {
    // Writes the recording field directly, so that field must be visible within this package.
    public static void injectRecording(VideoTipDialog instance, IRecording recording) {
        instance.recording = recording;
    }
}
