/*
 * Lets bar elements expose one int through getResId; nothing else.
 */
package com.evnenor.gui.views;

public interface BaseBarElement {
    int getResId();
}
