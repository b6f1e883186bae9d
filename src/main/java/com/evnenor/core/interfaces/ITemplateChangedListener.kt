/*
 * A listener told when the template changes; the new template may be null.
 */
package com.evnenor.core.interfaces

import com.evnenor.core.types.MCTemplate

interface ITemplateChangedListener {
    fun onTemplateChanged(template: MCTemplate?)
}
