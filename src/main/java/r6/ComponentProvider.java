package r6;

import vc.SyncComponent;

/**
 * Gives the parts of the open project that other parts of the older editor attach to.
 */
public interface ComponentProvider {
    SyncComponent getSyncComponent();
}
