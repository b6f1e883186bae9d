/*
 * Declares an empty class with no fields, parameters or methods.
 */
package com.evnenor.tools.splitdrawing.lineclusters

class DrawingFromClustersCreator
