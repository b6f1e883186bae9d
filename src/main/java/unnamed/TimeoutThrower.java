/*
 * Throws a checked TimeoutException whose message is operation, then " for ", then duration; e.g.
 * "connect for 5s".
 */
package unnamed;

import java.util.concurrent.TimeoutException;

public final class TimeoutThrower {

    public static void throwTimeout(Object operation, Object duration) throws TimeoutException {
        String message = operation + " for " + duration;
        throw new TimeoutException(message);
    }
}
