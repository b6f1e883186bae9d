package com.evnenor.cloudservices.dirLoaders.fileMetadata;

/**
 * Marks an object that can hold other file objects, so a file object's parent can be told apart
 * from the files themselves.
 */
public interface IFolderMarker {
}
