/*
 * Declares a PDF document type that has no members of its own.
 */
package com.evnenor.pdf

class DocumentNative : IDocument
