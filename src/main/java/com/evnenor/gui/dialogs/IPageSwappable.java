package com.evnenor.gui.dialogs;

/**
 * PageType is an enum of the pages a dialog can show.
 */
public interface IPageSwappable<PageType extends Enum> {

    /**
     * Sets the active dialog page.
     *
     * @param selectedPage   active page
     * @param addToBackStack whether the page should be added to the back stack
     */
    void swapPage(PageType selectedPage, boolean addToBackStack, boolean isFromBackButtonPressed);
}
