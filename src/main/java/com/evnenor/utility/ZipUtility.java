/*
 * Extracts and builds zip archives. unzip streams a content-URI source through ZipInputStream. A
 * filesystem path goes first to the native library loaded in the static block. If the native call
 * fails for any reason other than ENOSPC, the output folder is wiped and refilled with ZipFile,
 * and the failure is logged through CrashlyticsUtility. Both Java routes share unzipEntry, which
 * keeps each entry inside the output folder. addDirectoryToZip and addFileToZip walk a directory
 * tree into a caller-owned ZipOutputStream and stop early once the static canceled flag is set.
 */
package com.evnenor.utility;

import android.content.ContentResolver;
import android.net.Uri;
import android.system.OsConstants;


import com.weltaren.common.ExplainApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtility {

    static {
        // Runs on first use of the class, so unzipNative is linked before any call; if the library
        // cannot be found, class initialization throws.
        System.loadLibrary("projectzipper");
    }

    public enum ZipStatus {
        ZipOk,
        UnzipOk,
        ZipCanceled,
        UnzipCanceled,
        UnzipErrorNoFreeSpace,
        Invalid
    };

    /**
     * Shared by all callers and read only by addDirectoryToZip between files; nothing in this
     * class clears it.
     */
    public static boolean canceled = false;

    /**
     * unzip treats a return of 0 as success and OsConstants.ENOSPC as out of space; any other
     * value triggers the Java fallback.
     */
    public static native int unzipNative(String pathToFile, String outputFolder);

    public static final ZipStatus unzip(String zipFilename, File outfile) throws Exception {
        int zipStatus = -1;
        // Any name starting with "content" is parsed as a URI and opened through the application's
        // ContentResolver instead of as a file path.
        if (zipFilename.startsWith("content")) {
            ContentResolver contentResolver = ExplainApplication.appContext.getContentResolver();

            // The stream is null when the provider gives no input stream; try-with-resources skips
            // closing null resources, and the check below turns that case into UnzipCanceled.
            try (InputStream is = contentResolver.openInputStream(Uri.parse(zipFilename));
                 ZipInputStream zipInputStream = (is != null) ? new ZipInputStream(is) : null)
            {
                if (zipInputStream == null)
                    return ZipStatus.UnzipCanceled;

                // Entries are extracted in stream order, and the first non-OK status is returned
                // at once, leaving earlier files on disk.
                for (ZipEntry zipEntry = zipInputStream.getNextEntry(); zipEntry != null; zipEntry = zipInputStream.getNextEntry())
                {
                    ZipUtility.ZipStatus absoluteEntryUnzipStatus = unzipEntry(zipEntry, zipInputStream, outfile);
                    if (absoluteEntryUnzipStatus != ZipUtility.ZipStatus.UnzipOk)
                    {
                        return absoluteEntryUnzipStatus;
                    }
                }
            }
            catch (Exception ignored) {
                // Every exception is caught here, including the SecurityException from unzipEntry,
                // so the content-URI branch reports failures only as a status and never throws.
                return ZipStatus.UnzipCanceled;
            }
            return ZipStatus.UnzipOk;
        }
        else {

            if (!outfile.exists()) {
                outfile.mkdirs();
            }

            // The native extractor receives the absolute output path and writes the whole archive
            // itself.
            zipStatus = unzipNative(zipFilename, outfile.getAbsolutePath());
            if (zipStatus == 0) {
                return ZipStatus.UnzipOk;
            }
            // Out-of-space is returned without trying the fallback, and any partial native output
            // stays in place.
            if (zipStatus == OsConstants.ENOSPC) {
                return ZipStatus.UnzipErrorNoFreeSpace;
            }

            // If the native unzip failed, fall back to java.util.zip
            FileUtility.deleteRecursively(outfile);
            // The folder is recreated after the recursive delete, so the fallback writes into an
            // empty folder with no leftovers from the native attempt.
            if (!outfile.exists()) {
                outfile.mkdirs();
            }

            // Starts as UnzipOk, so an archive with no entries reports success.
            ZipStatus zipUtilityStatus = ZipUtility.ZipStatus.UnzipOk;

            File zipFileRef = new File(zipFilename);
            // This branch has no catch: a failure to open the archive, an I/O error or an escaping
            // entry propagates out of unzip, and the report below is then skipped.
            try (final ZipFile file = new ZipFile(zipFileRef)) {
                Enumeration<? extends ZipEntry> entries = file.entries();
                while (entries.hasMoreElements()) {
                    final ZipEntry entry = entries.nextElement();

                    try (InputStream inputStream = file.getInputStream(entry)) {
                        zipUtilityStatus = unzipEntry(entry, inputStream, outfile);
                        // unzipEntry returns only UnzipOk or UnzipErrorNoFreeSpace, so a break
                        // here always means the disk filled up.
                        if (zipUtilityStatus != ZipUtility.ZipStatus.UnzipOk) {
                            break;
                        }
                    }
                }
            }

            // Logged whenever the native call failed, even if the fallback succeeded. For example,
            // a native result of 1 followed by a clean fallback logs both values, and unzip still
            // returns UnzipOk.
            final String errorReport = "Minzip unzip error: " + zipStatus +
                    ", fallback unzip status: " + zipUtilityStatus +
                    ", using fallback to unzip project: " + outfile;
            final Exception errorException = new Exception(errorReport);
            CrashlyticsUtility.logException(errorException);

            return zipUtilityStatus;
        }
    }

    /**
     * Copies one entry below outputFolder; rethrows the error when a write fails for any reason
     * other than ENOSPC.
     */
    public static ZipStatus unzipEntry(ZipEntry zipEntry, InputStream inputStream, File outputFolder)
            throws IOException {

        // The entry name is resolved relative to outputFolder, so names containing ".." or
        // absolute parts are normalized by the canonical-path check below.
        File entryFile = new File(outputFolder, zipEntry.getName());

        // Reject entries that would be extracted outside of the output folder
        String outputFolderPath = outputFolder.getCanonicalPath();
        String entryPath = entryFile.getCanonicalPath();
        // With the folder /data/p, the entry "../x" resolves to /data/x and is rejected; the added
        // separator keeps /data/p2/y from passing as a prefix match of /data/p.
        if (!entryPath.equals(outputFolderPath) && !entryPath.startsWith(outputFolderPath + File.separator)) {
            throw new SecurityException();
        }

        // A file's parent folder is created even when the archive has no matching directory entry.
        if (zipEntry.isDirectory()) {
            entryFile.mkdirs();
        } else {
            if (!entryFile.getParentFile().exists()) {
                entryFile.getParentFile().mkdirs();
            }

            try (FileOutputStream fileOutputStream = new FileOutputStream(entryFile);
                 BufferedOutputStream outputStream = new BufferedOutputStream(fileOutputStream)) {
                byte[] buffer = new byte[8192];
                int len;

                while (-1 != (len = inputStream.read(buffer))) {
                    outputStream.write(buffer, 0, len);
                }
            } catch (Exception e) {
                // Out-of-space is detected only from "ENOSPC" appearing in the exception message.
                // Every other write failure is rethrown, and the partly written file is left
                // behind.
                if (e.getMessage().contains("ENOSPC")) {
                    return ZipStatus.UnzipErrorNoFreeSpace;
                }
                throw e;
            }
        }
        return ZipStatus.UnzipOk;
    }

    public static boolean addDirectoryToZip(File dir, File dirToZip, List<File> excludedFiles, ZipOutputStream zipOutputStream)
            throws IOException {

        // listFiles returns null when dir is not a readable directory; the false result then
        // unwinds every level of the recursion through the check on the recursive call.
        File[] files = dir.listFiles();
        // One buffer is reused for every file at this level, and each recursive call allocates its
        // own.
        byte[] buffer = new byte[8192];

        if (files == null) {
            return false;
        }

        for (File file : files) {
            // Setting canceled stops adding further files, yet this level still returns true.
            if (canceled == true) {
                break;
            } else {
                // Excluded files are matched with File.equals, that is, by path; any path ending
                // in ".tmp" is skipped too. Directories get no entry of their own, so empty
                // folders are left out of the archive.
                if (!excludedFiles.contains(file) && !file.getAbsolutePath().endsWith(".tmp")) {
                    if (file.isDirectory()) {
                        if (!addDirectoryToZip(file, dirToZip, excludedFiles, zipOutputStream)) {
                            return false;
                        }
                    } else {
                        // The entry name is the path relative to dirToZip. For example, dirToZip
                        // "/a/proj" and file "/a/proj/img/x.png" give "img/x.png", where the +1
                        // drops the separator.
                        String fileInZipName = file.getPath().substring(dirToZip.getPath().length() + 1);
                        ZipUtility.addFileToZip(zipOutputStream, buffer, file, fileInZipName);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Only the file's input stream is closed here; zipOutputStream stays open for further entries
     * and belongs to the caller.
     */
    public static void addFileToZip(ZipOutputStream zipOutputStream, byte[] buffer, File file, String zipEntryName)
            throws IOException
    {
        try (FileInputStream in = new FileInputStream(file)) {

            // The caller's buffer serves only as scratch space for copying this file's bytes into
            // the entry.
            ZipEntry entry = new ZipEntry(zipEntryName);
            zipOutputStream.putNextEntry(entry);
            int len;

            while (-1 != (len = in.read(buffer))) {
                zipOutputStream.write(buffer, 0, len);
            }

            zipOutputStream.closeEntry();
        }
    }
}
