/*
 * Declares an empty public class that holds no members.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_Tools {
}
