package com.evnenor.pdfimporter

/**
 * Interface for View Models which allow their thumnails to be updated externally.
 */
interface IThumbnailsUpdatableViewModel {
}
