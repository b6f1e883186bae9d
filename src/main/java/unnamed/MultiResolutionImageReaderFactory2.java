/*
 * Builds a MultiResolutionImageReader from a collection of stream descriptions, an image width and
 * an image height, passed unchanged. This is the same as the other factory but without a timeout
 * argument.
 */
package unnamed;

import android.hardware.camera2.MultiResolutionImageReader;

import java.util.Collection;

public abstract class MultiResolutionImageReaderFactory2 {
  public static MultiResolutionImageReader createMultiResolutionImageReader(
      Collection imageReaders, int imageWidth, int imageHeight) {
    return new MultiResolutionImageReader(imageReaders, imageWidth, imageHeight);
  }
}
