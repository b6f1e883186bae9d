/*
 * Keeps the list of recently used projects for the signed-in user, mixing local projects found on
 * disk with MyDrive presentations from the portal, and stores it as JSON in a per-user file. One
 * shared instance from getInstance owns a LooperThread; the Async methods and thumbnail saves post
 * their work there through runOnLooper. Changes either rebuild recentProjects through
 * setRecentsFrom, which drops duplicates, or edit it in place, and are then saved with saveToFile
 * and pushed with notifyListener. RecentProjectsThumbsUpdater reports new thumbnails back through
 * onThumbUpdated.
 */
package com.evnenor.gui.activities;

import android.util.Pair;

import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.dirLoaders.DirectoryLoaderUtilityKt;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObjectsComparator;
import com.evnenor.gui.dialogs.LooperThread;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.api.PresentationsClient;
import com.evnenor.portal.webservice.model.PresentationObject;
import com.evnenor.portal.webservice.model.enums.PresentationStatus;
import com.evnenor.sources.acp.AcpContentProvider;
import com.evnenor.sources.acp.AcpGeneralSettings;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.common.ExplainApplication;
import com.weltaren.common.storage.projectutils.ProjectObjectConverterKt;
import com.weltaren.common.storage.projectutils.ProjectValidatorKt;
import com.weltaren.homescreen.recoverproject.ProjectRecoveryUtilityKt;

import dagger.hilt.android.EntryPointAccessors;

import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecentProjectsLoader {

    public interface ThumbUpdateListener {

        public void onThumbUpdated(ProjectObject project);
    }

    public interface Listener extends ThumbUpdateListener {
        void onRecentsChanged(List<ProjectObject> list);

        void onLoadError();
    }

    /**
     * Held weakly, so the loader does not keep the listener reachable; every use checks get() for
     * null, and it starts out empty rather than null.
     */
    public WeakReference<Listener> listenerRef;
    /**
     * Null until ensureLoaded or a merge sets it; setRecentsFrom replaces it with a new
     * synchronized list, while removeMyDriveProjects and replaceInList change it in place.
     */
    public List<ProjectObject> recentProjects;
    /**
     * Copy of the last list handed to the listener; setListener clears it before pushing again.
     */
    public List<ProjectObject> notifiedProjects;
    /**
     * User whose recents are in memory and whose file is read and written; fetchRemoteRecents
     * treats -1 as no signed-in user.
     */
    public long userId;
    public static RecentProjectsLoader instance;
    public final String recentsDir;
    public final RecentProjectsThumbsUpdater thumbsUpdater;
    /**
     * Started in the constructor; runOnLooper posts the loader's background work to its handler,
     * which runs tasks one at a time in post order.
     */
    public final LooperThread looperThread;

    /**
     * insertRecent and mergeLocalRecents keep at most this many entries; scanLocalProjects
     * converts at most this many files.
     */
    private static final int MAX_RECENTS_STORED = 20;
    /**
     * Cap on the lists that refreshList, fetchRemoteRecents, insertRecent, setListener and
     * updateThumbs pass on.
     */
    private static final int MAX_RECENTS_DISPLAYED = 10;

    /**
     * The looper thread starts here, but its handler may not exist yet; runOnLooper waits for it.
     */
    public RecentProjectsLoader() {
        listenerRef = new WeakReference<>(null);
        userId = DiscoverUserManager.getUserId();
        looperThread = new LooperThread();
        looperThread.start();

        InjectionEntryPoint injectionEntryPoint = EntryPointAccessors.fromApplication(ExplainApplication.instance, InjectionEntryPoint.class);
        recentsDir = injectionEntryPoint.getCacheStoreManager().getPersistentFilePath("Recents");

        thumbsUpdater = new RecentProjectsThumbsUpdater(project -> onThumbUpdated(project));
    }

    /**
     * Returns the one shared loader, creating it on the first call.
     */
    public static RecentProjectsLoader getInstance() {
		if(instance == null)
		{
			instance = new RecentProjectsLoader();
		}
		return instance;
	}

    /**
     * The listener hears first, then a save is queued on the looper thread so the stored list
     * reflects the new thumbnail.
     */
    public void onThumbUpdated(ProjectObject project) {
        Listener listener = listenerRef.get();
        if(listener != null) {
            listener.onThumbUpdated(project);
        }
        runOnLooper(() -> saveToFile());
    }

    /**
     * Drops the loading work still queued on the looper thread.
     */
    public void stopLoading() {
        // A null token removes every queued task, so pending saves and refreshes are dropped as
        // well; a task already running finishes.
        looperThread.getHandler().removeCallbacksAndMessages(null);
    }

    public void refreshRecents(boolean ignoreUserCheck) {
        refreshList(ignoreUserCheck);
    }

    /**
     * Returns early only when the project already heads the list; contains is checked first, so
     * get(0) is never reached on an empty list. Otherwise insertRecent works on a copy.
     */
    public void addRecentProject(ProjectObject project) {
        ensureLoaded();

        if (recentProjects.contains(project) && recentProjects.get(0).equals(project)) {
            return;
        }

        List<ProjectObject> projects = new ArrayList<>(recentProjects);
        insertRecent(project, projects);
    }

    /**
     * Removes every local entry at localProjectPath, stepping i back so the element shifted into
     * slot i is checked too, then puts the converted project first. E.g. [A at p, B, C at p]
     * becomes [converted, B].
     */
    public void replaceLocalProject(final String localProjectPath, MyDriveProjectObject converted) {
        ensureLoaded();

        List<ProjectObject> projects = new ArrayList<>(recentProjects);

        for (int i = 0; i < projects.size(); i++) {
            ProjectObject existing = projects.get(i);
            if (existing.getSourceType().isLocal() && existing.getPath().equals(localProjectPath)) {
                projects.remove(i);
                i--;
            }
        }

        insertRecent(converted, projects);
    }

    /**
     * Swaps the first entry with the same unique id in place, keeping its position, then saves and
     * publishes the whole untrimmed list; with no loaded list or no match nothing happens.
     */
    public void replaceInList(ProjectObject newProject) {
        if (recentProjects != null) {
            for (int i = 0; i < recentProjects.size(); i++) {
                ProjectObject existing = recentProjects.get(i);
                if (newProject.getUniqueId().equals(existing.getUniqueId())) {
                    recentProjects.set(i, newProject);
                    saveToFile();
                    notifyListener(recentProjects);
                    break;
                }
            }
        }
    }

    /**
     * MyDrive counts as enabled when there are no general settings or Discover is on, and the
     * portal is asked only for a signed-in user; otherwise the current list is saved and published
     * as is.
     */
    public void fetchRemoteRecents() {
        AcpContentProvider instance = AcpContentProvider.getInstance();
        AcpGeneralSettings acpGeneralSettings = instance.getGeneralSettings();
        boolean isMyDriveEnabled = acpGeneralSettings == null || acpGeneralSettings.getDiscoverEnabled();

        if (userId != -1 && isMyDriveEnabled) {
            new PresentationsClient().getPresentations(new Callback<List<PresentationObject>>() {
                @Override
                public void onFailure(Call call, Throwable t) {

                    // On a failed request the in-memory list is kept, then saved and published
                    // unchanged.
                    saveRecentsFrom(RecentProjectsLoader.this);

                    publishRecents(RecentProjectsLoader.this, getRecentProjects(RecentProjectsLoader.this));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    List<ProjectObject> merged = new ArrayList<>();

                    // Old MyDrive entries are removed from recentProjects itself before the rest
                    // is copied, so only the freshly fetched remote entries remain.
                    if (getRecentProjects(RecentProjectsLoader.this) != null) {
                        removeMyDriveFrom(RecentProjectsLoader.this, getRecentProjects(RecentProjectsLoader.this));
                        merged.addAll(getRecentProjects(RecentProjectsLoader.this));
                    }

                    List<PresentationObject> presentations = (List<PresentationObject>) response.body();
                    if (presentations != null) {
                        for (PresentationObject presentation : presentations) {
                            // Presentations in ERROR status are left out.
                            if (presentation.getStatus() == PresentationStatus.ERROR) {
                                continue;
                            }
                            merged.add(new MyDriveProjectObject(presentation));
                        }
                    }
                    // E.g. 6 local plus 8 remote entries sort into 14, and the first 10 are kept,
                    // stored, saved and published.
                    Collections.sort(merged, new ProjectObjectsComparator(null));

                    if (merged.size() > MAX_RECENTS_DISPLAYED) {
                        merged = merged.subList(0, MAX_RECENTS_DISPLAYED);
                    }

                    setRecentsFrom(RecentProjectsLoader.this, merged);
                    saveRecentsFrom(RecentProjectsLoader.this);

                    publishRecents(RecentProjectsLoader.this, merged);
                }
            });
        } else {
            saveToFile();
            publishList(recentProjects);
        }
    }

    /**
     * Replaces recentProjects with the local projects scanned from disk: the LinkedHashSet keeps
     * the first of any equal entries, then the list is sorted with ProjectObjectsComparator and
     * cut to 20.
     */
    public void mergeLocalRecents() {
            Set<ProjectObject> set = new LinkedHashSet<>();
            set.addAll(scanLocalProjects());

            List<ProjectObject> sorted = new ArrayList<>(set);
            Collections.sort(sorted, new ProjectObjectsComparator(null));

            if (sorted.size() > MAX_RECENTS_STORED) {
                sorted = sorted.subList(0, MAX_RECENTS_STORED);
            }

            setRecentsFrom(sorted);
    }

    /**
     * Thumbnails are refreshed from recentProjects, not from the list passed in.
     */
    public void publishList(List<ProjectObject> list) {
        notifyListener(list);
        updateThumbs();
    }

    /**
     * The listener gets a copy, kept in notifiedProjects, so later edits to the source list do not
     * reach it; with no live listener nothing is recorded.
     */
    public void notifyListener(List<ProjectObject> list) {
        final Listener listener = listenerRef.get();

        if(listener != null) {
            this.notifiedProjects = new ArrayList<>(list);
            listener.onRecentsChanged(this.notifiedProjects);
        }
    }

    /**
     * Every Async method and queued save goes through here.
     */
    public void runOnLooper(Runnable runnable) {
        // wait until the looper thread has created its handler
        while(looperThread.getHandler() == null){

        }
        looperThread.getHandler().post(runnable);
    }

    /**
     * ensureLoaded runs first, so on the first call the list comes from the saved file.
     */
    public void refreshList(boolean ignoreUserCheck) {
        ensureLoaded();

        if (isUninitialized()) {
            reload();
        } else {
            // The list is cut to 10 before unavailable entries are dropped, so fewer may remain:
            // from 12 entries with 2 of the first 10 missing on disk, 8 are kept.
            List<ProjectObject> refreshed = new ArrayList<>(recentProjects);
            if (refreshed.size() > MAX_RECENTS_DISPLAYED) {
                refreshed = refreshed.subList(0, MAX_RECENTS_DISPLAYED);
            }
            refreshed = filterAvailable(refreshed);

            setRecentsFrom(refreshed);

            // For the same user with no forced check, the trimmed list is published and saved;
            // otherwise the current user id is adopted and a remote fetch merges fresh MyDrive
            // entries.
            if (!ignoreUserCheck && isSameUser()) {
                publishList(refreshed);
                saveToFile();
            } else {
                refreshUserId();
                fetchRemoteRecents();
            }
        }
    }

    public void refreshRecentsAsync(final boolean ignoreUserCheck) {
        runOnLooper(() -> refreshRecents(ignoreUserCheck));
    }

    /**
     * Removing an equal entry first makes a repeat visit move the project to the front instead of
     * adding a copy; since only one entry is added, dropping the last keeps the list at 20. Then
     * thumbnails are updated, the list is saved and the first 10 are published.
     */
    public void insertRecent(ProjectObject object, List<ProjectObject> projects) {
        projects.remove(object);
        projects.add(0, object);
        if (projects.size() > MAX_RECENTS_STORED) {
            projects.remove(projects.size() - 1);
        }

        setRecentsFrom(projects);
        updateThumbs();
        saveToFile();

        List<ProjectObject> listToPublish = recentProjects;
        if (listToPublish.size() > MAX_RECENTS_DISPLAYED) {
            listToPublish = recentProjects.subList(0, MAX_RECENTS_DISPLAYED);
        }
        notifyListener(listToPublish);
    }

    /**
     * Stamps the current time on the caller's thread, then queues the insert on the looper thread.
     */
    public void touchProject(final ProjectObject projectObject) {
        projectObject.setModifiedDate(Calendar.getInstance().getTime());
        runOnLooper(() -> addRecentProject(projectObject));
    }

    /**
     * Only the first 10 entries get thumbnails; subList is a view of recentProjects, not a copy.
     */
    public void updateThumbs() {
        List<ProjectObject> toMapThumbs = recentProjects;

        if(toMapThumbs.size() > MAX_RECENTS_DISPLAYED) {
            toMapThumbs = toMapThumbs.subList(0, MAX_RECENTS_DISPLAYED);
        }

        thumbsUpdater.setProjects(toMapThumbs);
    }

    public void replaceLocalProjectAsync(final String localProjectPath, final MyDriveProjectObject converted) {
        runOnLooper(() -> replaceLocalProject(localProjectPath, converted));
    }

    /**
     * A null project or unique id is ignored here, since replaceInList calls equals on the unique
     * id.
     */
    public void updateProjectAsync(final ProjectObject projectObject) {
        if (projectObject != null && projectObject.getUniqueId() != null) {
            runOnLooper(() -> replaceInList(projectObject));
        }
    }

    /**
     * Each project is serialized alone and paired with its source type, then the whole list is
     * serialized and written over the per-user file.
     */
    public void saveToFile() {
        List<RecentProjectData> recentsParsed = new ArrayList<>();
        for (int i=0;i<recentProjects.size();i++) {
            ProjectObject object = recentProjects.get(i);
            String json = RecentProjectSerializer.serializeProjectObject(object);
            recentsParsed.add(new RecentProjectData(object.getSourceType(), json));
        }
        String jsonList = RecentProjectSerializer.serializeRecentProjects(recentsParsed);

        File file = getRecentsFile();
        writeFile(jsonList, file);
    }

    /**
     * LinkedHashSet drops later duplicates by equals while keeping order: [A, B, A, C] becomes [A,
     * B, C].
     */
    public void setRecentsFrom(List<ProjectObject> list) {
        Set<ProjectObject> set = new LinkedHashSet<>(list);
        recentProjects = Collections.synchronizedList(new ArrayList<>(set));
    }

    /**
     * Deletes, recreates and writes the file; the result is the AND of delete() and
     * createNewFile(), and delete() returns false when no file existed.
     */
    public boolean writeFile(String data, File file) {
        boolean success = true;
        success &= file.delete();

        try {
            success &= file.createNewFile();

            FileOutputStream fos = SentryFileOutputStream.Factory.create(new FileOutputStream(file), file);
            try {
                fos.write(data.getBytes());
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            // the result gathered so far is returned
        }
        return success;
    }

    /**
     * A missing file yields an empty list, and entries toProjectObject cannot map are dropped; on
     * any exception the listener hears onLoadError and the entries parsed so far are returned.
     */
    public List<ProjectObject> loadSavedRecents() {
        List<ProjectObject> saved = new ArrayList<>();
        try {
            File file = getRecentsFile();
            if (file.exists()) {
                String content = readFile(file);

                RecentProjectData[] recentsParsed = RecentProjectSerializer.parseRecentProjects(content);
                if (recentsParsed != null) {
                     for (RecentProjectData data : recentsParsed) {
                         ProjectObject object = toProjectObject(data);
                         if (object != null) {
                             saved.add(object);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Listener listener =  listenerRef.get();
            if(listener != null) {
                listener.onLoadError();
            }

            e.printStackTrace();
        }

        return saved;
    }

    /**
     * One file per user in the recents folder: user 42 maps to r42 there.
     */
    public File getRecentsFile() {
        return new File(recentsDir + File.separator + "r" + userId);
    }

    /**
     * Each line is rejoined with a newline, so non-empty content always ends with one, whatever
     * separators the file used.
     */
    public String readFile(File file) throws IOException {
        FileInputStream fis = SentryFileInputStream.Factory.create(new FileInputStream(file), file);
        BufferedReader reader = new BufferedReader(new InputStreamReader(fis));

        StringBuilder sb = new StringBuilder();
        String line;

        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }

        reader.close();

        String result = sb.toString();
        fis.close();
        return result;
    }

    /**
     * Finds project files under the projects base folder, sorts them newest first and converts
     * only the first 20.
     */
    public List<ProjectObject> scanLocalProjects() {
        String root = getRootFolder().getPath();
        List<File> allProjects = findLocalProjects(root);
        Collections.sort(allProjects, (file1, file2) -> compareByModified(file1, file2));

        int size = Math.min(MAX_RECENTS_STORED, allProjects.size());
        List<ProjectObject> projects = new ArrayList<>(size);
        for (int i=0;i<size;i++) {
            File projectFile = allProjects.get(i);
            ProjectObject object = ProjectObjectConverterKt.createProjectObject(projectFile);
            projects.add(object);
        }
        return projects;
    }

    /**
     * Looks one level deep, taking the largest of the folder's own time and its direct children's
     * times; e.g. a folder at 100 with children at 150 and 120 gives 150.
     */
    public long lastModifiedRecursive(File file) {
        long lastModified = file.lastModified();
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                lastModified = Math.max(lastModified, child.lastModified());
            }
        }
        return lastModified;
    }

    /**
     * Local types and MyDrive use different parsers; any other source type yields null, which
     * loadSavedRecents drops.
     */
    public ProjectObject toProjectObject(RecentProjectData data) {
        ProjectObject result = null;
        SourceType type = data.getSourceType();
        if (type.isLocal()) {
            result = RecentProjectSerializer.parseProjectObject(data.getSerializedProject());
        } else if (type == SourceType.SourceTypeMyDrive) {
            result = RecentProjectSerializer.parseMyDriveProject(data.getSerializedProject());
        }
        return result;
    }

    public FolderObject getRootFolder() {
        InjectionEntryPoint injectionEntryPoint = EntryPointAccessors.fromApplication(ExplainApplication.instance, InjectionEntryPoint.class);
        File file = injectionEntryPoint.getProjectsStoreManager().getBaseDirectory();
        return new FolderObject(file);
    }

    /**
     * Loads the saved file only while recentProjects is null; afterwards it is non-null and this
     * does nothing.
     */
    public void ensureLoaded() {
        if (recentProjects == null) {
            List<ProjectObject> saved = loadSavedRecents();
            setRecentsFrom(saved);
        }
    }

    public boolean isUninitialized() {
        return recentProjects == null;
    }

    /**
     * Refreshes the user id, replaces the list with the local scan, then fetches remote recents,
     * which merges MyDrive entries into it.
     */
    public void reload() {
        refreshUserId();
        mergeLocalRecents();
        fetchRemoteRecents();
    }

    /**
     * Pushes the current list, cut to 10, to the new listener at once if it is loaded;
     * notifiedProjects is cleared first.
     */
    public void setListener(Listener listener) {
        this.listenerRef = new WeakReference<>(listener);
        List<ProjectObject> listToPublish = recentProjects;
        if(listToPublish != null) {
            this.notifiedProjects = null;
            if(listToPublish.size() > MAX_RECENTS_DISPLAYED) {
                listToPublish = recentProjects.subList(0, MAX_RECENTS_DISPLAYED);
            }

            notifyListener(listToPublish);
        }
    }

    /**
     * The first list of the pair is taken as projects and the second as folders to search; store
     * folders are skipped, and nested results are appended to this level's list.
     */
    public List<File> findLocalProjects(String root) {
        Pair<List<File>, List<File>> results = DirectoryLoaderUtilityKt.loadFolderEntries(root, true);

        List<File> projects = results.first;

        for (File folder : results.second) {

            if (ProjectRecoveryUtilityKt.isStoreFolder(folder)) {
                continue;
            }

            List<File> recursRes = findLocalProjects(folder.getPath());
            projects.addAll(recursRes);
        }

        return projects;
    }

    /**
     * Keeps source order and returns a new list.
     */
    public List<ProjectObject> filterAvailable(List<ProjectObject> source) {
        List<ProjectObject> result = new ArrayList<>();
        for (int i=0;i<source.size();i++) {
            ProjectObject object = source.get(i);
            if (isAvailable(object)) {
                result.add(object);
            }
        }
        return result;
    }

    /**
     * A local project counts only if the file at its path passes validation, and MyDrive projects
     * always count; null and other source types never do.
     */
    public boolean isAvailable(ProjectObject project) {
        boolean result = false;
        if (project != null) {
            SourceType type = project.getSourceType();
            if (type.isLocal()) {
                result = ProjectValidatorKt.isValidProject(new File(project.getPath()));
            } else if (type == SourceType.SourceTypeMyDrive) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Compares the user the in-memory list belongs to with the one signed in now.
     */
    public boolean isSameUser() {
        return userId == DiscoverUserManager.getUserId();
    }

    public void refreshUserId() {
        userId = DiscoverUserManager.getUserId();
    }

    /**
     * Static forwarders that the anonymous Retrofit callback in fetchRemoteRecents uses to reach
     * this loader's members.
     */
    public static void removeMyDriveFrom(RecentProjectsLoader loader, List<ProjectObject> list) {
        loader.removeMyDriveProjects(list);
    }

    public static List<ProjectObject> getRecentProjects(RecentProjectsLoader loader) {
        return loader.recentProjects;
    }

    public static void saveRecentsFrom(RecentProjectsLoader recentsLoader) {
        recentsLoader.saveToFile();
    }

    public static void setRecentsFrom(RecentProjectsLoader recentsLoader, List<ProjectObject> list) {
        recentsLoader.setRecentsFrom(list);
    }

    public static void publishRecents(RecentProjectsLoader recentProjectsLoader, List<ProjectObject> list) {

        recentProjectsLoader.publishList(list);
    }

    /**
     * Negated so newer comes first: times of 200 and 100 give -1, so the first file sorts ahead.
     */
    public int compareByModified(File file1, File file2) {
        long first = lastModifiedRecursive(file1);
        long second = lastModifiedRecursive(file2);
        return -Long.valueOf(first).compareTo(second);
    }

    /**
     * Matches are gathered first and removed afterwards, because removing inside the for-each loop
     * could throw ConcurrentModificationException; the list passed in is changed in place.
     */
    public void removeMyDriveProjects(List<ProjectObject> list) {
        List<ProjectObject> toRemove = new ArrayList<>();
        for (ProjectObject po : list) {
            if (po.getSourceType() == SourceType.SourceTypeMyDrive) {
                toRemove.add(po);
            }
        }
        list.removeAll(toRemove);
    }
}
