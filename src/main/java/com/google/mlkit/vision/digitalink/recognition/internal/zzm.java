package com.google.mlkit.vision.digitalink.recognition.internal;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzaig;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzaih;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Exception carrying an error code and an error message.
 */
public final class zzm extends Exception {
  // Matches messages ending in " (file:line)".
  public static final Pattern c = Pattern.compile(".* \\(([^:]*):([0-9]+)\\)$");
  public final String b;
  public final int a;

  public zzm(int errorCode, String message) {
    this.a = errorCode;
    this.b = message;
  }

  /** Retrieves the error code. */
  public final int a() {
    return a;
  }

  /** Retrieves the source location from the error message. */
  public final zzaig b() {
    // matches() needs the whole message to fit. "failed (foo/bar.cc:42)" yields file "bar.cc" and
    // line 42, since getName drops the directories.
    Matcher matcher = c.matcher(b);
    if (matcher.matches()) {
      // The line group is digits only, but it can still overflow int (e.g. 99999999999), so
      // parseInt may throw.
      try {
        return zzaig.zzf(
            zzaih.zza(
                new File(Preconditions.checkNotNull(matcher.group(1))).getName(),
                Integer.parseInt(Preconditions.checkNotNull(matcher.group(2)))));
      } catch (NumberFormatException e) {
        // Invalid line number; handled by the following return
      }
    }
    // Reached when the message has no trailing " (file:line)" or its line number overflows int.
    return zzaig.zzd();
  }
}
