package toolbars;

/**
 * The slide sorter as the control bar drives it: after each layout the bar offers the sorter the width left beside
 * the player bar, and the sorter shows itself expanded when it fits there, collapsed when it does not.
 */
public interface SorterCallbacks {
    boolean fitsInto(int width);

    void showExpanded();

    void showCollapsed();

    void updatePanel();
}
