/*
 * Contract for one key listing; listKeys may return null.
 */
package com.weltaren.whiteboard.sdk.source.cloudstorage.awss3

interface IAwsS3ListRequest {
    fun listKeys(): List<String>?
    fun cancel()
}
