/*
 * Binds a layout whose root must be a RoundCorneredRelativeLayout, holding typed references to its
 * ten required child views. inflate builds the tree from R.layout.d and passes its top view to
 * bind. bind looks up each child in a fixed order and builds the binding only when all are found.
 * If one is missing, that view's resource name goes into a message passed to
 * NullPointerStringThrower.throwNullPointer.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.RoundCorneredRelativeLayout;

import unnamed.NullPointerStringThrower;

public final class AppPreferencesFragmentBinding implements ViewBinding {

    @NonNull
    public final RoundCorneredRelativeLayout rootLayout;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final View dividerView1;

    @NonNull
    public final View dividerView2;

    @NonNull
    public final Button accountsCategoryBtn;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final Button editingCategoryBtn;

    @NonNull
    public final Button generalCategoryBtn;

    @NonNull
    public final Button recordCategoryBtn;

    @NonNull
    public final ScrollView scrollView;
  @NonNull
  public final android.view.View selectionIndicator;


    public AppPreferencesFragmentBinding(@NonNull RoundCorneredRelativeLayout rootView,
            @NonNull Guideline guideline, @NonNull View dividerView1, @NonNull View dividerView2,
            @NonNull Button accountsCategoryBtn, @NonNull LinearLayout contentLayout, @NonNull Button editingCategoryBtn,
            @NonNull Button generalCategoryBtn, @NonNull Button recordCategoryBtn, @NonNull ScrollView scrollView, @NonNull android.view.View selectionIndicator) {
    // Assigning this field first changes nothing, since each line only stores a reference.
    this.selectionIndicator = selectionIndicator;
        this.rootLayout = rootView;
        this.guideline = guideline;
        this.dividerView1 = dividerView1;
        this.dividerView2 = dividerView2;
        this.accountsCategoryBtn = accountsCategoryBtn;
        this.contentLayout = contentLayout;
        this.editingCategoryBtn = editingCategoryBtn;
        this.generalCategoryBtn = generalCategoryBtn;
        this.recordCategoryBtn = recordCategoryBtn;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public RoundCorneredRelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AppPreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the layout's own top view. addView below
        // does the attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.d, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppPreferencesFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id before searching, so on leaving this block id holds the first
        // missing view's id. For example, it holds R.id.v3 when guideline exists but dividerView1
        // does not.
        missingId: {
            id = R.id.c1;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline != null) {
                id = R.id.v3;
                View dividerView1 = ViewBindings.findChildViewById(rootView, id);
                if (dividerView1 != null) {
                    id = R.id.x3;
                    View dividerView2 = ViewBindings.findChildViewById(rootView, id);
                    if (dividerView2 != null) {
                        id = R.id.Qj;
                        Button accountsCategoryBtn = ViewBindings.findChildViewById(rootView, id);
                        if (accountsCategoryBtn != null) {
                            id = R.id.Vj;
                            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                            if (contentLayout != null) {
                                id = R.id.bk;
                                Button editingCategoryBtn = ViewBindings.findChildViewById(rootView, id);
                                if (editingCategoryBtn != null) {
                                    id = R.id.fk;
                                    Button generalCategoryBtn = ViewBindings.findChildViewById(rootView, id);
                                    if (generalCategoryBtn != null) {
                                        id = R.id.pk;
                                        Button recordCategoryBtn = ViewBindings.findChildViewById(rootView, id);
                                        if (recordCategoryBtn != null) {
                                            id = R.id.yk;
                                            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                            if (scrollView != null) {
                                                // The last lookup. A null result breaks out of the
                                                // block with id holding this step's value.
                                                id = R.id.selection_indicator;
                                                android.view.View selectionIndicator = ViewBindings.findChildViewById(rootView, id);
                                                if (selectionIndicator == null) {
                                                  break missingId;
                                                }

                                                // The root is cast only here, after all ten lookups
                                                // succeeded. A root of another class therefore
                                                // throws ClassCastException only when every child
                                                // exists.
                                                return new AppPreferencesFragmentBinding((RoundCorneredRelativeLayout) rootView, guideline,
                                                        dividerView1, dividerView2, accountsCategoryBtn, contentLayout, editingCategoryBtn,
                                                        generalCategoryBtn, recordCategoryBtn, scrollView, selectionIndicator);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Any failed check above ends here and leaves the block for the message code.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix and the missing view's resource name. If
        // throwNullPointer returns normally, bind returns null.
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
