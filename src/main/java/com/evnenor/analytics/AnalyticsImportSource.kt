/*
 * Enumerates project import sources, each with a string key; for LocalStorage the key differs from
 * the entry name.
 */
package com.evnenor.analytics

enum class AnalyticsImportSource (val key: String) {
    LocalStorage("LocalProjects"),
    GoogleDrive("GDrive"),
    Dropbox("Dropbox"),
    OneDrive("OneDrive"),
    Nextcloud("Nextcloud"),
    Box("Box")
}
