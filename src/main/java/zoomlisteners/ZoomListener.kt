package zoomlisteners

/**
 * Called when a local zoom starts, finishes or is reverted.
 */
typealias ZoomListener = () -> Unit
