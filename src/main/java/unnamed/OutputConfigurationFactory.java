/*
 * Returns a new camera2 OutputConfiguration built from the given surface group ID and Size.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

public abstract class OutputConfigurationFactory {

    public static OutputConfiguration createOutputConfiguration(int surfaceGroupId, Size size) {
        return new OutputConfiguration(surfaceGroupId, size);
    }
}
