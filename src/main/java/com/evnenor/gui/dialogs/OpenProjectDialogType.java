/*
 * The three modes of OpenProjectDialog; they differ only in the title text that its onCreateView
 * sets.
 */
package com.evnenor.gui.dialogs;

public enum OpenProjectDialogType {
    OpenProjectDialogOpeningProject,
    OpenProjectDialogConvertingProject,
    OpenProjectDialogRenderingPuppets;
    /**
     * Returns a new array each call, in declaration order.
     */
    static public OpenProjectDialogType[] getAllTypes()
    {
        return new OpenProjectDialogType[] {OpenProjectDialogOpeningProject, OpenProjectDialogConvertingProject, OpenProjectDialogRenderingPuppets};
    }
}
