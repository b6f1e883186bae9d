/*
 * A view group whose child at index 0 is read as its SlideViewGroup; the cast throws if that child
 * is another type.
 */
package com.evnenor.core.interfaces

import com.evnenor.core.SlideViewGroup

interface IProjectViewGroup : IViewGroup {
    val slideViewGroup: SlideViewGroup
        get() = getChildAt(0) as SlideViewGroup
}
