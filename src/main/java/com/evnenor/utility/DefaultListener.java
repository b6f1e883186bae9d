/*
 * Empty generic interface with no methods to implement.
 */
package com.evnenor.utility;

public interface DefaultListener<T> {
}
