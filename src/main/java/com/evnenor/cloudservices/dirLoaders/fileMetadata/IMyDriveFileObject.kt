package com.evnenor.cloudservices.dirLoaders.fileMetadata

/**
 * A My Drive entry backed by the portal object it was built from.
 */
interface IMyDriveFileObject<T> {

    fun getSourceObject(): T?
}
