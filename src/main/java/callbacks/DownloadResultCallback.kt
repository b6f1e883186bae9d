package callbacks

/**
 * Told whether a file download that the engagement apps started has succeeded.
 */
typealias DownloadResultCallback = (Boolean) -> Unit
