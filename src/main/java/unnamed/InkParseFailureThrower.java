/*
 * Throws zzcq whose message is "Failed parsing '" followed by first, second and third, and whose
 * cause is the given Throwable.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_digital_ink_common.zzcq;

public final class InkParseFailureThrower {

    public static void throwInkParseFailureWithCause(Object first, Object second, Object third, Throwable cause) {
        String message = "Failed parsing '" + first + second + third;
        throw new zzcq(message, cause);
    }
}
