package com.evnenor.pdf

/**
 * Defines a PDF document.
 */
interface IDocument {
}
