/*
 * Orders clusters by their lowest line index, taken from the index-sorted TreeSet; an empty
 * cluster throws.
 */
package com.evnenor.tools.splitdrawing.lineclusters

class CreatePuppetsComparator : Comparator<LineDataCluster> {
    override fun compare(left: LineDataCluster?, right: LineDataCluster?): Int {
        val a = left!!.lines.first().index
        val b = right!!.lines.first().index
        return a.compareTo(b)
    }

}
