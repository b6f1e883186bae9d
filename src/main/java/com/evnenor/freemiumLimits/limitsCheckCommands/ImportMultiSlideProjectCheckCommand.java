/*
 * Reads the scene count from a project file's metadata and reports whether it exceeds the slides
 * limit. The reader is built once in the constructor. readMetadata turns the reader's metadata
 * JSON into an MCMetadata, and InsertTemplateSlidesCheckCommand and MergeProjectsCheckCommand
 * reuse it.
 */
package com.evnenor.freemiumLimits.limitsCheckCommands;

import androidx.annotation.Nullable;

import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.freemiumLimits.limits.ILimitCheckListener;
import com.evnenor.freemiumLimits.limits.LimitType;
import com.evnenor.freemiumLimits.limits.Limits;
import com.evnenor.legacytypes.MCMetadata;
import com.evnenor.projectstorage.ProjectJSONReader;
import com.weltaren.whiteboard.sdk.api.filesystem.IFile;

import java.io.File;

public class ImportMultiSlideProjectCheckCommand implements ILimitCheckCommand {


    /**
     * Null when no file was given; InsertTemplateSlidesCheckCommand tests this to tell whether a
     * file was supplied.
     */
    @Nullable
    public final ProjectJSONReader reader;

    public ImportMultiSlideProjectCheckCommand(@Nullable File file){
        reader = file != null ? new ProjectJSONReader(file, null) : null;
    }

    public ImportMultiSlideProjectCheckCommand(@Nullable IFile file){
        reader = file != null ? new ProjectJSONReader(file, null) : null;
    }

    @Override
    public void check(Limits limits, ILimitCheckListener listener) {
        var metadata = readMetadata();
        // A missing file or unreadable metadata counts as not exceeded; 8 scenes against a limit
        // of 5 counts as exceeded.
        boolean exceeded = metadata != null && metadata.scenesCount > limits.getSlidesCount();
        var status = new LimitStatus(LimitType.SlidesCount, exceeded );
        listener.onLimitChecked(status);
    }

    public MCMetadata readMetadata(){
        // Yields null when there is no reader or when the reader returns no metadata JSON.
        var metaJson = reader != null ? reader.readMetadataJson() : null;
        return metaJson != null ? new MCMetadata(metaJson.getMap()) : null;
    }


}
