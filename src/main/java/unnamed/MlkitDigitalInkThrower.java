/*
 * Always throws the declared checked zzbyk exception, carrying the given message.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbyk;

public final class MlkitDigitalInkThrower {
  public static void throwMlkitException(String message) throws zzbyk {
    throw new zzbyk(message);
  }
}
