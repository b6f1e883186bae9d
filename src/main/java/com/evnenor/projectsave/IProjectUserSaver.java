package com.evnenor.projectsave;

import com.evnenor.core.interfaces.IProject;
import com.evnenor.utility.Filesystem.IItem;
import com.evnenor.utility.LambdaP;

import java.io.File;

public interface IProjectUserSaver {
    public static enum SaveType {
        SaveWorking, SaveAsCopy, SaveTo, SaveAsTemplate
    }

    public static enum SaveStatus {
        Start, Success, Cancel, Fail
    }

    public static interface ISaveNeededListener {
        public void onSaveNeeded();
    }

    public static interface IFileTransfer {
        public void transfer(File originalFile, LambdaP<IItem> callback);
    }

    /**
     * Base for callers that only care about the end of a save. The start event is sealed off as a
     * no-op.
     */
    public abstract static class OnFinishedSaveListener implements ISaveListener {
        @Override
        public final void onSaveStarted(SaveType saveType) {}
    }

    public static interface ISaveListener {
        public void onSaveStarted(SaveType saveType);
        public void onSaveFinished(SaveType saveType, SaveStatus saveStatus, File file);
    }

    /**
     * Attaches a project and registers a modification callback on it.
     *
     * @param project Project which is going to be attached
     * @param attached Passes the project name to the sync object when true, otherwise clears it
     * @param markDirty Marks the project as needing a save when this value is true
     */
    public void attachProject(IProject project, boolean attached, boolean markDirty);

    /**
     * ISaveListener that removes itself from the saver when saving finishes and then forwards
     * the result to the wrapped listener
     */
    static class SelfDeregisterListener implements ISaveListener {
        /**
         * The saver this listener removes itself from on finish.
         */
        public final IProjectUserSaver saver;
        public final IProjectUserSaver.OnFinishedSaveListener finishListener;

        public SelfDeregisterListener(IProjectUserSaver saver, IProjectUserSaver.OnFinishedSaveListener listener) {
            this.saver = saver;
            this.finishListener = listener;
        }

        @Override
        public final void onSaveStarted(SaveType saveType) {
        }

        @Override
        public final void onSaveFinished(SaveType type, SaveStatus status, File file) {
            // Removes itself before forwarding, so the wrapped listener gets exactly one finish
            // event, even if it starts another save.
            saver.removeSaveListener(this);
            finishListener.onSaveFinished(type, status, file);
        }
    }

    /**
     * Remove save listener from CopyOnWriteArraySet.
     *
     * @param listener Listener which is going to be removed
     */
    public void removeSaveListener(ISaveListener listener);
}
