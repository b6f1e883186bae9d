/*
 * Throws Gson's JsonSyntaxException whose message starts "Failed parsing '" followed by a, b and
 * c, with e as its cause.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

public final class JsonSyntaxThrower {
    public static void throwJsonSyntax(Object a, Object b, Object c, Throwable e) {
        String msg = "Failed parsing '" + a + b + c;
        throw new JsonSyntaxException(msg, e);
    }
}
