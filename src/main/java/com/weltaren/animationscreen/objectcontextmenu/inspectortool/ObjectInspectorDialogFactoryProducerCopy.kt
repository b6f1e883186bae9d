/*
 * Supplies the host activity's default ViewModelProvider.Factory for a ViewModel lookup;
 * requireActivity throws unless the fragment is attached.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

public class ObjectInspectorDialogFactoryProducerCopy(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
