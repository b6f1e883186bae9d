/*
 * Stand-in for the Radaee PDF SDK (com.radaee.pdf, com.radaee.util), a commercial library that no
 * registry serves: the members this program and the tree's PDFHelper and PDFViewer call. Pages
 * are opened and rendered by Android's android.graphics.pdf.PdfRenderer.
 */
package com.radaee.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/** A PDF file opened for reading (and writing in RW mode). */
public class PDFFileStream {

    public enum PDFOpenMode { R, RW }

    private RandomAccessFile file;
    private String path;
    private PDFOpenMode mode;

    public boolean open(String path, PDFOpenMode mode) {
        close();
        try {
            file = new RandomAccessFile(new File(path), mode == PDFOpenMode.RW ? "rw" : "r");
        } catch (IOException | SecurityException e) {
            return false;
        }
        this.path = path;
        this.mode = mode;
        return true;
    }

    public String getPath() {
        return path;
    }

    public boolean writeable() {
        return file != null && mode == PDFOpenMode.RW;
    }

    public int read(byte[] data) {
        try {
            return file == null ? -1 : file.read(data);
        } catch (IOException e) {
            return -1;
        }
    }

    public int write(byte[] data) {
        if (!writeable()) {
            return 0;
        }
        try {
            file.write(data);
            return data.length;
        } catch (IOException e) {
            return 0;
        }
    }

    public void close() {
        if (file != null) {
            try {
                file.close();
            } catch (IOException ignored) {
                // already gone
            }
            file = null;
        }
    }
}
