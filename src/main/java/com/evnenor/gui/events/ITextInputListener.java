package com.evnenor.gui.events;

public interface ITextInputListener
{
    /**
     * Gets the text of the input dialog when its positive button is pressed.
     */
    void onTextEntered(String text);
}
