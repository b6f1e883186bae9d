/*
 * Checks that picked media files can be used, reads their metadata, and builds the camera chooser.
 * Paths starting with "content" are treated as content URIs and opened read-only through the
 * application's ContentResolver; anything else goes to MediaMetadataRetriever as a file path.
 * isValidFile and isValidFileOfType route video and audio to the metadata probes isVideoFile and
 * isAudioFile and other kinds to a content check. getDuration and getVideoRotation go through
 * extractMetadata, while getMediaSize opens the file itself. The metadata readers catch their
 * failures and return zero, false or null instead of throwing.
 */
package com.evnenor.utility;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.evnenor.cloudservices.CloudServiceUtility;
import com.evnenor.cloudservices.ResourceType;
import com.weltaren.common.ExplainApplication;
import com.evnenor.core.types.MCSize;
import com.weltaren.common.storage.fileutils.FileValidationKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class MediaUtility {

    // Camera applications offered first in the camera chooser
    public static final String[] cameraPackages = {
        "app.grapheneos.camera.play",
        "com.adobe.lens.android",
        "com.accdordion.analogcam",
        "com.accordion.pro.camera",
        "com.almalence.opencam",
        "com.baseapp.eyeem",
        "com.blackandwhitecamera.photoeffects",
        "com.caddish_hedgehog.hedgecam2",
        "com.cam001.selfie",
        "com.camerafilter.kedakcam.insta.yellowsun.retrofilter",
        "com.cupslice",
        "com.cyberlink.youperfect",
        "com.cyworld.camera",
        "com.fgnm.baconcamera",
        "com.filmic.filmicpro",
        "com.filmic.firstlight",
        "com.flavionet.android.camera.lite",
        "com.flavionet.android.camera.pro",
        "com.footej.camera",
        "com.footej.camera2",
        "com.google.android.GoogleCamera",
        "com.intermedia.hd.camera.pro",
        "com.intermedia.hd.camera.professional",
        "com.jb.zcamera",
        "com.joeware.android.gpulumera",
        "com.lensedev.manual.camera.pro",
        "com.lensedev.manual.camera.professional",
        "com.magix.camera_mx",
        "com.marginz.snap",
        "com.marginz.snaptrial",
        "com.motioncam",
        "com.motioncam.pro",
        "com.neaststudios.procapture",
        "com.neaststudios.procapture.free",
        "com.neuralprisma",
        "com.perracolabs.cp",
        "com.perracolabs.cpd",
        "com.perracolabs.pixtica",
        "com.pinguo.camera360lite",
        "com.pixlr.express",
        "com.riseupgames.proshot2",
        "com.saychiz.remotecamera",
        "com.shopmoment.momentprocamera",
        "com.simplemobiletools.camera",
        "com.snowcorp.soda.android",
        "com.venticake.retrica",
        "com.vsco.cam",
        "com.vtcreator.android360",
        "com.zmaker.collagemakerapp",
        "net.sourceforge.opencamera",
        "photo.android.hd.camera",
        "pl.vipek.camera",
        "pl.vipek.camera2",
        "slide.camZoomFree",
        "slide.cameraZoom",
        "vStudio.Android.Camera360",
    };

    /*
    * Check if file exists and is valid based on resource type
    *
    * Input:-
    *   resourceType - e.g. ResourceType.video / ResourceType.audio etc.
    *   path - system path to file
    * */
    public static boolean isValidFile(ResourceType resourceType, String path)
    {
        // Resource types that CloudServiceUtility classes as video or audio are probed through
        // their metadata; every other type only needs content at the path.
        if(CloudServiceUtility.isVideo(resourceType)) {
            return isValidFileOfType(path, FileTypeMapper.FileType.Video);
        }

        if(CloudServiceUtility.isAudio(resourceType)) {
            return isValidFileOfType(path, FileTypeMapper.FileType.Audio);
        }
        return FileValidationKt.hasContent(path);
    }

    /*
    * Check if file exists and is valid based on FileType
    *
    * Input:-
    *   fileType - e.g. Video / Audio etc.
    *   path - system path to file
    * */
    public static boolean isValidFileOfType(String path, FileTypeMapper.FileType fileType)
    {
        if(fileType == FileTypeMapper.FileType.Video) {
            return isVideoFile(path);
        }

        if(fileType == FileTypeMapper.FileType.Audio) {
            return isAudioFile(path);
        }
        // Every type other than Video and Audio, Image and Pdf included, goes to the same content
        // check.
        return FileValidationKt.hasContent(path);
    }

    /**
     * Builds a chooser for baseIntent that lists the installed packages from cameraPackages first.
     */
    public static Intent createCameraChooser(Context context, Intent baseIntent)
    {
        // Before Android 11 the base intent is returned as it is, with no chooser.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
        {
            return baseIntent;
        }

        ArrayList<Intent> addConfIntentList = new ArrayList<>();

        for (String packageName:cameraPackages)
        {
            // The com.google.android.GoogleCamera package is left out on devices whose
            // manufacturer reads google in any letter case.
            if (packageName.equals("com.google.android.GoogleCamera") && Build.MANUFACTURER.equalsIgnoreCase("google")) {
                continue;
            }
            // A copy, so setting the package leaves baseIntent untouched for the chooser below.
            Intent intent = new Intent(baseIntent);
            intent.setPackage(packageName);

            List<ResolveInfo> resInfo;
            // Android 13 and later take the flags as a ResolveInfoFlags object; earlier versions
            // take a plain int.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                resInfo = context.getPackageManager().queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0));
            }
            else
            {
                resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
            }

            // A package that is not installed, or has no activity for this intent, gives an empty
            // list and is not offered.
            if (resInfo.isEmpty())
            {
                continue;
            }

            addConfIntentList.add(intent);
        }

        // Create chooser with known applications on top of the list
        Intent chooserIntent = Intent.createChooser(baseIntent, context.getString(com.evnenor.evnenor.R.string.Cf));
        // Initial intents are shown ahead of the apps the chooser resolves for baseIntent itself.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, addConfIntentList.toArray(new Intent[0]));

        return chooserIntent;
    }

    /*
     * Util method to determine if a file is a valid audio file or not
     *
     * Input: -
     *   path - path to the audio file
     *
     *   return true / false
     */
    public static boolean isAudioFile(String audioPath) {
        int duration = 0;

        // The retriever is closed when the block ends, whichever branch set its source.
        try (MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever()) {

            if (!audioPath.startsWith("content")) {
                mediaMetadataRetriever.setDataSource(audioPath);
            } else {
                ContentResolver cR = ExplainApplication.getInstance().getContentResolver();
                // If the descriptor cannot be opened, the data source stays unset, extractMetadata
                // then fails, and the outer catch leaves duration at 0.
                try (ParcelFileDescriptor file = cR.openFileDescriptor(Uri.parse(audioPath), "r")) {
                    if (file != null) {
                        mediaMetadataRetriever.setDataSource(file.getFileDescriptor());
                    }
                } catch (Exception e) {/*ignore*/}
            }

            String value = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A file with no duration key gives null here; the exception this raises is caught,
            // leaving duration at 0.
            Objects.requireNonNull(value);
            duration = Integer.parseInt(value);
        } catch (Exception ex) {
            // ignore
        }
        // Only a positive duration counts, so a zero-length file is rejected.
        return duration > 0;
    }

    /*
     * Util method to determine if a file is a valid video file or not
     *
     * Input: -
     *   path - path to the video file
     *
     *   return true / false
     */
    public static boolean isVideoFile(String filePath) {
        int width = 0;
        int height = 0;

        try (MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever()) {
            if (!filePath.startsWith("content")) {
                mediaMetadataRetriever.setDataSource(filePath);
            } else {
                ContentResolver cR = ExplainApplication.getInstance().getContentResolver();
                try (ParcelFileDescriptor fileDescriptor = cR.openFileDescriptor(Uri.parse(filePath), "r")) {
                    if (fileDescriptor != null) {
                        mediaMetadataRetriever.setDataSource(fileDescriptor.getFileDescriptor());
                    }
                } catch (Exception e) { /*ignore*/ }
            }
            String widthStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            // Without a width key this throws, and the catch leaves both sides at 0.
            Objects.requireNonNull(widthStr);
            width = Integer.parseInt(widthStr);

            String heightStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            Objects.requireNonNull(heightStr);
            height = Integer.parseInt(heightStr);

        } catch (Exception ex) {
            // ignore
        }
        // Both sides must be non-zero; a width read before a height failure still gives false.
        return width != 0 && height != 0;
    }

    /**
     * The video's frame size read from the file, as its metadata gives it; 0 x 0 when it cannot
     * be read.
     */
    public static MCSize getMediaSize(String filePath) {
        int width = 0;
        int height = 0;

        try (MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever()) {
            if (!filePath.startsWith("content")) {
                mediaMetadataRetriever.setDataSource(filePath);
            } else {
                ContentResolver cR = ExplainApplication.getInstance().getContentResolver();
                // This inner try has no catch of its own, so a failure to open the URI reaches the
                // outer catch and gives 0 x 0.
                try (ParcelFileDescriptor fileDescriptor = cR.openFileDescriptor(Uri.parse(filePath), "r")) {
                    if (fileDescriptor != null) {
                        mediaMetadataRetriever.setDataSource(fileDescriptor.getFileDescriptor());
                    }
                }
            }
            width = Integer.parseInt(Objects.requireNonNull(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
            height = Integer.parseInt(Objects.requireNonNull(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
        } catch (Exception ex) {
            // Both are reset, because a width may already have been parsed when the height fails.
            width = 0;
            height = 0;
        }
        return new MCSize(width, height);
    }

    /**
     * The media file's duration in seconds, as its metadata gives it in milliseconds; 0 when it
     * cannot be read.
     */
    public static float getDuration(String filePath) {
        // extractMetadata already turns open and read failures into null.
        String value = extractMetadata(filePath, MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            // Milliseconds to seconds: "2500" gives 2.5; a missing or non-numeric value gives 0.
            return value != null ? Long.parseLong(value) / 1000.0f : 0.0f;
        } catch (NumberFormatException ex) {
            return 0.0f;
        }
    }

    /**
     * The clockwise rotation in degrees that the video's metadata asks for to show its frames
     * upright (0, 90, 180 or 270); 0 when it cannot be read.
     */
    public static float getVideoRotation(String filePath) {
        String value = extractMetadata(filePath, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        try {
            // The integer degrees are widened to float; for example "90" gives 90.0.
            return value != null ? Integer.parseInt(value) : 0.0f;
        } catch (NumberFormatException ex) {
            return 0.0f;
        }
    }

    /**
     * One metadata value of a file path or content uri; null when the file cannot be opened or
     * lacks the key.
     */
    private static String extractMetadata(String filePath, int key) {
        if (filePath == null) {
            return null;
        }
        try (MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever()) {
            if (!filePath.startsWith("content")) {
                mediaMetadataRetriever.setDataSource(filePath);
                return mediaMetadataRetriever.extractMetadata(key);
            }
            ContentResolver cR = ExplainApplication.getInstance().getContentResolver();
            try (ParcelFileDescriptor file = cR.openFileDescriptor(Uri.parse(filePath), "r")) {
                // A provider that returns no descriptor yields null, the same as a missing key.
                if (file == null) {
                    return null;
                }
                mediaMetadataRetriever.setDataSource(file.getFileDescriptor());
                return mediaMetadataRetriever.extractMetadata(key);
            }
        } catch (Exception ex) {
            // Any failure to open or read, including a missing file, is reported as null rather
            // than thrown.
            return null;
        }
    }

    /**
     * Asks the media scanner to index the file so it appears in the device's media collections.
     */
    public static final void scanMediaFile(@NonNull FragmentActivity activity, String filePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // A content URI is broadcast as it is; a plain path is turned into a file URI first, so
        // the broadcast always carries a URI.
        mediaScanIntent.setData(filePath.startsWith("content") ? Uri.parse(filePath) : Uri.fromFile(new File(filePath)));
        activity.sendBroadcast(mediaScanIntent);
    }
}
