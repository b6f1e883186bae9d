/*
 * Binds a PdfImportSettingsFragment to its layout. It fills the fragment's fields for the
 * thumbnail list, name, page count, import-mode text and image, and the main container. It also
 * hooks the select, deselect, insert, import-mode and close buttons and the lock switch to the
 * fragment's handlers. Several required views are both stored in the fragment and given a
 * listener, so the fragment can change them and react to them. The lock switch uses a
 * checked-change listener instead of a debounced click listener. unbind clears every fragment
 * field and listener set here and can run only once.
 */
package com.evnenor.pdfimporter.views;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PdfImportSettingsFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    public PdfImportSettingsFragment target;
    public View selectAllView;
    public View deselectAllView;
    public View lockView;
    public View insertView;
    public View importModeContainerView;
    public View closeView;

    public PdfImportSettingsFragment_ViewBinding(final PdfImportSettingsFragment target, View view) {
        this.target = target;
        int i = d_2.a;
        // castView checks the found view against the expected class and throws with the field name
        // on a mismatch. A missing id gives null from findViewById, so fields bound this way are
        // optional.
        target.thumbnails = Utils.castView(view.findViewById(R.id.pdf_thumbnails), R.id.pdf_thumbnails, "field 'thumbnails'", RecyclerView.class);
        target.importModeText = Utils.castView(view.findViewById(R.id.import_mode), R.id.import_mode, "field 'importModeText'", TextView.class);
        View selectAll = Utils.findRequiredView(view, R.id.select_all, "method 'onSelectAll'");
        // The same required view is the selectAll field and the click source; the handler receives
        // the clicked view.
        target.selectAll = Utils.castView(selectAll, R.id.select_all, "field 'selectAll'", TextView.class);
        this.selectAllView = selectAll;
        selectAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onSelectAll(view2);
            }
        });
        View deselectAll = Utils.findRequiredView(view, R.id.deselect_all, "method 'onDeselectAll'");
        target.deselectAll = Utils.castView(deselectAll, R.id.deselect_all, "field 'deselectAll'", TextView.class);
        this.deselectAllView = deselectAll;
        deselectAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onDeselectAll(view2);
            }
        });
        target.name = Utils.castView(view.findViewById(R.id.pdf_name), R.id.pdf_name, "field 'name'", TextView.class);
        target.numberOfSelectedPages = Utils.castView(view.findViewById(R.id.pages_selected), R.id.pages_selected, "field 'numberOfSelectedPages'", TextView.class);
        target.importTypeImage = Utils.castView(view.findViewById(R.id.import_type_image), R.id.import_type_image, "field 'importTypeImage'", AppCompatImageView.class);
        target.mainContainer = Utils.castView(view.findViewById(R.id.pdf_import_settings_container), R.id.pdf_import_settings_container, "field 'mainContainer'", ConstraintLayout.class);
        View lock = Utils.findRequiredView(view, R.id.lock, "method 'onLock'");
        // The lock view must be a SwitchMaterial, because castView throws otherwise; the
        // CompoundButton cast that follows relies on that.
        target.lockPages = Utils.castView(lock, R.id.lock, "field 'lockPages'", SwitchMaterial.class);
        // Stored so unbind can remove the checked-change listener. Unlike the click listeners,
        // this one is not debounced, so every state change, including a setChecked call from code,
        // reaches onLock.
        this.lockView = lock;
        ((CompoundButton) lock).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                // castParam casts the callback's button to SwitchMaterial for onLock, and throws
                // with the listener and method names if the type differs.
                target.onLock(Utils.castParam(compoundButton, "onCheckedChanged", 0, "onLock", 0, SwitchMaterial.class));
            }
        });
        // Optional container: null when absent, and it gets no listener.
        target.lockPagesContainer = view.findViewById(R.id.lock_container);
        View insert = Utils.findRequiredView(view, R.id.insert, "method 'onInsert'");
        target.insertButtonView = insert;
        this.insertView = insert;
        insert.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onInsert();
            }
        });
        View importModeContainer = Utils.findRequiredView(view, R.id.import_mode_container, "method 'onImportMode'");
        // Kept in the fragment as importModeView; the same view is passed to onImportMode on each
        // click.
        target.importModeView = importModeContainer;
        this.importModeContainerView = importModeContainer;
        importModeContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onImportMode(view2);
            }
        });
        View close = Utils.findRequiredView(view, R.id.close, "method 'onClose'");
        this.closeView = close;
        close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClose();
            }
        });
    }

    @Override
    public void unbind() {
        PdfImportSettingsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The local copy keeps the fragment reachable for clearing its fields after the binding's
        // own reference is dropped.
        this.target = null;
        target.thumbnails = null;
        target.importModeText = null;
        target.selectAll = null;
        target.deselectAll = null;
        target.name = null;
        target.numberOfSelectedPages = null;
        target.importTypeImage = null;
        target.mainContainer = null;
        target.lockPages = null;
        target.lockPagesContainer = null;
        target.insertButtonView = null;
        target.importModeView = null;
        // Listeners are detached in the order they were attached. The lock view needs the
        // CompoundButton cast again because it is held as a plain View.
        this.selectAllView.setOnClickListener(null);
        this.selectAllView = null;
        this.deselectAllView.setOnClickListener(null);
        this.deselectAllView = null;
        ((CompoundButton) this.lockView).setOnCheckedChangeListener(null);
        this.lockView = null;
        this.insertView.setOnClickListener(null);
        this.insertView = null;
        this.importModeContainerView.setOnClickListener(null);
        this.importModeContainerView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }
}
