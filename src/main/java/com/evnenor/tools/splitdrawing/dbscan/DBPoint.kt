/*
 * Declares an empty class with no fields, constructor parameters or methods.
 */
package com.evnenor.tools.splitdrawing.dbscan

class DBPoint
