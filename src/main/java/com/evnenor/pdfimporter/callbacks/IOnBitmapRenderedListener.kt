/*
 * Declares a marker interface with no members to implement.
 */
package com.evnenor.pdfimporter.callbacks

interface IOnBitmapRenderedListener
