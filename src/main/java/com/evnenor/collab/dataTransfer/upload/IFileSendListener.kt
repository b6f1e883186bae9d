/*
 * Declares no members; CloudUploadListener implements it, and CloudStorageUploader stores one.
 */
package com.evnenor.collab.dataTransfer.upload

interface IFileSendListener {
    
}
