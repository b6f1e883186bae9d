/*
 * Enumerates export destinations, each tied to a fixed integer code between 611 and 631.
 */
package com.evnenor.analytics

enum class AnalyticsExportSources(val value: Int) {
    EXPORT_PHOTOS(611),
    EXPORT_LOCAL(612),
    EXPORT_DROPBOX(613),
    EXPORT_EVERNOTE(614),
    EXPORT_GOOGLEDRIVE(615),
    EXPORT_WEBDAV(616),
    EXPORT_BOX(617),
    EXPORT_ONEDRIVE(618),
    /**
     * The codes skip 619 and 626, so an entry's value cannot be derived from its ordinal.
     */
    EXPORT_SCHOOLOGY(620),
    EXPORT_YOUTUBE( 621),
    EXPORT_VIMEO( 622),
    EXPORT_YOUKU( 623),
    EXPORT_MP4OPENIN( 624),
    EXPORT_ICOLUD( 625),
    EXPORT_DISCOVER( 627),
    EXPORT_IMESSAGE( 628),
    EXPORT_MAIL( 629),
    EXPORT_DOTEXPLAIN(630),
    EXPORT_VKO(631)
}
