/*
 * A placeholder replace listener whose completion callback does nothing and whose error callback
 * throws a NullPointerException through throw null.
 */
package com.evnenor.gui.ViewModels;

import com.evnenor.analytics.ErrorData;
import com.evnenor.tools.PlaceholderReplacer;

import java.util.List;

class PlaceholderReplacementViewModel$3 implements PlaceholderReplacer.IReplaceListener {
    @Override
    public final void onReplaceComplete(List puppets) {

    }

    @Override
    public final void onReplaceError(ErrorData error) {
        throw null;
    }
}
