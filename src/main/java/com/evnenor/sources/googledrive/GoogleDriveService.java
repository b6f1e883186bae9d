/*
 * Implements IGoogleDriveService as a single lazily built instance that shares one OAuth
 * credential and one Drive client across all calls. Each Drive operation wraps its call in a
 * lambda and hands it to executeRequest. That method fails fast without a selected account, maps
 * Google auth errors to the interface's exceptions and, on a 401, clears the cached token and runs
 * the lambda once more. Private helpers build the list, get, export, create and update requests,
 * attach progress adapters to chunked transfers and turn Drive records into FileElement objects
 * through the nested converters.
 */
package com.evnenor.sources.googledrive;

import android.accounts.Account;
import android.text.TextUtils;

import com.evnenor.sources.FileElement.CloudServiceUtility;
import com.evnenor.sources.FileElement.FileElement;
import com.evnenor.sources.FileElement.FileElementConverter;
import com.evnenor.sources.FileElement.ResourceType;
import com.evnenor.sources.SourcesContextProvider;
import com.evnenor.sources.interfaces.IProgressCallback;
import com.evnenor.sources.interfaces.IUploadInitialCallback;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.api.client.googleapis.batch.BatchRequest;
import com.google.api.client.googleapis.batch.json.JsonBatchCallback;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.googleapis.media.MediaHttpDownloader;
import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;
import com.google.api.client.http.HttpBackOffIOExceptionHandler;
import com.google.api.client.http.HttpBackOffUnsuccessfulResponseHandler;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.InputStreamContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.DriveList;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GoogleDriveService implements IGoogleDriveService {
    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * initialization runs once, so there is a single shared service.
     */
    private static class Singleton {
        static final GoogleDriveService instance = new GoogleDriveService();
    }

    public static IGoogleDriveService getInstance() {
        return Singleton.instance;
    }

    private Drive drive;
    private GoogleAccountCredential credential;

    /**
     * Neither field exists yet, so this call builds both the credential and the Drive client with
     * the read-only and per-file scopes.
     */
    private GoogleDriveService() {
        updateScopes("https://www.googleapis.com/auth/drive.readonly", "https://www.googleapis.com/auth/drive.file");
    }

    private boolean hasSelectedAccount() {
        return credential.getSelectedAccountName() != null && !credential.getSelectedAccountName().isEmpty();
    }

    @Override
    public void setAccountName(String accountName) {
        // A null name is ignored and keeps any earlier selection; the account type is Android's
        // Google account type.
        if (accountName != null) {
            credential.setSelectedAccount(new Account(accountName, "com.google"));
        }
    }

    private <T> T executeRequest(Request<T> request) throws IOException {
        return executeRequest(request, true);
    }

    /**
     * A missing account fails fast with UnauthorizedException, a consent problem becomes
     * UserRecoverNeededException holding the library's intent, other Google auth failures become
     * AuthorizationIOException, and JSON error responses are logged and rethrown; other exceptions
     * pass through unchanged.
     */
    private <T> T executeRequest(Request<T> request, boolean retryOnUnauthorized) throws IOException {
        try {
            if (!hasSelectedAccount()) {
                throw new UnauthorizedException();
            }

            // The lambda rebuilds its Drive request each time it runs, so a retry starts the whole
            // operation again.
            return request.run();
        } catch (UserRecoverableAuthIOException e) {
            throw new UserRecoverNeededException(e);
        } catch (GoogleJsonResponseException e) {
            // An expired token is cleared and the request is retried
            if (retryOnUnauthorized && e.getDetails() != null && e.getDetails().getCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                SentryLogcatAdapter.w(getClass().getSimpleName(), "Refreshing token", e);
                clearAuthToken();
                // Passing false means a second 401 is logged and rethrown instead of being retried
                // again.
                return executeRequest(request, false);
            }

            SentryLogcatAdapter.e(getClass().getSimpleName(), "", e);
            throw e;
        } catch (GoogleAuthIOException e) {
            throw new AuthorizationIOException(e);
        }
    }

    @Override
    public FolderContent listFolder(String folderId, int pageSize, OrderType orderType, String pageToken) throws IOException {
        return executeRequest(() -> listFolderContent(folderId, orderType, pageSize, pageToken));
    }

    @Override
    public FolderContent listTeamDrives(int pageSize, String pageToken) throws IOException {
        return executeRequest(() -> fetchTeamDrives(pageSize, pageToken));
    }

    @Override
    public void download(String fileId, int chunkSize, OutputStream outputStream, IProgressCallback progressCallback) throws IOException {
        executeRequest(() -> downloadMedia(fileId, chunkSize, progressCallback, outputStream));
    }

    @Override
    public void exportFile(String fileId, String mimeType, int chunkSize, OutputStream outputStream, IProgressCallback progressCallback) throws IOException {
        executeRequest(() -> exportDocument(fileId, mimeType, chunkSize, progressCallback, outputStream));
    }

    @Override
    public FileElement getFile(String fileId) throws IOException {
        return executeRequest(() -> fetchFile(fileId));
    }

    @Override
    public FileElement createFolder(String folderName, String parentId) throws IOException {
        // drive.file is already in the scope string set by the constructor, so this check finds it
        // and keeps the current credential.
        updateScopes("https://www.googleapis.com/auth/drive.file");
        return executeRequest(() -> createFolderInParent(folderName, parentId));
    }

    @Override
    public FileElement createFile(String parentId, String fileName, String mimeType, int chunkSize, InputStream inputStream, IProgressCallback progressCallback, IUploadInitialCallback initialCallback) throws IOException {
        updateScopes("https://www.googleapis.com/auth/drive.file");
        return executeRequest(() -> uploadNewFile(fileName, parentId, mimeType, inputStream, chunkSize, progressCallback, initialCallback));
    }

    @Override
    public FileElement updateFile(String fileId, String fileName, String mimeType, int chunkSize, InputStream inputStream, IProgressCallback progressCallback, IUploadInitialCallback initialCallback) throws IOException {
        updateScopes("https://www.googleapis.com/auth/drive.file");
        return executeRequest(() -> updateFileContent(mimeType, inputStream, fileName, fileId, chunkSize, progressCallback, initialCallback));
    }

    @Override
    public FolderContent search(String query, int pageSize, OrderType orderType, String pageToken) throws IOException {
        return executeRequest(() -> searchOwnedFiles(query, orderType, pageSize, pageToken));
    }

    @Override
    public List checkFilesExist(List ids) throws IOException {
        updateScopes("https://www.googleapis.com/auth/drive.file");
        return executeRequest(() -> filterExistingIds(ids));
    }

    /**
     * Queues one files.get per id into a single batch and collects the ids whose get succeeds; an
     * id that fails, for example one that no longer exists or is not accessible, is dropped
     * without an error, and duplicate ids give duplicate entries.
     */
    private List filterExistingIds(List<String> ids) throws IOException {
        List<String> existingIds = new ArrayList<>();
        BatchRequest request = drive.batch();

        for (String id : ids) {
            drive.files().get(id).setSupportsAllDrives(true).queue(request, new JsonBatchCallback<File>() {
                @Override
                public void onSuccess(File data, HttpHeaders headers) {
                    // Batch callbacks run inside request.execute(), so the list is complete when
                    // execute returns.
                    existingIds.add(id);
                }

                @Override
                public void onFailure(GoogleJsonError error, HttpHeaders headers) {
                }
            });
        }

        request.execute();
        return existingIds;
    }

    private FileElement uploadNewFile(String name, String folderId, String mimeType, InputStream data, int chunkSize, IProgressCallback progressCallback, IUploadInitialCallback initialCallback) throws IOException {
        File metadata = new File()
                .setName(name)
                .setParents(Collections.singletonList(folderId));

        InputStreamContent content = new InputStreamContent(mimeType, data);
        Drive.Files.Create uploadRequest = drive.files().create(metadata, content).setSupportsAllDrives(true);
        // available() is read before execute consumes the stream and becomes the total for upload
        // percentages, so progress is only accurate for streams that report their full remaining
        // length.
        setUploadProgress(chunkSize, data.available(), progressCallback, initialCallback, uploadRequest.getMediaHttpUploader());

        return new FileConverter().convert(uploadRequest.execute());
    }

    /**
     * Replaces the content of fileId and sets its name in the same call; parents are not touched.
     */
    private FileElement updateFileContent(String mimeType, InputStream data, String name, String fileId, int chunkSize, IProgressCallback progressCallback, IUploadInitialCallback initialCallback) throws IOException {
        InputStreamContent content = new InputStreamContent(mimeType, data);
        File metadata = new File().setName(name);
        Drive.Files.Update uploadRequest = drive.files().update(fileId, metadata, content).setSupportsAllDrives(true);
        setUploadProgress(chunkSize, data.available(), progressCallback, initialCallback, uploadRequest.getMediaHttpUploader());

        return new FileConverter().convert(uploadRequest.execute());
    }

    /**
     * MediaHttpUploader only accepts a chunk size that is a positive multiple of 256 KiB,
     * otherwise setChunkSize throws.
     */
    private void setUploadProgress(int chunkSize, long fileSize, IProgressCallback progressCallback, IUploadInitialCallback initialCallback, MediaHttpUploader uploader) {
        uploader.setProgressListener(new UploadProgressCallbackAdapter(progressCallback, initialCallback, fileSize));
        uploader.setChunkSize(chunkSize);
    }

    // Escapes backslashes and single quotes for use inside a quoted Drive query value
    private static String escapeQueryValue(String value) {
        // Backslashes are doubled first so the backslash added before each quote is not doubled
        // again; O'Brien becomes O\'Brien and a\b becomes a\\b.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Finds non-trashed files owned by the signed-in user whose name contains query, across all
     * drives, returning one page and the token for the next.
     */
    private FolderContent searchOwnedFiles(String query, OrderType orderType, int pageSize, String pageToken) throws IOException {
        String searchQuery = "'" + escapeQueryValue(query) + "'";

        // The fields mask returns only what FileConverter reads; a property added to the converter
        // must also be added here or it arrives null.
        FileList result = drive.files().list()
                .setFields("files(name, id, size, thumbnailLink, explicitlyTrashed, fileExtension, mimeType), nextPageToken")
                .setQ("name contains " + searchQuery + " and trashed = false and 'me' in owners")
                .setOrderBy(orderType.getLabel())
                .setPageSize(pageSize)
                .setPageToken(pageToken)
                .setSupportsAllDrives(true)
                .setIncludeItemsFromAllDrives(true)
                .execute();

        List<FileElement> files = new FileConverter().convertAll(result.getFiles());
        String nextPageToken = result.getNextPageToken();
        return new FolderContent(files, nextPageToken);
    }

    /**
     * Lists direct, non-trashed children of one folder in any drive, one page at a time.
     */
    private FolderContent listFolderContent(String folderId, OrderType orderType, int pageSize, String pageToken) throws IOException {
        // folderId is inserted without escaping, so it must be a plain Drive id or alias; root
        // gives 'root' in parents and trashed = false.
        String listFilter = "'" + folderId + "'";

        FileList result = drive.files().list()
                .setFields("files(name, id, size, thumbnailLink, explicitlyTrashed, fileExtension, mimeType), nextPageToken")
                .setQ(listFilter + " in parents and trashed = false")
                .setOrderBy(orderType.getLabel())
                .setPageSize(pageSize)
                .setPageToken(pageToken)
                .setSupportsAllDrives(true)
                .setIncludeItemsFromAllDrives(true)
                .execute();

        List<FileElement> files = new FileConverter().convertAll(result.getFiles());
        String nextPageToken = result.getNextPageToken();

        return new FolderContent(files, nextPageToken);
    }

    /**
     * Pages through the user's shared drives; each becomes a Folder element whose modified field
     * holds the drive id.
     */
    private FolderContent fetchTeamDrives(int pageSize, String pageToken) throws IOException {
        DriveList result = drive.drives()
                .list()
                .setPageSize(pageSize)
                .setPageToken(pageToken)
                .execute();

        List<FileElement> files = new TeamDriveFileConverter().convertAll(result.getDrives());
        String nextPageToken = result.getNextPageToken();
        return new FolderContent(files, nextPageToken);
    }

    /**
     * Streams the file's stored bytes into outputStream; the true result only satisfies
     * Request<T>, and download() discards it. Native Google document types need exportDocument
     * instead.
     */
    private Boolean downloadMedia(String fileId, int chunkSize, IProgressCallback progressCallback, OutputStream outputStream) throws IOException {
        Drive.Files.Get getRequest = drive.files()
                .get(fileId)
                .setSupportsAllDrives(true);
        // Listener and chunk size must be attached before executeMediaAndDownloadTo starts the
        // transfer.
        setDownloadProgress(chunkSize, progressCallback, getRequest.getMediaHttpDownloader());
        getRequest.executeMediaAndDownloadTo(outputStream);

        return true;
    }

    /**
     * Drive converts the document to mimeType and the converted bytes are streamed with the same
     * progress reporting as a download.
     */
    private Boolean exportDocument(String fileId, String mimeType, int chunkSize, IProgressCallback progressCallback, OutputStream outputStream) throws IOException {
        Drive.Files.Export exportRequest = drive.files()
                .export(fileId, mimeType);
        setDownloadProgress(chunkSize, progressCallback, exportRequest.getMediaHttpDownloader());
        exportRequest.executeMediaAndDownloadTo(outputStream);

        return true;
    }

    private FileElement fetchFile(String fileId) throws IOException {
        File file = drive.files().get(fileId).setSupportsAllDrives(true).execute();
        return new FileConverter().convert(file);
    }

    /**
     * In the library's default chunked mode each chunkSize range is fetched as its own request,
     * and the listener is notified after each one.
     */
    private void setDownloadProgress(int chunkSize, IProgressCallback progressCallback, MediaHttpDownloader downloader) {
        downloader.setProgressListener(new DownloadProgressCallbackAdapter(progressCallback));
        downloader.setChunkSize(chunkSize);
    }

    /**
     * Creates the folder with no parent, which Drive places in the My Drive root. If folderId is
     * given, it then moves the folder there by adding folderId and removing the parents Drive
     * assigned; a null folderId leaves it at the root.
     */
    private FileElement createFolderInParent(String folderName, String folderId) throws IOException {
        File fileMetadata = new File()
                .setName(folderName)
                .setMimeType("application/vnd.google-apps.folder");

        // parents is requested in the response because the move below needs the current parent
        // ids.
        Drive.Files.Create createRequest = drive.files().create(fileMetadata).setFields("kind, id, name, mimeType, parents").setSupportsAllDrives(true);
        File file = createRequest.execute();

        if (folderId != null) {
            // Null content updates metadata only; removeParents takes a comma-separated list, so
            // parents [a, b] become a,b.
            Drive.Files.Update updateRequest = drive.files().update(file.getId(), null).setAddParents(folderId).setRemoveParents(file.getParents() != null ? TextUtils.join(",", file.getParents()) : null).setFields("id, parents").setSupportsAllDrives(true);
            file = updateRequest.execute();
        }

        return new FileConverter().convert(file);
    }

    /**
     * Removes the cached token from Google Play services so the retried request fetches a new one;
     * any exception, including one from getToken, is swallowed so the retry still runs.
     */
    private void clearAuthToken() {
        try {
            GoogleAuthUtil.clearToken(SourcesContextProvider.getContext(), credential.getToken());
        } catch (Exception e) {
        }
    }

    /**
     * The first call builds the credential and Drive client. Later calls check each requested
     * scope against the credential's scope string and, at the first one not contained in it, build
     * a new credential from only the requested scopes; a null scope string counts as covering
     * everything.
     */
    public void updateScopes(String... scopes) {
        if (credential != null) {
            // Only a missing scope replaces the existing credential
            String currentScope = credential.getScope();
            for (String newScope : scopes) {
                if (currentScope != null && !currentScope.contains(newScope)) {
                    credential = createCredential(scopes);
                    return;
                }
            }
            return;
        }

        credential = createCredential(scopes);
        drive = createDrive(credential);
    }

    /**
     * Copies the scopes into a list for usingOAuth2 and gives the credential an exponential
     * backoff for retrying token fetches.
     */
    private GoogleAccountCredential createCredential(String... scopes) {
        List<String> scopeList = new ArrayList<>(Arrays.asList(scopes));
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(SourcesContextProvider.getContext(), scopeList);
        credential.setBackOff(new ExponentialBackOff());
        return credential;
    }

    /**
     * The initializer runs for every HTTP call: initialize adds the credential's auth handling,
     * then backoff handlers retry server errors and I/O failures with growing delays.
     */
    private Drive createDrive(GoogleAccountCredential credential) {
        return new Drive.Builder(
                new NetHttpTransport(), new GsonFactory(), credential)
                .setHttpRequestInitializer(request -> {
                    credential.initialize(request);
                    // This replaces the unsuccessful-response handler that initialize installs, so
                    // a 401 is not refreshed here and reaches executeRequest as a
                    // GoogleJsonResponseException.
                    request.setUnsuccessfulResponseHandler(
                            new HttpBackOffUnsuccessfulResponseHandler(
                                    new ExponentialBackOff()));
                    request.setIOExceptionHandler(
                            new HttpBackOffIOExceptionHandler(new ExponentialBackOff()));
                }).build();
    }

    /**
     * One Drive call as a lambda, so executeRequest can run it again after a token refresh.
     */
    private interface Request<T> {
        T run() throws IOException;
    }

    /**
     * Forwards only in-progress notifications as whole percentages; the completion notification is
     * not forwarded, so callers learn of completion when the download call returns.
     */
    private static class DownloadProgressCallbackAdapter implements MediaHttpDownloaderProgressListener {

        private final IProgressCallback progressCallback;

        public DownloadProgressCallbackAdapter(IProgressCallback progressCallback) {
            this.progressCallback = progressCallback;
        }

        @Override
        public void progressChanged(MediaHttpDownloader downloader) {
            switch (downloader.getDownloadState()) {
                case MEDIA_IN_PROGRESS:
                    if (progressCallback != null) {
                        // getProgress is a 0 to 1 fraction of the content length; the cast
                        // truncates, so 0.999 gives 99.
                        progressCallback.onProgress((int) (downloader.getProgress() * 100));
                    }
                    break;
            }
        }
    }

    /**
     * Calls initialCallback once the resumable session is opened, before content is sent, then
     * reports bytes uploaded as a percentage of totalBytes.
     */
    private static class UploadProgressCallbackAdapter implements MediaHttpUploaderProgressListener {

        private final IProgressCallback progressCallback;
        private final IUploadInitialCallback initialCallback;
        /**
         * Needed because InputStreamContent is built without a length, and the uploader's
         * getProgress refuses to compute a fraction without one.
         */
        private final long totalBytes;

        public UploadProgressCallbackAdapter(IProgressCallback progressCallback, IUploadInitialCallback initialCallback, long totalBytes) {
            this.progressCallback = progressCallback;
            this.initialCallback = initialCallback;
            this.totalBytes = totalBytes;
        }

        @Override
        public void progressChanged(MediaHttpUploader uploader) {
            switch (uploader.getUploadState()) {
                case INITIATION_COMPLETE:
                    if (initialCallback != null) {
                        initialCallback.onUploadInitiated();
                    }
                    break;
                case MEDIA_IN_PROGRESS:
                    if (progressCallback != null) {
                        // Example: 3,145,728 of 10,485,760 bytes gives 30. With totalBytes 0 the
                        // float division yields Infinity or NaN, which the cast turns into
                        // Integer.MAX_VALUE or 0.
                        progressCallback.onProgress((int) (uploader.getNumBytesUploaded() * 100f / totalBytes));
                    }
                    break;
            }
        }
    }

    /**
     * Converts a Drive File into a FileElement; the Drive id is kept through setModified, and the
     * media download URL is built from it.
     */
    private static class FileConverter extends FileElementConverter<File> {
        @Override
        public FileElement convert(File file) {
            // Explicitly trashed files map to null; the null check avoids unboxing a missing flag.
            if (file.getExplicitlyTrashed() != null && file.getExplicitlyTrashed()) {
                return null;
            }

            String extension = file.getFileExtension();
            if (extension != null && !extension.isEmpty()) {
                // Example: extension pdf becomes .pdf and decides the type; a file without an
                // extension, such as a Google Doc, is typed by its MIME type instead.
                extension = "." + extension;
            }

            String fileType = extension != null && !extension.isEmpty() ? extension : file.getMimeType();
            ResourceType resourceType = CloudServiceUtility.resolveType(fileType);
            FileElement FileElement = new FileElement(file.getName(), resourceType);
            FileElement.setModified(file.getId());

            // Only regular supported files get a size, and a missing size becomes 0; folders,
            // Google document types and unsupported files get no size set.
            if (FileElement.getType() != ResourceType.Folder && !CloudServiceUtility.isGoogleDocType(FileElement.getType()) && FileElement.getType() != ResourceType.NotSupported) {
                FileElement.setSize(file.getSize() != null ? file.getSize() : 0);
            }

            if (FileElement.getType() != ResourceType.NotSupported) {
                FileElement.setPath(file.getThumbnailLink());
            }

            FileElement.setUrl("https://www.googleapis.com/drive/v3/files/" + file.getId() + "?alt=media");

            return FileElement;
        }
    }

    /**
     * Shared drives become folders carrying only a name and, through setModified, their id.
     */
    private static class TeamDriveFileConverter extends FileElementConverter<com.google.api.services.drive.model.Drive> {
        @Override
        public FileElement convert(com.google.api.services.drive.model.Drive drive) {
            FileElement FileElement = new FileElement(drive.getName(), ResourceType.Folder);
            FileElement.setModified(drive.getId());
            return FileElement;
        }
    }
}
