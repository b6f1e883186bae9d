/*
 * Throws the checked SVGParseException, whose message is prefix, value and msg joined in that
 * order.
 */
package unnamed;

import com.caverock.androidsvg.SVGParseException;

public final class SvgParseThrower {
    public static void throwSvgParse(String prefix, Object value, Object msg) throws SVGParseException {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value).append(msg);
        throw new SVGParseException(sb.toString());
    }
}
