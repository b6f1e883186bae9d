/*
 * Copies a range export to a new temporary file and opens the system share sheet for it through a
 * FileProvider URI. It uses the MIME type that TimelineController.exportSelection chose for GIF or
 * video.
 */
package com.evnenor.tools.timelinetool;

import android.app.Activity;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.evnenor.analytics.AnalyticsExportTypes;
import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.cloudservices.projectExporter.ProjectExporter;
import com.evnenor.core.Project;
import com.evnenor.evnenor.R;
import com.evnenor.projectstorage.ProjectStorageHandler;
import com.evnenor.utility.FileUtility;
import com.evnenor.utility.ShareIntentHelper;

import java.io.File;

/**
 * Exporter for the selected range that shares the saved video or GIF; the image, PDF and project
 * results, which a range export never gives, are ignored.
 */
class RangeShareExporter extends ProjectExporter {
    public final TimelineController this$0;
    public final String mimeType;

    public RangeShareExporter(TimelineController timelineController, Project project, String mimeType) {
        super(null, project);
        this.this$0 = timelineController;
        this.mimeType = mimeType;
    }

    @Override
    public final void onImageExported(File file) {
    }

    @Override
    public final void onPdfExported(File file) {
    }

    @Override
    public final void onProjectExported(File file) {
    }

    // moves the exported file to a temporary location and shares it
    @Override
    public final void onVideoExported(File file) {
        // The copy goes to a temporary path built from the export's file name, made unique with a
        // "_" separator, and the original export is deleted once it has been copied.
        File shareFile = FileUtility.createUniqueFile(ProjectStorageHandler.getTemporaryFile(file.getName()), "_");
        FileUtility.copyFileWithRetry(file, shareFile);
        file.delete();
        Activity activity = (Activity) this.this$0.activityRef.get();
        // The FileProvider authority is the app's package name, so a provider with exactly that
        // authority must be declared in the manifest, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName(), shareFile);
        ShareIntentHelper shareIntentHelper = ShareIntentHelper.Companion.getInstance();
        // The share helper instance is configured with the header title, the MIME type and the
        // stream URI before share launches the intent from the activity.
        shareIntentHelper.setTitleResId(R.string.common_message_share_popup_header);
        shareIntentHelper.setMimeType(this.mimeType);
        shareIntentHelper.setStream(uri);
        shareIntentHelper.share(activity);
        AnalyticsUtility.INSTANCE.getClass();
        AnalyticsUtility.INSTANCE.notifyExportStarted("", AnalyticsExportTypes.EXPORT_GIF);
    }
}
