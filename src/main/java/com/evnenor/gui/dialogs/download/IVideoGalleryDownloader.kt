/*
 * Empty interface with no members; VideoGalleryDownloader implements it.
 */
package com.evnenor.gui.dialogs.download

interface IVideoGalleryDownloader {
}
