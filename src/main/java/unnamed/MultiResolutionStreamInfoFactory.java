/*
 * Describes one camera stream by its width, its height and the physical camera ID string. Builds a
 * MultiResolutionStreamInfo from these three values, passed unchanged.
 */
package unnamed;

import android.hardware.camera2.params.MultiResolutionStreamInfo;

public abstract class MultiResolutionStreamInfoFactory {
  public static MultiResolutionStreamInfo createMultiResolutionStreamInfo(
      int imageWidth, int imageHeight, String physicalCameraId) {
    return new MultiResolutionStreamInfo(imageWidth, imageHeight, physicalCameraId);
  }
}
