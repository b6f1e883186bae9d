/*
 * Declares no members; DropboxFilesUploader implements it as a type tag.
 */
package com.evnenor.cloudservices.projectExporter;

public interface IDropboxFilesUploader {
}
