/*
 * Binds a PdfImportModeDialog to its layout. Six required views, for separate slides, close, grid,
 * stacked, horizontal and vertical, each get a debounced click listener that calls the matching
 * handler on the dialog. The separate-slides view is also stored in the dialog, along with an
 * optional separator. unbind clears those two dialog fields, removes every listener and drops the
 * view references, and it may run only once.
 */
package com.evnenor.pdfimporter.views;

import android.view.View;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PdfImportModeDialog_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null afterwards marks the binding as released.
     */
    public PdfImportModeDialog target;
    public View separateSlidesView;
    public View closeView;
    public View gridView;
    public View stackedView;
    public View horizontalView;
    public View verticalView;

    public PdfImportModeDialog_ViewBinding(final PdfImportModeDialog target, View view) {
        this.target = target;
        // This view is stored twice: in the dialog as separateSlidesContainer and here so unbind
        // can remove its listener.
        View separateSlides = Utils.findRequiredView(view, R.id.separate_slides, "method 'onSeparateSlides'");
        target.separateSlidesContainer = separateSlides;
        this.separateSlidesView = separateSlides;
        separateSlides.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onSeparateSlides();
            }
        });
        // Optional: null if the layout has no separator, and no listener is attached to it.
        target.separator = view.findViewById(R.id.separator);
        // Each findRequiredView throws IllegalStateException when its id is missing, so the layout
        // must contain close, grid, stacked, horizontal and vertical views.
        View close = Utils.findRequiredView(view, R.id.close, "method 'onClose'");
        this.closeView = close;
        close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClose();
            }
        });
        View grid = Utils.findRequiredView(view, R.id.grid, "method 'onGrid'");
        this.gridView = grid;
        grid.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onGrid();
            }
        });
        View stacked = Utils.findRequiredView(view, R.id.stacked, "method 'onStacked'");
        this.stackedView = stacked;
        stacked.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onStacked();
            }
        });
        View horizontal = Utils.findRequiredView(view, R.id.horizontal, "method 'onHorizontal'");
        this.horizontalView = horizontal;
        horizontal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onHorizontal();
            }
        });
        View vertical = Utils.findRequiredView(view, R.id.vertical, "method 'onVertical'");
        this.verticalView = vertical;
        vertical.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onVertical();
            }
        });
    }

    @Override
    public void unbind() {
        PdfImportModeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeat call fails at the check above instead of
        // part-way through.
        this.target = null;
        target.separateSlidesContainer = null;
        target.separator = null;
        // Only the six views that got listeners are detached; the separator never had one.
        this.separateSlidesView.setOnClickListener(null);
        this.separateSlidesView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.gridView.setOnClickListener(null);
        this.gridView = null;
        this.stackedView.setOnClickListener(null);
        this.stackedView = null;
        this.horizontalView.setOnClickListener(null);
        this.horizontalView = null;
        this.verticalView.setOnClickListener(null);
        this.verticalView = null;
    }
}
