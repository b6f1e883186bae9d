/*
 * Callback contract that receives a puppet's new Visibility value.
 */
package com.evnenor.core.puppets.observers

import com.evnenor.core.types.enums.Visibility

interface IGraphicPuppetVisibilityObserver {
    fun onVisibilityChanged2(visibility: Visibility)
}
