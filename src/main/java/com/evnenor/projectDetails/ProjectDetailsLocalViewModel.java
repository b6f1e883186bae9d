/*
 * Fills the project details LiveData for a local project in two passes: first at once from the
 * ProjectObject, then from metadata read by a ProjectDetailsLocalLoader. The loader's callbacks
 * run on a background thread, so they only post values. A load failure posts true to loadFailed.
 * onDetailsReset cancels a load in progress so that its result is dropped.
 */
package com.evnenor.projectDetails;

import com.evnenor.analytics.UserErrorService;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.legacytypes.MCMetadata;

import java.io.File;
import java.util.Date;

public class ProjectDetailsLocalViewModel extends ProjectDetailsViewModel
{
    public final ProjectDetailsLocalLoader loader = new ProjectDetailsLocalLoader();

    public ProjectDetailsLocalViewModel(final UserErrorService userErrorService)
    {
        super();
        this.errorService = userErrorService;
    }

    @Override
    public void showProjectDetails(final ProjectObject project)
    {
        projectName.postValue(project.getName());
        // setValue, unlike the postValue calls around it, requires this method to be called on the
        // main thread.
        publishDate.setValue(project.getDate());
        projectData.postValue(project);
        loadActions(project);
        final File file = new File(project.getPath());

        loader.startLoad(file, new ProjectDetailsLocalLoader.ILoadListener()
        {
            @Override
            public void onLoaded(final MCMetadata metadata)
            {
                projectData.postValue(project);
                projectName.postValue(metadata.name);
                // Metadata times are in seconds, and multiplying by 1000 gives the milliseconds
                // Date expects; for example, 90 s becomes 90000 ms. The modification date is kept
                // when the creation date is -1.
                Date date = new Date(metadata.getModificationDate() * 1000);
                final long creationDate = metadata.getCreationDate();

                if (creationDate != -1)
                {
                    date = new Date(creationDate * 1000);
                }

                publishDate.postValue(date);
                projectType.postValue(new Date(metadata.getModificationDate() * 1000));
                slidesCount.postValue((long) metadata.scenesCount);
                duration.postValue(metadata.recordingDuration);
                // File size in bytes, read from disk when the callback runs.
                xplSize.postValue(file.length());
            }

            @Override
            public void onFailure()
            {
                loadFailed.postValue(true);
            }
        });
    }

    @Override
    public void onDetailsReset()
    {
        loader.cancel();
    }
}
