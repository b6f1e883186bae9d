package v5;

import java.io.File;

/**
 * The photo the camera app is asked to take: the file it writes to, and who is told once it is taken.
 */
public final class PhotoRequest {
    public Callback callback;
    public File file;

    public interface Callback {
        void onPhotoTaken(File file);
    }
}
