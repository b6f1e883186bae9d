package com.evnenor.utility.files;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;

import com.evnenor.cloudservices.InsertDialogMode;
import com.evnenor.cloudservices.ResourceType;
import com.evnenor.gui.adapters.exportgrid.FileElement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists removable storage (SD cards, USB drives). The empty path is the root of external browsing
 * and lists one folder per mounted removable volume; any other path is a folder on a volume and
 * is listed as LocalFilesListLoader does.
 */
public class LocalExternalFilesListLoader extends LocalFilesListLoader {

    public final Application application;

    public LocalExternalFilesListLoader(OnLocalFileListUpdatedListener listener, Application application) {
        super(listener);
        this.application = application;
    }

    /**
     * The app's own folder on each volume ends in "/Android/data/<package>/files"; the volume's
     * root is the part before "/Android/". The primary (non-removable) storage is left out, since
     * internal browsing covers it.
     */
    public final List<File> listRemovableVolumes() {
        List<File> volumes = new ArrayList<>();
        for (File appDir : application.getExternalFilesDirs(null)) {
            if (appDir == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(appDir))
                    || !Environment.isExternalStorageRemovable(appDir)) {
                continue;
            }
            String path = appDir.getAbsolutePath();
            int index = path.indexOf("/Android/");
            volumes.add(index > 0 ? new File(path.substring(0, index)) : appDir);
        }
        return volumes;
    }

    @Override
    public void loadFiles(String path, InsertDialogMode mode, Activity activity,
                          ResourceType[] allowedTypes, OnLocalFileListUpdatedListener listener) {
        if (path != null && path.isEmpty()) {
            boolean added = false;
            for (File volume : listRemovableVolumes()) {
                if (Thread.interrupted()) break;
                FileElement element = createFileElement(volume, mode, allowedTypes);
                if (element != null) {
                    added = true;
                    notifyFileAdded(activity, element, listener);
                }
            }
            if (!added) {
                notifyLoadingFinished(activity, listener);
            }
            return;
        }
        super.loadFiles(path, mode, activity, allowedTypes, listener);
    }
}
