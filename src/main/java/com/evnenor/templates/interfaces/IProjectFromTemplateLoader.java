/*
 * Loads a project from a template and reports the outcome through the nested listener: the project
 * is ready, the load was cancelled, a download failed with error data, or some other error was
 * thrown.
 */
package com.evnenor.templates.interfaces;

import com.evnenor.analytics.ErrorData;
import com.evnenor.templates.model.ProjectTemplate;

public interface IProjectFromTemplateLoader
{
    void loadProject(ProjectTemplate template, IOnProjectProvidedListener listener);

    interface IOnProjectProvidedListener
    {
        void onProjectReady();

        void onProjectCancelled();

        void onDownloadFailure(ErrorData errorData);

        void onError(Throwable error);
    }
}
