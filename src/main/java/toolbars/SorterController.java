package toolbars;

import android.view.View;

/**
 * The slide sorter beside the control bar. Its panel shows the slides in a row; expanded it stands at its full
 * width, collapsed it is hidden and only the bar's sorter buttons remain.
 */
public class SorterController implements SorterCallbacks {

    /**
     * The sorter's views.
     */
    public static final class ViewHolder {
        public final View mPanel;

        public ViewHolder(View panel) {
            mPanel = panel;
        }
    }

    public final ViewHolder mViewHolder;

    public SorterController(ViewHolder viewHolder) {
        mViewHolder = viewHolder;
    }

    /**
     * True when the panel, measured at its own width, is no wider than the width offered.
     */
    @Override
    public boolean fitsInto(int width) {
        View panel = mViewHolder.mPanel;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        panel.measure(unspecified, unspecified);
        return width > 0 && panel.getMeasuredWidth() <= width;
    }

    @Override
    public void showExpanded() {
        mViewHolder.mPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCollapsed() {
        mViewHolder.mPanel.setVisibility(View.GONE);
    }

    /**
     * Lays the shown panel out again, for the bar's new size.
     */
    @Override
    public void updatePanel() {
        mViewHolder.mPanel.requestLayout();
    }
}
