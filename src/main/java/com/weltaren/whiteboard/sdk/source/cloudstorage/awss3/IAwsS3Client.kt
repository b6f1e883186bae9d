/*
 * Marker interface with no members; AwsS3Client implements it.
 */
package com.weltaren.whiteboard.sdk.source.cloudstorage.awss3

interface IAwsS3Client
