/*
 * Always throws the declared checked zzbyj exception, with a fixed message about an invalid wire
 * type.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbyj;

public final class ProtocolWireTypeThrower2 {
  public static void throwInvalidWireType() throws zzbyj {
    throw new zzbyj("Protocol message tag had invalid wire type.");
  }
}
