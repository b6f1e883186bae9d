/*
 * Contract for a service that saves the current project, on request or at once, switches
 * auto-save, reports to a ProjectListener, keeps a sync object and the project's path, and hands
 * out the saved file in parcelable form.
 */
package com.evnenor.core.persistent.mcie2;

import android.support.annotation.Nullable;

import com.evnenor.core.cloudservices.projectSync.syncObject.ISyncObject;

import projectstate.ProjectListener;
import saving.SaveReason;

public interface IProjectSavingService
{

    void saveProject(final SaveReason saveReason, boolean removeUnusedResources);

    void saveNow();

    void setAutoSave(boolean value);

    void setProjectListener(final ProjectListener listener);

    ISyncObject getSyncObject();

    void setSyncObject(ISyncObject object);

    String getProjectName();

    void setProjectPath(@Nullable String path);

    @Nullable
    String getPath();

    IProjectSavingService$SavedProjectFile getSavedProjectFile();
}
