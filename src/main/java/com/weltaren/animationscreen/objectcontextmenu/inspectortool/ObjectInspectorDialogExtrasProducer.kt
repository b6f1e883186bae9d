/*
 * Supplies the CreationExtras for a ViewModel lookup, using the given producer when present and
 * otherwise the host activity's defaults.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class ObjectInspectorDialogExtrasProducer (
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    /**
     * requireActivity throws if the fragment is not attached, so call this only while it is.
     */
    override operator fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
