/*
 * Builds an ExtensionSessionConfiguration for a camera extension session by passing the extension
 * type, the output configurations, the executor and the state callback to the constructor in that
 * order. Nothing is checked before the constructor runs.
 */
package unnamed;

import android.hardware.camera2.CameraExtensionSession;
import android.hardware.camera2.params.ExtensionSessionConfiguration;

import java.util.List;
import java.util.concurrent.Executor;

public abstract class ExtensionSessionConfigurationFactory {
  public static ExtensionSessionConfiguration createExtensionSessionConfiguration(
      int extensionType,
      List<android.hardware.camera2.params.OutputConfiguration> outputs,
      Executor executor,
      CameraExtensionSession.StateCallback listener) {
    return new ExtensionSessionConfiguration(extensionType, outputs, executor, listener);
  }
}
