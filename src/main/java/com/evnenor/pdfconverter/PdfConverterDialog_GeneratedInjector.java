/*
 * Declares the single injection method that injectOnce calls on the component.
 */
package com.evnenor.pdfconverter;

public interface PdfConverterDialog_GeneratedInjector {
    void injectDialog(PdfConverterDialog dialog);
}
