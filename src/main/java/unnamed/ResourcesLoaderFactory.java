/*
 * Creates a new, empty ResourcesLoader each time it is called.
 */
package unnamed;

import android.content.res.loader.ResourcesLoader;

public abstract class ResourcesLoaderFactory {
  public static ResourcesLoader createResourcesLoader() {
    return new ResourcesLoader();
  }
}
