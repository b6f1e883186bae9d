/*
 * Holds the Dropbox destination path for an upload, with null for both base parameters.
 */
package com.evnenor.sources.dropbox.upload

import com.evnenor.sources.upload.UploadFileParams

class DropboxUploadFileParams(val uploadPath: String) : UploadFileParams(null, null)
