/*
 * Moves local project files into a folder, updating the folder's metadata first and the files on
 * disk second, either on the calling thread or on a new background thread.
 */
package com.evnenor.gui.activities;

import android.os.Handler;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.weltaren.common.storage.fileutils.FileOperationsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalProjectFilesMover implements IMover {

    public void moveAsync(List<FileObject> files, FolderObject destinationFolder, OnMovedListener listener) {
        // Bound to the calling thread's looper, so onMoved runs back on that thread after the
        // worker finishes; the caller needs a looper.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                moveFiles(files, destinationFolder);
                handler.post(listener::onMoved);
            }
        }).start();
    }

    public void moveFiles(List<FileObject> files, FolderObject folder) {
        List<File> sourceFiles = new ArrayList<>();
        List<FileObject> resultFiles = new ArrayList<>();
        for (FileObject file : files) {
            File sourceFile = new File(file.getPath());
            sourceFiles.add(sourceFile);
            resultFiles.add(file);
        }
        // The folder metadata receives the FileObjects before the on-disk move runs.
        folder.addFiles(resultFiles);
        FileOperationsKt.moveFilesToFolder(sourceFiles, new File(folder.getPath()), true);
    }
}
