/*
 * Unchecked generic cast; a wrong type fails at the caller's assignment, not here.
 */
package com.evnenor.utility;

public class CastUtility {

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object object)
    {
        return (T) object;
    }

}
