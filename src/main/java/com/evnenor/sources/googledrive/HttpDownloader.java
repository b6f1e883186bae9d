/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.evnenor.sources.googledrive;

class HttpDownloader {
}
