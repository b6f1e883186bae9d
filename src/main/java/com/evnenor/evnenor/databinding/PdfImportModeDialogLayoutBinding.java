/*
 * Gives typed access to a view tree whose root is a LinearLayout and which holds a title TextView,
 * five Buttons and one separator View. inflate builds the tree from R.layout.j2, optionally adds
 * it to a parent, and calls bind. bind looks the seven children up by id in a fixed order, stops
 * at the first one missing and reports it, and otherwise passes them by position to the
 * constructor, which stores them in final fields.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

/**
 * Holds final references to one bound tree's children, set once at construction.
 */
public final class PdfImportModeDialogLayoutBinding implements ViewBinding {
    /**
     * Found by R.id.Ko and kept as a plain View with no type check. In the lookup order it sits
     * between the third and fourth buttons.
     */
    public final View separator;
    public final LinearLayout rootLayout;
    /**
     * The buttons come from R.id.va (first), ub (second), Jo (third), fr (fourth) and qv (fifth).
     * The title comes from R.id.f4.
     */
    public final Button firstButton;
    public final Button fifthButton;
    public final Button fourthButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final TextView titleText;

    /**
     * Parameters follow bind's lookup order, with the separator between the third and fourth
     * buttons. Five of the parameters are Buttons, so a swapped argument still compiles.
     */
    public PdfImportModeDialogLayoutBinding(LinearLayout rootLayout2, TextView titleText2, Button firstButton2, Button secondButton2, Button thirdButton2, View separator2, Button fourthButton2, Button fifthButton2) {
        this.rootLayout = rootLayout2;
        this.titleText = titleText2;
        this.firstButton = firstButton2;
        this.secondButton = secondButton2;
        this.thirdButton = thirdButton2;
        this.separator = separator2;
        this.fourthButton = fourthButton2;
        this.fifthButton = fifthButton2;
    }

    /**
     * viewId is updated before each lookup. The first null result falls through every enclosing if
     * with viewId naming that child. For example, a missing R.id.Ko stops the chain before fr and
     * qv are looked up.
     */
    public static PdfImportModeDialogLayoutBinding bind(View rootView) {
        View view = rootView;
        int viewId = R.id.f4;
        TextView titleText2 = (TextView) ViewBindings.findChildViewById(view, R.id.f4);
        if (titleText2 != null) {
            viewId = R.id.va;
            Button firstButton2 = (Button) ViewBindings.findChildViewById(view, R.id.va);
            if (firstButton2 != null) {
                viewId = R.id.ub;
                Button secondButton2 = (Button) ViewBindings.findChildViewById(view, R.id.ub);
                if (secondButton2 != null) {
                    viewId = R.id.Jo;
                    Button thirdButton2 = (Button) ViewBindings.findChildViewById(view, R.id.Jo);
                    if (thirdButton2 != null) {
                        viewId = R.id.Ko;
                        // The separator is not cast, so any view type with this id passes.
                        View separator2 = ViewBindings.findChildViewById(view, R.id.Ko);
                        if (separator2 != null) {
                            viewId = R.id.fr;
                            Button fourthButton2 = (Button) ViewBindings.findChildViewById(view, R.id.fr);
                            if (fourthButton2 != null) {
                                viewId = R.id.qv;
                                Button fifthButton2 = (Button) ViewBindings.findChildViewById(view, R.id.qv);
                                if (fifthButton2 != null) {
                                    // The root is cast to LinearLayout only after all seven
                                    // children have been found. A root of another type fails with
                                    // a ClassCastException.
                                    return new PdfImportModeDialogLayoutBinding((LinearLayout) view, titleText2, firstButton2, secondButton2, thirdButton2, separator2, fourthButton2, fifthButton2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the first required view that could not be found.
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        // Reached only after a failed lookup, with the message naming viewId's resource entry.
        // Callers get null only if throwNullPointer returns normally.
        return null;
    }

    /**
     * Inflates with parent but without attaching, so parent-based layout params apply. The view is
     * added only when attachToParent is true, and that throws if parent is null. bind runs after
     * the view is added.
     */
    public static PdfImportModeDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.j2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the LinearLayout root stored by bind, with its concrete type.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
