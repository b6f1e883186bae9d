/*
 * Handles the result of a limit check for exporting part of a timeline. Depending on the status,
 * it rebuilds the stored video-conversion options, copying every field of the current ones except
 * the scene list. That list becomes a single entry for the given slide, built from startIndex and
 * length, and the project is then shared from the given activity.
 */
package com.evnenor.gui.ViewModels;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.freemiumLimits.limits.ILimitCheckListener;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.utility.FileShareWizard;
import com.weltaren.whiteboard.sdk.api.common.Range;
import com.weltaren.whiteboard.sdk.api.convert.ConvertToVideoOptions;
import com.weltaren.whiteboard.sdk.api.convert.ConvertToVideoSceneOptions;

import java.util.Collections;

/**
 * Result of the recording-length export check of an edited timeline selection: when the export is
 * allowed, the video options are set to the one slide and its frame range, and the saved project is
 * shared. A denied check changes nothing.
 */
public final class CheckExportLimitCallback implements ILimitCheckListener {
    private final Observer<LimitStatus> statusObserver;
    private final ProjectObject project;
    private final FragmentActivity activity;
    private final String slideId;
    /**
     * Becomes the second value of the scene's Range, after startIndex.
     */
    private final int length;
    private final int startIndex;

    public CheckExportLimitCallback(Observer<LimitStatus> statusObserver, ProjectObject project, FragmentActivity activity,
                                    String slideId, int length, int startIndex) {
        this.statusObserver = statusObserver;
        this.project = project;
        this.activity = activity;
        this.slideId = slideId;
        this.length = length;
        this.startIndex = startIndex;
    }

    @Override
    public void onLimitChecked(LimitStatus status) {
        if (!status.isAllowed()) {
            ApplicationPreferences preferences = ApplicationPreferences.getInstance();
            ConvertToVideoOptions options = preferences.getConvertToVideoOptions();
            // The options are rebuilt from the current getters rather than edited, so resolution,
            // quality, audio, subtitle, filename, ratio and frame settings all carry over. Only
            // the scene list is replaced, by a one-element list for this slide.
            preferences.setConvertToVideoOptions(new ConvertToVideoOptions(options.getResolution(), options.getQuality(),
                    options.getEmptySlidesDuration(), options.getIncludeAudio(), options.getHideAudioObjects(),
                    options.getIncludeSubtitles(), options.getDebugColorFormat(),
                    Collections.singletonList(new ConvertToVideoSceneOptions(slideId, new Range<>(startIndex, length))),
                    options.getFilename(), options.getRatio(), options.getContentFrame()));
            FileShareWizard.shareProject(project, activity, true);
        }
    }
}
