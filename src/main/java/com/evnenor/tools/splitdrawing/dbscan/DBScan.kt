/*
 * Holds a private, initially empty list of DBPoint objects and declares no methods.
 */
package com.evnenor.tools.splitdrawing.dbscan

class DBScan {

    private val points = ArrayList<DBPoint>()

}
