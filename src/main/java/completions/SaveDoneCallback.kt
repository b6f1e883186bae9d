package completions

/**
 * Run once every pending snapshot asset has been written.
 */
typealias SaveDoneCallback = Runnable
