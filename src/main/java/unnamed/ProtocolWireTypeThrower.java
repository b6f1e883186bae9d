package unnamed;

import com.google.android.gms.internal.measurement.zzaeg;

public final class ProtocolWireTypeThrower {
    public static void throwInvalidWireType() throws zzaeg {
        // Always throws, with a fixed message about an invalid wire type.
        throw new zzaeg("Protocol message tag had invalid wire type.");
    }
}
