/*
 * Background task that turns a dropped clipboard item into a saved image file and hands it to the
 * drop listener. onPreExecute shows a cancelable progress dialog. doInBackground reads the item
 * text either as a base64 data URI or as an image URL loaded synchronously through the Coil
 * caching utility. It saves the bitmap under a random UUID name in the target directory and
 * records the path with a PNG resource type in the drag controller and in this task's maps.
 * onPostExecute passes the collected files to onFileDropped when the result is true, then
 * dismisses the dialog.
 */
package com.evnenor.core;

import dropcallbacks.ClearDropFilesRunnable;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;

import com.evnenor.cloudservices.ResourceType;
import com.evnenor.draganddrop.callbacks.OnDragAndDropListener;
import com.evnenor.draganddrop.controlers.OnDragAndDropController;
import com.evnenor.evnenor.R;
import com.evnenor.gui.IProgressDialog;
import com.evnenor.gui.activities.CODESupportingActivity;
import com.evnenor.gui.dialogs.DialogFactory;
import com.evnenor.utility.BitmapUtility;
import com.evnenor.utility.FileTypeMapper;
import com.evnenor.utility.imagecaching.CoilCachingUtility;
import com.evnenor.utility.imagecaching.CoilRequestConfiguration;
import com.evnenor.utility.imagecaching.ImageBitmapResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;


public class ImageDownloadAsyncTask extends AsyncTask<Void, Void, Boolean>
{
    /**
     * Holds only this task's files by type; it is the object handed to the listener after a
     * successful run.
     */
    public FileTypeMapper fileTypeMapper = new FileTypeMapper();
    public IProgressDialog progressDialog;
    public final ClipData.Item clipItem;
    public final OnDragAndDropController dragController;
    public final CODESupportingActivity activity;
    public final String directory;
    public final HashMap<String, ResourceType> resourceTypes;

    public ImageDownloadAsyncTask(ClipData.Item clipItem, OnDragAndDropController dragController,
            OnDragAndDropListener onDragAndDropListener, String directory)
    {
        super();
        this.clipItem = clipItem;
        this.dragController = dragController;
        // The listener must also be a CODESupportingActivity, or this cast throws when the task is
        // constructed.
        this.activity = (CODESupportingActivity) onDragAndDropListener;
        this.directory = directory;
        resourceTypes = new HashMap<>();
    }

    @Override
    public void onPreExecute()
    {
        progressDialog = DialogFactory.createProgressDialog(R.string.drag_and_drop_loading, "");
        // The factory shows the dialog as it creates it.
        progressDialog.setCancelable(true);
    }

    @Override
    public Boolean doInBackground(Void... taskParams)
    {
        ClipData.Item item = clipItem;
        String encodedImage = item.getText().toString();
        Bitmap bitmap = null;
        boolean fileAdded = true;
        // Splits the text at the first comma. For "data:image/png;base64,AAAA", type is
        // "data:image/png;base64," and the payload starts after the comma. With no comma, index is
        // -1, so type is empty and the text is treated as a URL.
        int index = encodedImage.indexOf(',');
        String type = encodedImage.substring(0, index + 1);
        if (type.contains("base64"))
        {
            String base64 = encodedImage.substring(index + 1);

            byte[] decodedImageBytes = Base64.decode(base64, Base64.DEFAULT);
            // BitmapFactory returns null for bytes it cannot decode. That case is detected only
            // after the path and type below are registered.
            bitmap = BitmapFactory.decodeByteArray(decodedImageBytes, 0, decodedImageBytes.length);

            // The directory and UUID are joined with no separator or extension, so directory must
            // already end with a path separator, e.g. "/cache/drop/" gives "/cache/drop/<uuid>".
            String fullPath = new StringBuilder(directory).append(UUID.randomUUID()).toString();
            final ResourceType resourceType = ResourceType.PngImage;

            // The controller's currentFilePath is set first and then reused for the save and as
            // the key in both resource-type maps, so each run overwrites it.
            dragController.currentFilePath = fullPath;
            BitmapUtility.saveBitmap(bitmap, dragController.currentFilePath);
            dragController.getResourceTypesByPath().put(dragController.currentFilePath, resourceType);

            List<FileTypeMapper.FileToImport> dropImages = new ArrayList<>();
            dropImages.add(FileTypeMapper.createFileToImport(FileTypeMapper.FileType.Image, dragController.currentFilePath));
            resourceTypes.put(dragController.currentFilePath, resourceType);

            // New entries are appended to an existing image list; otherwise the new list itself is
            // stored under the Image type.
            List<FileTypeMapper.FileToImport> images = fileTypeMapper.getFiles(FileTypeMapper.FileType.Image);
            if (images == null)
            {
                fileTypeMapper.filesByType.put(FileTypeMapper.FileType.Image, dropImages);
            }
            else
            {
                images.addAll(dropImages);
            }

            if (bitmap == null)
            {
                fileAdded = false;
            }
        }
        else
        {
            String imageUrl = clipItem.getText().toString();

            CoilRequestConfiguration coilRequestConfiguration = new CoilRequestConfiguration(imageUrl);
            // Loads on the background thread and blocks until it ends. If no bitmap comes back,
            // nothing is saved or registered and fileAdded keeps its initial true.
            ImageBitmapResult imageCacheKey = CoilCachingUtility.getSharedInstance().loadSync(coilRequestConfiguration, "Default");
            if (imageCacheKey != null && imageCacheKey.getBitmap() != null)
            {
                bitmap = imageCacheKey.getBitmap();
                String fullPath = new StringBuilder(directory).append(UUID.randomUUID()).toString();
                final ResourceType resourceType = ResourceType.PngImage;
                dragController.currentFilePath = fullPath;
                BitmapUtility.saveBitmap(bitmap, dragController.currentFilePath);
                dragController.getResourceTypesByPath().put(dragController.currentFilePath, resourceType);

                List<FileTypeMapper.FileToImport> dropImages = new ArrayList<>();
                dropImages.add(FileTypeMapper.createFileToImport(FileTypeMapper.FileType.Image, dragController.currentFilePath));
                List<FileTypeMapper.FileToImport> images = fileTypeMapper.getFiles(FileTypeMapper.FileType.Image);
                if (images == null)
                {
                    fileTypeMapper.filesByType.put(FileTypeMapper.FileType.Image, dropImages);
                }
                else
                {
                    images.addAll(dropImages);
                }
                resourceTypes.put(dragController.currentFilePath, resourceType);
            }
        }

        return fileAdded;
    }

    @Override
    public void onPostExecute(Boolean fileAdded)
    {
        // The listener receives this task's mapper and a ClearDropFilesRunnable built from this
        // task.
        if (fileAdded)
        {
            ((OnDragAndDropListener) activity).onFileDropped(fileTypeMapper, new ClearDropFilesRunnable(this, 7));
        }

        // The dialog is dismissed whether or not a file was added.
        progressDialog.dismiss();
    }
}
