/*
 * Runs the four kinds of project save (working, copy, save-to and template) for the attached
 * project and tells registered listeners how each one goes. Each entry point returns at once while
 * saving is true. Otherwise it builds a listener chain and hands it to runSave, which sets saving
 * and starts a SaveTask, either directly or through the thumbnails updater. For the copy, template
 * and save-to kinds, a FileTransferAdapter first moves or copies the saved output to the
 * destination with SafeFileTransfer. It then forwards the resulting item to a SaveListenerAdapter
 * subclass, which updates paths, the sync object and cached assets before broadcasting to
 * saveListeners. attachProject must run before any save, since project is dereferenced throughout.
 */
package com.evnenor.projectsave;

import callbacks.TemplateSaveCallback;

import commands.ListenerCommand;

import savetasks.AssetFileCopier;
import savetasks.CallbackWrapper;
import savetasks.SaveTask;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.animationthumbnail.OnlyCurrentSlideThumbnailsUpdater;
import com.evnenor.cloudservices.projectSync.syncobject.ISyncObject;
import com.evnenor.cloudservices.projectSync.syncobject.LocalSyncObject;
import com.evnenor.collab.assetscache.AssetsCacheSingleton;
import com.weltaren.common.ExplainApplication;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.interfaces.ISaveProjectListener;
import com.evnenor.projectstorage.OpenedProjectPaths;
import com.evnenor.projectstorage.ProjectCachedAssetsFilesProvider;
import com.evnenor.projectstorage.ProjectStorageHandler;
import com.evnenor.utility.FileUtility;
import com.evnenor.utility.Filesystem.IItem;
import com.evnenor.utility.LambdaP;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.concurrent.CopyOnWriteArraySet;

public class ProjectUserSaver implements IProjectUserSaver {
    /**
     * Optional; when null, attachProject and prepareSyncExport skip every sync update.
     */
    public ISyncObject syncObject;
    public IProject project;
    /**
     * Set true by runSave and not cleared anywhere in this class; every save entry point returns
     * without doing anything while it is true.
     */
    public boolean saving = false;
    // poor man's multicast delegate, locations which need notification that saving has occurred should add themselves to this set...
    public final CopyOnWriteArraySet<ISaveListener> saveListeners = new CopyOnWriteArraySet<ISaveListener>();

    /**
     * Receives the new current path after SaveAsCopy and SaveTo, but not after a template or
     * working save.
     */
    public final OpenedProjectPaths projectPaths;
    public final AssetsCacheSingleton assetsCache;
    /**
     * Written only by notifySaveNeeded, which also tells saveNeededListeners about the change.
     */
    public boolean saveNeeded = false;
    /**
     * When null, runSave executes the save task directly instead of passing it to the updater.
     */
    public OnlyCurrentSlideThumbnailsUpdater thumbnailsUpdater;
    /**
     * Insertion-ordered and ignores duplicate listeners; it is not a concurrent collection, so it
     * is used under the main-thread assertion in notifySaveNeeded.
     */
    public final LinkedHashSet<ISaveNeededListener> saveNeededListeners = new LinkedHashSet<ISaveNeededListener>();

    public ProjectUserSaver(OpenedProjectPaths projectPaths, AssetsCacheSingleton assetsCache) {
        this.projectPaths = projectPaths;
        this.assetsCache = assetsCache;
    }

    /**
     * Points the sync object at an export copy of the saved file. It does nothing when there is no
     * sync object or when the file is null or missing.
     */
    public static void prepareSyncExport(ProjectUserSaver projectUserSaver, File file) {
        if (projectUserSaver.syncObject != null) {
            if (file != null && file.exists()) {
                // The check is a substring match on absolute paths, so any file below the
                // LocalStorage folder counts. In that case the local sync object is replaced with
                // one rooted at the EvneNor folder.
                if (file.getAbsolutePath().contains(ProjectStorageHandler.getExternalFolder("EvneNor/LocalStorage").getAbsolutePath())) {
                    projectUserSaver.syncObject.setLocalObject(new LocalSyncObject(ProjectStorageHandler.getExternalFolder("EvneNor"), projectUserSaver.syncObject.getSourceType()));
                }

                String fileName = FileUtility.stripExplainExtension(file.getName());
                // The project name wins when it differs from the stripped file name, and it is
                // then set as both the original and the current name. For example, a project named
                // Plan saved to a file whose stripped name is Draft gets the name Plan. A null
                // project name, or a matching name, falls back to the file name.
                if (projectUserSaver.project.getName() != null && !projectUserSaver.project.getName().equals(fileName)) {
                    projectUserSaver.syncObject.setOriginalName(projectUserSaver.project.getName());
                    projectUserSaver.syncObject.setName(projectUserSaver.project.getName());
                } else {
                    projectUserSaver.syncObject.setName(fileName);
                }

                // The export copy always lives under ForExport with the saved file's own name, so
                // a later export of the same name reuses this target.
                File modifiedFile = ProjectStorageHandler.getLocalStorageFile("ForExport" + File.separator + file.getName());
                // Earlier entries ending in Assets are cleared from the export target before
                // copyMerged merges the new save into it.
                FileUtility.deleteFilesEndingWith(modifiedFile, Collections.singletonList("Assets"));
                FileUtility.copyMerged(file, modifiedFile);

                projectUserSaver.syncObject.setLocalFile(modifiedFile);
                LocalSyncObject localSyncObject = projectUserSaver.syncObject.getLocalObject();
                // There may be no local object when the file was outside LocalStorage and none was
                // set before, so the export file is only recorded on it when it exists.
                if (localSyncObject != null) {
                    localSyncObject.localFile = modifiedFile;
                }
            }
        }
    }

    /**
     * Requires an attached project, because its asset manager feeds the provider. Each child file
     * the provider yields is handed to an AssetFileCopier for projectFolder.
     */
    public static void copyCachedAssets(ProjectUserSaver projectUserSaver, File projectFolder) {
        final ProjectCachedAssetsFilesProvider cachedAssetsProvider =
                new ProjectCachedAssetsFilesProvider(
                        projectUserSaver.assetsCache,
                        projectUserSaver.project.getAssetManager());
        cachedAssetsProvider.getChildFiles().forEach(new AssetFileCopier(projectFolder));
    }

    /**
     * Wraps a transfer around the save chain. Started, failed and cancelled events pass straight
     * to the added listeners, while a saved item is first transferred and only then reported.
     */
    public static class FileTransferAdapter extends CompositeSaveProjectListener {
        public final IFileTransfer transfer;

        public FileTransferAdapter(IFileTransfer transfer) {
            this.transfer = transfer;
        }

        @Override
        public final void onItemSaved(IItem ii) {
            File file = ii.openReader().getFile();
            transfer.transfer(file, resultItem -> {
                // The interrupt flag is checked first, so an interrupted thread reports a
                // cancellation even when the transfer produced an item.
                if (Thread.currentThread().isInterrupted()) {
                    onSaveCancelled();
                } else if (resultItem != null) {
                    // Listeners receive the transferred destination item, not the item the save
                    // task wrote.
                    super.onItemSaved(resultItem);
                } else {
                    onSaveFailed();
                }
            });
        }

    }

    /**
     * Each call registers another CallbackWrapper on the given project and never removes earlier
     * ones.
     */
    @Override
    public final void attachProject(IProject project, boolean attached, boolean markDirty) {
        this.project = project;

        if(syncObject != null){
            // Passing attached as false clears the sync object's original name.
            syncObject.setOriginalName(attached ? project.getName() : null);
        }

        if(markDirty){
            notifySaveNeeded(true);
        }

        final CallbackWrapper callback = new CallbackWrapper(this, 0);
        project.addModifyCallback(callback);
    }

    /**
     * Turns ISaveProjectListener events into ISaveListener events tagged with one save type. It
     * keeps the same set instance it is given, so listeners added or removed later are seen.
     * Iterating a CopyOnWriteArraySet walks a snapshot, so a SelfDeregisterListener that removes
     * itself during onSaveFinished neither throws nor stops the loop.
     */
    public static class SaveListenerAdapter implements ISaveProjectListener {
        public final CopyOnWriteArraySet<ISaveListener> listeners;
        public final SaveType saveType;

        public SaveListenerAdapter(SaveType saveType, CopyOnWriteArraySet<ISaveListener> listeners) {
            this.listeners = listeners;
            this.saveType = saveType;
        }

        @Override
        final public void onSaveStarted() {
            for (ISaveListener listener : listeners) {
                listener.onSaveStarted(saveType);
            }
        }

        @Override
        final public void onSaveFailed() {
            for (ISaveListener listener : listeners) {
                listener.onSaveFinished(saveType, SaveStatus.Fail, null);
            }
        }

        @Override
        public void onItemSaved(IItem ii) {
            for (ISaveListener listener : listeners) {
                File file = null;
                if (ii != null) {
                    file = ii.openReader().getFile();
                }

                listener.onSaveFinished(saveType, SaveStatus.Success, file);
            }
        }

        @Override
        final public void onSaveCancelled() {
            for (ISaveListener listener : listeners) {
                listener.onSaveFinished(saveType, SaveStatus.Cancel, null);
            }
        }

    }

    @Override
    public final void removeSaveListener(ISaveListener saveListener) {
        // A null listener is ignored, and removing one that was never added has no effect.
        if (saveListener != null) {
            saveListeners.remove(saveListener);
        }
    }

    /**
     * Add save listener to CopyOnWriteArraySet.
     *
     * @param saveProjectListener Listener which should be attached to CopyOnWriteArraySet
     */
    public final void addSaveListener(ISaveListener saveProjectListener) {
        // The set ignores a listener that is already present.
        saveListeners.add(saveProjectListener);
    }

    /**
     * Moves or copies a file to the destination through a staging path: the destination path plus
     * _tmp, for example /work/Proj becomes /work/Proj_tmp. The callback receives the resolved
     * destination item on success and null when any step fails.
     */
    public static class SafeFileTransfer implements IFileTransfer {
        /** If {@code true}, the original is moved to the temporary location, otherwise it is copied. */
        public final boolean nonAtomic;
        public final File file;

        public SafeFileTransfer(File file, boolean nonAtomic) {
            this.file = file;
            this.nonAtomic = nonAtomic;
        }

        @Override
        public final void transfer(File originalFile, LambdaP<IItem> callback) {
            File temporaryFile = new File(file.getAbsolutePath() + "_tmp");
            IItem result = null;
            // Clears a staging copy left by an earlier transfer so the move or copy starts from an
            // empty path.
            FileUtility.deleteRecursively(temporaryFile);
            if (nonAtomic) {
                // In move mode the original no longer exists at its old path once this succeeds.
                boolean moveDidSucceed = FileUtility.moveFile(originalFile, temporaryFile);
                if (moveDidSucceed) {
                    // The existing destination is deleted first so that the rename has a free
                    // target.
                    FileUtility.deleteRecursively(file);
                    boolean renameDidSucceed = temporaryFile.renameTo(file);
                    if (renameDidSucceed) {
                        result = ExplainApplication.instance.filesystem.resolveItem(file.getAbsolutePath());
                    }
                }
            } else {
                // Copy mode leaves the original in place; a failed copy has its partial staging
                // files removed.
                boolean copyDidSucceed = FileUtility.copyRecursively(originalFile, temporaryFile);
                if (!copyDidSucceed) {
                    FileUtility.deleteRecursively(temporaryFile);
                } else {
                    FileUtility.deleteRecursively(file);
                    boolean renameDidSucceed = temporaryFile.renameTo(file);
                    if (renameDidSucceed) {
                        result = ExplainApplication.instance.filesystem.resolveItem(file.getAbsolutePath());
                    }
                }
            }

            // The callback runs on the calling thread before transfer returns, with result still
            // null if any step failed.
            callback.invoke(result);
        }
    }

    /**
     * Every save through this method is reported as SaveAsCopy, whatever transfer is given.
     */
    public final void saveWithTransfer(IFileTransfer transfer) {
        if (saving) { return; }

        CompositeSaveProjectListener compositeSaveProjectListener = new FileTransferAdapter(transfer);
        compositeSaveProjectListener.addListener(new SaveListenerAdapter(SaveType.SaveAsCopy, saveListeners) {
            /**
             * SaveProjectListener adapter
             *
             * @param ii Saved item
             */
            @Override
            public void onItemSaved(IItem ii) {
                // Only a directory result gets the sync export, the root path change, the old file
                // removal and the asset copy. A plain file goes straight to closing the project
                // and updating the path.
                boolean isDirectory = ii.isDirectory();
                if(isDirectory){
                    File modifiedFile = ii.openReader().getFile();
                    prepareSyncExport(ProjectUserSaver.this, modifiedFile);
                    // The root is switched to the new folder before resolveInRootDirectory, so the
                    // matching name.explain entry is looked up and deleted under the new root.
                    ProjectStorageHandler.setRootPath(modifiedFile);
                    File oldFile = ProjectStorageHandler.resolveInRootDirectory(ii.getName().concat(".explain"));
                    if (oldFile.exists()) {
                        FileUtility.deleteRecursively(oldFile);
                    }

                    ProjectUserSaver.copyCachedAssets(ProjectUserSaver.this, modifiedFile);
                }

                // The project is closed before the current path is updated and before listeners
                // hear of success.
                project.closeProject();
                //update current project path
                String lastPath = ii.getPath();
                projectPaths.setCurrentPath(lastPath);

                //Pass data
                super.onItemSaved(ii);

                //reset save-needed state
                notifySaveNeeded(false);
            }
        });

        // saveWithTransfer returns when the save has been started; completion arrives later
        // through the listener chain.
        runSave(compositeSaveProjectListener);
    }

    final public void saveAsCopy(File file) {
        // Copies rather than moves, so the saved output also stays where the save task wrote it.
        saveWithTransfer(new SafeFileTransfer(file, false));
    }

    /**
     * Unlike saveWithTransfer, this path leaves projectPaths and saveNeeded unchanged. The old
     * name.explain entry is resolved against the root that is current when the save finishes,
     * because this method never calls setRootPath.
     */
    final public void saveAsTemplate(File file, TemplateSaveCallback callback) {
        if (saving) { return; }

        IFileTransfer transfer = new SafeFileTransfer(file, false);
        CompositeSaveProjectListener compositeSaveProjectListener = new FileTransferAdapter(transfer);
        compositeSaveProjectListener.addListener(new SaveListenerAdapter(SaveType.SaveAsTemplate, saveListeners) {
            /**SaveProjectListener adapter
             *
             * @param ii Saved item
             */
            @Override
            public void onItemSaved(IItem ii) {
                File oldFile = ProjectStorageHandler.resolveInRootDirectory(ii.getName().concat(".explain"));
                if (oldFile.exists()) {
                    FileUtility.deleteRecursively(oldFile);
                }

                project.closeProject();

                File destinationFile = ii.openReader().getFile();
                copyCachedAssets(ProjectUserSaver.this, destinationFile);

                //Pass data
                super.onItemSaved(ii);

                String lastPath = ii.getPath();
                // The template callback gets the saved path only after all save listeners have
                // been told of success.
                callback.onSaved(lastPath);
            }
        });

        runSave(compositeSaveProjectListener);
    }

    /**
     * callback must be an OnFinishedSaveListener, or the cast throws ClassCastException. A call
     * rejected because a save is running registers nothing.
     */
    final public void saveTo(File file, final ISaveListener callback) {
        if (saving) {
            return;
        }

        // The root path is changed before the save starts, unlike saveWithTransfer, which changes
        // it only after a directory has been saved.
        ProjectStorageHandler.setRootPath(file);
        CompositeSaveProjectListener compositeSaveProjectListener = new FileTransferAdapter(new SafeFileTransfer(file, true));

        // The callback sits in saveListeners only for this save: it hears the SaveTo result and
        // then removes itself from the set.
        addSaveListener(new SelfDeregisterListener(this, (OnFinishedSaveListener) callback));

        compositeSaveProjectListener.addListener(new SaveListenerAdapter(SaveType.SaveTo, saveListeners) {
            /**SaveProjectListener adapter
             *
             * @param ii Saved item
             */
            @Override
            public final void onItemSaved(IItem ii) {
                File modifiedFile = ii.openReader().getFile();
                prepareSyncExport(ProjectUserSaver.this, modifiedFile);

                //update current project path
                String lastPath = ii.getPath();
                projectPaths.setCurrentPath(lastPath);

                //Copy generated cached assets into the saved project
                copyCachedAssets(ProjectUserSaver.this, modifiedFile);

                //Pass data
                super.onItemSaved(ii);

                //reset save-needed state
                notifySaveNeeded(false);
            }
        });

        runSave(compositeSaveProjectListener);
    }

    final public void saveWorking() {
        if (saving) {
            return;
        }

        // A working save uses no transfer, so listeners get the item exactly as the save task
        // reports it.
        SaveListenerAdapter adapter = new SaveListenerAdapter(SaveType.SaveWorking, saveListeners);

        runSave(adapter);
    }

    /**
     * Notify that project needs to be saved
     *
     * @param saveNeeded true when project has changes which needs to be saved, otherwise false
     */
    public final void notifySaveNeeded(boolean saveNeeded) {
        // The assertion ties every caller to the main thread, including the save callbacks that
        // clear the flag.
        DebugExceptionsUtility.assertOnMainThread();
        this.saveNeeded = saveNeeded;

        // notify listeners
        for (ISaveNeededListener listener : saveNeededListeners) {
            listener.onSaveNeeded();
        }
    }

    /**
     * Marks saving as started and runs the save task, through the thumbnails updater when one is set
     *
     * @param saveProjectListener Listener which is informed about the save progress
     */
    public void runSave(ISaveProjectListener saveProjectListener) {
        // saving is set before onSaveStarted, so a save requested from inside a start callback is
        // rejected.
        saving = true;

        saveProjectListener.onSaveStarted();

        // The base directory is read when runSave is called, so a setRootPath made earlier, as
        // saveTo does, is already in effect.
        File root = ProjectStorageHandler.getBaseDir();
        SaveTask saveTask = new SaveTask(saveProjectListener, ProjectUserSaver.this, root);
        if (thumbnailsUpdater != null) {
            ListenerCommand command = new ListenerCommand(saveTask, 7);
            // With an updater, the task is not executed here. It goes to the updater together with
            // the current slide, so the project must have a current slide.
            thumbnailsUpdater.updateSlides(Collections.singletonList(project.getCurrentSlide()), command);
        } else {
            saveTask.execute();
        }
    }

    /**
     * Set ISyncObject which is going to be updated on save.
     *
     * @param syncObject Object which is going to be updated
     */
    public final void setSyncObject(ISyncObject syncObject) {
        this.syncObject = syncObject;
    }

    /**
     * Set OnlyCurrentSlideThumbnailsUpdater which is used when running a save
     *
     * @param updater Updater which is going to update current slide thumbnail
     */
    public final void setThumbnailsUpdater(OnlyCurrentSlideThumbnailsUpdater updater) {
        this.thumbnailsUpdater = updater;
    }
}
