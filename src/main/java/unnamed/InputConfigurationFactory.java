/*
 * Builds a camera InputConfiguration from a collection of multi-resolution stream descriptions and
 * an image format, passed unchanged. The collection is raw, so its element type is not checked
 * here.
 */
package unnamed;

import android.hardware.camera2.params.InputConfiguration;

import java.util.Collection;

public abstract class InputConfigurationFactory {
  public static InputConfiguration createInputConfiguration(
      Collection multiResolutionInputs, int imageFormat) {
    return new InputConfiguration(multiResolutionInputs, imageFormat);
  }
}
