/*
 * Stand-in for ML Kit digital ink's internal URL rule (not served by any registry): a pattern that
 * a download URL must match, where '*' stands for any run of characters ("*" alone matches every
 * URL). Built by DigitalInkRecognitionFileDependencyManager.b() through zzcdu.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.regex.Pattern;

/** A URL pattern. */
public final class zzcdv {

    private final String pattern;

    zzcdv(String pattern) {
        this.pattern = pattern;
    }

    /** A builder with an empty pattern (which matches only the empty URL). */
    public static zzcdu zze() {
        return new zzcdu();
    }

    /** Whether the URL matches the pattern. */
    public boolean matches(String url) {
        StringBuilder regex = new StringBuilder();
        String[] parts = pattern.split("\\*", -1);
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                regex.append(".*");
            }
            regex.append(Pattern.quote(parts[i]));
        }
        return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(url).matches();
    }

    @Override
    public String toString() {
        return pattern;
    }
}
