package com.evnenor.utility.files;

/**
 * Declares no fields or methods.
 */
public class ChunkedFile {
}
