/*
 * Counts the user's projects, first in local storage and then in the cloud drive when a user is
 * logged in, and reports whether the projects limit is exceeded. check builds a fresh counter and
 * starts the local folder load with this object as the load listener. Loaded or failed folder
 * contents go to the counter, and its registered callback decides whether the drive is loaded too.
 * Every result passes through notifyResult, which delivers it on the main thread.
 */
package com.evnenor.freemiumLimits.limitsCheckCommands;

import android.os.Handler;
import android.os.Looper;

import com.evnenor.cloudservices.dirLoaders.IDirectoryLoader;
import com.evnenor.cloudservices.dirLoaders.LoadingState;
import com.evnenor.cloudservices.dirLoaders.LocalDirectoryLoader;
import com.evnenor.cloudservices.dirLoaders.MyDriveDirectoryLoader;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.freemiumLimits.IProjectsCounter;
import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.freemiumLimits.ProjectsCounter;
import com.evnenor.freemiumLimits.limits.ILimitCheckListener;
import com.evnenor.freemiumLimits.limits.LimitType;
import com.evnenor.freemiumLimits.limits.Limits;
import com.evnenor.portal.DiscoverUserManager;

import java.util.List;
import java.util.Optional;

public class ProjectsCountCheckCommand implements ILimitCheckCommand, IDirectoryLoader.FolderLoadListener {


    /**
     * Replaced on every check, so it holds only the most recent check's state.
     */
    public IProjectsCounter counter;
    public final IDirectoryLoader driveLoader = new MyDriveDirectoryLoader("");
    /**
     * Created lazily on each check and set to null by release, so the next check starts with a new
     * local loader.
     */
    public IDirectoryLoader localLoader;

    public ProjectsCountCheckCommand() {
    }

    @Override
    public void onFolderContentsUpdated(List items){
        // Live updates are ignored.
    }

    @Override
    public void onFolderContentsLoaded(List items) {
        // Both the local and the drive loads end here, because both loaders are given this object
        // as listener. release affects only the local loader and does nothing when that loader is
        // already null.
        counter.setProjects(items);
        release();
    }

    @Override
    public void check(Limits limits, ILimitCheckListener listener) {
        ensureLocalLoader();
        // A missing projects limit is passed to the counter as 0.
        counter = new ProjectsCounter(Optional.ofNullable(limits.getProjectsCount()).orElse(0));
        // The exceeded flag handed to this callback decides whether the drive is checked next.
        counter.registerListener(exceeded -> checkDriveProjects(listener, exceeded));
        localLoader.loadFolderWithListener(localLoader.getRootFolder(), this);
    }


    public void release(){
        if(localLoader != null){
            localLoader.release();
            localLoader = null;
        }
    }

    public final void ensureLocalLoader() {
        if (localLoader == null) {
            localLoader = new LocalDirectoryLoader("");
        }
    }

    public final void notifyResult(boolean exceeded, ILimitCheckListener listener){
        if(listener != null){
            // Calls the listener directly when already on the main thread and otherwise posts the
            // call there; a null listener gets nothing.
            if(Looper.getMainLooper().isCurrentThread()){
                listener.onLimitChecked(new LimitStatus(LimitType.ProjectsCount, exceeded));
            }else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> listener.onLimitChecked(new LimitStatus(LimitType.ProjectsCount, exceeded)));
            }
        }
    }

    public final void deliverResult(ILimitCheckListener listener, boolean exceeded){
        notifyResult(exceeded, listener);
    }

    public final void checkDriveProjects(ILimitCheckListener listener, boolean exceeded) {
        // A local result over the limit is final. Otherwise a logged-in user also has drive
        // projects counted, and a logged-out user is reported as within the limit.
        if (exceeded) {
            notifyResult( true, listener);
        } else {
            if(DiscoverUserManager.isLogged()){
                counter.registerListener(ex -> deliverResult(listener,ex));
                driveLoader.loadFolderWithListener(driveLoader.getRootFolder(), this);
            }else{
                notifyResult(false, listener);
            }
        }
    }


    @Override
    public void onFolderLoadFailed(FolderObject folderObject, LoadingState loadingState) {
        // A failed load still passes the folder's children to the counter, so the check can still
        // finish.
        counter.setProjects(folderObject.getChildren());
        release();
    }
}
