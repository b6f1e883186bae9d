/*
 * An OkHttp request body that uploads a local file or content URI as raw bytes and reports the
 * percentage sent through ProgressCallback. The size is measured once, in the constructor. writeTo
 * opens a new stream each time it runs and copies the data in 8 KiB chunks.
 */
package com.evnenor.pdfconverter;

import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.weltaren.common.ExplainApplication;

import io.sentry.instrumentation.file.SentryFileInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {
    public final String url;
    public final ProgressCallback callback;
    public final long contentLength;

    /**
     * 构造函数
     * 初始化 ProgressRequestBody 类。
     *
     * @param url      目标URL
     * @param callback 回调接口
     */
    public ProgressRequestBody(final String url, final ProgressCallback callback) {
        this.url = url;
        this.callback = callback;
        // This length is used only as the divisor for the progress percentage.
        contentLength = fileLength(url);
    }

    /**
     * 打开输入流。
     *
     * @param url 目标URL
     * @return 输入流
     * @throws FileNotFoundException 文件未找到异常
     */
    public final InputStream openStream(final String url) throws FileNotFoundException {
        // Strings starting with "content" are treated as content URIs, and anything else as a file
        // path. requireNonNull throws if the resolver returns no stream.
        if (url.startsWith("content")) {
            final InputStream inputStream = ExplainApplication.getInstance().getContentResolver().openInputStream(Uri.parse(url));
            return Objects.requireNonNull(inputStream);
        } else {
            final File file = new File(url);
            return SentryFileInputStream.Factory.create(new FileInputStream(file), file);
        }
    }

    /**
     * 获取文件长度。
     *
     * @param url 目标URL
     * @return 文件长度
     */
    public final long fileLength(final String url) {
        if (url.startsWith("content")) {
            return DocumentFile.fromSingleUri(ExplainApplication.getInstance(), Uri.parse(url)).length();
        } else {
            // File.length returns 0 for a path that does not exist.
            return new File(url).length();
        }
    }

    /**
     * 获取内容类型。
     *
     * @return 内容类型
     */
    @Override
    public MediaType contentType() {
        // The same binary type is always sent, whatever the source.
        return MediaType.get("application/octet-stream");
    }

    /**
     * 写入数据至缓冲区。
     *
     * @param sink 缓冲区
     */
    @Override
    public void writeTo(final BufferedSink sink) throws IOException {
        final byte[] buffer = new byte[8 * 1024];
        int bytesRead;
        long totalBytes = 0;
        final InputStream inputStream = openStream(url);
        try {
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                totalBytes += bytesRead;
                sink.write(buffer, 0, bytesRead);
                // Progress is reported after each chunk. For example, with a length of 20000, the
                // first 8192 bytes give 40, then 81 after 16384, then 100 at 20000.
                callback.onProgress((int) ((float) totalBytes / contentLength * 100));
            }
        } catch (final IOException e) {
            e.printStackTrace();
            // The error is logged and rethrown so the request fails. A failure to close is only
            // logged, so it cannot hide that error.
            throw e;
        } finally {
            try {
                inputStream.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 定义上传进度回调接口
     */
    public interface ProgressCallback {
        /**
         * 进度回调方法。
         *
         * @param progress 上传进度百分比
         */
        void onProgress(int progress);
    }
}
