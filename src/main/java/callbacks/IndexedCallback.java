package callbacks;

import android.net.Uri;
import android.util.Log;

import com.squareup.picasso.Picasso;

/**
 * Picasso's listener for images that fail to load; kind 23 logs the image and the cause.
 */
public final class IndexedCallback implements Picasso.Listener
{
    private static final String TAG = "PicassoCachingUtility";

    private final int kind;

    public IndexedCallback(int kind)
    {
        this.kind = kind;
    }

    @Override
    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception)
    {
        if (kind != 23) {
            throw new IllegalStateException("no image load listener of kind " + kind);
        }
        Log.e(TAG, "Image load failed: " + uri, exception);
    }
}
