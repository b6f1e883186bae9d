package u8;

import java.util.function.Supplier;

/**
 * A value made on first use and kept for the life of the view model that holds it.
 */
public final class LazyValue<T> {
    private final Supplier<T> factory;
    private T value;

    public LazyValue(Supplier<T> factory) {
        this.factory = factory;
    }

    public synchronized T get() {
        if (value == null) {
            value = factory.get();
        }
        return value;
    }
}
