/*
 * Starts a background thread that works on a local project file and a target directory, with a
 * weakly held listener. Objects whose source type is not local are rejected with
 * IllegalArgumentException.
 */
package com.evnenor.projectstorage.manipulation;

import workers.RenderStateListener;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.core.IEEObjectManipulationWorker;
import com.evnenor.projectstorage.ProjectStorageHandler;

import java.io.File;
import java.lang.ref.WeakReference;

public class LocalProjectsManipulationWorker implements IEEObjectManipulationWorker {

    public static final File localProjectsDir = ProjectStorageHandler.getLocalStorageFile("LocalProjectsManipulation");


    /**
     * Weak, so the worker does not keep the listener alive; the constructor stores an empty
     * reference, so get() returns null until setListenerRef is called.
     */
    public WeakReference<ProjectManipulationListener> listenerRef;

    public LocalProjectsManipulationWorker() {
        this.listenerRef = new WeakReference<>(null);
    }

    @Override
    public final void setListenerRef(ProjectManipulationListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final void startManipulation(FileObject object, String finalDirectory) {
        if (!object.getSourceType().isLocal()) {
            throw new IllegalArgumentException("I can only work on local storage!");
        }
        // An existing listener is told onCancelled before the new thread starts.
        ProjectManipulationListener listener = this.listenerRef.get();
        if (listener != null) {
            listener.onCancelled();
        }
        new Thread(new RenderStateListener(this, object, finalDirectory, 1)).start();
    }
}
