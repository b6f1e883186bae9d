/*
 * Empty public class that declares no members.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_PDFPreview {
}
