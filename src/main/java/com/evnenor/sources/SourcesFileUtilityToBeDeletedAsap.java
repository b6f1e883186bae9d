/*
 * Reads a whole file into a String and replaces a file's contents with a String, wrapping the file
 * streams with Sentry's file instrumentation. Reading goes line by line through a BufferedReader.
 * Writing deletes the file, creates it again, and writes the bytes in the platform default
 * charset.
 */
package com.evnenor.sources;

import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class SourcesFileUtilityToBeDeletedAsap {
    public static String readFileToString(String filePath) throws IOException {
        File file = new File(filePath);

        // The Sentry factory wraps the plain stream so file reads are recorded by Sentry's
        // instrumentation.
        FileInputStream stream = SentryFileInputStream.Factory.create(new FileInputStream(file), file);

        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder builder = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // A newline follows every line, including the last, so line endings come out as single
            // newlines. For example, a file holding "a" and "b" on two lines returns "a\nb\n", and
            // an empty file returns "".
            builder.append(line).append("\n");
        }
        reader.close();
        String content = builder.toString();
        stream.close();
        return content;
    }

    public static boolean writeStringToFile(String content, File file) {
        // delete returns false when the file did not exist, so that case makes the method return
        // false even if the write succeeds.
        boolean success = file.delete();
        try {
            // The result stays true only if the delete and create both succeed and no IOException
            // is thrown.
            success &= file.createNewFile();
            FileOutputStream fos = SentryFileOutputStream.Factory.create(new FileOutputStream(file), file);
            try {
                fos.write(content.getBytes());
            } finally {
                fos.close();
            }
        } catch (IOException __) {
            // Any IOException from creating, writing or closing the file gives false instead of
            // throwing.
            success = false;
        }
        return success;
    }
}
