/*
 * Declares ThumbnailData, a public class with no fields or methods.
 */
package com.evnenor.core;

public class ThumbnailData {
}
