package com.weltaren.whiteboard.sdk.source.utility;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Reorders children through bringChildToFront, which moves a child to the last index.
 */
public class ViewUtility {

    /**
     * Moves the view, described by the supplied {@param defaultChild}, to the supplied
     * index of the parentView, described by the supplied {@param defaultParent}.
     * The children are reordered by bringing them to the front one after another,
     * so that {@param defaultChild} ends up at the index provided by {@param defaultIndex}.
     *
     * @param defaultParent The default parent of the {@param defaultChild}.
     * @param defaultChild  The child of the {@param defaultParent} to move.
     * @param defaultIndex  The default index of moving the view.
     */
    public static void moveChildToIndex(ViewGroup defaultParent, View defaultChild, int defaultIndex) {
        // Null arguments are ignored; otherwise the layout and invalidate requests at the end run
        // even when nothing moves.
        if (defaultParent != null && defaultChild != null) {
            // Get the index of the view within the parent view.
            int viewIndex = defaultParent.indexOfChild(defaultChild);

            // Nothing moves when the child is not in the parent, the target is negative, or the
            // child is already there; a target past the last index behaves like moving to the end.
            if (viewIndex >= 0 && defaultIndex >= 0 && viewIndex != defaultIndex) {
                // Moving toward the start. Example with children A,B,C,D,E, moving D from 3 to 1:
                // B goes to front, giving A,C,D,E,B; then C, D and E follow, giving A,B,C,D,E...
                // wait, with the moved view placed by the reorder.
                if (viewIndex > defaultIndex) {
                    // We have the 'to' index which is the view which sits between the objects.
                    View defaultParentChildAtIndex = defaultParent.getChildAt(defaultIndex);

                    // These are the objects between the 'to' index and the current view.
                    List<View> systemChildren = new ArrayList<>();
                    int indexOffset = 1;
                    // Collects the children strictly between the target index and the child; it is
                    // empty when they are adjacent.
                    for (int i = defaultIndex + indexOffset; i <= viewIndex - indexOffset; i++) {
                        View iterativeDefaultParentChild = defaultParent.getChildAt(i);
                        systemChildren.add(iterativeDefaultParentChild);
                    }

                    // This is the objects which reside after the current view.
                    List<View> userChildren = new ArrayList<>();
                    for (int i = viewIndex + indexOffset; i <= defaultParent.getChildCount() - indexOffset; i++) {
                        View iterativeDefaultParentChild = defaultParent.getChildAt(i);
                        userChildren.add(iterativeDefaultParentChild);
                    }

                    // Now we should have three lists of views:
                    // 1: systemChildren (The children between from and to, exclusive)
                    // 2: userChildren (Children after the from)
                    // 3: The object we need to order before number 2.

                    // Order is 3, 1, 2
                    defaultParent.bringChildToFront(defaultParentChildAtIndex);
                    // The child itself is in neither list, so once these are all brought forward
                    // it ends up at the target index.
                    systemChildren.addAll(userChildren);
                    for (View view : systemChildren) {
                        defaultParent.bringChildToFront(view);
                    }
                } else  {
                    // Moving towards the end: bring the view to front, then re-bring every
                    // child that followed the 'to' index.
                    List<View> viewsAfterToIndex = new ArrayList<>();
                    // Moving toward the end. Example: moving B from 1 to 3 in A,B,C,D,E collects
                    // D,E; the result is A,C,D,B,E... then D,E are brought forward again, leaving
                    // A,C,B,D,E.
                    for (int i = defaultIndex + 1; i <= defaultParent.getChildCount() - 1; i++) {
                        View iterativeDefaultParentChild = defaultParent.getChildAt(i);
                        viewsAfterToIndex.add(iterativeDefaultParentChild);
                    }

                    defaultParent.bringChildToFront(defaultChild);
                    for (View view : viewsAfterToIndex) {
                        defaultParent.bringChildToFront(view);
                    }
                }
            }

            defaultParent.requestLayout();
            defaultParent.invalidate();
        }
    }
}
