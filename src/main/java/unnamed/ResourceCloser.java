/*
 * Releases a resource through the first type that matches, in order: AutoCloseable,
 * ExecutorService, TypedArray, MediaMetadataRetriever, and any other object goes to
 * GenericResourceReleaser.release.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;

public abstract class ResourceCloser {

    public static void closeResource(Object resource) {
        try {
            if (resource instanceof AutoCloseable) {
                ((AutoCloseable) resource).close();
            } else if (resource instanceof ExecutorService) {
                ExecutorShutdown.shutdown((ExecutorService) resource);
            } else if (resource instanceof TypedArray) {
                ((TypedArray) resource).recycle();
            } else if (resource instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) resource).release();
            } else {
                GenericResourceReleaser.release(resource);
            }
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown unchanged even though closeResource
            // declares no throws.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets checked exceptions pass the compiler, and the method always
     * throws.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
