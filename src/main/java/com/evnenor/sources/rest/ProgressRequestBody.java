package com.evnenor.sources.rest;

import com.evnenor.sources.interfaces.IProgressCallback;

import io.sentry.instrumentation.file.SentryFileInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody
{
    public final File file;
    public final IProgressCallback progressCallback;
    public MediaType contentType;

    public ProgressRequestBody(final File file, final IProgressCallback progressCallback)
    {
        this.file = file;
        this.progressCallback = progressCallback;
    }

    public void setContentType(MediaType contentType)
    {
        this.contentType = contentType;
    }

    @Override
    public long contentLength()
    {
        // Read from the file at call time, so it should match what writeTo later streams.
        return file.length();
    }

    @Override
    public MediaType contentType()
    {
        if(contentType==null){
            contentType=MediaType.get("*/*");
        }
        return contentType;
    }

    @Override
    public boolean isOneShot()
    {
        // One-shot tells OkHttp not to resend this body on a retry or redirect, so the file is
        // streamed and its progress reported a single time.
        return true;
    }

    @Override
    public void writeTo(final BufferedSink sink) throws IOException
    {
        // The length is read once, and every percentage below is computed against this value.
        final long contentLength = file.length();
        final byte[] buffer = new byte[2048];
        final FileInputStream in = SentryFileInputStream.Factory.create(new FileInputStream(file), file);
        long uploaded = 0;

        try
        {
            int read;

            while ((read = in.read(buffer)) != -1)
            {
                uploaded += read;
                sink.write(buffer, 0, read);
                if(progressCallback!=null){
                    // Float arithmetic keeps the fraction from truncating to zero; for example,
                    // 1024 of 4096 bytes gives 25. For an empty file the loop never runs, so no
                    // progress is reported.
                    progressCallback.onProgress((int) ((float) uploaded * 100 / contentLength));
                }
            }
        }
        finally
        {
            try
            {
                // Closing in finally releases the file even when a sink write throws; a failure to
                // close is only printed and not rethrown.
                in.close();
            }
            catch (final IOException e)
            {
                e.printStackTrace();
            }
        }

    }
}
