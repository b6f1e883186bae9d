/*
 * Casts an object to MediaParser.InputReader, and throws ClassCastException if it is not one.
 */
package unnamed;

import android.media.MediaParser;

public final class MediaParserInputReaderCast {
  public static MediaParser.InputReader castToInputReader(Object source) {
    return (MediaParser.InputReader) source;
  }
}
