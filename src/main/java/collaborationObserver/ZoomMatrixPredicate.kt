package collaborationObserver

/**
 * Run once a zoom to a point or a puppet has been applied.
 */
typealias ZoomMatrixPredicate = Runnable
