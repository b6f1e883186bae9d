/*
 * Declares an empty public class with no declared members.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Test_SwigFeaturesCustomSharedPtr {
}
