package com.evnenor.pdf

/**
 * Thrown from [DocumentRadaee] when a document cannot be opened.
 *
 * @property errorCode result code returned when opening the document
 */
class RadaeeOpenPdfRuntimeException(val errorCode: Int, message: String): RuntimeException(message) {}
