/*
 * Gathers the files under a folder tree into one flat list at construction, recursing into each
 * subfolder. Name searches then run against that cached list, so later changes on disk are not
 * seen.
 */
package com.evnenor.gui.activities;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;

import java.util.ArrayList;
import java.util.List;

public class LocalSearchingLoader {
    public final List<FileObject> files = new ArrayList<>();

    public LocalSearchingLoader(FolderObject rootDirectory) {
        collectFiles(rootDirectory);
    }

    public List<FileObject> getFiles() {
        return this.files;
    }

    public void collectFiles(FolderObject rootDirectory) {

        // If listing this folder's files throws, they are skipped, but its subfolders are still
        // walked.
        try {
            files.addAll(rootDirectory.getFiles());
        } catch (Exception e) {
            e.getMessage();
        }
        List<FolderObject> folders = rootDirectory.getFolders();
        for (int i = 0; i < folders.size(); i++) {
            FolderObject subfolder = folders.get(i);
            collectFiles(subfolder);
        }
    }

    public List<FileObject> searchProjects(String query) {
        List<FileObject> result = new ArrayList<>();
        collectMatches(files, result, query);

        return result;
    }

    /**
     * Case-insensitive substring match on project entries only, in collection order; e.g. the
     * query "Demo" matches a project named "Old Demo".
     */
    public void collectMatches(List<FileObject> all, List<FileObject> result, String query) {
        query = query.toLowerCase();
        for (FileObject file : all) {
            if (file instanceof ProjectObject) {
                if (file.getName().toLowerCase().contains(query)) {
                    result.add(file);
                }
            }
        }
    }
}
