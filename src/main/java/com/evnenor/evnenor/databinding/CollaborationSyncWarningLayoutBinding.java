/*
 * Binds a ConstraintLayout-rooted warning layout to typed fields: two text views, a LinearLayout
 * container, cancel and confirm buttons, and an image view. inflate creates the tree from a layout
 * resource and always routes its root through bind. bind resolves the six children one at a time
 * by id and constructs the binding only when every lookup succeeds. When a lookup fails, the
 * missing view's resource name is handed to NullPointerStringThrower. The fields are final and the
 * root is exposed through getRoot.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class CollaborationSyncWarningLayoutBinding implements ViewBinding {
    public final LinearLayout container;
    public final TextView firstTextView;
    public final Button cancelButton;
    public final ImageView iconView;
    public final ConstraintLayout rootView;
    public final Button confirmButton;

    public final TextView secondTextView;

    /**
     * The parameter order differs from the field declaration order, so callers must follow this
     * signature, which is the order bind uses, not the order of the fields.
     */
    public CollaborationSyncWarningLayoutBinding(ConstraintLayout rootView, TextView firstTextView, LinearLayout container, Button cancelButton, TextView secondTextView, Button confirmButton, ImageView iconView) {
        this.rootView = rootView;
        this.firstTextView = firstTextView;
        this.container = container;
        this.cancelButton = cancelButton;
        this.secondTextView = secondTextView;
        this.confirmButton = confirmButton;
        this.iconView = iconView;
    }

    public static CollaborationSyncWarningLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated root itself instead of parent, which bind
        // expects. A true attachToParent then adds it manually, and that requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.H, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CollaborationSyncWarningLayoutBinding bind(View rootView) {
        // Each failed check leaves id at the view just tried. For example, if r2, R2 and t8
        // resolve but Na does not, the report names Na and the later lookups of Sv and Uv never
        // run.
        int id = R.id.r2;
        TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
        if (firstTextView != null) {
            id = R.id.R2;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = R.id.t8;
                Button cancelButton = ViewBindings.findChildViewById(rootView, id);
                if (cancelButton != null) {
                    id = R.id.Na;
                    TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
                    if (secondTextView != null) {
                        id = R.id.Sv;
                        Button confirmButton = ViewBindings.findChildViewById(rootView, id);
                        if (confirmButton != null) {
                            id = R.id.Uv;
                            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
                            if (iconView != null) {
                                // The cast throws ClassCastException unless the root view is a
                                // ConstraintLayout.
                                return new CollaborationSyncWarningLayoutBinding((ConstraintLayout) rootView, firstTextView, container, cancelButton, secondTextView, confirmButton, iconView);
                            }
                        }
                    }
                }
            }
        }
        // This runs only after a null lookup. The resource name comes from the root's Resources,
        // so id must be a valid resource in that package.
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
