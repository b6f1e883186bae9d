/*
 * Only holds a nested listener through which a project operation reports start, progress, success,
 * rename, cancellation, error, finish and a loaded file.
 */
package com.evnenor.core;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;

public interface IEEObjectManipulationWorker {


    interface ProjectManipulationListener
    {
        void onStart();
        void onProgress(float progress);
        void onSuccess();
        void onNameChanged(String newName);
        void onCancelled();
        void onError(String errorMsg);
        void onFinish();
        void onFileLoaded(FileObject file);
    }
}
