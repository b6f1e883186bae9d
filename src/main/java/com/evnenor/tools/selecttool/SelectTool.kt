/*
 * Holds the current selection as an ordered map from objects to manipulation view data, rebuilt
 * wholesale by applySelection. updateSelection turns an incoming list into that map: in
 * multi-select mode it merges with the existing selection as flattened by buildSelectionList,
 * otherwise it replaces it. Any result of two or more objects gains a TemporaryGraphicPuppetFamily
 * grouping them, and pickPrimaryObject chooses the object the manipulation model is updated for.
 */
package com.evnenor.tools.selecttool

import com.evnenor.core.IMCObject
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily
import com.evnenor.tools.IToolsViewModel
import com.evnenor.tools.selecttool.interfaces.ISelectTool
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewsDataObject
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewsModelBuilder
import com.evnenor.tools.selecttool.model.TemporaryGraphicPuppetFamily

class SelectTool(val toolsViewModel: IToolsViewModel): ISelectTool {

  override var multiSelectActive: Boolean = false
  override var keepSelection: Boolean = false
  override var selectionLocked: Boolean = false
  // Set when a selection made in the zoom tool switched to the hand tool, so that emptying the
  // selection switches back to the zoom tool.
  var selectionActive: Boolean = false
  /**
   * Insertion order matters: getFirstActiveObject returns the earliest selected entry.
   */
  override val selectedItems: LinkedHashMap<IMCObject, ManipulationViewsDataObject> = LinkedHashMap()
  override val manipulationViewsModelBuilder = ManipulationViewsModelBuilder()


  companion object {
    // Prefers the first TemporaryGraphicPuppetFamily, then the first MCGraphicPuppetFamily, then
    // the first object; for [puppet P, family F] it returns F, and for an empty list null.
    fun pickPrimaryObject(objects: List<IMCObject>): IMCObject? {
      val selectionThreshold = selectionThreshold
      val newObjects = ArrayList<IMCObject>()
      for (current in objects) {
        if (current is TemporaryGraphicPuppetFamily) {
          newObjects.add(current)
        }
      }

      if (newObjects.isEmpty()) {
        for (current in objects) {
          if (current is MCGraphicPuppetFamily) {
            newObjects.add(current)
          }
        }
      }

      if (newObjects.isNotEmpty()) {
        return newObjects[0]
      } else if (objects.isNotEmpty()) {
        return objects[0]
      } else {
        return null
      }
    }
  }

  /**
   * Returns the selectedItems instance itself, so changes made through either name are seen
   * through both.
   */
  override val manipulationViewsMap: LinkedHashMap<IMCObject, ManipulationViewsDataObject>
    get() = selectedItems

  /**
   * Sets keepSelection only; multiSelectActive is left alone, and either flag by itself makes
   * isMultiSelect true.
   */
  override fun setMultiselectEnabled(enabled: Boolean) {
    keepSelection = enabled
  }

  override fun updateSelection(objects: List<IMCObject>?, isActivated: Boolean) {
    objects?.let {
      val selectionList = ArrayList(it)

      if (isMultiSelect()) {
        val newSelection = buildSelectionList()
        val newObjectsSet = LinkedHashSet(selectionList)

        // Incoming temporary families are replaced by their puppets, so a grouping passed in by
        // the caller is flattened before the new grouping is built.
        val selectionFamilies = selectionList.filterIsInstance<TemporaryGraphicPuppetFamily>()
        selectionFamilies.forEach { selectionFamily ->
          newObjectsSet.addAll(selectionFamily.getPuppetsList())
        }

        val oldSelectionFamilies = selectionFamilies.toSet()
        newObjectsSet.removeAll(oldSelectionFamilies)


        newSelection.addAll(ArrayList(newObjectsSet))

        // Use Set to make sure there are no duplicates
        val uniqueSelectionList = ArrayList(LinkedHashSet(newSelection))

        // Example: plain puppets A and B plus temporary family T flatten to [A, B]; incoming [C]
        // gives [A, B, C], three objects, so a new temporary family is appended and
        // pickPrimaryObject makes it the primary object.
        if (uniqueSelectionList.size > 1) {
          val temporaryGraphicPuppetFamily = TemporaryGraphicPuppetFamily(objects = collectFamilyMembers(uniqueSelectionList))
          uniqueSelectionList.add(temporaryGraphicPuppetFamily)
        }

        applySelection(uniqueSelectionList, pickPrimaryObject(uniqueSelectionList))
      } else {
        if (selectionList.size > 1) {
          // Creates the new family that will hold the selected puppets
          val temporaryGraphicPuppetFamily = TemporaryGraphicPuppetFamily(objects = collectFamilyMembers(selectionList))
          selectionList.add(temporaryGraphicPuppetFamily)
        }

        // When isActivated is true no object is passed on for updating.
        val selectedItemToUpdate = if (isActivated) null else pickPrimaryObject(selectionList);
        applySelection(selectionList, selectedItemToUpdate)
      }
    }
  }

  fun clearSelection() {
    selectedItems.clear()
  }

  fun isMultiSelect(): Boolean {
    return multiSelectActive || keepSelection
  }

  /**
   * Returns the first entry in insertion order whose data is marked selected, or null when none
   * is.
   */
  fun getFirstActiveObject(): IMCObject? {
    var manipulationViews = LinkedHashMap<IMCObject, ManipulationViewsDataObject>()
    selectedItems.entries.forEach {
      if (it.value.selected) {
        manipulationViews.put(it.key, it.value)
      }
    }

    return if (manipulationViews.keys.isNotEmpty()) {
      manipulationViews.keys.first()
    } else {
      null
    }
  }

  /**
   * Drops temporary families and the member puppets of the remaining MCGraphicPuppetFamily
   * entries, while keeping those families themselves; members of a temporary family stay. Order is
   * kept and duplicates collapse.
   */
  fun buildSelectionList(): ArrayList<IMCObject> {
    val selectedObjects = ArrayList<IMCObject>(selectedItems.keys)

    val puppetsFamilies = selectedObjects.filterIsInstance<MCGraphicPuppetFamily>()
    val familyMembers = ArrayList<IMCObject>(puppetsFamilies)

    val temporaryGraphicFamilies = selectedObjects.filterIsInstance<TemporaryGraphicPuppetFamily>()
    val oldSelectionFamilies = ArrayList(temporaryGraphicFamilies)

    familyMembers.removeAll(oldSelectionFamilies)


    val filteredFamilyMembers = familyMembers.fold(ArrayList<IMCObject>()) { acc, familySelection ->
      (familySelection as MCGraphicPuppetFamily)
      val puppetsList = familySelection.getPuppetsList()
      acc.addAll(puppetsList)
      acc
    }

    selectedObjects.removeAll(oldSelectionFamilies)
    selectedObjects.removeAll(filteredFamilyMembers)

    return ArrayList(LinkedHashSet(selectedObjects))
  }

  fun applySelection(objects: List<IMCObject>, objectToUpdate: IMCObject?) {
    // Both the map and the builder's manipulation data are cleared first, so after the call the
    // map holds only what updateModel returns for this object list.
    selectedItems.clear()
    manipulationViewsModelBuilder.manipulationData.clear()
    selectedItems.putAll(manipulationViewsModelBuilder.updateModel(objects, objectToUpdate, isMultiSelection = true) as Map<IMCObject, ManipulationViewsDataObject>)
  }
}
