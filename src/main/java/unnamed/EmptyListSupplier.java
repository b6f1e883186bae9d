/*
 * Supplier whose get returns the shared Collections.EMPTY_LIST each time, never a new list.
 */
package unnamed;

import java.util.Collections;
import java.util.function.Supplier;

public final class EmptyListSupplier implements Supplier {

    @Override
    public final Object get() {
        return Collections.EMPTY_LIST;
    }
}
