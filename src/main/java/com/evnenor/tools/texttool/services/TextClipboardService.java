package com.evnenor.tools.texttool.services;

import com.evnenor.tools.texttool.interfaces.ITextClipboardService;

/**
 * Copy/paste actions
 */
public class TextClipboardService implements ITextClipboardService {

}
