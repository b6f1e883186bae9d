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
 * View binding for the object context menu inspector layout. It keeps typed references to a
 * ScrollView root, a title, a container, 33 option buttons, eight separators and the options
 * LinearLayout. Every reference is required: bind only builds an instance when all of them are
 * found.
 */
public final class ObjectContextMenuInspectorLayoutBinding implements ViewBinding {
    public final ConstraintLayout constraintContainer;
    public final Button optionButton1;
    public final Button optionButton10;
    public final Button optionButton11;
    public final Button optionButton12;
    public final Button optionButton13;
    public final Button optionButton14;
    public final Button optionButton15;
    public final Button optionButton16;
    public final Button optionButton17;
    public final Button optionButton18;
    public final Button optionButton19;
    public final Button optionButton2;
    public final Button optionButton20;
    public final Button optionButton21;
    public final Button optionButton22;
    public final Button optionButton23;
    public final Button optionButton24;
    public final Button optionButton25;
    public final Button optionButton26;
    public final Button optionButton27;
    public final Button optionButton28;
    public final Button optionButton29;
    public final Button optionButton3;
    public final Button optionButton30;
    public final Button optionButton31;
    public final Button optionButton32;
    public final Button optionButton33;
    public final Button optionButton4;
    public final Button optionButton5;
    public final Button optionButton6;
    public final Button optionButton7;
    public final Button optionButton8;
    public final Button optionButton9;
    public final LinearLayout optionsLayout;
    public final View separatorEighth;
    public final View separatorFifth;
    public final View separatorFourth;
    public final View separatorSecond;
    public final View separatorSeventh;
    public final View separatorSixth;
    public final View separatorThird;
    public final View separatorTop;
    public final ScrollView scrollRoot;
    public final TextView titleText;

    /**
     * The parameter order follows the lookup order in bind, not the numbering in the field names.
     * For example, the seventh parameter becomes optionButton1, and the LinearLayout comes between
     * button28 and button29. Most parameters share a type, so moving one silently assigns a view
     * to the wrong field instead of failing to compile.
     */
    public ObjectContextMenuInspectorLayoutBinding(ScrollView scrollRoot, TextView titleText2, ConstraintLayout constraintLayout, View view, View view2, View view3, Button button, View view4, View view5, View view6, Button button2, Button button3, Button button4, Button button5, Button button6, Button button7, Button button8, Button button9, Button button10, Button button11, Button button12, Button button13, Button button14, Button button15, Button button16, Button button17, Button button18, Button button19, Button button20, Button button21, Button button22, Button button23, Button button24, Button button25, Button button26, Button button27, Button button28, LinearLayout linearLayout, Button button29, Button button30, Button button31, View view7, Button button32, Button button33, View view8) {
        this.scrollRoot = scrollRoot;
        this.titleText = titleText2;
        this.constraintContainer = constraintLayout;
        this.separatorTop = view;
        this.separatorSecond = view2;
        this.separatorThird = view3;
        // The parameter named button is stored as optionButton1, and the numbering of the later
        // buttons continues from here.
        this.optionButton1 = button;
        this.separatorFourth = view4;
        this.separatorFifth = view5;
        this.separatorSixth = view6;
        this.optionButton2 = button2;
        this.optionButton3 = button3;
        this.optionButton4 = button4;
        this.optionButton5 = button5;
        this.optionButton6 = button6;
        this.optionButton7 = button7;
        this.optionButton8 = button8;
        this.optionButton9 = button9;
        this.optionButton10 = button10;
        this.optionButton11 = button11;
        this.optionButton12 = button12;
        this.optionButton13 = button13;
        this.optionButton14 = button14;
        this.optionButton15 = button15;
        this.optionButton16 = button16;
        this.optionButton17 = button17;
        this.optionButton18 = button18;
        this.optionButton19 = button19;
        this.optionButton20 = button20;
        this.optionButton21 = button21;
        this.optionButton22 = button22;
        this.optionButton23 = button23;
        this.optionButton24 = button24;
        this.optionButton25 = button25;
        this.optionButton26 = button26;
        this.optionButton27 = button27;
        this.optionButton28 = button28;
        // optionsLayout is taken between optionButton28 and optionButton29 to match the argument
        // order used by bind.
        this.optionsLayout = linearLayout;
        this.optionButton29 = button29;
        this.optionButton30 = button30;
        this.optionButton31 = button31;
        this.separatorSeventh = view7;
        this.optionButton32 = button32;
        this.optionButton33 = button33;
        this.separatorEighth = view8;
    }

    /**
     * Looks up each required child of rootView by ID in a fixed order. rootView itself becomes the
     * root, so it must be a ScrollView or the cast on return fails. Each child is cast to the
     * field's type, so a view with a matching ID but a different class fails the cast instead of
     * being skipped.
     */
    public static ObjectContextMenuInspectorLayoutBinding bind(View rootView) {
        View view = rootView;
        // viewId is updated before each lookup, so after any failed check it holds the ID that was
        // not found. The lookups stop at the first missing view, so only that one is named even if
        // several are absent.
        int viewId = R.id.W;
        TextView titleText2 = (TextView) ViewBindings.findChildViewById(view, R.id.W);
        if (titleText2 != null) {
            viewId = R.id.X;
            ConstraintLayout constraintContainer2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.X);
            if (constraintContainer2 != null) {
                viewId = R.id.Y;
                View separatorTop2 = ViewBindings.findChildViewById(view, R.id.Y);
                if (separatorTop2 != null) {
                    viewId = R.id.u1;
                    View separatorSecond2 = ViewBindings.findChildViewById(view, R.id.u1);
                    if (separatorSecond2 != null) {
                        viewId = R.id.M1;
                        View separatorThird2 = ViewBindings.findChildViewById(view, R.id.M1);
                        if (separatorThird2 != null) {
                            viewId = R.id.T3;
                            // This Button becomes optionButton1. Its lookup sits between the third
                            // and fourth separators, unlike the other option buttons.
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
                                            Button optionButton2 = (Button) ViewBindings.findChildViewById(view, R.id.xc);
                                            if (optionButton2 != null) {
                                                viewId = R.id.yc;
                                                Button optionButton3 = (Button) ViewBindings.findChildViewById(view, R.id.yc);
                                                if (optionButton3 != null) {
                                                    viewId = R.id.zc;
                                                    Button optionButton4 = (Button) ViewBindings.findChildViewById(view, R.id.zc);
                                                    if (optionButton4 != null) {
                                                        viewId = R.id.Ac;
                                                        Button optionButton5 = (Button) ViewBindings.findChildViewById(view, R.id.Ac);
                                                        if (optionButton5 != null) {
                                                            viewId = R.id.Bc;
                                                            Button optionButton6 = (Button) ViewBindings.findChildViewById(view, R.id.Bc);
                                                            if (optionButton6 != null) {
                                                                viewId = R.id.Cc;
                                                                Button optionButton7 = (Button) ViewBindings.findChildViewById(view, R.id.Cc);
                                                                if (optionButton7 != null) {
                                                                    viewId = R.id.Dc;
                                                                    Button optionButton8 = (Button) ViewBindings.findChildViewById(view, R.id.Dc);
                                                                    if (optionButton8 != null) {
                                                                        viewId = R.id.Ec;
                                                                        Button optionButton9 = (Button) ViewBindings.findChildViewById(view, R.id.Ec);
                                                                        if (optionButton9 != null) {
                                                                            viewId = R.id.Fc;
                                                                            Button optionButton10 = (Button) ViewBindings.findChildViewById(view, R.id.Fc);
                                                                            if (optionButton10 != null) {
                                                                                viewId = R.id.Gc;
                                                                                Button optionButton11 = (Button) ViewBindings.findChildViewById(view, R.id.Gc);
                                                                                if (optionButton11 != null) {
                                                                                    viewId = R.id.Hc;
                                                                                    Button optionButton12 = (Button) ViewBindings.findChildViewById(view, R.id.Hc);
                                                                                    if (optionButton12 != null) {
                                                                                        viewId = R.id.Ic;
                                                                                        Button optionButton13 = (Button) ViewBindings.findChildViewById(view, R.id.Ic);
                                                                                        if (optionButton13 != null) {
                                                                                            viewId = R.id.Jc;
                                                                                            Button optionButton14 = (Button) ViewBindings.findChildViewById(view, R.id.Jc);
                                                                                            if (optionButton14 != null) {
                                                                                                viewId = R.id.Kc;
                                                                                                Button optionButton15 = (Button) ViewBindings.findChildViewById(view, R.id.Kc);
                                                                                                if (optionButton15 != null) {
                                                                                                    viewId = R.id.Lc;
                                                                                                    Button optionButton16 = (Button) ViewBindings.findChildViewById(view, R.id.Lc);
                                                                                                    if (optionButton16 != null) {
                                                                                                        viewId = R.id.Mc;
                                                                                                        Button optionButton17 = (Button) ViewBindings.findChildViewById(view, R.id.Mc);
                                                                                                        if (optionButton17 != null) {
                                                                                                            viewId = R.id.Nc;
                                                                                                            Button optionButton18 = (Button) ViewBindings.findChildViewById(view, R.id.Nc);
                                                                                                            if (optionButton18 != null) {
                                                                                                                viewId = R.id.Oc;
                                                                                                                Button optionButton19 = (Button) ViewBindings.findChildViewById(view, R.id.Oc);
                                                                                                                if (optionButton19 != null) {
                                                                                                                    viewId = R.id.Pc;
                                                                                                                    Button optionButton20 = (Button) ViewBindings.findChildViewById(view, R.id.Pc);
                                                                                                                    if (optionButton20 != null) {
                                                                                                                        viewId = R.id.Qc;
                                                                                                                        Button optionButton21 = (Button) ViewBindings.findChildViewById(view, R.id.Qc);
                                                                                                                        if (optionButton21 != null) {
                                                                                                                            viewId = R.id.Rc;
                                                                                                                            Button optionButton22 = (Button) ViewBindings.findChildViewById(view, R.id.Rc);
                                                                                                                            if (optionButton22 != null) {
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
                                                                                                                                                        // The options container is checked in the middle of
                                                                                                                                                        // the button sequence. If it is missing, buttons 29
                                                                                                                                                        // to 33 and the last two separators are never looked
                                                                                                                                                        // up.
                                                                                                                                                        LinearLayout optionsLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.Yc);
                                                                                                                                                        if (optionsLayout2 != null) {
                                                                                                                                                            viewId = R.id.Zc;
                                                                                                                                                            Button optionButton29 = (Button) ViewBindings.findChildViewById(view, R.id.Zc);
                                                                                                                                                            if (optionButton29 != null) {
                                                                                                                                                                viewId = R.id.ad;
                                                                                                                                                                Button optionButton30 = (Button) ViewBindings.findChildViewById(view, R.id.ad);
                                                                                                                                                                if (optionButton30 != null) {
                                                                                                                                                                    viewId = R.id.bd;
                                                                                                                                                                    Button optionButton31 = (Button) ViewBindings.findChildViewById(view, R.id.bd);
                                                                                                                                                                    if (optionButton31 != null) {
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
                                                                                                                                                                                    View separatorEighth2 = ViewBindings.findChildViewById(view, R.id.Lu);
                                                                                                                                                                                    if (separatorEighth2 != null) {
                                                                                                                                                                                        // The argument order must match the constructor's
                                                                                                                                                                                        // positional parameters exactly, with
                                                                                                                                                                                        // firstOptionButton seventh and optionsLayout2 after
                                                                                                                                                                                        // optionButton28.
                                                                                                                                                                                        return new ObjectContextMenuInspectorLayoutBinding((ScrollView) view, titleText2, constraintContainer2, separatorTop2, separatorSecond2, separatorThird2, firstOptionButton, separatorFourth2, separatorFifth2, separatorSixth2, optionButton2, optionButton3, optionButton4, optionButton5, optionButton6, optionButton7, optionButton8, optionButton9, optionButton10, optionButton11, optionButton12, optionButton13, optionButton14, optionButton15, optionButton16, optionButton17, optionButton18, optionButton19, optionButton20, optionButton21, optionButton22, optionButton23, optionButton24, optionButton25, optionButton26, optionButton27, optionButton28, optionsLayout2, optionButton29, optionButton30, optionButton31, separatorSeventh2, optionButton32, optionButton33, separatorEighth2);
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
        NullPointerStringThrower.throwException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        // This is reached only if the preceding call returns normally, and then the caller
        // receives null instead of a binding.
        return null;
    }

    /**
     * Inflates the layout and binds it. The view is always inflated with attachToRoot false and is
     * added by hand only when attachToParent is true. In that case parent must be non-null,
     * because addView is called on it.
     */
    public static ObjectContextMenuInspectorLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets its layout params be generated for the inflated root even when the
        // view is not attached.
        View view = inflater.inflate(R.layout.W1, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any attach, so a missing view is reported with the view already added to
        // parent.
        return bind(view);
    }

    @Override
    public ScrollView getRoot() {
        return this.scrollRoot;
    }
}
