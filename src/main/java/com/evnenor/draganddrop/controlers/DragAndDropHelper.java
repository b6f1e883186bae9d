/*
 * Imports files, URIs and text that are dropped or pasted onto a view, writes them into a save or
 * cache directory, and hands the collected files to a listener. Pasted URI content and most drops
 * go through HandleFilesTask, which names each item, resolves an extension and routes it to image
 * decoding, project-file copying or raw byte copying, recording each written path in pendingTypes.
 * A single plain-text item without a content URI instead goes through ValidateURLTask, which
 * probes it as a URL and either saves it as a .txt file or starts an image download. pendingTypes
 * and fileTypeMapper are shared between these paths and cleared by resetState after each import.
 * attach must run before any drop, and setSaveDirectory before paths are built from
 * destinationDir.
 */
package com.evnenor.draganddrop.controlers;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Pair;
import android.view.DragEvent;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.cloudservices.CloudServiceUtility;
import com.evnenor.cloudservices.ResourceType;
import com.evnenor.draganddrop.ImageDownloadAsyncTask;
import com.evnenor.draganddrop.callbacks.IDragAndDropListener;
import com.evnenor.evnenor.R;
import com.evnenor.gui.IProgressDialog;
import com.evnenor.utility.BitmapUtility;
import com.evnenor.utility.FileTypeMapper;
import com.evnenor.utility.MediaUtility;
import com.evnenor.utility.ObjectInserter;
import com.evnenor.utility.UriUtility;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.animationscreen.insertobjects.ImportObjectsHelper;
import com.weltaren.common.ExplainApplication;
import com.evnenor.gui.dialogs.DialogFactory;
import com.weltaren.common.storage.fileutils.FileNameUtilityKt;
import com.weltaren.common.storage.fileutils.FileValidationKt;

import dagger.hilt.android.EntryPointAccessors;

import io.sentry.instrumentation.file.SentryFileOutputStream;
import io.sentry.instrumentation.file.SentryFileWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okio.BufferedSink;
import okio.Okio;

@Deprecated
public class DragAndDropHelper implements IDragAndDropManager, OnReceiveContentListener
{
	/**
	 * Temporary directory resolved once per instance through the Hilt entry point; importCloudFile
	 * writes project files here. The path has no trailing separator, so callers add one.
	 */
	public final String dragDropFolderName = EntryPointAccessors
			.fromApplication(ExplainApplication.instance, InjectionEntryPoint.class).getCacheStoreManager().getTemporaryFilePath("DragAndDrop");

	/**
	 * Maps each written file path to the resource type it was imported as; registerPendingFiles
	 * turns these entries into fileTypeMapper files. Keys are paths, so writing the same path
	 * twice keeps only the last type.
	 */
	public final Map<String, ResourceType> pendingTypes = new HashMap<>();
	public final FileTypeMapper fileTypeMapper = new FileTypeMapper();

	public ContentResolver contentResolver;
	public FragmentActivity activity;
	public IDragAndDropListener listener;

	/**
	 * Last event seen by onDrag; importImage passes it to requestDragPermissions.
	 */
	public DragEvent dragEvent;
	/**
	 * Clip read by HandleFilesTask; handleFiles sets it just before starting the task.
	 */
	public ClipData clipData;
	/**
	 * Ends in a separator, so file names are appended directly; for example "/a/files" is stored
	 * as "/a/files/".
	 */
	public String destinationDir;
	public IProgressDialog progressDialog;

	@Override
	public void attach(FragmentActivity activity) {
		this.activity = activity;
		this.contentResolver = activity.getContentResolver();
	}

	@Override
	public void detach() {
		// detach also nulls activity, which HandleFilesTask's loop and both onPostExecute methods
		// check so that running tasks stop without touching the activity.
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
		this.progressDialog = null;
		this.listener = null;
		this.activity = null;
		this.contentResolver = null;
		resetState();
	}

	@Override
	public void setListener(IDragAndDropListener listener) {
		this.listener = listener;
	}

	@Override
	public void setSaveDirectory(File saveDir) {
		destinationDir = saveDir.getPath() + File.separator;
	}

	@Override
	public ContentInfoCompat onReceiveContent(@NonNull View view, @NonNull ContentInfoCompat payload) {
		// Items with a URI are imported here. The rest are returned so the view applies its
		// default handling to them, as the OnReceiveContentListener contract provides.
		final Pair<ContentInfoCompat, ContentInfoCompat> split =
				payload.partition(item -> item.getUri() != null);

		final ContentInfoCompat uriContent = split.first;
		final ContentInfoCompat remaining = split.second;

		if (uriContent != null) {
			// Pasted content has no DragEvent, so null only checks that the activity is alive.
			requestDragPermissions(null);
			handleFiles(uriContent.getClip());
		}

		return remaining;
	}

	/**
	 * Implementation of View.OnDragListener.
	 *
	 * @param event the event that got call
	 */
	@Override
	public boolean onDrag(View v, DragEvent event) {
		// Every listed drag action answers true so the view keeps receiving events for the drag.
		// Only ACTION_DROP starts work, and any other action answers false.
		boolean dragAccepted = false;
		int dragAction = event.getAction();
		// Kept so that importImage can later request permissions for this same event.
		dragEvent = event;

		switch (dragAction) {
			case DragEvent.ACTION_DRAG_STARTED:
			case DragEvent.ACTION_DRAG_ENTERED:
			case DragEvent.ACTION_DRAG_LOCATION:
			case DragEvent.ACTION_DRAG_ENDED:
			case DragEvent.ACTION_DRAG_EXITED:
				dragAccepted = true;
				break;
			case DragEvent.ACTION_DROP:
				handleDrop(event);
				dragAccepted = true;
				break;
		}

		return dragAccepted;
	}

	public final void resetState() {
		fileTypeMapper.clear();
		pendingTypes.clear();
	}

	public final void handleDrop(DragEvent event) {
		ClipDescription description = event.getClipDescription();
		if (description != null) {
			// A drop whose only MIME type is text/plain is treated as text or a URL unless its
			// first item carries a content URI, which is imported as a file like any other drop.
			// An item whose text is an http URL and which has no URI goes to handleSingleItem.
			if (description.getMimeTypeCount() == 1 && description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
				Uri uri = event.getClipData().getItemAt(0).getUri();
				if (uri != null && uri.toString().startsWith(ContentResolver.SCHEME_CONTENT)) {
					requestDragPermissions(event);
					handleFiles(event.getClipData());
				} else {
					handleSingleItem(event.getClipData().getItemAt(0));
				}
			} else {
				// Mixed or non-text drops request permissions for the event before their items are
				// read in the background.
				requestDragPermissions(event);
				handleFiles(event.getClipData());
			}
		}
	}

	public final void handleFiles(ClipData data) {
		clipData = data;
		new HandleFilesTask().execute();
	}

	public final void handleSingleItem(ClipData.Item item) {
		// An item with neither text nor URI is dropped without any message.
		if ((item.getText() != null) || (item.getUri() != null)) {
			validateUrl(item);
		}

		// This runs at once, before ValidateURLTask finishes; the task writes and clears shared
		// state itself later, in onPostExecute.
		resetState();
	}

	/**
	 * Copies a project file into dragDropFolderName under the provider's display name, falling
	 * back to the text after the last separator of the decoded URI. new File(name).getName() keeps
	 * only the last path component, and isPlainFileName then rejects empty, "." and "..", so the
	 * joined path names a file directly inside the folder. ensureExtension then adjusts the name
	 * for the resource type.
	 */
	public final void importCloudFile(ClipData.Item item, ResourceType resourceType) {
		final String uri = decodeUrlString(item.getUri().toString());

		final String separator = File.separator;
		int lastSeparatorIndex = uri.lastIndexOf(separator) + 1;

		String fileName = DocumentFile.fromSingleUri(activity, Uri.parse(uri)).getName();
		if (fileName == null) {
			fileName = uri.substring(lastSeparatorIndex);
		}
		fileName = new File(fileName).getName();
		if (!isPlainFileName(fileName)) {
			return;
		}

		final String destination = CloudServiceUtility.ensureExtension(
				dragDropFolderName + separator + fileName, resourceType);
		copyUriToFile(item, resourceType, destination);
	}

	/**
	 * Decodes the URI into a Bitmap and saves it to lastFilePath, which handleClipItem sets just
	 * before the call. Nothing is written when the activity is destroyed, the stream cannot be
	 * opened or decoding returns null, and handleClipItem still returns true in these cases.
	 */
	public final void importImage(ClipData.Item item, ResourceType resourceType) {
		try {
			if (requestDragPermissions(dragEvent)) {
				InputStream input = activity.getContentResolver().openInputStream(item.getUri());
				final Bitmap bmp = BitmapFactory.decodeStream(input);
				if (bmp != null) {
					saveBitmap(bmp, resourceType, lastFilePath);
					// The bitmap is not used after saving, so its pixel memory is released here.
					bmp.recycle();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	public final void validateUrl(ClipData.Item item) {
		ValidateURLTask task = new ValidateURLTask(item);
		task.execute();
	}

	/**
	 * Returns false only when the activity is destroyed; with a null event it only checks that the
	 * activity is alive.
	 */
	public final boolean requestDragPermissions(DragEvent event) {
		// Permissions can only be requested while the activity is alive
		if (!activity.isDestroyed()) {
			if (event != null) {
				activity.requestDragAndDropPermissions(event);
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Target path of the most recent image or file import; written by handleClipItem and
	 * saveBitmap and read by importImage.
	 */
	public String lastFilePath;

	public void saveBitmap(Bitmap bitmap, ResourceType resourceType, String filePath) {
		lastFilePath = filePath;
		BitmapUtility.saveToFile(bitmap, lastFilePath);
		pendingTypes.put(lastFilePath, resourceType);
	}

	/**
	 * Streams the URI content into destination through Okio. The resources close in reverse order
	 * (buffer, output, input), which flushes the buffered bytes. On a null stream or an
	 * IOException the path is not registered, though opening FileOutputStream has already created
	 * the destination file.
	 */
	public final void copyUriToFile(ClipData.Item item, ResourceType resourceType, String destination) {
		try (InputStream inputStream = contentResolver.openInputStream(item.getUri());
			 FileOutputStream outputStream = SentryFileOutputStream.Factory.create(new FileOutputStream(destination), destination);
			 BufferedSink buffer = Okio.buffer(Okio.sink(outputStream))) {

			if (inputStream == null) {
				return;
			}

			buffer.writeAll(Okio.source(inputStream));
			// Reached only after writeAll returns without throwing.
			pendingTypes.put(destination, resourceType);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the main thread in onPostExecute after every item has been written. HashMap
	 * iteration order is unspecified, so files do not reach the mapper in drop order.
	 */
	public final void registerPendingFiles() {
		for (String filePath : pendingTypes.keySet()) {
			FileTypeMapper.FileType fileType = ObjectInserter.toFileType(pendingTypes.get(filePath));
			fileTypeMapper.addFile(FileTypeMapper.createFileToImport(fileType, filePath));
		}
	}

	/**
	 * Decodes a raw url string into a decoded url string using platform
	 * specific api. On lower version < {@link android.os.Build.VERSION_CODES#TIRAMISU}
	 * we may fail to decode if UnsupportedEncoding exception throws.
	 */
	public static String decodeUrlString(String raw) {
		// URLDecoder turns "%20" and "+" into spaces, so "a%20b+c.png" becomes "a b c.png". If the
		// charset name is refused, the raw string is returned unchanged.
		String decoded = "";

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			decoded = URLDecoder.decode(raw, StandardCharsets.UTF_8);
		} else {
			try {
				// String.valueOf on the Charset yields its name, "UTF-8", as this overload
				// expects.
				decoded = URLDecoder.decode(raw, String.valueOf(StandardCharsets.UTF_8));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				decoded = raw;
			}
		}

		return decoded;
	}

	/**
	 * Returns false when the type check fails, no extension resolves, the name is not plain, or
	 * the extension is not in the switch. Otherwise it returns true after dispatching, even if the
	 * chosen import writes nothing. Example: a non-content rawPath ending "Clip.MOV" resolves to
	 * ".mov" and is copied to destinationDir + "Clip.MOV".
	 */
	public final boolean handleClipItem(ClipData.Item item, String rawPath, String decodedPath) {
		boolean success = true;
		ResourceType resourceType = CloudServiceUtility.resolveResourceTypeByName(rawPath);
		final String extension = resolveExtension(rawPath, resourceType);

		if (!MediaUtility.isValidFile(resourceType, rawPath)) {
			return false;
		} else if (extension == null) {
			return false;
		}

		// decodedPath may still hold directory parts; only the last component is kept.
		final String fileName = new File(decodedPath).getName();
		if (!isPlainFileName(fileName)) {
			return false;
		}

		// Set before the switch because importImage takes no path and writes here; importCloudFile
		// ignores it and builds its own path under dragDropFolderName.
		lastFilePath = destinationDir + fileName;

		// Matching is case-sensitive. Only the non-content branch of resolveExtension lowercases
		// the extension here.
		switch (extension) {
			case ".jpg":
			case ".jpeg":
			case ".png":
			case ".bmp":
			case ".gif": {
				importImage(item, resourceType);
				break;
			}

			case ".explain":
			case ".iwb":
			case ".pwb":
			case ".flipchart": {
				importCloudFile(item, resourceType);
				break;
			}

			case ".mp4":
			case ".mov":
			case ".m4v":
			case ".txt":
			case ".svg":
			case ".rtf":
			case ".pdf":
			case ".doc":
			case ".docx":
			case ".odt":
			case ".ppt":
			case ".pptx":
			case ".pps":
			case ".xls":
			case ".xlsx":
			case ".csv":
			case ".odp":
			case ".ods":
			case ".mp3":
			case ".aac":
			case ".m4a":
			case ".wav": {
				copyUriToFile(item, resourceType, lastFilePath);
				break;
			}

			default: {
				success = false;
				break;
			}
		}

		return success;
	}

	/**
	 * Accepts a single name component: non-empty, not "." or "..", and free of either slash.
	 * "a.png" passes; "../a.png" and "d\\a.png" fail.
	 */
	private static boolean isPlainFileName(String name) {
		return !name.isEmpty() && !".".equals(name) && !"..".equals(name)
				&& name.indexOf('/') < 0 && name.indexOf('\\') < 0;
	}

	/**
	 * Returns an extension with its leading dot, or null. Project types use their fixed project
	 * extension. Content URIs use the provider MIME type; without one they use the display name,
	 * and for the image-directory MIME type they use a path resolved by UriUtility. Other strings
	 * take the text from the last dot.
	 */
	public final String resolveExtension(String rawPath, ResourceType resourceType) {
		if (resourceType.isProjectType()) {
			return CloudServiceUtility.getProjectExtension(resourceType);
		}

		if (rawPath.startsWith(ContentResolver.SCHEME_CONTENT)) {
			String mimeType = contentResolver.getType(Uri.parse(rawPath));
			String extension;

			if (mimeType == null) {
				String fileName = DocumentFile.fromSingleUri(activity, Uri.parse(rawPath)).getName();
				extension = fileName == null ? null : FileNameUtilityKt.getExtension(fileName);
			} else if ("vnd.android.cursor.dir/image".equals(mimeType)) {
				String path = UriUtility.INSTANCE.resolvePath(activity, Uri.parse(rawPath));
				extension = path == null ? null : FileNameUtilityKt.getExtension(path);
			} else {
				String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
				extension = '.' + ext;
			}

			return extension;
		} else {
			int lastIndexOfDotInRawPath = rawPath.lastIndexOf('.');
			// A path without a dot has lastIndexOf of -1 and yields no extension.
			if (lastIndexOfDotInRawPath < 0) {
				return null;
			}
			// Example: "/x/b.Png" gives ".png".
			return rawPath.substring(lastIndexOfDotInRawPath).toLowerCase();
		}
	}

	/**
	 * Imports each clipData item on a background thread while posting progress. Back on the main
	 * thread it registers pending files and either hands them to the listener or shows an error
	 * dialog. As an inner class it reads and writes the helper's fields directly.
	 */
	@SuppressLint("StaticFieldLeak")
	public class HandleFilesTask extends AsyncTask<Integer, String, DragAndDropResponse> {

		/**
		 * Set when detach happens during the loop; onPostExecute then skips registration and
		 * dialogs.
		 */
		public boolean shouldImportBeCancelled = false;

		@Override
		public void onPreExecute() {
			progressDialog = DialogFactory.createProgressDialog(R.string.b4,
					"");

			// Several items get a 0–100 bar that cannot be cancelled; a single item gets a hidden,
			// cancelable dialog.
			if (clipData.getItemCount() > 1) {
				progressDialog.setMax(100);
				progressDialog.setCancelable(false);
			} else {
				progressDialog.setCancelable(true);
				progressDialog.hide();
			}
		}

		@SuppressWarnings("RedundantSuppression")
		@SuppressLint("WrongThread")
		@Override
		public DragAndDropResponse doInBackground(Integer... params) {
			int numItems = clipData.getItemCount();
			int progress = 0;
			int invalidCount = 0;
			// Integer division: 3 items step by 33, so progress ends at 99.
			int progressPercent = 100 / numItems;
			DragAndDropResponse response = new DragAndDropResponse();

			for (int i = 0; i < numItems; i++) {
				// detach nulls activity on the main thread; checking on every pass stops the loop
				// at the next item.
				if (activity == null) {
					shouldImportBeCancelled = true;
					break;
				}
				ClipData.Item item = clipData.getItemAt(i);

				// Items carrying text are not imported as files
				if (item.getText() != null) {
					// Skipping to next item
					continue;
				}

				if (item.getUri() == null) {
					// URI-less items carrying an Intent are skipped without counting; items with
					// neither become invalid, with their toString as the message.
					if (item.getIntent() == null) {
						invalidCount++;
						response.addMessage(item.toString());
					}
					continue;
				}

				final String rawPath = item.getUri().toString();
				String decodedPath;
				if (!FileValidationKt.isValidPath(rawPath)) {
					invalidCount++;
					response.addMessage(rawPath);
					continue;
				}

				// Content URIs take the provider display name, or when there is none a random UUID
				// plus the MIME extension. For the image-directory MIME type they take the last
				// segment of the resolved path, and an unresolved path counts as invalid but still
				// advances progress.
				if (rawPath.startsWith(ContentResolver.SCHEME_CONTENT)) {
					String mimeType = contentResolver.getType(item.getUri());
					if (!"vnd.android.cursor.dir/image".equals(mimeType)) {
						String fileName = DocumentFile.fromSingleUri(activity, item.getUri()).getName();
						if (fileName == null) {
							mimeType = contentResolver.getType(item.getUri());
							String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
							decodedPath = UUID.randomUUID().toString() + '.' + extension;
						} else {
							decodedPath = fileName;
						}
					} else {
						String path = UriUtility.INSTANCE.resolvePath(activity, item.getUri());
						if (path == null) {
							invalidCount++;
							response.addMessage(rawPath);
							publishProgress(Integer.toString(progress += progressPercent), rawPath);
							continue;
						} else {
							decodedPath = path.substring(path.lastIndexOf('/') + 1);
						}
					}
				} else {
					decodedPath = rawPath.substring(rawPath.lastIndexOf(File.separator) + 1);
				}

				// A provider's display name is not URL-encoded, so only a name cut from the URI is decoded.
				final String filePath = rawPath.startsWith(ContentResolver.SCHEME_CONTENT) ? decodedPath : Uri.decode(decodedPath);
				boolean success = handleClipItem(item, rawPath, filePath);
				if (!success) {
					invalidCount++;
					response.addMessage(filePath);

				}

				// Progress advances for every item reaching here, whether or not it succeeded.
				publishProgress(Integer.toString(progress += progressPercent), filePath);
			}

			computeResult(response, numItems, invalidCount);
			return response;
		}

		/**
		 * With 1 of 1 invalid the result is ONE_AND_INVALID, 1 of 3 or 2 of 3 give SOME_INVALID,
		 * and 3 of 3 gives MULTIPLE_AND_ALL_INVALID. VIDEO_OVER_LIMIT is never set here.
		 */
		public final void computeResult(DragAndDropResponse response, int numItems, int invalidCount) {
			if (invalidCount == 0) {
				response.setResult(DragAndDropResult.VALID);
			} else if (invalidCount == 1) {
				if (numItems == 1) {
					response.setResult(DragAndDropResult.ONE_AND_INVALID);
				} else {
					response.setResult(DragAndDropResult.SOME_INVALID);
				}
			} else if (numItems == invalidCount) {
				response.setResult(DragAndDropResult.MULTIPLE_AND_ALL_INVALID);
			} else {
				response.setResult(DragAndDropResult.SOME_INVALID);
			}
		}

		@Override
		public void onPostExecute(DragAndDropResponse response) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;

			// The flag is set when the helper was detached during the background work.
			if (shouldImportBeCancelled || activity == null) {
				return;
			}

			// Registered before the switch so that the SOME_INVALID callback's finishImport
			// delivers the valid files; the all-failed cases clear them again with resetState.
			registerPendingFiles();
			ErrorData errorData = null;
			switch (response.result) {
				case VALID: {
					finishImport();
					break;
				}
				case ONE_AND_INVALID: {
					// For a single item this is the failed name or path recorded in
					// doInBackground.
					String message = "\n" + response.messages.get(0);
					errorData = new ErrorData(KnownError.CorruptedMediaFile, null, null, "", message);
					resetState();
					break;
				}
				case SOME_INVALID: {
					// State is kept; the callback passed to ErrorData calls finishImport, which
					// delivers the valid files at that point.
					errorData = new ErrorData(KnownError.DragAndDropSomeFilesUnsupported, this::onCancelSomeInvalid);
					break;
				}
				case MULTIPLE_AND_ALL_INVALID: {
					errorData = new ErrorData(KnownError.CorruptedMediaFile);
					resetState();
					break;
				}
				case VIDEO_OVER_LIMIT: {
					errorData = new ErrorData(KnownError.TooManyVideoPuppetsPerSlide,
							this::onCancelVideoLimit,
							Integer.toString(ImportObjectsHelper.getVideoLimit()));
					break;
				}
			}

			// errorData stays null only for VALID.
			if (errorData != null) {
				new UserErrorService().reportError(errorData);
				DialogFactory.showErrorDialog(activity.getSupportFragmentManager(), errorData);
			}
		}

		public final void onCancelVideoLimit(DialogInterface dialog) {
			finishImport();
		}

		public final void onCancelSomeInvalid(DialogInterface dialog) {
			finishImport();
		}

		public final void finishImport() {
			if (listener != null) {
				// The listener gets a FileTypeMapper constructed from the shared one, which
				// resetState then clears.
				listener.onFilesDropped(new FileTypeMapper(fileTypeMapper));
			}
			resetState();
		}

		@Override
		public void onProgressUpdate(String... progress) {
			if (progressDialog != null) {
				// progress[0] is the percentage as text and progress[1] the item name or path.
				progressDialog.setProgress(Integer.parseInt(progress[0]));
				progressDialog.setMessage(progress[1]);
			}
		}

		@Override
		public void onCancelled() {
		}
	}

	/**
	 * On a background thread, decides whether a dropped text or URI string answers as a URL. If it
	 * answers, the item goes to ImageDownloadAsyncTask; otherwise the text is saved as a .txt
	 * file.
	 */
	@SuppressLint("StaticFieldLeak")
	public class ValidateURLTask extends AsyncTask<Void, Boolean, Boolean> {

		public final ClipData.Item item;
		public final String itemText;

		public ValidateURLTask(ClipData.Item item) {
			this.item = item;
			// Text takes precedence over the URI; handleSingleItem only creates this task when at
			// least one of them is non-null.
			this.itemText = item.getText() != null ? item.getText().toString() : item.getUri().toString();
		}

		/**
		 * Writes itemText to a .txt file with a random name in destinationDir, registers it as Txt
		 * and hands it to the listener before clearing state. On IOException nothing is delivered
		 * and state is not cleared.
		 */
		public final void saveTextAsFile() {
			List importFiles = new ArrayList<>();
			String filePath = destinationDir + UUID.randomUUID() + ".txt";
			File textFile = new File(filePath);

			importFiles.add(FileTypeMapper.createFileToImport(FileTypeMapper.FileType.Image, filePath));

			try {
				Writer writer = new SentryFileWriter(textFile);
				writer.append(this.itemText);
				writer.flush();
				writer.close();
				fileTypeMapper.addFiles(FileTypeMapper.FileType.Txt, importFiles);
				pendingTypes.put(filePath, ResourceType.Txt);
				listener.onFilesDropped(new FileTypeMapper(fileTypeMapper));
				resetState();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		@Override
		public Boolean doInBackground(Void... params) {
			// Will not download base64 data
			String dataHeader = itemText.substring(0, itemText.indexOf(',') + 1);
			if (dataHeader.contains("base64")) {
				return false;
			}

			// Only a 200 answer to the HEAD request below sets this to false.
			boolean treatUrlAsText = true;

			try {
				// Redirects are not followed for this connection. A redirect answer is not 200, so
				// such a URL is kept as text.
				HttpURLConnection con = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(itemText).openConnection());
				con.setInstanceFollowRedirects(false);
				con.setRequestMethod("HEAD");

				if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
					treatUrlAsText = false;
				}
			} catch (Exception e) {
				// Anything that cannot be reached is kept as text
			}

			return treatUrlAsText;
		}

		@Override
		public void onPostExecute(Boolean asText) {
			// The helper may have been detached while the URL was checked.
			if (activity == null) {
				return;
			}
			if (asText) {
				saveTextAsFile();
				return;
			}

			// Shared state is cleared before the download, which receives this helper, the
			// listener and destinationDir.
			resetState();
			new ImageDownloadAsyncTask(activity.getSupportFragmentManager(), item, DragAndDropHelper.this, listener, destinationDir).execute();
		}
	}

	/**
	 * VIDEO_OVER_LIMIT is handled in onPostExecute, but computeResult never sets it.
	 */
	public enum DragAndDropResult {
		VALID,
		ONE_AND_INVALID,
		SOME_INVALID,
		MULTIPLE_AND_ALL_INVALID,
		VIDEO_OVER_LIMIT
	}

	/**
	 * messages holds one entry per invalid item in detection order; result stays null until
	 * computeResult runs.
	 */
	public static class DragAndDropResponse {
		public final ArrayList<String> messages = new ArrayList<>();
		public DragAndDropResult result;

		public void addMessage(String message) {
			this.messages.add(message);
		}

		public void setResult(DragAndDropResult result) {
			this.result = result;
		}
	}
}
