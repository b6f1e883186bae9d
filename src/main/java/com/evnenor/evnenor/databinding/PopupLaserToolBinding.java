/*
 * Binds fifteen buttons of the R.layout.s2 layout, whose root is itself a GridLayout. inflate
 * builds the tree and passes the root to bind, which looks the buttons up one by one and creates
 * the binding only after all fifteen are found. The first missing id stops the search, and its
 * resource name goes into the message handed to NullPointerStringThrower. Each button field is
 * final and set once by the constructor.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class PopupLaserToolBinding implements ViewBinding {
    public final GridLayout rootView;

    /**
     * Fields are declared in text order (1, then 10 to 15, then 2 to 9), but the constructor and
     * bind use numeric order 1 to 15, so match by name, not position, when editing.
     */
    public final Button laserButton1;

    public final Button laserButton10;

    public final Button laserButton11;

    public final Button laserButton12;

    public final Button laserButton13;

    public final Button laserButton14;

    public final Button laserButton15;

    public final Button laserButton2;

    public final Button laserButton3;

    public final Button laserButton4;

    public final Button laserButton5;

    public final Button laserButton6;

    public final Button laserButton7;

    public final Button laserButton8;

    public final Button laserButton9;

    /**
     * Arguments are positional and all of type Button, so the compiler cannot catch two swapped
     * buttons; bind passes them in numeric order.
     */
    public PopupLaserToolBinding(GridLayout rootView, Button laserButton1, Button laserButton2,
            Button laserButton3, Button laserButton4, Button laserButton5, Button laserButton6,
            Button laserButton7, Button laserButton8, Button laserButton9, Button laserButton10,
            Button laserButton11, Button laserButton12, Button laserButton13, Button laserButton14,
            Button laserButton15) {
        this.rootView = rootView;
        this.laserButton1 = laserButton1;
        this.laserButton2 = laserButton2;
        this.laserButton3 = laserButton3;
        this.laserButton4 = laserButton4;
        this.laserButton5 = laserButton5;
        this.laserButton6 = laserButton6;
        this.laserButton7 = laserButton7;
        this.laserButton8 = laserButton8;
        this.laserButton9 = laserButton9;
        this.laserButton10 = laserButton10;
        this.laserButton11 = laserButton11;
        this.laserButton12 = laserButton12;
        this.laserButton13 = laserButton13;
        this.laserButton14 = laserButton14;
        this.laserButton15 = laserButton15;
    }

    @Override
    public GridLayout getRoot() {
        return rootView;
    }

    public static PopupLaserToolBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Parent is given only for layout params. When attachToParent is true it must be non-null
        // because addView is called on it, and the view joins parent before bind looks at its
        // children.
        View root = inflater.inflate(R.layout.s2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupLaserToolBinding bind(View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup so that a break leaves it naming the missing
            // button. If f2, q2 and ua are found but R.id.Ja is not, the search stops at
            // laserButton4, and buttons 5 to 15 are never looked up.
            id = R.id.f2;
            Button laserButton1 = ViewBindings.findChildViewById(rootView, id);
            if (laserButton1 == null) {
                break missingId;
            }

            // R.id.q2 here and the R.layout.q2 used by PopupFillToolBinding are separate fields of
            // R.id and R.layout; the shared name links nothing between them.
            id = R.id.q2;
            Button laserButton2 = ViewBindings.findChildViewById(rootView, id);
            if (laserButton2 == null) {
                break missingId;
            }

            id = R.id.ua;
            Button laserButton3 = ViewBindings.findChildViewById(rootView, id);
            if (laserButton3 == null) {
                break missingId;
            }

            id = R.id.Ja;
            Button laserButton4 = ViewBindings.findChildViewById(rootView, id);
            if (laserButton4 == null) {
                break missingId;
            }

            id = R.id.Hd;
            Button laserButton5 = ViewBindings.findChildViewById(rootView, id);
            if (laserButton5 == null) {
                break missingId;
            }

            id = R.id.Jd;
            Button laserButton6 = ViewBindings.findChildViewById(rootView, id);
            if (laserButton6 == null) {
                break missingId;
            }

            id = R.id.Kd;
            Button laserButton7 = ViewBindings.findChildViewById(rootView, id);
            if (laserButton7 == null) {
                break missingId;
            }

            id = R.id.Ld;
            Button laserButton8 = ViewBindings.findChildViewById(rootView, id);
            if (laserButton8 == null) {
                break missingId;
            }

            id = R.id.pi;
            Button laserButton9 = ViewBindings.findChildViewById(rootView, id);
            if (laserButton9 == null) {
                break missingId;
            }

            id = R.id.Vm;
            Button laserButton10 = ViewBindings.findChildViewById(rootView, id);
            if (laserButton10 == null) {
                break missingId;
            }

            id = R.id.zq;
            Button laserButton11 = ViewBindings.findChildViewById(rootView, id);
            if (laserButton11 == null) {
                break missingId;
            }

            id = R.id.Aq;
            Button laserButton12 = ViewBindings.findChildViewById(rootView, id);
            if (laserButton12 == null) {
                break missingId;
            }

            id = R.id.Nq;
            Button laserButton13 = ViewBindings.findChildViewById(rootView, id);
            if (laserButton13 == null) {
                break missingId;
            }

            id = R.id.gw;
            Button laserButton14 = ViewBindings.findChildViewById(rootView, id);
            if (laserButton14 == null) {
                break missingId;
            }

            id = R.id.hw;
            Button laserButton15 = ViewBindings.findChildViewById(rootView, id);
            if (laserButton15 == null) {
                break missingId;
            }

            // The cast to GridLayout runs only after all fifteen lookups succeed, and it throws
            // ClassCastException if the inflated root has another type.
            return new PopupLaserToolBinding((GridLayout) rootView, laserButton1, laserButton2,
                    laserButton3, laserButton4, laserButton5, laserButton6, laserButton7,
                    laserButton8, laserButton9, laserButton10, laserButton11, laserButton12,
                    laserButton13, laserButton14, laserButton15);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives a name in package:type/entry form, which is appended after the
        // fixed prefix to form the message.
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
