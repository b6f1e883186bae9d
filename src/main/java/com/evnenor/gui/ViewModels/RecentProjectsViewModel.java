/*
 * Connects the recents loader to observers: it acts as the loader's listener and republishes the
 * project list, thumbnail updates and load errors as LiveData. Loading starts only after
 * requestLoad(true) and only for a logged-in user. observeProjects registers this view model as
 * the loader's listener.
 */
package com.evnenor.gui.ViewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.IUserErrorService;
import com.evnenor.analytics.KnownError;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.gui.activities.LiveEvent;
import com.evnenor.gui.activities.RecentProjectsLoader;
import com.evnenor.portal.DiscoverUserManager;

import java.util.ArrayList;
import java.util.List;

public class RecentProjectsViewModel extends ViewModel implements RecentProjectsLoader.Listener
{
    public final RecentProjectsLoader loader;

    public final MutableLiveData<List<ProjectObject>> projectsEvent = new MutableLiveData<>();

    public final MutableLiveData<ProjectObject> projectAddedEvent = new LiveEvent<>();

    public final IUserErrorService errorService;

    /**
     * Set by requestLoad(true) and never cleared here; until it is set, loadIfLogged and
     * stopLoading do nothing.
     */
    public boolean loadRequested = false;

    public final LiveEvent<ErrorData> errorEvent = new LiveEvent<>();

    public RecentProjectsViewModel(RecentProjectsLoader loader, IUserErrorService service)
    {
        super();

        this.loader = loader;
        this.errorService = service;
    }

    public LiveData<ProjectObject> getProjectAddedEvent()
    {
        return projectAddedEvent;
    }

    public void requestLoad(final boolean loadIfNeeded)
    {
        // A false argument changes nothing: it neither loads nor clears an earlier request.
        if (loadIfNeeded)
        {
            loadRequested = true;
            loadIfLogged(true);
        }
    }

    public void loadIfLogged(final boolean loadIfNeeded)
    {
        // Both conditions are checked on each call, so a load requested while logged out waits
        // until a later call finds a user logged in.
        if (loadRequested && DiscoverUserManager.isLogged())
        {
            loader.refreshRecentsAsync(loadIfNeeded);
        }
    }

    /**
     * The recents belong to the account: after it changes the shown list is dropped, and loaded
     * again for a logged-in user.
     */
    public void resetProjects()
    {
        // setValue replaces the list synchronously, so this must run on the main thread; the
        // reload that follows passes false as loadIfNeeded.
        projectsEvent.setValue(new ArrayList<>());
        loadIfLogged(false);
    }

    /**
     * Once the storage permission has been answered, the local projects can be listed with the
     * recents.
     */
    public void setPermissionsChecked(final boolean permissionsChecked)
    {
        if (permissionsChecked)
        {
            loadIfLogged(true);
        }
    }

    @Override
    public void onLoadError()
    {
        // A recents load failure is reported to the error service and also posted for observers.
        final ErrorData errorData = new ErrorData(KnownError.RecentsLoadingError);
        errorService.reportError(errorData);

        errorEvent.postValue(errorData);
    }

    @Override
    public void onRecentsChanged(List<ProjectObject> projects)
    {
        // Loader callbacks use postValue, so they may come from a background thread.
        projectsEvent.postValue(projects);
    }

    @Override
    public void onThumbUpdated(ProjectObject projectObject)
    {
        // Each thumbnail update is posted on projectAddedEvent as a single project.
        projectAddedEvent.postValue(projectObject);
    }

    public void stopLoading()
    {
        if (loadRequested)
        {
            loader.stopLoading();
        }
    }

    public LiveData<List<ProjectObject>> observeProjects()
    {
        // Registers this view model as the loader's listener each time it is called, before
        // returning the list.
        loader.setListener(this);
        return projectsEvent;
    }

    public LiveEvent<ErrorData> getErrorEvent()
    {
        return errorEvent;
    }
}
