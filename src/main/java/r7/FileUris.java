package r7;

import android.net.Uri;

import androidx.core.content.FileProvider;

import com.evnenor.core.ActivityInterfaceProvider;

import java.io.File;

/**
 * content:// URIs for the app's files, through the app's file provider, so another app (the camera) may write them.
 */
public final class FileUris {
    private FileUris() {
    }

    public static Uri fromFile(File file) {
        return FileProvider.getUriForFile(ActivityInterfaceProvider.getInstance().getContext(), "com.evnenor.evnenor",
                file);
    }
}
