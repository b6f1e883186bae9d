/*
 * Implements DefaultGainProvider.FadeProvider with a class that declares no members of its own.
 */
package unnamed;

import androidx.media3.common.audio.DefaultGainProvider;

public final class DefaultFadeProvider implements DefaultGainProvider.FadeProvider {}
