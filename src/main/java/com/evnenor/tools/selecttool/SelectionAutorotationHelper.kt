package com.evnenor.tools.selecttool

import com.evnenor.core.IMCObject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily
import com.evnenor.tools.selecttool.interfaces.ISelectionAutorotationHelper
import com.evnenor.tools.selecttool.model.TemporaryGraphicPuppetFamily

class SelectionAutorotationHelper : ISelectionAutorotationHelper {

  /**
   * Detaches puppets that left the selection and refreshes everything now selected; both lists are
   * mutated by removing their temporary families.
   */
  fun updateAutorotation(oldSelection: MutableList<IMCObject>, newSelection: MutableList<IMCObject>) {
    // retrieve latest Temporary families
    val oldSelectionFamilies = oldSelection.filterIsInstance<TemporaryGraphicPuppetFamily>()
    // Remove families from selection so we will not apply it in the last branch
    oldSelection.removeAll(oldSelectionFamilies)

    val currentSelection = selectionThreshold

    // Take old selection but drop all members of any MCGraphicPuppetFamily
    val removeFromAutoRotationSelection = ArrayList<IMCObject>(oldSelection)
    oldSelection.forEach { oldSelectionItem ->
      if (oldSelectionItem is MCGraphicPuppetFamily) {
        // Members of a selected family are dropped so only the family itself is handled for them.
        removeFromAutoRotationSelection.removeAll(oldSelectionItem.getPuppetsList())
      }
    }

    // retrieve latest Temporary families
    val newSelectionFamilies = newSelection.filterIsInstance<TemporaryGraphicPuppetFamily>()
    // Remove families from selection so we will not apply it in the last branch
    newSelection.removeAll(newSelectionFamilies)

    // Intersect new selection with the old selected items
    val autoRotationSelectionSet = removeFromAutoRotationSelection.toSet()
    // Items in both old and new selections are kept out of the detach step.
    val sharedItems = newSelection.toMutableSet().apply { retainAll(autoRotationSelectionSet) }
    val updateAutoRotationSelection = ArrayList(sharedItems)

    // New object(s)/ object(s) removed from selection
    removeFromAutoRotationSelection.removeAll(updateAutoRotationSelection)

    removeFromAutoRotationSelection.forEach { newItemToRemove ->
      when (newItemToRemove) {
        is MCGraphicPuppetFamily -> {
          newItemToRemove.getPuppetsList().forEach { child ->
            child.onDetached()
          }
        }
        else -> {
          (newItemToRemove as IGraphicPuppet<*>).forEachPuppet {
            it.onDetached()
          }
        }
      }
    }

    if (newSelection.isNotEmpty()) {
      newSelection.forEach { item ->
        when (item) {
          is MCGraphicPuppetFamily -> {
            item.getPuppetsList().forEach { child ->
              child.refresh()
            }
          }
          else -> {
            (item as IGraphicPuppet<*>).forEachPuppet {
              it.refresh()
            }
          }
        }
      }
    }
  }


  companion object {

    /**
     * Applies the function to the puppet's family when it has content, to the root family when
     * selected, otherwise to the puppet alone.
     */
    fun IGraphicPuppet<*>.forEachPuppet(function: (IGraphicPuppet<*>) -> Unit) {
      if (this.hasContent()) {
        this.family.getPuppetsList().forEach {
          function(it)
        }
      } else if (this.isSelected) {
        this.rootPuppet.family.getPuppetsList().forEach {
          function(it)
        }
      } else {
        function(this)
      }
    }
  }
}
