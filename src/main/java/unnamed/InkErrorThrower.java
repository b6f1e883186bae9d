/*
 * Throws zzcq with message followed by first, second and third, each appended with nothing between
 * and a null appended as "null"; e.g. ("tag ", "a", "/", "b") gives "tag a/b".
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_digital_ink_common.zzcq;

public final class InkErrorThrower {

    public static void throwInkErrorWithThree(String message, Object first, Object second, Object third) {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(first);
        builder = builder.append(second);
        builder = builder.append(third);
        throw new zzcq(builder.toString());
    }
}
