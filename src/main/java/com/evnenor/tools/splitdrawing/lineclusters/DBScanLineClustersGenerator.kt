/*
 * Declares a line clusters generator with no members beyond the ILineClustersGenerator type.
 */
package com.evnenor.tools.splitdrawing.lineclusters

class DBScanLineClustersGenerator : ILineClustersGenerator
