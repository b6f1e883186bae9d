package com.evnenor.utility.files;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A file received in chunks: the chunks go to outputStream in order, and bytesWritten counts them
 * against the expected size.
 */
public class ChunkedFile {
    public final String id;
    public final long size;
    public final File targetFile;
    public OutputStream outputStream;
    public long bytesWritten;

    public ChunkedFile(String id, long size, File targetFile) {
        this.id = id;
        this.size = size;
        this.targetFile = targetFile;
    }

    /**
     * Closes the stream; closing again, or without a stream, does nothing.
     */
    public void close() {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            outputStream = null;
        }
    }
}
