/*
 * Turns one dropped clip item into a saved image file in the background and reports it to a
 * drag-and-drop listener. doInBackground reads the item's text: when the part up to the first
 * comma mentions base64, it is decoded as a data URI; otherwise the text is loaded as a URL
 * through the shared Coil caching utility. Both paths save a PNG bitmap under filePrefix plus a
 * random UUID and record it in fileTypeMapper and resourceTypes. On success, onPostExecute gives
 * the listener a mapper built from the collected files, clears both collections, dismisses any
 * progress dialog and drops the fragment manager.
 */
package com.evnenor.draganddrop;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;

import androidx.fragment.app.FragmentManager;

import com.evnenor.cloudservices.ResourceType;
import com.evnenor.draganddrop.callbacks.IDragAndDropListener;
import com.evnenor.draganddrop.controlers.DragAndDropHelper;
import com.evnenor.evnenor.R;
import com.evnenor.gui.IProgressDialog;
import com.evnenor.utility.FileTypeMapper;
import com.evnenor.utility.imagecaching.CoilCachingUtility;
import com.evnenor.utility.imagecaching.CoilRequestConfiguration;
import com.evnenor.utility.imagecaching.ImageBitmapResult;
import com.evnenor.gui.dialogs.DialogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ImageDownloadAsyncTask extends AsyncTask<Void, Integer, Boolean> {
    public final DragAndDropHelper dragAndDropHelper;
    public final String filePrefix;
    public FragmentManager fragmentManager;
    public final IDragAndDropListener listener;
    public IProgressDialog progressDialog;
    public final ClipData.Item clipItem;

    public FileTypeMapper fileTypeMapper = new FileTypeMapper();

    /**
     * Maps each saved file name to its resource type; every entry is PngImage, and the map is
     * emptied after a successful delivery.
     */
    public final Map<String, ResourceType> resourceTypes;

    public ImageDownloadAsyncTask(FragmentManager fragmentManager, ClipData.Item item, DragAndDropHelper dragAndDropHelper, IDragAndDropListener iDragAndDropListener, String filePrefix) {
        this.clipItem = item;
        this.dragAndDropHelper = dragAndDropHelper;
        this.listener = iDragAndDropListener;
        this.filePrefix = filePrefix;
        this.resourceTypes = new HashMap();
        this.fragmentManager = fragmentManager;
    }

    /**
     * dataStart is the index just past the first comma, so only the payload after the data URI
     * header is Base64-decoded.
     */
    public final boolean saveBase64Image(String dataUri, int dataStart) {
        byte[] imageBytes = Base64.decode(dataUri.substring(dataStart), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        String fileName = this.filePrefix + UUID.randomUUID();
        this.dragAndDropHelper.saveBitmap(bitmap, ResourceType.PngImage, fileName);
        ArrayList files = new ArrayList();
        files.add(FileTypeMapper.createFileToImport(FileTypeMapper.FileType.Image, fileName));
        this.resourceTypes.put(fileName, ResourceType.PngImage);
        this.fileTypeMapper.addFiles(FileTypeMapper.FileType.Image, files);
        return bitmap != null;
    }

    public final void saveCachedImage(ImageBitmapResult imageBitmapResult) {
        String fileName = this.filePrefix + UUID.randomUUID();
        this.dragAndDropHelper.saveBitmap(imageBitmapResult.getBitmap(), ResourceType.PngImage, fileName);
        ArrayList files = new ArrayList();
        files.add(FileTypeMapper.createFileToImport(FileTypeMapper.FileType.Image, fileName));
        this.fileTypeMapper.addFiles(FileTypeMapper.FileType.Image, files);
        this.resourceTypes.put(fileName, ResourceType.PngImage);
    }

    @Override
    public Boolean doInBackground(Void... voidArr) {
        Boolean bool = Boolean.TRUE;
        String clipText = this.clipItem.getText().toString();
        // Data starts after the first comma of a data URI
        int dataStart = clipText.indexOf(',') + 1;
        // Example: for data:image/png;base64,iVBO... the comma is at index 21, so dataStart is 22,
        // and the header data:image/png;base64, contains base64. Text with no comma gives
        // dataStart 0 and an empty header, so it takes the URL path.
        if (clipText.substring(0, dataStart).contains("base64")) {
            return Boolean.valueOf(saveBase64Image(clipText, dataStart));
        }
        // Any text that is not base64 is treated as a URL, and the task returns TRUE even when
        // nothing could be loaded or saved.
        downloadImage(this.clipItem.getText().toString());
        return bool;
    }

    public void downloadImage(String url) {
        // Runs from doInBackground, so the synchronous load stays off the main thread; a null
        // result or a missing bitmap leaves both collections unchanged.
        ImageBitmapResult result = CoilCachingUtility.getSharedInstance().loadSync(new CoilRequestConfiguration(url), "Default");
        if (result != null && result.getBitmap() != null) {
            saveCachedImage(result);
        }
    }

    @Override
    public void onPostExecute(Boolean bool) {
        if (bool.booleanValue()) {
            // The listener receives a new FileTypeMapper built from this one before the task
            // clears its own mapper and resourceTypes.
            this.listener.onFilesDropped(new FileTypeMapper(this.fileTypeMapper));
            this.fileTypeMapper.clear();
            this.resourceTypes.clear();
        }
        IProgressDialog iProgressDialog = this.progressDialog;
        if (iProgressDialog != null) {
            iProgressDialog.dismissAllowingStateLoss();
        }
        // Cleared once the task finishes, so the completed task no longer refers to the fragment
        // manager.
        this.fragmentManager = null;
    }

    @Override
    public void onPreExecute() {
        FragmentManager fragmentManager = this.fragmentManager;
        // No dialog is created when there is no fragment manager or its state is already saved;
        // onPostExecute then finds progressDialog null and skips dismissal.
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        IProgressDialog dialog = DialogFactory.createProgressDialog(R.string.b4, "");
        this.progressDialog = dialog;
        if (dialog != null) {
            dialog.hide();
        }
    }
}
