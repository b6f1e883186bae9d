/*
 * Wraps a Dropbox API client as one shared source: callers obtain the single instance through the
 * companion, start a PKCE authorization, and afterwards list folders, download, upload or fetch
 * thumbnails. Authentication state is read from the credential held by Auth or by the
 * authentication object. When that credential is missing, operations set reauthRequired and notify
 * the source callback, so restoreCredential can later rebuild dropboxApiClient. Folder listing and
 * token revocation run on new threads and report through callbacks, while transfers are handed to
 * download and upload services that are given this client.
 */
package com.evnenor.sources.dropbox

import android.content.Context
import com.dropbox.core.DbxException
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.android.Auth
import com.dropbox.core.http.OkHttp3Requestor
import com.dropbox.core.json.JsonReadException
import com.dropbox.core.oauth.DbxCredential
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FolderMetadata
import com.evnenor.sources.AuthenticationObject
import com.evnenor.sources.FileElement.CloudServiceUtility
import com.evnenor.sources.FileElement.FileElement
import com.evnenor.sources.FileElement.ResourceType
import com.evnenor.sources.SourcesContextProvider
import com.evnenor.sources.dropbox.download.DropboxDownloadService
import com.evnenor.sources.dropbox.upload.DropboxUploadFileParams
import com.evnenor.sources.dropbox.upload.DropboxUploadService
import com.evnenor.sources.interfaces.IAuthenticationCallback
import com.evnenor.sources.interfaces.IContentListCallback
import com.evnenor.sources.interfaces.IDownloadCallback
import com.evnenor.sources.interfaces.ISource
import com.evnenor.sources.interfaces.ISourceCallback
import com.evnenor.sources.interfaces.IUploadCallback
import com.evnenor.sources.upload.UploadFileParams
import java.io.File
import java.io.FileOutputStream
import kotlin.concurrent.thread

/**
 * This class encapsulates the Dropbox Client API and adds event handling above
 * of the API.
 * Implements ISource.
 */
class DropboxClient private constructor(callback: ISourceCallback?) : ISource {
    /**
     * Assigned only by createApiClient, so reading it earlier throws; downloadThumbnail and
     * listFolder turn that into their failure callbacks, while logoutAsync checks hasApiClient
     * first.
     */
    lateinit var dropboxApiClient: DbxClientV2

    private val downloadService: DropboxDownloadService
    private val uploadService: DropboxUploadService

    /**
     * Built once by initRequestConfig and reused by the PKCE flow and by every rebuild of the API
     * client.
     */
    private var requestConfig: DbxRequestConfig? = null
    /**
     * The credential last built by restoreCredential, which createApiClient passes to the new API
     * client.
     */
    private var credential: DbxCredential? = null

    var authenticationObject: DropboxAuthenticationObject? = null
    var clientIdentifier: String? = null
    /**
     * Set by requireReauthentication or whenever an operation finds no credential;
     * restoreCredential rebuilds the API client only while it is true and then clears it.
     */
    private var reauthRequired = false
    /**
     * Set after token revocation; while true, isAuthenticated ignores the credential held by Auth
     * and relies only on the authentication object's access token.
     */
    private var authExpired = false

    var callback: ISourceCallback?

    init {
        this.callback = callback
        downloadService = DropboxDownloadService(this)
        uploadService = DropboxUploadService(this)
    }

    /**
     * Uploads the file if the user is authenticated.
     */
    fun upload(
        uploadFile: File,
        params: UploadFileParams,
        callback: IUploadCallback
    ) {
        // Params of any other type are ignored: no upload starts and no callback fires.
        if (params is DropboxUploadFileParams) {
            if (isAuthenticated) {
                uploadService.upload(params.uploadPath, uploadFile, callback)
            } else {
                notifyAuthRequired()
            }
        }
    }

    /**
     * OAuth2 authentication of the user.
     */
    fun authenticate(context: Context?, params: AuthenticationObject?, callback: IAuthenticationCallback?) {
        if (params !is DropboxAuthenticationObject) {
            callback?.onAuthenticationError("Params not instance of DropboxAuthenticationObject")
            return
        }
        try {
            // Kept so that isAuthenticated and restoreCredential can later read the credential
            // placed on this object.
            authenticationObject = params
            initRequestConfig()
            // Only starts the authorization flow; the resulting credential is not read here, so
            // this method never reports success through the callback.
            Auth.startOAuth2PKCE(
                context ?: SourcesContextProvider.context,
                params.appKey,
                requestConfig,
                scopes.toList()
            )
        } catch (e: Exception) {
            callback?.onAuthenticationError(e.message ?: "Unknown exception")
        }
    }

    fun cancelTransfers() {
        downloadService.cancelAll()
        uploadService.cancelAll()
    }

    fun release() {
        cancelTransfers()
        // Clearing the callback stops notifyAuthRequired from reaching the old listener; the
        // shared instance stays and createOrUpdate can attach a new callback.
        callback = null
    }

    fun download(url: String, outputFile: File, fileId: String, callback: IDownloadCallback) {
        downloadService.startDownload(url, outputFile, callback)
    }

    /**
     * Recreates the API client from the available credential when re-authentication was requested.
     */
    fun restoreCredential() {
        // Returns when Auth holds no credential and the authentication object has no access token,
        // since there is nothing to rebuild from.
        if (Auth.getDbxCredential() == null && !isAuthenticated) {
            return
        }
        if (reauthRequired) {
            reauthRequired = false
            authExpired = false
            // Prefer the credential of the authentication object,
            // fall back to the one kept by Auth.
            val authCredential = authenticationObject?.credential ?: Auth.getDbxCredential()
            // Example: with no credential on the authentication object but one in Auth, that
            // credential's tokens and app key are copied into a new credential and the API client
            // is rebuilt with it.
            authCredential?.let { tempCredential ->
                credential = DbxCredential(
                    tempCredential.accessToken,
                    -1L,
                    tempCredential.refreshToken,
                    tempCredential.appKey
                )
                createApiClient()
            }
        }
    }

    /**
     * Marks that re-authentication is required.
     */
    fun requireReauthentication() {
        reauthRequired = true
    }

    /**
     * Check if the authentication has been successfully completed by the user.
     */
    fun hasApiClient(): Boolean {
        return ::dropboxApiClient.isInitialized
    }

    /**
     * Creates the request config if it does not exist yet.
     */
    private fun initRequestConfig() {
        // clientIdentifier is read only on the first call; changing it later does not alter the
        // existing config.
        if (requestConfig == null) {
            requestConfig =
                DbxRequestConfig.newBuilder(clientIdentifier)
                    .withHttpRequestor(OkHttp3Requestor(OkHttp3Requestor.defaultOkHttpClient())).build()
        }
    }

    /**
     * Init Dropbox API client.
     */
    private fun createApiClient() {
        initRequestConfig()
        // Replaces any earlier client, so every later call uses the new credential.
        dropboxApiClient = DbxClientV2(requestConfig, credential)
    }

    /**
     * This method checks if an access token is available.
     */
    val isAuthenticated: Boolean
        get() {
            // Trace: with a credential in Auth and authExpired false the result is true; after
            // revokeAccess sets authExpired and clears the authentication object, there is no
            // access token left, so it becomes false.
            return if (Auth.getDbxCredential() == null || authExpired) {
                authenticationObject?.credential?.accessToken?.let {
                    return true
                } ?: return false
            } else {
                return true
            }
        }

    /**
     * If authenticated, it returns content list of requested folder, otherwise it
     * notifies the source callback that authentication is required.
     */
    fun getContentList(path: String, callback: IContentListCallback?) {
        if (isAuthenticated) {
            // Listing runs on a new thread, so the callback is invoked off the calling thread.
            thread { listFolder(this, path, callback) }
        } else notifyAuthRequired()
    }

    private fun notifyAuthRequired() {
        // Flagging here lets a later restoreCredential rebuild the client once a credential is
        // available.
        reauthRequired = true
        callback?.onSourceUpdated()
    }

    /**
     * Revokes the access token in the background.
     */
    fun logoutAsync() {
        // Without an API client there is nothing to revoke, so nothing happens.
        if (hasApiClient() && requestConfig != null) {
            thread { revokeAccess(this) }
        }
    }

    /**
     * This method is used to download Dropbox thumbnail for Dropbox file picker.
     */
    fun downloadThumbnail(remoteFilePath: String?, thumbnailFilePath: File, callback: IThumbnailCallback?) {
        try {
            // Download thumbnail.
            FileOutputStream(thumbnailFilePath).use { outputStream ->
                dropboxApiClient.files().getThumbnail(remoteFilePath).download(outputStream) as FileMetadata
            }
            callback?.onSuccess()
        } catch (e: Exception) {
            callback?.onFailure()
        }
    }

    /**
     * This method checks the account owner.
     */
    @Throws(DbxException::class)
    fun checkAccount() {
        // Only the request matters: the account result is discarded, and a failure surfaces as the
        // thrown exception.
        dropboxApiClient.users().currentAccount
    }

    /**
     * Credential deserialization.
     */
    @Throws(JsonReadException::class)
    fun deserializeCredential(serializedCredential: String): DbxCredential =
        DbxCredential.Reader.readFully(serializedCredential) as DbxCredential

    companion object {
        // Shared client instance.
        private lateinit var dropboxClient: DropboxClient

        /**
         * Get current instance of DropboxClient.
         */
        @JvmStatic
        fun obtainInstance(callback: ISourceCallback?): DropboxClient {
            // Same as createOrUpdate, so it also replaces the callback of the shared instance.
            return createOrUpdate(callback)
        }

        /**
         * This method is used to create an instance of Dropbox client.
         */
        @JvmStatic
        fun createOrUpdate(callback: ISourceCallback?): DropboxClient {
            // Only the first call constructs; later calls reuse the instance and overwrite its
            // callback, even with null.
            if (!::dropboxClient.isInitialized) {
                dropboxClient = DropboxClient(callback)
            }
            dropboxClient.apply { this.callback = callback }
            return dropboxClient
        }

        /**
         * Passed to the PKCE authorization; they cover reading metadata and reading and writing
         * file content.
         */
        private val scopes: List<String> = listOf(
            "files.metadata.read",
            "files.content.read",
            "files.content.write"
        )

        /***
         * Logouts from Dropbox.
         */
        private fun revokeAccess(client: DropboxClient) {
            try {
                // A DbxException from revocation is ignored, so the local state below is reset
                // either way.
                client.dropboxApiClient.auth().tokenRevoke()
            } catch (ignored: DbxException) {
            }

            // Resets client properties
            client.let {
                it.apply {
                    authExpired = true
                    authenticationObject = null
                }
            }
        }

        /**
         * Gets all files from folder
         */
        private fun listFolder(
            client: DropboxClient,
            path: String,
            callback: IContentListCallback?
        ) {
            try {
                val content: MutableList<FileElement> = ArrayList()
                // The first page comes from listFolder; later pages are fetched with the previous
                // result's cursor until hasMore is false.
                var result = client.dropboxApiClient.files().listFolder(path)

                while (true) {
                    for (metadata in result.entries) {
                        // Entries lacking either path are skipped.
                        if (metadata.pathLower != null && metadata.pathDisplay != null) {
                            // Folders get the Folder type; other entries get a type resolved from
                            // their name.
                            val resourceType = if (metadata is FolderMetadata) ResourceType.Folder else CloudServiceUtility.resolveType(
                                metadata.name
                            )
                            val fileElement = FileElement(
                                metadata.name,
                                resourceType
                            ).apply {
                                this.mimeType = metadata.pathLower
                                this.url = metadata.pathDisplay
                                if (metadata !is FolderMetadata) {
                                    // Only non-folder entries get a size; folders keep the
                                    // default.
                                    this.size = (metadata as FileMetadata).size
                                }
                            }
                            content.add(fileElement)
                        }
                    }
                    if (!result.hasMore) {
                        break
                    }
                    result = client.dropboxApiClient.files().listFolderContinue(result.cursor)
                }
                // The list is delivered only after every page is read; any failure along the way
                // discards partial results and reports onContentListFailed.
                callback?.onContentListLoaded(content)
            } catch (e: Exception) {
                callback?.onContentListFailed()
            }
        }
    }
}
