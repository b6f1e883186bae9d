/*
 * Declares a public class with an empty body.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_Actions {
}
