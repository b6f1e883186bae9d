/*
 * Returns the host activity's ViewModelStore, so ViewModels resolved through it outlive any single
 * fragment.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ObjectInspectorDialogStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
