/*
 * Callbacks a path view uses to ask its container which scroll buttons to lay out.
 */
package com.evnenor.gui.views.PathView;

public interface IPathViewControler {
    void layoutLeftButtonOnly();
    void layoutRightButtonOnly();
    void layoutBothButtons();
}
