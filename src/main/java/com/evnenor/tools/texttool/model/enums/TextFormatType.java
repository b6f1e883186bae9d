/*
 * Lists the kinds of text formatting, with no codes or lookup attached.
 */
package com.evnenor.tools.texttool.model.enums;

public enum TextFormatType {
    Border,
    Bold,
    Italic,
    Underline,
    Superscript,
    Subscript,
    Strike
}
