/*
 * Returns a new ImageReader.Builder for the given width and height, and the caller sets the other
 * options.
 */
package unnamed;

import android.media.ImageReader;

public abstract class ImageReaderBuilderFactory {

    public static ImageReader.Builder createImageReaderBuilder(int width, int height) {
        return new ImageReader.Builder(width, height);
    }
}
