/*
 * Throws zzcq with message, then the int value, then second and third appended in order; e.g.
 * ("got ", 3, " of ", "5") gives "got 3 of 5".
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_digital_ink_common.zzcq;

public final class InkErrorWithIntThrower {

    public static void throwInkErrorWithIntAndParts(String message, int value, Object second, Object third) {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(value);
        builder = builder.append(second);
        builder = builder.append(third);
        throw new zzcq(builder.toString());
    }
}
