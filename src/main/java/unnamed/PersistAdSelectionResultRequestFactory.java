/*
 * Returns a new, empty PersistAdSelectionResultRequest.Builder from the ad selection API each time
 * it is called.
 */
package unnamed;

import android.adservices.adselection.PersistAdSelectionResultRequest;

public abstract class PersistAdSelectionResultRequestFactory {
  public static PersistAdSelectionResultRequest.Builder createPersistAdSelectionResultRequestBuilder() {
    return new PersistAdSelectionResultRequest.Builder();
  }
}
