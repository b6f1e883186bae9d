/*
 * Holds the current long-click selection in a public field, null until assigned.
 */
package com.evnenor.tools.texttool.services;

import com.evnenor.tools.texttool.interfaces.ITextSelectionService;
import com.evnenor.tools.texttool.model.LongClickSelectionObject;

/**
 * Managing text selection.
 */
public class TextSelectionService implements ITextSelectionService {

    public LongClickSelectionObject selection;

}
