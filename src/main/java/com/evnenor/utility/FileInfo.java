/*
 * Empty class with no fields or methods.
 */
package com.evnenor.utility;

public class FileInfo {
}
