/*
 * Declares a merger type that adds nothing to IZipMerger.
 */
package com.evnenor.utility.zip

class FullZipMerger : IZipMerger {
}
