package com.evnenor.tools.drawingtool

/**
 * The bars' actions listener set by [OtherInteractionsObserver.BarsActionsObserver]: each user
 * action on the bars is passed to the observer as one interaction event.
 */
class PuppetAssetSetter(private val observer: OtherInteractionsObserver.BarsActionsObserver) : () -> Unit {
    override fun invoke() {
        observer.onCutOutValueChanged()
    }
}
