/*
 * Static helpers for files and document URIs: building, splitting and cleaning file names,
 * copying, merging, moving, deleting and sizing file trees, and copying or renaming documents
 * reached through content URIs. The recursive helpers walk directories depth-first and mostly
 * report failure as a false or null result rather than an exception. Renames, deletes, existence
 * checks, directory creation and file copies are each retried once. The URI helpers take their
 * Context from the application's static instance.
 */
package com.evnenor.utility;

import com.weltaren.common.featureaccess.DeviceContext;
import filters.UriPredicate;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import com.weltaren.common.ExplainApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import okio.BufferedSink;
import okio.Okio;

public class FileUtility
{
	// private constructor to prevent instantiation
	private FileUtility() {}

	/**
	 * Character class of characters that sanitizeFileName and the input filter remove; parentheses
	 * are allowed on the isNotPlayStoreTablet branch and removed on the other. Dots are always
	 * removed, so extensions must be split off before sanitizing.
	 */
	public final static String INVALID_FILE_NAME_REGEX = DeviceContext.isNotPlayStoreTablet() ? "[/\\\\?%*|\"<>:;.&#]" : "[/\\\\?%*|\"<>:;.()&#]";


	/**
	 * If the name already ends with the delimiter plus a number, counting resumes after it:
	 * "notes_3.txt" with "_" becomes "notes", counter 4, and tries notes_4.txt, notes_5.txt and so
	 * on. A non-numeric tail is kept and counting starts at 1, so "my_file.txt" becomes
	 * "my_file_1.txt". A file that does not exist is returned unchanged.
	 */
	public static File createUniqueFile(File file, String suffixDelimiter)
	{
		if (file == null)
		{
			return null;
		}

		String dir = file.getParent();
		String filename = file.getName();
		// The last dot splits the name, so "a.tar.gz" gives name "a.tar" and extension "gz".
		int dotPos = filename.lastIndexOf('.');
		String name = (dotPos == -1) ? filename : filename.substring(0, dotPos);
		String ext = (dotPos == -1) ? "" : filename.substring(dotPos + 1);
		int counter = 1;

		int underscorePos = name.lastIndexOf(suffixDelimiter);
		if (underscorePos != -1)
		{
			try
			{
				String number = name.substring(underscorePos + 1);
				counter = Integer.parseInt(number);
				counter++;
				name = name.substring(0, underscorePos);
			}
			catch (NumberFormatException | IndexOutOfBoundsException ignored)
			{
			}
		}

		while (fileExists(file))
		{
			String suffix = suffixDelimiter + (counter++);
			String newName = name + suffix;
			file = new File(dir + File.separator + newName + (!ext.isEmpty() ? "." + ext : ""));
		}

		return file;
	}

	/**
	 * Cuts at the last dot: "a.b.c" gives "a.b", ".hidden" gives "", and a name without a dot is
	 * returned as is.
	 */
	public static String stripExtension(String fileName)
	{
		if (fileName != null)
		{
			int pos = fileName.lastIndexOf(".");
			if (pos != -1 && pos < fileName.length())
			{
				return fileName.substring(0, pos);
			}
		}
		return fileName;
	}

	/**
	 * Strips only when the text after the last dot is exactly "explain", compared
	 * case-sensitively.
	 */
	public static String stripExplainExtension(String fileName)
	{
		if (fileName != null)
		{
			int pos = fileName.lastIndexOf(".");
			if (pos != -1 && pos < fileName.length() && getExtension(fileName).equals("explain"))
			{
				return fileName.substring(0, pos);
			}
		}
		return fileName;
	}

	/**
	 * Returns null when there is no dot, and "" for a name ending in a dot such as "file.".
	 */
	public static String getExtension(String fileName)
	{
		if (fileName != null)
		{
			int pos = fileName.lastIndexOf(".");
			if (pos != -1 && pos < fileName.length())
			{
				return fileName.substring(pos + 1);
			}
		}
		return null;
	}

    public static String getDotExtension(String fileName)
    {
        String extension = getExtension(fileName);

        return extension != null ? "." + extension : null;
    }

    /**
     * For content URIs the extension comes from the MIME type the provider reports, so it can
     * differ from the display name and is null for an unknown type; other paths use the text after
     * the last dot.
     */
    public static String getFileExtensionForPath(String path)
    {
        if (path.startsWith("content://"))
        {
            Uri uri = Uri.parse(path);
            Context context = ExplainApplication.instance.getApplicationContext();
            DocumentFile documentFile = DocumentFile.fromSingleUri(context, uri);

            return MimeTypeMap.getSingleton().getExtensionFromMimeType(documentFile.getType());
        }
        else
        {
            return getExtension(path);
        }
    }

	public static void deleteIfExists(File file)
	{
		if (file != null && fileExists(file))
		{
			deleteFile(file);
		}
	}

	/**
	 * "a.txt" renamed to "b" with keepExtension gives "b.txt" in the same folder. On failure the
	 * original File is returned, so callers compare the result with the input to detect a failed
	 * rename.
	 */
	public static File renameKeepingExtension(File file, String newName, boolean keepExtension)
	{
		final String parentFolderName = file.getParentFile().getAbsolutePath() + File.separator;
		String ext = getDotExtension(file.getName());
		if (ext == null)
			ext = "";
		newName += keepExtension ? ext : "";
		File other = new File(parentFolderName + newName);
		if (renameWithRetry(file, other))
		{
			return other;
		}
		return file;
	}

	/**
	 * File.renameTo is tried a second time when the first call returns false.
	 */
	public static boolean renameWithRetry(File src, File dst)
	{
		boolean res;
		if (src != null && dst != null)
		{
			res = src.renameTo(dst);
			if (!res)
			{
				res = src.renameTo(dst);
			}
		}
		else
		{
			res = false;
		}
		return res;
	}

	/**
	 * Removes every matching character and then cuts to 127 characters: "a/b:c.txt" gives
	 * "abctxt", because the dot is removed too.
	 */
	public static String sanitizeFileName(CharSequence source)
	{
		String result = Pattern.compile(INVALID_FILE_NAME_REGEX).matcher(source)
				.replaceAll("");
		if (result.length() > 127)
		{
			return result.substring(0, 127);
		}
		else
		{
			return result;
		}
	}

	/**
	 * Makes dst mirror src. A missing dst gets a full copy, and a file whose length differs is
	 * replaced. Files of equal length are left alone, because contents are not compared.
	 * Directories are merged child by child by name, and dst entries without a source counterpart
	 * are deleted. The first failing child stops the merge and returns false, leaving it partly
	 * done.
	 */
	public static boolean copyMerged(File src, File dst)
	{
		if (src == null || dst == null)
		{
			return false;
		}

		if (!fileExists(dst))
		{
			return copyRecursively(src, dst);
		}
		if (!src.isDirectory() && src.length() != dst.length())
		{
			return deleteRecursively(dst) && copyFileWithRetry(src, dst);
		}
		List<File> filesInSourceFolder = src.listFiles() != null ? Arrays.asList(src.listFiles()) : Collections.emptyList();
		final File[] dstListFiles = dst.listFiles();
		// Copied into an ArrayList because matched entries are removed through the iterator, which
		// the fixed-size Arrays.asList view does not support.
		List<File> filesInDestinationFolder = dstListFiles != null ? new ArrayList<>(Arrays.asList(dstListFiles)) : Collections.emptyList();

		for (File fileInSourceFolder : filesInSourceFolder)
		{
			File destinationInDestinationFolder = new File(dst.getAbsolutePath() + File.separator + fileInSourceFolder.getName());
			for (Iterator<File> iterator = filesInDestinationFolder.iterator(); iterator.hasNext(); )
			{
				File fileInDestinationFolder = iterator.next();
				if (fileInSourceFolder.getName().equals(fileInDestinationFolder.getName()))
				{
					destinationInDestinationFolder = fileInDestinationFolder;
					iterator.remove();
					break;
				}
			}
			if (!copyMerged(fileInSourceFolder, destinationInDestinationFolder))
			{
				return false;
			}
		}
		// Only entries no source child matched by name are left here.
		for (File destinationRemainedInFolder : filesInDestinationFolder)
		{
			deleteRecursively(destinationRemainedInFolder);
		}
		return true;
	}

	/**
	 * True only when the resolved item yields at least one byte; a missing reader, a null stream
	 * or any exception gives false.
	 */
	public static boolean hasContent(String filePath)
	{
		if (TextUtils.isEmpty(filePath))
		{
			return false;
		}
		Filesystem.IItemReader reader = ExplainApplication.instance.filesystem.resolveItem(filePath).openReader();
		if (reader == null)
		{
			return false;
		}
		try (InputStream inputStream = reader.openInputStream())
		{
			int result = inputStream != null ? inputStream.read() : -1;
			return result != -1;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Lists of one or none are left untouched. The first URI matching predicate 0, or failing that
	 * predicate 1, replaces the whole list. Otherwise URIs matching predicate 2 are removed. The
	 * result tells whether predicate 2 matched any URI.
	 */
	public static boolean filterPreferredUris(List<Uri> uriList)
	{
		if (uriList.size() <= 1)
			return false;
		ExplainApplication app = ExplainApplication.instance;

		List<Uri> list = uriList.stream().filter(new UriPredicate(app, 0)).collect(Collectors.toList());
		if (!list.isEmpty())
		{
			uriList.clear();
			uriList.add(list.get(0));
			return true;
		}

		list = uriList.stream().filter(new UriPredicate(app, 1)).collect(Collectors.toList());
		if (!list.isEmpty())
		{
			uriList.clear();
			uriList.add(list.get(0));
			return true;
		}

		list = uriList.stream().filter(new UriPredicate(app, 2)).collect(Collectors.toList());
		uriList.removeAll(list);

		// If all files are non-documents honor them
		if (uriList.isEmpty())
			uriList.add(list.get(0));

		return !list.isEmpty();
	}

	/**
	 * Keeps the current base name when no new name is requested and it has a non-whitespace
	 * character and no "(invalid)" prefix; otherwise uses newFileName without its extension. The
	 * source extension is kept if MimeTypeMap knows it, else ".explain" is used. It tries the
	 * plain name, then " (1)" to " (16)", then a timestamp suffix, and returns the renamed URI or
	 * the original when every rename fails.
	 */
	public static Uri renameDocumentUri(Uri toFile, String newFileName, boolean generateNewFileName)
	{
        DocumentFile documentFile = DocumentFile.fromSingleUri(ExplainApplication.instance, toFile);
		String displayName = documentFile.getName();

        String newNameToCheck = stripExtension(displayName);

		boolean shouldKeepExtension = false;

		if (generateNewFileName || newNameToCheck == null || newNameToCheck.startsWith("(invalid)"))
		{
			shouldKeepExtension = false;
		}
		else
		{
			// Walks by code point so that a surrogate pair counts as one character in the
			// whitespace check.
			int i = 0, len = newNameToCheck.length();
			while (i < len)
			{
				int cp = Character.codePointAt(newNameToCheck, i);
				if (!Character.isWhitespace(cp))
				{
					shouldKeepExtension = true;
					break;
				}
				i += Character.charCount(cp);
			}

			// For explain or octet-stream documents on this branch, the stripped name replaces the
			// base name and must itself contain non-whitespace to be kept.
			if (shouldKeepExtension && DeviceContext.isNotPlayStoreTablet())
			{
				String mimeType = getMimeType(displayName);
				if ("application/explain-everything".equals(mimeType) || "application/octet-stream".equals(mimeType))
				{
					String newNameToCheckSanitized = StringUtility.stripFileNameChars(newNameToCheck);
					int newNameToCheckSanitizedLength = newNameToCheckSanitized.length();
					// the sanitized name is kept only if something besides whitespace is left
					shouldKeepExtension = false;
					i = 0;
					while (i < newNameToCheckSanitizedLength)
					{
						int cp = Character.codePointAt(newNameToCheckSanitized, i);
						if (!Character.isWhitespace(cp))
						{
							shouldKeepExtension = true;
							break;
						}
						i += Character.charCount(cp);
					}
					newNameToCheck = newNameToCheckSanitized;
				}
			}
		}

		if (!shouldKeepExtension)
		{
			newNameToCheck = stripExtension(newFileName);
		}

        String srcFileExtension = getExtension(displayName);

        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

        // Display name "Lesson.pdf" with a requested name of "Week 2.explain" gives "Week 2.pdf";
        // without a requested name it gives "Lesson.pdf", which matches and returns the input URI.
        String srcFileNameWithExt = newNameToCheck + (mimeTypeMap.getMimeTypeFromExtension(srcFileExtension) != null ? "." + srcFileExtension : ".explain");

        // can this happen?
		if (srcFileNameWithExt.equals(displayName))
			return toFile;

		Uri documentUri = null;

		try
		{
			documentUri = DocumentsContract.renameDocument(ExplainApplication.instance.getContentResolver(), toFile, srcFileNameWithExt);
		}
		catch (Exception e)
		{
		}

		int COUNT_DUPLICATES_FILENAME = 16;

		int i;
		// With the name above this tries "Week 2 (1).pdf" through "Week 2 (16).pdf", stopping at
		// the first success; rename errors are swallowed.
		for (i = 0; documentUri == null && i < COUNT_DUPLICATES_FILENAME; i++)
		{
			String newName = newNameToCheck + " (" + (i + 1) + ")" + (mimeTypeMap.getMimeTypeFromExtension(srcFileExtension) != null ? "." + srcFileExtension : ".explain");
			try
			{
				documentUri = DocumentsContract.renameDocument(ExplainApplication.instance.getContentResolver(), toFile, newName);
			}
			catch (Exception e)
			{
			}
		}
		if (documentUri == null)
		{
			// The name always contains a dot at this point, so the cut removes exactly the
			// extension before the yyyyMMdd_HHmmss suffix is added.
			String generatedFileName = srcFileNameWithExt.substring(0, srcFileNameWithExt.lastIndexOf('.')) + "_" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss"));
			String newName = generatedFileName + (mimeTypeMap.getMimeTypeFromExtension(srcFileExtension) != null ? "." + srcFileExtension : ".explain");
			try
			{
				documentUri = DocumentsContract.renameDocument(ExplainApplication.instance.getContentResolver(), toFile, newName);
			}
			catch (Exception e)
			{
			}
		}

		if (documentUri != null)
		{
			return documentUri;
		}

		return toFile;
	}

	/**
	 * Turns any failure of the cache copy, including IOException, into null.
	 */
	public static File uriToFileOrNull(Uri uri)
	{
		try
		{
			return copyUriToCache(uri);
		}
		catch (Exception e)
		{
 			return null;
		}
	}

	/**
	 * Copies the document into the cache directory under its sanitized display name, overwriting
	 * any cached file of that name. A document without a display name gets a temp_ name with a
	 * timestamp and an extension derived from its MIME type.
	 */
	public static File copyUriToCache(Uri uri) throws IOException
	{
		String directory = getCacheDirectory().getAbsolutePath();
        Context applicationContext = ExplainApplication.instance;
        DocumentFile documentFile = DocumentFile.fromSingleUri(applicationContext, uri);
		String filename = documentFile.getName();
		if (filename == null)
		{
			filename = "temp_" + new SimpleDateFormat("yyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".";
			filename += MimeTypeMap.getSingleton().getExtensionFromMimeType(documentFile.getType());
		}
		String ext = getDotExtension(filename);
		if (ext == null)
		{
			if ("application/explain-everything".equals(applicationContext.getContentResolver().getType(uri)))
			{
				ext = ".explain";
			}
		}
		// The extension is split off before sanitizing because the pattern removes dots.
		filename = sanitizeFileName(stripExtension(filename)) + ext;

		File file = new File(directory, filename);

		if (fileExists(file))
		{
			deleteFile(file);
		}

		// The stream is opened outside the resources block and closed in finally, so it is closed
		// even when writing fails.
		InputStream in = applicationContext.getContentResolver().openInputStream(documentFile.getUri());
		try (
				FileOutputStream fos = new FileOutputStream(file);
				BufferedSink bufferedSink = Okio.buffer(Okio.sink(fos))
		)
		{
			if (in != null)
			{
				bufferedSink.writeAll(Okio.source(in));
			}
			else
			{
				// A null stream yields no content, so the empty file just created is removed and
				// null is returned.
				file.delete();
				file = null;
			}
		}
		finally
		{
			if (in != null)
			{
				in.close();
			}
		}

		return file;
	}

	public static boolean deleteFile(File src)
	{
		// delete is attempted twice before reporting failure; null gives false.
		return src != null && (src.delete() || src.delete());
	}

	public static boolean fileExists(File file)
	{
		// exists is checked twice before reporting absence; null gives false.
		return file != null && (file.exists() || file.exists());
	}

	// Deletes everything whose path does not end with one of the given endings; matching directories are kept whole.
	public static void deleteFilesEndingWith(File file, List<String> nameEndings)
	{
		if (file == null)
		{
			return;
		}

		if (file.isDirectory())
		{
			boolean keep = false;
			for (String nameEnding : nameEndings)
			{
				if (file.getAbsolutePath().endsWith(nameEnding))
				{
					keep = true;
					break;
				}
			}

			if (!keep)
			{
				File[] files = file.listFiles();
				if (files != null)
				{
					for (File child : files)
					{
						deleteFilesEndingWith(child, nameEndings);
					}
				}
			}
		}

		for (String nameEnding : nameEndings)
		{
			if (file.getAbsolutePath().endsWith(nameEnding))
			{
				return;
			}
		}
		deleteFile(file);
	}

	public static void deletePath(String path)
	{
		if (path != null)
		{
			deleteRecursively(new File(path));
		}
	}

	/**
	 * Prefers the external cache and falls back to the internal one when external storage is
	 * unavailable.
	 */
	public static File getCacheDirectory()
	{
		Context context = ExplainApplication.instance;
		File cacheDir = context.getExternalCacheDir();
		if (cacheDir == null)
		{
			cacheDir = context.getCacheDir();
		}
		return cacheDir;
	}

	public enum FileDeleteStatus
	{
		MoveSuccessful, MoveFailed, DeleteSuccessful, DeleteFailed, SrcOrDstIsNull, Undefined
	}

	/**
	 * Children go first because a directory must be empty to delete. Every deletion is attempted
	 * even after a failure, and any failure makes the result false. Null counts as success.
	 */
	public static boolean deleteRecursively(File file)
	{
		if (file != null)
		{
			boolean result = true;

			if (file.isDirectory())
			{
				File[] files = file.listFiles();
				if (files != null)
				{
					for (File child : files)
					{
						result &= deleteRecursively(child);
					}
				}
			}

			result &= deleteFile(file);

			return result;
		}

		return true;
	}

	/**
	 * Each line gets "\n" appended, so "\r\n" endings become "\n" and a final newline is added
	 * even if the file had none. Bytes are decoded with the platform default charset.
	 */
	public static String readFileText(File file) throws java.io.IOException
	{
		FileInputStream inputStream = new FileInputStream(file);
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

		StringBuilder sb = new StringBuilder();
		String line;

		while ((line = reader.readLine()) != null)
		{
			sb.append(line).append("\n");
		}

		reader.close();

		String ret = sb.toString();

		inputStream.close();

		return ret;
	}

	/**
	 * Creates the parent folder first. After any exception the copy is retried once without that
	 * step. A second failure is logged only when the thread is not interrupted and the source
	 * still exists, then returns false.
	 */
	public static boolean copyFileWithRetry(File src, File dst)
	{
		try
		{
			FileUtility.ensureDirectory(dst.getParentFile());
			return copyFileChannel(src, dst);
		}
		catch (Exception e1)
		{
			try
			{
				return copyFileChannel(src, dst);
			}
			catch (Exception e)
			{
				if (!Thread.currentThread().isInterrupted() && FileUtility.fileExists(src))
				{
					Exception exception = new Exception("Retrying of copy failed for \n" +
							"src: " + src + " and \n" +
							"dst: " + dst, e);
					CrashlyticsUtility.logException(exception);
				}
				return false;
			}
		}
	}

	/**
	 * Opening the output stream truncates or creates dst; the whole source size is requested in
	 * one transferFrom call.
	 */
	public static boolean copyFileChannel(File src, File dst) throws IOException
	{
		if (src == null || dst == null)
		{
			return false;
		}

		try (
				FileChannel source = new FileInputStream(src).getChannel()
		)
		{
			try (
					FileChannel destination = new FileOutputStream(dst).getChannel()
			)
			{
				destination.transferFrom(source, 0, source.size());
			}
		}
		return true;
	}

	/**
	 * Interruption is checked at every node, so an interrupted thread stops the copy at the next
	 * file or folder. The first failing child ends the copy with false and leaves what was already
	 * copied in place.
	 */
	public static boolean copyRecursively(File src, File dst)
	{
		if (src == null)
		{
			return false;
		}

		boolean result = true;

		if (Thread.currentThread().isInterrupted())
		{
			return false;
		}

		if (src.isDirectory())
		{
			if (!fileExists(dst) && !ensureDirectory(dst))
			{
				return false;
			}

			File[] files = src.listFiles();
			if (files != null)
			{
				for (File child : files)
				{
					result &= copyRecursively(child, new File(dst.getAbsolutePath() + File.separator + child.getName()));

					if (!result)
					{
						return false;
					}
				}
			}

			return true;
		}
		else
		{
			File parent = dst.getParentFile();
			if (!fileExists(parent) && !ensureDirectory(parent))
			{
				return false;
			}
			return copyFileWithRetry(src, dst);
		}
	}

	/**
	 * Sums the lengths of regular files only; directories add nothing themselves, and an
	 * unreadable directory counts as 0.
	 */
	public static long calculateSize(File file)
	{
		if (file == null)
		{
			return 0;
		}

		long size = 0;

		if (file.isDirectory())
		{
			File[] children = file.listFiles();
			if (children != null)
			{
				for (File child : children)
				{
					size += calculateSize(child);
				}
			}
		}
		else
		{
			size += file.length();
		}

		return size;
	}

	/**
	 * A missing path is created as a directory, so this never returns a new regular file; null
	 * means creation failed.
	 */
	public static File toExistingFile(String path)
	{
		if (path == null)
		{
			return null;
		}

		File file = new File(path);

		return (fileExists(file) || ensureDirectory(file)) ? file : null;
	}

	/**
	 * The unit index is floor(log base 1024 of the size): 1536 gives 1.05, so index 1 and "1.5
	 * KB"; 1048576 gives "1 MB". Zero or negative sizes stay in bytes, and DecimalFormat prints at
	 * most one decimal with locale grouping.
	 */
	public static String formatFileSize(long sizeInBytes)
	{
		String unit;
		double dividedSize;

		final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};

		int unitId = 0;
		if (sizeInBytes > 0)
		{
			unitId = ((int) (Math.log10(sizeInBytes) / Math.log10(1024)));
		}
		dividedSize = ((double) sizeInBytes) / Math.pow(1024, unitId);
		unit = units[unitId];

		String format = new DecimalFormat("#,##0.#").format(dividedSize);
		return format + " " + unit;
	}

	/**
	 * ".explain" maps to the app's own type; other extensions go through MimeTypeMap, and unknown
	 * ones give application/octet-stream.
	 */
	public static String getMimeType(String filePath)
	{
		String extension = getDotExtension(filePath);
		if (".explain".equals(extension))
		{
			return "application/explain-everything";
		}

		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(extension));

		return type == null ? "application/octet-stream" : type;
	}
    /**
     * Prefers a FileProvider content URI under this authority; any exception, such as a file
     * outside the provider's configured paths, falls back to a plain file URI.
     */
    public static Uri getFileUri(File mFile)
    {
        Uri ret;
        try
        {
            Context context = ExplainApplication.instance;
            ret = FileProvider.getUriForFile(context, "com.evnenor.evnenor", mFile);
        }
        catch (Exception e)
        {
            ret = Uri.fromFile(mFile);
        }
        return ret;
    }
	/**
	 * Limits typed names to 127 characters and removes characters the pattern forbids. Returning
	 * null accepts the input as typed; otherwise the trimmed or cleaned text replaces it, so
	 * typing "a/b" inserts "ab".
	 */
	public static InputFilter createNameLengthFilter()
	{
		return new InputFilter()
		{
			private final LengthFilter lengthFilter = new LengthFilter(127);
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
			{
				CharSequence originalViewRes = source.subSequence(start, end);
				CharSequence lengthFilterRes = lengthFilter.filter(source, start, end, dest, dstart, dend);
				CharSequence sanitizeNameRes;
				if(lengthFilterRes != null )
				{
					sanitizeNameRes = sanitizeFileName(lengthFilterRes);
				}
				else
				{
					sanitizeNameRes = sanitizeFileName(originalViewRes);
				}
				// Equal lengths mean neither truncation nor sanitizing changed anything, so the
				// edit is accepted unchanged.
				return sanitizeNameRes.length() == originalViewRes.length() ? null : sanitizeNameRes;
			}
		};
	}

	/**
	 * True only when every entry, at any depth, is a directory, so any regular file makes it
	 * false. A plain file gives false, while an empty or unreadable directory gives true.
	 */
	public static boolean hasOnlyEmptyDirectories(File file)
	{
		if(!file.isDirectory())
		{
			return false;
		}
		File[] fileList = file.listFiles();
		if(fileList == null || fileList.length == 0)
		{
			return true;
		}
		int count = 0;
		int countEmptyDirs = 0;
		for(File f: fileList)
		{
			if(f.isDirectory())
			{
				count++;
				if (hasOnlyEmptyDirectories(f))
					countEmptyDirs++;
			}
		}
		return count == fileList.length && countEmptyDirs == count;
	}

	public static boolean ensureDirectory(File dir)
	{
		boolean result = false;
		if (dir != null)
		{
			// exists does not check the type, so an existing regular file also counts as success;
			// mkdirs is tried a second time on failure.
			result = dir.exists() || dir.mkdirs();
			if (!result)
			{
				result = dir.mkdirs();
			}
		}
		return result;
	}

	/**
	 * Overwrites dst by deleting it first. If the rename fails it falls back to copy-then-delete,
	 * removing a partial copy on failure so that only src remains.
	 */
	public static boolean moveFile(File src, File dst)
	{
		if (src == null || dst == null)
		{
			return false;
		}
		deleteRecursively(dst);
		ensureDirectory(dst.getParentFile());
		if(!renameWithRetry(src, dst))
		{
			// If rename failed, try to copy and delete.
			if(!copyRecursively(src, dst))
			{
				// If the copy failed, we need to remove partial result.
				deleteRecursively(dst);
				return false;
			}
			deleteRecursively(src);
		}

		return true;
	}
}
