/*
 * Builds a MultiResolutionImageReader from a collection of stream descriptions, an image width, an
 * image height and a long timeout, passed unchanged. The collection is raw, so its element type is
 * not checked here.
 */
package unnamed;

import android.hardware.camera2.MultiResolutionImageReader;

import java.util.Collection;

public abstract class MultiResolutionImageReaderFactory {
  public static MultiResolutionImageReader createMultiResolutionImageReader(
      Collection imageReaders, int imageWidth, int imageHeight, long timeout) {
    return new MultiResolutionImageReader(imageReaders, imageWidth, imageHeight, timeout);
  }
}
