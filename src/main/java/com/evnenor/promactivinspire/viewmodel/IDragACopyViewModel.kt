/*
 * Interface with no members, implemented by the drag-a-copy view model.
 */
package com.evnenor.promactivinspire.viewmodel

interface IDragACopyViewModel {
}
