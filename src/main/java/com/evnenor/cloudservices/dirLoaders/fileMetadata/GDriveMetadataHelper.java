/*
 * Turns Drive listing results (FileElement) into FileObject subclasses and fills in their shared
 * fields. createFileObjects picks a subclass for each element by type, and that subclass's
 * constructor calls copyMetadata. It then derives a local path under the parent folder and links
 * each child to that parent. The helper also maps element types onto the cloud ResourceType enum
 * by name and builds the sync object used by the Drive folder and project classes.
 */
package com.evnenor.cloudservices.dirLoaders.fileMetadata;

import com.evnenor.cloudservices.CloudServiceUtility;
import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.projectSync.syncobject.GDriveSyncObject;
import com.evnenor.cloudservices.projectSync.syncobject.ISyncObject;
import com.evnenor.sources.FileElement.FileElement;
import com.evnenor.sources.FileElement.ResourceType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GDriveMetadataHelper {
    public static FileObject createFileObject(final FileElement fileElement) {
        FileObject fileObject;
        // Folders and Explain-type elements get their own classes; every other type, including
        // unsupported ones, becomes a plain GDriveFileObject.
        if (fileElement.getType() == ResourceType.Folder) {
            fileObject = new GDriveFolderObject(fileElement);
        } else if (fileElement.getType() == ResourceType.Explain) {
            fileObject = new GDriveProjectObject(fileElement);
        } else {
            fileObject = new GDriveFileObject(fileElement);
        }
        return fileObject;
    }

    public static List createFileObjects(final List files, final GDriveFolderObject parent) {
        final List<FileObject> objects = new ArrayList<>();
        // Unchecked cast: every element of files must be a FileElement, or the loop throws
        // ClassCastException.
        for (final FileElement fileElement : (List<FileElement>) files) {
            FileObject fileObject = GDriveMetadataHelper.createFileObject(fileElement);
            // The local path depends on the name and resource type, so it can only be built after
            // the constructor has copied them.
            fileObject.setLocalPath(buildLocalPath(fileObject, parent));
            fileObject.setParent(parent);

            objects.add(fileObject);
        }
        return objects;
    }

    public static com.evnenor.cloudservices.ResourceType toCloudResourceType(final FileElement fileElement) {
        try {
            // Maps by enum constant name, so a type is supported only if a cloud ResourceType
            // constant has exactly the same name; otherwise valueOf throws and NotSupported is
            // returned.
            com.evnenor.cloudservices.ResourceType type = com.evnenor.cloudservices.ResourceType.valueOf(fileElement.getType().name());
            return type;
        } catch (IllegalArgumentException exp) {
            return com.evnenor.cloudservices.ResourceType.NotSupported;
        }
    }

    public static String buildLocalPath(final FileObject target, final GDriveFolderObject parent) {
        final String fileName = toLocalFileName(target.getName());
        String localPath = parent.getLocalPath() + File.separator + fileName;
        // Google documents are stored locally as PDF exports
        if(CloudServiceUtility.isGoogleDocument(target.getResourceType())){
            // Avoids a double dot: both "Report" and "Report." become "Report.pdf".
            localPath += !fileName.endsWith(".") ? ".pdf" : "pdf";
        }
        return localPath;
    }

    private static String toLocalFileName(final String name) {
        if (name == null) {
            return null;
        }
        // Replaces the platform separator and '/', so a name like "a/b" becomes "a_b" and cannot
        // add a directory level.
        String fileName = name.replace(File.separatorChar, '_').replace('/', '_');
        // "." and ".." would name the parent's own or upper directory; they become "_" and "__".
        if (fileName.equals(".") || fileName.equals("..")) {
            fileName = fileName.replace('.', '_');
        }
        return fileName;
    }

    public static ISyncObject createSyncObject(final IGDriveFileObject origin, final IGDriveFileObject renamed) {
        GDriveSyncObject.Target target = new GDriveSyncObject.Target(origin.getId(), origin.getResourceType());
        GDriveSyncObject.Target renamedTarget = null;
        if (renamed != null) {
            renamedTarget = new GDriveSyncObject.Target(renamed.getId(), renamed.getResourceType());
        }
        return new GDriveSyncObject(target, renamedTarget, SourceType.SourceTypeGoogleDrive);
    }

    public static void copyMetadata(final FileElement fileElement, final FileObject fileObject) {
        fileObject.setName(fileElement.getName());
        // Folders, shared drives and files without a thumbnail come with no path.
        fileObject.setPath(fileElement.getPath() != null ? fileElement.getPath() : "");
        fileObject.setSourceType(SourceType.SourceTypeGoogleDrive);

        com.evnenor.cloudservices.ResourceType resType = GDriveMetadataHelper.toCloudResourceType(fileElement);
        fileObject.setIconResId(CloudServiceUtility.getIconResId(resType));

        fileObject.setResourceType(resType);
        fileObject.setSize((int) fileElement.getSize());
        fileObject.setSelected(false);
    }

}
