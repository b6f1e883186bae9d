package intents

/**
 * Told when an erase operation has finished.
 */
typealias EraseFinishedCallback = (Boolean) -> Unit
