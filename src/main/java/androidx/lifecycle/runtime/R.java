package androidx.lifecycle.runtime;

/**
 * {@link R} class defines resources used by library lifecycle-runtime.
 */
public final class R {
    /**
     * Resource ids.
     */
    public static final class id {
        public static int a = 0x7f0a09c7;
    }
}
