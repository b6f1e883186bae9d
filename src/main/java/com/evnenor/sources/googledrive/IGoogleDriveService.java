/*
 * Declares the Drive operations the app uses: account selection, single-file lookup, paged folder
 * listing, search and shared-drive listing, chunked upload and download with progress callbacks,
 * folder creation and a batch existence check. Paged calls take a page token and return
 * FolderContent carrying the next one. The nested IOException subclasses let callers tell a
 * missing account, a recoverable consent problem and other authorization failures apart from
 * ordinary I/O errors.
 */
package com.evnenor.sources.googledrive;

import android.content.Intent;

import com.evnenor.sources.FileElement.FileElement;
import com.evnenor.sources.interfaces.IProgressCallback;
import com.evnenor.sources.interfaces.IUploadInitialCallback;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import unnamed.ListFactory;

public interface IGoogleDriveService {
    /**
     * The same two scopes GoogleDriveService requests when it is constructed.
     */
    List<String> SCOPES = ListFactory.listOf("https://www.googleapis.com/auth/drive.readonly", "https://www.googleapis.com/auth/drive.file");

    void setAccountName(String accountName);

    FileElement getFile(String fileId) throws IOException;

    FolderContent listFolder(String folderId, int limit, OrderType orderType, String pageToken) throws IOException;

    FolderContent search(String query, int limit, OrderType orderType, String pageToken) throws IOException;

    FolderContent listTeamDrives(int limit, String pageToken) throws IOException;

    FileElement updateFile(String fileId, String fileName, String mimeType, int segmentSize, InputStream inputStream, IProgressCallback uploadProgressCallback, IUploadInitialCallback initialCallback) throws IOException;

    FileElement createFile(String folderId, String fileName, String mimeType, int segmentSize, InputStream inputStream, IProgressCallback uploadProgressCallback, IUploadInitialCallback initialCallback) throws IOException;

    FileElement createFolder(String folderName, String parentId) throws IOException;

    void download(String fileId, int segmentSize, OutputStream outputStream, IProgressCallback progressCallback) throws IOException;

    void exportFile(String fileId, String mimeType, int segmentSize, OutputStream outputStream, IProgressCallback progressCallback) throws IOException;

    /**
     * In GoogleDriveService the list holds file ids, and the result keeps those that can still be
     * fetched.
     */
    List checkFilesExist(List filePaths) throws IOException;

    /**
     * Keeps the library exception's intent, which lets the user resolve the problem, such as
     * granting consent.
     */
    class UserRecoverNeededException extends IOException {

        public final Intent intent;

        public UserRecoverNeededException(UserRecoverableAuthIOException cause) {
            super("Abort, user rocover needed", cause);
            this.intent = cause.getIntent();
        }
    }

    class AuthorizationIOException extends IOException {
        public AuthorizationIOException(GoogleAuthIOException e) {
            super("Abort, authorization error", e);
        }
    }

    /**
     * Thrown before any network call when no account name is selected.
     */
    class UnauthorizedException extends IOException {

        public UnauthorizedException() {
            super("Abort, unauthorized");
        }
    }
}
