package callbacks

/**
 * Run once asset generation has finished.
 */
typealias FinishedCallback = () -> Unit
