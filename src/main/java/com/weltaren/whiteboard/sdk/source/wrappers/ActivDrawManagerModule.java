/*
 * Declares an empty public class with no members of its own.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class ActivDrawManagerModule {
}
