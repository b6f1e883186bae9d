/*
 * Throws zzlk with a fixed message about an invalid wire type, and zzlk is listed in the throws
 * clause.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlk;

public final class ProtocolWireTypeThrower {
    public static void throwInvalidWireType() throws zzlk {
        throw new zzlk("Protocol message tag had invalid wire type.");
    }
}
