/*
 * Gives typed access to a view tree whose root is a ScrollView and which holds 44 required
 * children: a TextView, a ConstraintLayout, a LinearLayout, eight separator Views and 33 Buttons.
 * inflate builds the tree from R.layout.W1, attaches it to a parent if asked, and passes it to
 * bind. bind can also be called on a tree built elsewhere. bind looks up every child by id in a
 * fixed order and passes the results, by position, to the constructor, which only stores them in
 * public final fields. The object keeps no other state, and getRoot returns the root view that
 * bind was given.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

/**
 * One instance per bound view tree. Every field is final and is set once in the constructor, so
 * the references never change after bind returns, even if the view tree is later changed.
 */
public final class ObjectContextMenuInspectorLayoutBinding implements ViewBinding {
    /**
     * Found by R.id.X, the second lookup in bind. It is cast to ConstraintLayout, so a view of
     * another type with that id fails with a ClassCastException rather than the missing-view
     * message.
     */
    public final ConstraintLayout constraintContainer;
    /**
     * Filled from the constructor parameter named button, which bind takes from the R.id.T3 lookup
     * held in the local firstOptionButton. The field name, the parameter name and the local name
     * all differ, so follow the argument position when tracing this view.
     */
    public final Button clearAllDrawings;
    public final Button inspectorBtnLock;
    public final Button inspectorBtnLockHorizontal;
    public final Button inspectorBtnLockRotation;
    public final Button inspectorBtnLockScale;
    public final Button inspectorBtnLockVertical;
    /**
     * Found by R.id.Kc. In bind it is looked up between inspectorBtnLockVertical (R.id.Jc) and
     * inspectorBtnSend2Back (R.id.Lc), and it sits at the same place in the constructor's
     * parameter list.
     */
    public final Button optionButton15;
    public final Button inspectorBtnSend2Back;
    public final Button inspectorBtnSendBackward;
    public final Button inspectorBtnSetAsBackground;
    public final Button inspectorBtnSetAutoRotation;
    public final Button inspectorBtnAddAsClipart;
    public final Button inspectorBtnShareAsImage;
    public final Button inspectorBtnStraighten;
    public final Button inspectorBtnUngroup;
    /**
     * optionButton23 to optionButton28 come from R.id.Sc, Tc, Uc, Vc, Wc and Xc, in that order.
     * They are the six consecutive Button lookups just before the LinearLayout.
     */
    public final Button optionButton23;
    public final Button optionButton24;
    public final Button optionButton25;
    public final Button optionButton26;
    public final Button optionButton27;
    public final Button optionButton28;
    /**
     * Found by R.id.Zc, the first Button after the LinearLayout lookup. Through the constructor it
     * is stored from parameter button29.
     */
    public final Button inspectorFlipHorizontal;
    public final Button inspectorBtnBring2Front;
    /**
     * Found by R.id.ad and stored from parameter button30. The field name is kept exactly as
     * spelled because callers reach the view through it.
     */
    public final Button inspectorFlipVertival;
    public final Button inspectorToggleShadow;
    /**
     * optionButton32 and optionButton33 come from R.id.Qi and R.id.Fm. They are looked up after
     * separatorSeventh and before the last separator.
     */
    public final Button optionButton32;
    public final Button optionButton33;
    public final Button inspectorBtnBringForward;
    public final Button inspectorBtnCopy;
    public final Button inspectorBtnDragCopy;
    public final Button inspectorBtnDuplicate;
    public final Button inspectorBtnGroup;
    public final Button inspectorBtnLinkToUrl;
    /**
     * The LinearLayout found by R.id.Yc, held in the local optionsLayout2 inside bind. It is the
     * only LinearLayout in the binding and is passed as the constructor's linearLayout parameter.
     */
    public final LinearLayout inspectorButtons;
    /**
     * The eight separators are plain Views and are never cast, so any view type with the right id
     * is accepted. In bind their ids are R.id.Y (top), u1 (second), M1 (third), U3 (fourth), h5
     * (fifth), n9 (sixth), ne (seventh) and Lu (eighth).
     */
    public final View separatorEighth;
    public final View separatorFifth;
    public final View separatorFourth;
    public final View separatorSecond;
    public final View separatorSeventh;
    public final View separatorSixth;
    public final View separatorThird;
    public final View separatorTop;
    /**
     * The view passed to bind, cast to ScrollView when the instance is built. It is the only field
     * that does not come from a child lookup.
     */
    public final ScrollView scrollRoot;
    /**
     * Found by R.id.W, the first id bind looks up and the initial value of viewId.
     */
    public final TextView titleText;

    /**
     * Takes 45 views in bind's lookup order, not in the order the fields are declared, and assigns
     * each one to its field without a null check. Only bind guarantees that none are null. Because
     * 33 parameters are Buttons and 8 are plain Views, passing two of them in swapped order still
     * compiles but silently binds the wrong view to a field.
     */
    public ObjectContextMenuInspectorLayoutBinding(ScrollView scrollRoot, TextView titleText2, ConstraintLayout constraintLayout, View view, View view2, View view3, Button button, View view4, View view5, View view6, Button button2, Button button3, Button button4, Button button5, Button button6, Button button7, Button button8, Button button9, Button button10, Button button11, Button button12, Button button13, Button button14, Button button15, Button button16, Button button17, Button button18, Button button19, Button button20, Button button21, Button button22, Button button23, Button button24, Button button25, Button button26, Button button27, Button button28, LinearLayout linearLayout, Button button29, Button button30, Button button31, View view7, Button button32, Button button33, View view8) {
        this.scrollRoot = scrollRoot;
        this.titleText = titleText2;
        this.constraintContainer = constraintLayout;
        this.separatorTop = view;
        this.separatorSecond = view2;
        this.separatorThird = view3;
        // The only Button stored before the separators fourth to sixth, which matches the T3
        // lookup's place in bind.
        this.clearAllDrawings = button;
        this.separatorFourth = view4;
        this.separatorFifth = view5;
        this.separatorSixth = view6;
        this.inspectorBtnAddAsClipart = button2;
        this.inspectorBtnBring2Front = button3;
        this.inspectorBtnBringForward = button4;
        this.inspectorBtnCopy = button5;
        this.inspectorBtnDragCopy = button6;
        this.inspectorBtnDuplicate = button7;
        this.inspectorBtnGroup = button8;
        this.inspectorBtnLinkToUrl = button9;
        this.inspectorBtnLock = button10;
        this.inspectorBtnLockHorizontal = button11;
        this.inspectorBtnLockRotation = button12;
        this.inspectorBtnLockScale = button13;
        this.inspectorBtnLockVertical = button14;
        // optionButton15 sits between the lock buttons and the send-backward buttons, matching the
        // Kc lookup between Jc and Lc.
        this.optionButton15 = button15;
        this.inspectorBtnSend2Back = button16;
        this.inspectorBtnSendBackward = button17;
        this.inspectorBtnSetAsBackground = button18;
        this.inspectorBtnSetAutoRotation = button19;
        this.inspectorBtnShareAsImage = button20;
        this.inspectorBtnStraighten = button21;
        this.inspectorBtnUngroup = button22;
        this.optionButton23 = button23;
        this.optionButton24 = button24;
        this.optionButton25 = button25;
        this.optionButton26 = button26;
        this.optionButton27 = button27;
        this.optionButton28 = button28;
        // button29 to button31 follow the LinearLayout, so the flip and shadow fields take the
        // three Buttons after R.id.Yc.
        this.inspectorButtons = linearLayout;
        this.inspectorFlipHorizontal = button29;
        this.inspectorFlipVertival = button30;
        this.inspectorToggleShadow = button31;
        this.separatorSeventh = view7;
        this.optionButton32 = button32;
        this.optionButton33 = button33;
        this.separatorEighth = view8;
    }

    /**
     * Looks up each required child of rootView by id with ViewBindings.findChildViewById, which
     * returns null when no view below the root has that id. Each success opens the next nested
     * block. The first null ends the chain: control falls out of all the enclosing ifs to the
     * error report, and no later id is looked up. The instance is returned only when all 44
     * lookups succeed.
     */
    public static ObjectContextMenuInspectorLayoutBinding bind(View rootView) {
        View view = rootView;
        // viewId is set to each id before that id is looked up, so on failure it holds the id that
        // returned null. The initial value covers the first lookup, which would otherwise leave it
        // unset.
        int viewId = R.id.W;
        // The cast only matters for a non-null result, because casting null succeeds. A view with
        // this id but of the wrong type throws a ClassCastException here instead of producing the
        // missing-view message.
        TextView titleText2 = (TextView) ViewBindings.findChildViewById(view, R.id.W);
        if (titleText2 != null) {
            viewId = R.id.X;
            ConstraintLayout constraintContainer2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.X);
            if (constraintContainer2 != null) {
                viewId = R.id.Y;
                // Separators are fetched as plain View and are not cast, so their only requirement
                // is that a view with the id exists.
                View separatorTop2 = ViewBindings.findChildViewById(view, R.id.Y);
                if (separatorTop2 != null) {
                    viewId = R.id.u1;
                    View separatorSecond2 = ViewBindings.findChildViewById(view, R.id.u1);
                    if (separatorSecond2 != null) {
                        viewId = R.id.M1;
                        View separatorThird2 = ViewBindings.findChildViewById(view, R.id.M1);
                        if (separatorThird2 != null) {
                            viewId = R.id.T3;
                            // This Button ends up in the clearAllDrawings field. The local name
                            // describes its position, not the field it fills.
                            Button firstOptionButton = (Button) ViewBindings.findChildViewById(view, R.id.T3);
                            if (firstOptionButton != null) {
                                viewId = R.id.U3;
                                View separatorFourth2 = ViewBindings.findChildViewById(view, R.id.U3);
                                if (separatorFourth2 != null) {
                                    viewId = R.id.h5;
                                    View separatorFifth2 = ViewBindings.findChildViewById(view, R.id.h5);
                                    if (separatorFifth2 != null) {
                                        viewId = R.id.n9;
                                        View separatorSixth2 = ViewBindings.findChildViewById(view, R.id.n9);
                                        if (separatorSixth2 != null) {
                                            viewId = R.id.xc;
                                            // From here to R.id.Rc, each lookup fills one
                                            // inspectorBtn field. The order is that of the
                                            // constructor's parameters button2 to button22, which
                                            // is close to, but not exactly, the order of the field
                                            // declarations.
                                            Button inspectorBtnAddAsClipart = (Button) ViewBindings.findChildViewById(view, R.id.xc);
                                            if (inspectorBtnAddAsClipart != null) {
                                                viewId = R.id.yc;
                                                Button inspectorBtnBring2Front = (Button) ViewBindings.findChildViewById(view, R.id.yc);
                                                if (inspectorBtnBring2Front != null) {
                                                    viewId = R.id.zc;
                                                    Button inspectorBtnBringForward = (Button) ViewBindings.findChildViewById(view, R.id.zc);
                                                    if (inspectorBtnBringForward != null) {
                                                        viewId = R.id.Ac;
                                                        Button inspectorBtnCopy = (Button) ViewBindings.findChildViewById(view, R.id.Ac);
                                                        if (inspectorBtnCopy != null) {
                                                            viewId = R.id.Bc;
                                                            Button inspectorBtnDragCopy = (Button) ViewBindings.findChildViewById(view, R.id.Bc);
                                                            if (inspectorBtnDragCopy != null) {
                                                                viewId = R.id.Cc;
                                                                Button inspectorBtnDuplicate = (Button) ViewBindings.findChildViewById(view, R.id.Cc);
                                                                if (inspectorBtnDuplicate != null) {
                                                                    viewId = R.id.Dc;
                                                                    Button inspectorBtnGroup = (Button) ViewBindings.findChildViewById(view, R.id.Dc);
                                                                    if (inspectorBtnGroup != null) {
                                                                        viewId = R.id.Ec;
                                                                        Button inspectorBtnLinkToUrl = (Button) ViewBindings.findChildViewById(view, R.id.Ec);
                                                                        if (inspectorBtnLinkToUrl != null) {
                                                                            viewId = R.id.Fc;
                                                                            Button inspectorBtnLock = (Button) ViewBindings.findChildViewById(view, R.id.Fc);
                                                                            if (inspectorBtnLock != null) {
                                                                                viewId = R.id.Gc;
                                                                                Button inspectorBtnLockHorizontal = (Button) ViewBindings.findChildViewById(view, R.id.Gc);
                                                                                if (inspectorBtnLockHorizontal != null) {
                                                                                    viewId = R.id.Hc;
                                                                                    Button inspectorBtnLockRotation = (Button) ViewBindings.findChildViewById(view, R.id.Hc);
                                                                                    if (inspectorBtnLockRotation != null) {
                                                                                        viewId = R.id.Ic;
                                                                                        Button inspectorBtnLockScale = (Button) ViewBindings.findChildViewById(view, R.id.Ic);
                                                                                        if (inspectorBtnLockScale != null) {
                                                                                            viewId = R.id.Jc;
                                                                                            Button inspectorBtnLockVertical = (Button) ViewBindings.findChildViewById(view, R.id.Jc);
                                                                                            if (inspectorBtnLockVertical != null) {
                                                                                                viewId = R.id.Kc;
                                                                                                // Example: if R.id.Kc is missing, viewId was set to
                                                                                                // R.id.Kc just above, this check fails, and the
                                                                                                // lookups from R.id.Lc onward are never made. The
                                                                                                // error then names Kc.
                                                                                                Button optionButton15 = (Button) ViewBindings.findChildViewById(view, R.id.Kc);
                                                                                                if (optionButton15 != null) {
                                                                                                    viewId = R.id.Lc;
                                                                                                    Button inspectorBtnSend2Back = (Button) ViewBindings.findChildViewById(view, R.id.Lc);
                                                                                                    if (inspectorBtnSend2Back != null) {
                                                                                                        viewId = R.id.Mc;
                                                                                                        Button inspectorBtnSendBackward = (Button) ViewBindings.findChildViewById(view, R.id.Mc);
                                                                                                        if (inspectorBtnSendBackward != null) {
                                                                                                            viewId = R.id.Nc;
                                                                                                            Button inspectorBtnSetAsBackground = (Button) ViewBindings.findChildViewById(view, R.id.Nc);
                                                                                                            if (inspectorBtnSetAsBackground != null) {
                                                                                                                viewId = R.id.Oc;
                                                                                                                Button inspectorBtnSetAutoRotation = (Button) ViewBindings.findChildViewById(view, R.id.Oc);
                                                                                                                if (inspectorBtnSetAutoRotation != null) {
                                                                                                                    viewId = R.id.Pc;
                                                                                                                    Button inspectorBtnShareAsImage = (Button) ViewBindings.findChildViewById(view, R.id.Pc);
                                                                                                                    if (inspectorBtnShareAsImage != null) {
                                                                                                                        viewId = R.id.Qc;
                                                                                                                        Button inspectorBtnStraighten = (Button) ViewBindings.findChildViewById(view, R.id.Qc);
                                                                                                                        if (inspectorBtnStraighten != null) {
                                                                                                                            viewId = R.id.Rc;
                                                                                                                            Button inspectorBtnUngroup = (Button) ViewBindings.findChildViewById(view, R.id.Rc);
                                                                                                                            if (inspectorBtnUngroup != null) {
                                                                                                                                viewId = R.id.Sc;
                                                                                                                                Button optionButton23 = (Button) ViewBindings.findChildViewById(view, R.id.Sc);
                                                                                                                                if (optionButton23 != null) {
                                                                                                                                    viewId = R.id.Tc;
                                                                                                                                    Button optionButton24 = (Button) ViewBindings.findChildViewById(view, R.id.Tc);
                                                                                                                                    if (optionButton24 != null) {
                                                                                                                                        viewId = R.id.Uc;
                                                                                                                                        Button optionButton25 = (Button) ViewBindings.findChildViewById(view, R.id.Uc);
                                                                                                                                        if (optionButton25 != null) {
                                                                                                                                            viewId = R.id.Vc;
                                                                                                                                            Button optionButton26 = (Button) ViewBindings.findChildViewById(view, R.id.Vc);
                                                                                                                                            if (optionButton26 != null) {
                                                                                                                                                viewId = R.id.Wc;
                                                                                                                                                Button optionButton27 = (Button) ViewBindings.findChildViewById(view, R.id.Wc);
                                                                                                                                                if (optionButton27 != null) {
                                                                                                                                                    viewId = R.id.Xc;
                                                                                                                                                    Button optionButton28 = (Button) ViewBindings.findChildViewById(view, R.id.Xc);
                                                                                                                                                    if (optionButton28 != null) {
                                                                                                                                                        viewId = R.id.Yc;
                                                                                                                                                        // The only LinearLayout lookup. A view with this id
                                                                                                                                                        // that is not a LinearLayout fails with a
                                                                                                                                                        // ClassCastException at this cast.
                                                                                                                                                        LinearLayout optionsLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.Yc);
                                                                                                                                                        if (optionsLayout2 != null) {
                                                                                                                                                            viewId = R.id.Zc;
                                                                                                                                                            Button inspectorFlipHorizontal = (Button) ViewBindings.findChildViewById(view, R.id.Zc);
                                                                                                                                                            if (inspectorFlipHorizontal != null) {
                                                                                                                                                                viewId = R.id.ad;
                                                                                                                                                                Button inspectorFlipVertival = (Button) ViewBindings.findChildViewById(view, R.id.ad);
                                                                                                                                                                if (inspectorFlipVertival != null) {
                                                                                                                                                                    viewId = R.id.bd;
                                                                                                                                                                    Button inspectorToggleShadow = (Button) ViewBindings.findChildViewById(view, R.id.bd);
                                                                                                                                                                    if (inspectorToggleShadow != null) {
                                                                                                                                                                        viewId = R.id.ne;
                                                                                                                                                                        View separatorSeventh2 = ViewBindings.findChildViewById(view, R.id.ne);
                                                                                                                                                                        if (separatorSeventh2 != null) {
                                                                                                                                                                            viewId = R.id.Qi;
                                                                                                                                                                            Button optionButton32 = (Button) ViewBindings.findChildViewById(view, R.id.Qi);
                                                                                                                                                                            if (optionButton32 != null) {
                                                                                                                                                                                viewId = R.id.Fm;
                                                                                                                                                                                Button optionButton33 = (Button) ViewBindings.findChildViewById(view, R.id.Fm);
                                                                                                                                                                                if (optionButton33 != null) {
                                                                                                                                                                                    viewId = R.id.Lu;
                                                                                                                                                                                    // The last of the 44 lookups. Only if this one is
                                                                                                                                                                                    // non-null does bind build an instance.
                                                                                                                                                                                    View separatorEighth2 = ViewBindings.findChildViewById(view, R.id.Lu);
                                                                                                                                                                                    if (separatorEighth2 != null) {
                                                                                                                                                                                        // The root is cast to ScrollView only here, after
                                                                                                                                                                                        // every child has been found. A tree with all the
                                                                                                                                                                                        // children but a different root type therefore
                                                                                                                                                                                        // throws a ClassCastException instead of the
                                                                                                                                                                                        // missing-view error. The argument order must stay
                                                                                                                                                                                        // in step with the constructor's parameter list.
                                                                                                                                                                                        return new ObjectContextMenuInspectorLayoutBinding((ScrollView) view, titleText2, constraintContainer2, separatorTop2, separatorSecond2, separatorThird2, firstOptionButton, separatorFourth2, separatorFifth2, separatorSixth2, inspectorBtnAddAsClipart, inspectorBtnBring2Front, inspectorBtnBringForward, inspectorBtnCopy, inspectorBtnDragCopy, inspectorBtnDuplicate, inspectorBtnGroup, inspectorBtnLinkToUrl, inspectorBtnLock, inspectorBtnLockHorizontal, inspectorBtnLockRotation, inspectorBtnLockScale, inspectorBtnLockVertical, optionButton15, inspectorBtnSend2Back, inspectorBtnSendBackward, inspectorBtnSetAsBackground, inspectorBtnSetAutoRotation, inspectorBtnShareAsImage, inspectorBtnStraighten, inspectorBtnUngroup, optionButton23, optionButton24, optionButton25, optionButton26, optionButton27, optionButton28, optionsLayout2, inspectorFlipHorizontal, inspectorFlipVertival, inspectorToggleShadow, separatorSeventh2, optionButton32, optionButton33, separatorEighth2);
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the first required view that could not be found.
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        // Reached only when a lookup returned null. getResourceName turns viewId into the
        // "package:type/entry" form, so a missing R.id.u1 is reported by its resource entry name,
        // not a bare number. The null return is what callers get only if throwNullPointer returns
        // normally.
        return null;
    }

    /**
     * Creates the tree and binds it in one step. attachToParent decides whether the new root is
     * added to parent.
     */
    public static ObjectContextMenuInspectorLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params suited to
        // parent without adding the view. Adding, if wanted, happens on the next line.
        View view = inflater.inflate(R.layout.W1, parent, false);
        // With a null parent and attachToParent true, parent.addView throws a
        // NullPointerException. With a null parent and false, the view is inflated without
        // parent-based layout params.
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after the view is attached, so if a required child is missing the error is
        // raised while the view is already in parent.
        return bind(view);
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ScrollView, so callers get the root's
     * concrete type without casting.
     */
    @Override
    public ScrollView getRoot() {
        return this.scrollRoot;
    }
}
