package intents

/**
 * Told when an erase operation has finished.
 */
typealias IntentBuffer = (Boolean) -> Unit
