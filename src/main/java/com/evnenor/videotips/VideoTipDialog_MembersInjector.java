/*
 * Fills the dialog's recording field from a provider, asking the provider for a value on every
 * injectMembers call. The static injectRecording can also assign a given value directly, without a
 * provider.
 */
package com.evnenor.videotips;

import com.weltaren.whiteboard.sdk.api.recording.IRecording;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoTipDialog_MembersInjector implements MembersInjector<VideoTipDialog> {
    public static void injectRecording(VideoTipDialog instance, IRecording recording) {
        instance.recording = recording;
    }

    private final Provider<IRecording> recordingProvider;

    private VideoTipDialog_MembersInjector(Provider<IRecording> recordingProvider) {
        this.recordingProvider = recordingProvider;
    }

    public static MembersInjector<VideoTipDialog> create(Provider<IRecording> recordingProvider) {
        return new VideoTipDialog_MembersInjector(recordingProvider);
    }

    @Override
    public void injectMembers(VideoTipDialog instance) {
        // Whether get() returns a new or a shared instance depends on how the binding is scoped.
        injectRecording(instance, recordingProvider.get());
    }
}
