package com.evnenor.tools.globalerasertool.snapshotsprocessor

/**
 * A callback of the asynchronous snapshot saver. Index 0: the command of an asset whose file has
 * been written, run on the main thread; index 1: the completion run once every pending save is
 * done.
 */
internal class CallbackWrapper(
    private val saver: SnapshotAssetSaverAsync,
    private val callback: Runnable,
    private val index: Int
) : Runnable, () -> Unit {

    override fun run() = invoke()

    override fun invoke() {
        when (index) {
            0 -> saver.mainThreadExecutor.post(callback)
            1 -> callback.run()
            else -> throw IllegalStateException("no save callback of index $index")
        }
    }
}
