/*
 * Declares a common type for zip mergers, with no methods.
 */
package com.evnenor.utility.zip

interface IZipMerger {
}
