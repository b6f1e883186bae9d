/*
 * Contract for attaching a tap-reporting gesture detector to a subtrack view.
 */
package com.weltaren.animationscreen.timeline.interfaces

interface ISubtrackView {

    fun createDoubleTapGestureDetectorAndSetListener(listener: OnTapListener?)
}
