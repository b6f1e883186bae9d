/*
 * Groups drawing lines into clusters. Eraser lines are kept aside. Every other line goes to a
 * classifier, which puts the line into the clusters whose combined hulls overlap it or, failing
 * that, into clusters updated in the last two seconds, merging all such candidates into the
 * largest one. Removing a line only queues a callback per cluster, and that callback runs on the
 * next classify or getClusters call. The generator reads and clears the classifier's clusters,
 * lineToCluster map and pendingCallbacks directly, so those three must stay consistent with each
 * other.
 */
package com.evnenor.tools.splitdrawing.lineclusters

import com.evnenor.core.puppets.conturs.ConvexComposite
import com.evnenor.core.puppets.conturs.IConvexHull
import com.evnenor.core.puppets.drawingpuppet.LinesConvexCache
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLine
import com.weltaren.whiteboard.sdk.wrappers.MCLineType

class ClassifierLineClustersGenerator(private val convexCache: LinesConvexCache) : ILineClustersGenerator {

    private val classifier = DistanceAndTimeClassifier(convexCache)
    /**
     * Eraser lines never enter classifier clusters; getClusters attaches each one to every cluster
     * it overlaps, so one eraser line can appear in several results.
     */
    private val eraserLines = mutableListOf<EEDrawingLine>()

    fun addLine(inLine: EEDrawingLine) {
        if(inLine.type == MCLineType.MCLineTypeEraser) {
            eraserLines += inLine
        } else {
            classifier.classify(inLine)
        }
    }

    /**
     * Resets classifier state and stored eraser lines.
     */
    fun replaceLines(inLines: List<EEDrawingLine>) {
        eraserLines.clear()
        // Pending callbacks are discarded rather than run, because the clusters they would prune
        // are cleared too.
        classifier.pendingCallbacks.clear()
        classifier.clusters.clear()
        classifier.lineToCluster.clear()

        inLines.forEach(this::addLine)
    }

    fun getClusters(): List<LineDataCluster> {
        val result = mutableListOf<LineDataCluster>()

        val clusters = classifier.clusters
        // Runs before the loop so that clusters emptied by removeLine are dropped instead of
        // returned; the list was already fetched, but it is the same object, so the removals show.
        classifier.flushPending()
        clusters.forEach {cluster ->
            val newCluster = LineDataCluster()
            val lines = newCluster.lines
            lines.addAll(cluster.lines)
            // Eraser hulls use the same defaultBrushSize as the classifier's hulls, so both sides
            // are measured alike.
            eraserLines.filter {
                cluster.intersects(convexCache.getHull(IDrawingPuppetBase.defaultBrushSize, it))
            }.let {
                lines.addAll(it)
            }

            result.add(newCluster)
        }

        return result
    }

    fun removeLine(inLine: EEDrawingLine) {
        if(inLine.type == MCLineType.MCLineTypeEraser) {
            eraserLines.remove(inLine)
        } else {
            // An unknown line gives null, and removal then does nothing.
            val cluster = classifier.lineToCluster.remove(inLine)
            cluster?.let {
                val hull = classifier.convexCache.getHull(IDrawingPuppetBase.defaultBrushSize, inLine)
                cluster.lines.remove(inLine)
                cluster.hulls.remove(hull)
                cluster.lastUpdated = System.currentTimeMillis()
                // drops the cluster once its last line is gone
                classifier.pendingCallbacks.put(it, {
                    if (cluster.lines.isEmpty()) {
                        classifier.clusters.remove(cluster)
                    }
                })
            }
        }
    }

    interface IClassifier {
        interface ICluster {
            val lines: ArrayList<EEDrawingLine>
            fun intersects(hull: IConvexHull): Boolean
        }
    }

    abstract class Classifier(
        val convexCache: LinesConvexCache
    ) : IClassifier {

        /**
         * Keeps its lines together with a composite of their hulls; lastUpdated is a millisecond
         * timestamp read by the time-based fallback.
         */
        class Cluster : IClassifier.ICluster {
            override val lines = arrayListOf<EEDrawingLine>()
            val hulls = ConvexComposite()
            var lastUpdated = 0L

            override fun intersects(hull: IConvexHull): Boolean {
                return this.hulls.polygon.intersects(hull.polygon)
            }
        }

        val clusters = mutableListOf<Cluster>()
        /**
         * Maps each classified line to its current cluster and is repointed when clusters merge.
         */
        val lineToCluster = mutableMapOf<EEDrawingLine, Cluster>()

        private fun addLineToCluster(line: EEDrawingLine, cluster: Cluster) {
            val hull = convexCache.getHull(IDrawingPuppetBase.defaultBrushSize, line)
            cluster.lines.add(line)
            cluster.hulls.add(hull)
            cluster.lastUpdated = System.currentTimeMillis()
            lineToCluster[line] = cluster
        }

        /**
         * Picks the candidate with the most lines, keeping the earliest on ties, adds the line to
         * it and folds every other candidate's lines and hulls into it. It returns false only for
         * an empty list. For example, candidates of sizes 3, 5 and 5 keep the second, which ends
         * with 5+1+3+5=14 lines.
         */
        protected fun addToLargestAndMerge(line: EEDrawingLine, inClusters: ArrayList<Cluster>): Boolean {
            if (inClusters.isEmpty()) {
                return false
            }
            val iterator = inClusters.iterator()
            val largestCluster: Cluster = if (iterator.hasNext()) {
                var max = iterator.next()
                if (iterator.hasNext()) {
                    var maxSize = max.lines.size
                    do {
                        val e = iterator.next()
                        val eSize = e.lines.size
                        if (maxSize < eSize) {
                            max = e
                            maxSize = eSize
                        }
                    } while (iterator.hasNext())
                }
                max
            } else {
                throw NoSuchElementException()
            }

            val newCluster = largestCluster
            addLineToCluster(line, newCluster)
            inClusters.forEach {
                // Cluster does not override equals, so this skips the chosen cluster by identity.
                if (it == newCluster) {
                    return@forEach
                }
                newCluster.lines.addAll(it.lines)
                it.hulls.getAllHulls().forEach {
                    newCluster.hulls.add(it)
                }
                newCluster.lastUpdated = System.currentTimeMillis()
                it.lines.forEach {
                    lineToCluster[it] = newCluster
                }
                // Absorbed clusters leave the list here; their lines now map to newCluster.
                clusters.remove(it)
            }

            return true
        }

        /**
         * Returns true when the line has been placed in an existing cluster; classify makes a new
         * cluster otherwise.
         */
        abstract fun tryClassify(line: EEDrawingLine): Boolean

        internal fun classify(line: EEDrawingLine) {
            // Flushing first applies queued removals, so a cluster emptied earlier cannot absorb
            // the new line.
            flushPending()

            if (!tryClassify(line)) {
                val newCluster = Cluster()
                addLineToCluster(line, newCluster)
                clusters.add(newCluster)
            }
        }

        /**
         * Deferred actions keyed by cluster; each one runs once on flushPending and is then
         * cleared.
         */
        val pendingCallbacks = mutableMapOf<Cluster, () -> Unit>()

        internal fun flushPending() {
            pendingCallbacks.values.forEach { it() }
            pendingCallbacks.clear()
        }
    }

    class DistanceAndTimeClassifier(convexCache: LinesConvexCache) : Classifier(convexCache) {

        companion object {
            /**
             * The window in which a recently changed cluster still takes a non-overlapping line.
             */
            private const val RECENT_UPDATE_MILLIS = 2_000L
        }

        override fun tryClassify(line: EEDrawingLine): Boolean {
            val inClusters = arrayListOf<Cluster>()
            var bFound = false

            clusters.forEach { cluster ->
                if (cluster.intersects(convexCache.getHull(IDrawingPuppetBase.defaultBrushSize, line))) {
                    inClusters.add(cluster)
                    bFound = true
                }
            }

            if (bFound) {
                // At least one candidate exists here, so the merge succeeds and this returns true.
                return bFound && addToLargestAndMerge(line, inClusters)
            }

            inClusters.clear()
            // Time fallback: a cluster updated 1500 ms ago qualifies and one updated 2500 ms ago
            // does not; with no candidate, classify opens a new cluster.
            clusters.forEach { cluster ->
                val millis = System.currentTimeMillis() - cluster.lastUpdated
                if (Math.abs(millis) < RECENT_UPDATE_MILLIS) {
                    inClusters.add(cluster)
                }
            }

            return addToLargestAndMerge(line, inClusters)
        }
    }
}
