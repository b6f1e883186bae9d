package com.evnenor.gui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evnenor.evnenor.R;
import com.evnenor.utility.HorizontalSpacingDecoration;

/**
 * RecyclerView whose grid span count follows the available width divided by the column width plus
 * spacing.
 */
public class AutoSpanRecyclerView extends RecyclerView {

    /**
     * The layout for the view.
     */
    public LayoutManager layoutManager;

    /**
     * The width of a column. The actual size of the column may be larger to fit the parent view.
     * Column width is in pixels.
     */
    public int columnWidth;

    /**
     * Default column spacing. Column spacing is in pixels.
     */
    public int columnSpacing;

    /**
     * Column spacing decoration.
     */
    public HorizontalSpacingDecoration spacingDecoration;

    public AutoSpanRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public AutoSpanRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public AutoSpanRecyclerView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Populate the default grid layout
        setGridManager(context);

        final TypedArray ta = context.obtainStyledAttributes(
                attrs, R.styleable.c, defStyle, 0);
        try {
            columnWidth = ta.getDimensionPixelSize(
                    R.styleable.c_columnWidth, 0);
            columnSpacing = ta.getDimensionPixelSize(
                    R.styleable.c_columnSpacing, 0);
            if (columnSpacing != 0) {
                // Add the horizontal spacing decoration
                spacingDecoration = new HorizontalSpacingDecoration(columnSpacing);
                // Spacing is decorated only when it is non-zero here, while setColumnSpacing
                // always adds a decoration.
                addItemDecoration(spacingDecoration);
            }
        } finally {
            ta.recycle();
        }
    }

    private void setGridManager(Context context) {
        layoutManager = new GridLayoutManager(context, 1);
        // A single-span grid is used until onMeasure knows the width.
        setLayoutManager(layoutManager);
    }

    /**
     * Set the grid layout for the recycler view.
     */
    public void setGridLayout() {
        setGridManager(getContext());
    }

    /**
     * Set a linear layout for the recycler view.
     */
    public void setLinearLayout() {
        layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
    }

    public final boolean isGridLayout() {
        return layoutManager instanceof GridLayoutManager;
    }

    public final boolean isStaggeredLayout() {
        return layoutManager instanceof StaggeredGridLayoutManager;
    }

    @Override
    public LayoutManager getLayoutManager() {
        // The stored field is returned, so it must be kept in step with setLayoutManager.
        return layoutManager;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // The spec size is used whatever its mode, so an UNSPECIFIED spec of 0 skips span updates.
        int width = MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        if (width != 0 && columnWidth != 0) {
            // Example: width 1000, column 200, spacing 40 gives 4 columns; leftover space is not
            // counted.
            int columnCount = width / (columnWidth + columnSpacing);
            if (columnCount > 0) {
                if (isGridLayout()) {
                    GridLayoutManager layoutManager = (GridLayoutManager) this.layoutManager;
                    // The span is changed only on a real difference, to avoid extra layout work in
                    // each measure pass.
                    if (layoutManager.getSpanCount() != columnCount) {
                        layoutManager.setSpanCount(columnCount);
                    }
                } else if (isStaggeredLayout()) {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) this.layoutManager;
                    if (layoutManager.getSpanCount() != columnCount) {
                        layoutManager.setSpanCount(columnCount);
                    }
                }
            }
        }
    }

    /**
     * Sets the column width. The column width is in pixels.
     */
    public void setColumnWidth(int columnWidth) {
        if (this.columnWidth != columnWidth) {
            this.columnWidth = columnWidth;
            requestLayout();
        }
    }

    /**
     * Sets the column spacing. The column spacing is in pixels.
     */
    public void setColumnSpacing(int columnSpacing) {
        // The old decoration is removed before its replacement is added so the spacing is not
        // applied twice.
        removeItemDecoration(spacingDecoration);

        this.columnSpacing = columnSpacing;
        spacingDecoration = new HorizontalSpacingDecoration(columnSpacing);
        addItemDecoration(spacingDecoration);
    }
}
