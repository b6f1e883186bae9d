/*
 * Marker interface for upload failures; it declares no members.
 */
package com.evnenor.sources.awss3

internal interface IAwsS3UploadFailureListener
