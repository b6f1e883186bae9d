/*
 * Lists one local directory on a background thread and streams the results to a listener on the UI
 * thread. loadFilesAsync starts a ThreadRequest that runs loadFiles, which first sorts and filters
 * entries into FileElements, posting each through onFileAdded. It then makes thumbnails for those
 * elements, posting each through onThumbnailReady. loaderThread and listener are shared with stop,
 * and starting a new load interrupts the previous thread first. onLoadingFinished is posted only
 * when the path is null or no entry passed the filters.
 */
package com.evnenor.utility.files;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Size;

import com.evnenor.cloudservices.CloudServiceDataType;
import com.evnenor.cloudservices.CloudServiceUtility;
import com.evnenor.cloudservices.InsertDialogMode;
import com.evnenor.cloudservices.ResourceType;
import com.evnenor.gui.adapters.exportgrid.FileElement;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocalFilesListLoader {

    public OnLocalFileListUpdatedListener listener;

    public Thread loaderThread;

    public LocalFilesListLoader(OnLocalFileListUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null for every input, so MOV elements receive a null thumbnail.
     */
    public static Bitmap getMovThumbnail(String videoPath, int mode) {
        // no thumbnail is generated for MOV files
        return null;
    }

    /**
     * Pairs a file with its modification time, read once so the sort uses fixed keys; compareTo
     * reverses the arguments so the newest comes first.
     */
    private static class Pair implements Comparable{
        public final File file;
        public final long modified;

        public Pair(File f){
            file = f;
            modified=f.lastModified();
        }

        @Override
        public int compareTo(Object o) {
            return Long.compare(((Pair)o).modified, this.modified);
        }
    }

    /**
     * Interrupts and forgets the current thread and clears the listener field; the loop checks
     * then stop collection or thumbnails early.
     */
    public void stop(){
        if(loaderThread != null){
            loaderThread.interrupt();
            loaderThread = null;
        }
        listener = null;
    }

    /**
     * Returns directories first and then files, each group newest first. Example: dir A modified
     * at 5, file B at 9 and dir C at 7 sort to B, C, A and come out as C, A, B. A null from
     * listFiles, for a path that is not a directory or cannot be read, gives an empty list.
     */
    public final List<File> listFilesSorted(File parent){
        File[] raw = parent.listFiles();
        if(raw == null) {
            raw = new File[0];
        }

        Pair[] arr = new Pair[raw.length];
        for(int i=0;i<raw.length;i++){
            arr[i] = new Pair(raw[i]);
        }
        Arrays.sort(arr);
        for(int i=0;i<raw.length;i++){
            raw[i] = arr[i].file;
        }
        List<File> out = new ArrayList<>(raw.length);
        for(int i=0;i<raw.length;i++){
            if(raw[i].isDirectory()){ out.add(raw[i]); }
        }
        for(int i=0;i<raw.length;i++){
            if(!raw[i].isDirectory()){ out.add(raw[i]); }
        }
        return out;
    }

    /**
     * A null array allows every type; enum values are compared by identity.
     */
    public final boolean isTypeAllowed(ResourceType[] allowedTypes, ResourceType rt){
        if(allowedTypes == null) return true;

        for(ResourceType t: allowedTypes){
            if(rt==t) return true;
        }
        return false;
    }

    /**
     * True only for a video type of at most 4096 bytes; createFileElement uses true to drop the
     * file.
     */
    public final boolean isWithinSizeLimit(ResourceType type, long size){
        return CloudServiceUtility.isVideo(type) && size <= 4 * 1024;
    }

    /**
     * Returns null for a filtered entry; otherwise the element takes its icon from assignIcon for
     * the given mode and its absolute path.
     */
    public FileElement createFileElement(File f, InsertDialogMode mode, ResourceType[] allowedTypes){
        ResourceType type = (f.isDirectory()) ? ResourceType.Folder : CloudServiceUtility.resolveResourceTypeByName(f.getPath());
        // video files of up to 4 KB are skipped
        if(!isTypeAllowed(allowedTypes, type) || isWithinSizeLimit(type, f.length())) {
            return null;
        }

        CloudServiceDataType dt = new CloudServiceDataType();
        dt.resourceType = type;
        dt.name = f.getName();

        CloudServiceUtility.assignIcon(dt, mode);

        FileElement e = new FileElement(dt.thumbnail, dt, f.getAbsolutePath(), null);
        return e;
    }

    /**
     * Only one load runs at a time: an earlier thread is interrupted before the new one starts,
     * and the run uses the listener taken from the request thread.
     */
    public void loadFilesAsync(final String path, final InsertDialogMode mode, final Activity activity, final ResourceType[] allowedTypes){

        if(loaderThread != null){
            loaderThread.interrupt();
            loaderThread = null;
        }

        loaderThread = new ThreadRequest(listener){
            @Override public void run() {
                loadFiles(path, mode, activity, allowedTypes, getListener());
            }
        };

        loaderThread.start();
    }

    /**
     * Adds each kept element to targetElements and posts it at once, so the UI fills in while the
     * directory is still being walked.
     */
    public final void collectFiles(File parent,
                              InsertDialogMode mode,
                              Activity activity,
                              List<FileElement> targetElements,
                              ResourceType[] allowedTypes,
                              OnLocalFileListUpdatedListener listener)
    {
        List<File> files = listFilesSorted(parent);
        for (File f : files) {
            // Thread.interrupted() also clears the interrupt flag once it reports it.
            if (Thread.interrupted()) break;

            FileElement element = createFileElement(f, mode, allowedTypes);
            if (element != null) {
                targetElements.add(element);
                notifyFileAdded(activity, element, listener);
            }
        }
    }

    /**
     * Only video and image elements are posted here; other types get no thumbnail callback.
     */
    public final void generateThumbnails(List<FileElement> elements,
                                    Activity activity,
                                    OnLocalFileListUpdatedListener listener)
    {
        for (FileElement element : elements) {
            if (Thread.interrupted()) break;

            Bitmap thumbnailBmp;
            ResourceType type = element.getDataType().resourceType;

            if (CloudServiceUtility.isVideo(type)) {
                if (type == ResourceType.Mov) {
                    thumbnailBmp = getMovThumbnail(element.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
                } else {
                    // On Android 10 and later, the path is tried as a content Uri at 512x384; any
                    // exception falls back to building the thumbnail from the file path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        try {
                            Size thumbSize = new Size(512, 384);
                            ContentResolver resolver = activity.getContentResolver();
                            Uri videoUri = Uri.parse(element.getPath());
                            thumbnailBmp = resolver.loadThumbnail(videoUri, thumbSize, null);
                        } catch (Exception e) {
                            thumbnailBmp = ThumbnailUtils.createVideoThumbnail(element.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
                        }
                    } else {
                        thumbnailBmp = ThumbnailUtils.createVideoThumbnail(element.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
                    }
                }

                // The thumbnail may be null, from MOV files or failed extraction, and is still set
                // and posted.
                element.setThumbnail(thumbnailBmp);
                notifyThumbnailReady(element, activity, listener);
            } else if (CloudServiceUtility.isImage(type)) {
                // Images get no bitmap here; the element's name is replaced with its full path
                // before it is posted.
                element.setName(element.getPath());
                notifyThumbnailReady(element, activity, listener);
            }
        }
    }

    // --- Main orchestrator ---
    public void loadFiles(String path, InsertDialogMode mode, Activity activity,
                          ResourceType[] allowedTypes, OnLocalFileListUpdatedListener listener)
    {
        // A null path ends loading at once with only the finished callback.
        if(path != null){
            List<FileElement> elements = new ArrayList<>();

            File parent = new File(path);
            collectFiles(parent, mode, activity, elements, allowedTypes, listener);

            if(elements.isEmpty()) {
                notifyLoadingFinished(activity, listener);
                return;
            }

            generateThumbnails(elements, activity, listener);

        }else{
            notifyLoadingFinished(activity, listener);
        }

    }

    /**
     * Each notify method posts to the UI thread and skips the call when the listener it was given
     * is null.
     */
    public void notifyFileAdded(Activity activity, FileElement f, OnLocalFileListUpdatedListener listener){
        activity.runOnUiThread(() -> {
            if(listener != null){
                listener.onFileAdded(f);
            }
        });
    }

    public void notifyLoadingFinished(Activity activity, OnLocalFileListUpdatedListener listener){
        activity.runOnUiThread(() -> {
            if(listener != null){
                listener.onLoadingFinished();
            }
        });
    }

    public final void notifyThumbnailReady(FileElement element, Activity activity, OnLocalFileListUpdatedListener listener){
        activity.runOnUiThread(() -> {
            if(listener != null){
                listener.onThumbnailReady(element);
            }
        });
    }

    /**
     * Callbacks arrive on the UI thread, in the order file added, then thumbnail ready; loading
     * finished is posted only in the null-path and empty-result cases.
     */
    public interface OnLocalFileListUpdatedListener {
        void onLoadingFinished();
        void onThumbnailReady(FileElement f);
        void onFileAdded(FileElement f);
    }
}
