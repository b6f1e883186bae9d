/*
 * Empty holder class for the project-renderer bindings, with no members.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_ProjectRenderer {
}
