/*
 * Declares an empty OnNavigationListener interface inside a class with no other members.
 */
package com.evnenor.gui.adapters.localprojects;

public class FoldersNavigationController
{
    public interface OnNavigationListener
    {
    }
}
