/*
 * Retrofit file body that streams its file in 4096-byte chunks and reports the running byte count
 * to a listener, so an upload can show progress.
 */
package com.evnenor.portal.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import retrofit.mime.TypedFile;

public class CountingTypedFile extends TypedFile
{
    private final ProgressListener listener;

    private static final int BUFFER_SIZE = 4096;

    public CountingTypedFile (String mimeType, File file, ProgressListener listener)
    {
        super(mimeType, file);
        this.listener = listener;
    }

    @Override
    public void writeTo (OutputStream out) throws IOException
    {
        byte[] buffer = new byte[BUFFER_SIZE];
        long total = 0L;

        try (FileInputStream in = new FileInputStream(file()))
        {
            int read;

            while ((read = in.read(buffer)) != -1)
            {
                // The count is cumulative and reported before each chunk is written; a 10000-byte
                // file reports 4096, 8192 and 10000. The listener must not be null.
                total += read;
                listener.transferred(total);
                out.write(buffer, 0, read);
            }
        }
    }

    public interface ProgressListener
    {
        void transferred (long currentNum);
    }
}
