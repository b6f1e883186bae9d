/*
 * Extends SimpleProjectLoadObservable with a mutable locked flag, false at start.
 */
package com.evnenor.animationprojectload

internal class LockableProjectLoadObservable : SimpleProjectLoadObservable() {
    var locked = false
}
