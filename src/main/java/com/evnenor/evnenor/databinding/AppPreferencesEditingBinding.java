/*
 * Wraps an inflated layout in an object that holds a typed, final reference to each required child
 * view. inflate builds the view tree from R.layout.c and passes its top view to bind. bind looks
 * up every child by id in a fixed order and stops at the first one it does not find. When all are
 * found, bind passes them to the constructor, which only stores them, and getRoot returns the
 * root. When one is missing, bind turns that view's id into its resource name and passes a message
 * naming it to NullPointerStringThrower.throwNullPointer.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomSwitchWidget;
import com.evnenor.gui.views.TwoLineMaterialButtonToggleGroup;

import unnamed.NullPointerStringThrower;

/**
 * Instances come only from the constructor, which inflate and bind reach through bind. Every field
 * is final and assigned once, so a binding keeps referring to the same view objects for its whole
 * life, even if those views are later detached or replaced in the tree.
 */
public final class AppPreferencesEditingBinding implements ViewBinding {

    /**
     * This is the root of the bound tree, taken from the constructor's rootView argument and
     * returned by getRoot. bind passes the same ConstraintLayout object here and again as
     * containerLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView labelText1;

    /**
     * The field is typed as CustomSwitchWidget, so bind's lookup casts its result to that class. A
     * view of another class under the same id fails with ClassCastException at that assignment
     * instead of being reported as a missing view.
     */
    @NonNull
    public final CustomSwitchWidget addShadowSwitch;

    @NonNull
    public final TextView labelText2;

    @NonNull
    public final TextView labelText3;

    /**
     * Like the other CustomSwitchWidget fields, this switch is found by its own lookup in bind. It
     * is stored as found and is not configured here.
     */
    @NonNull
    public final CustomSwitchWidget alwaysDrawWithStylusSwitch;

    @NonNull
    public final TextView labelText4;

    @NonNull
    public final TextView labelText5;

    /**
     * The dividerView fields are typed as plain View, so their lookups accept a view of any class
     * under their ids. Only a missing view can make them fail; a wrong type cannot.
     */
    @NonNull
    public final View dividerView1;

    @NonNull
    public final View dividerView2;

    @NonNull
    public final View dividerView3;

    @NonNull
    public final View dividerView4;

    @NonNull
    public final View dividerView5;

    @NonNull
    public final View dividerView6;

    @NonNull
    public final View dividerView7;

    @NonNull
    public final View dividerView8;

    @NonNull
    public final View dividerView9;

    @NonNull
    public final View dividerView10;

    @NonNull
    public final View dividerView11;

    @NonNull
    public final View dividerView12;

    @NonNull
    public final View dividerView13;

    @NonNull
    public final View dividerView14;

    @NonNull
    public final View dividerView15;

    @NonNull
    public final View dividerView16;

    /**
     * Guideline comes from the ConstraintLayout library. bind looks it up right after
     * dividerView16, and a view of any other class under its id throws ClassCastException at that
     * lookup.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView labelText6;

    @NonNull
    public final TextView labelText7;

    @NonNull
    public final CustomSwitchWidget autoGroupDrawingsSwitch;

    @NonNull
    public final TextView labelText8;

    @NonNull
    public final TextView labelText9;

    @NonNull
    public final CustomSwitchWidget consistentLineWidthSwitch;

    @NonNull
    public final TextView labelText10;

    @NonNull
    public final TextView labelText11;

    @NonNull
    public final CustomSwitchWidget autoSplitDrawingsSwitch;

    @NonNull
    public final TextView labelText12;

    @NonNull
    public final TextView labelText13;

    @NonNull
    public final TextView labelText14;

    @NonNull
    public final CustomSwitchWidget holdToShapeMatchSwitch;

    @NonNull
    public final TextView labelText15;

    /**
     * The field is typed as Button, so the view under its id must be a Button or a subclass of
     * Button for bind's cast to succeed.
     */
    @NonNull
    public final Button actionButton1;

    /**
     * The view under this id must be a TwoLineMaterialButtonToggleGroup or a subclass of it, or
     * bind's lookup fails with ClassCastException rather than the missing-view message.
     */
    @NonNull
    public final TwoLineMaterialButtonToggleGroup measurementSystemToggleGroup;

    @NonNull
    public final TextView labelText16;

    /**
     * dividerView17 is looked up much later than dividerView1 to dividerView16, between
     * labelText16 and actionButton2. Its numbering does not reflect its position in bind's lookup
     * order.
     */
    @NonNull
    public final View dividerView17;

    @NonNull
    public final Button actionButton2;

    @NonNull
    public final Button actionButton3;

    @NonNull
    public final TwoLineMaterialButtonToggleGroup minimapToggleGroup;

    @NonNull
    public final Button actionButton4;

    @NonNull
    public final Button actionButton5;

    @NonNull
    public final TextView labelText17;

    @NonNull
    public final CustomSwitchWidget multiTouchDrawingSwitch;

    @NonNull
    public final TextView labelText18;

    /**
     * No lookup fills this field. bind passes the root view itself as this argument, so
     * containerLayout and rootLayout are always the same object when the binding comes from bind,
     * and a change made through one shows through the other.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TextView labelText19;

    @NonNull
    public final TextView labelText20;

    @NonNull
    public final Button actionButton6;

    @NonNull
    public final Button actionButton7;

    @NonNull
    public final Button actionButton8;

    @NonNull
    public final TextView labelText21;

    @NonNull
    public final CustomSwitchWidget offsetPointerSwitch;

    /**
     * This label and projectRatioToggleGroup are filled by two consecutive lookups in bind. If the
     * label is missing, the toggle group is never searched for.
     */
    @NonNull
    public final TextView projectRatioLabel;

    @NonNull
    public final TwoLineMaterialButtonToggleGroup projectRatioToggleGroup;

    @NonNull
    public final TextView labelText23;

    @NonNull
    public final TextView onScreenGuidesDescription;

    /**
     * Despite its name, this field is typed as TextView, not plain View like the dividerView
     * fields. The view under its id must therefore be a TextView or a subclass of one.
     */
    @NonNull
    public final TextView onScreenGuidesDivider;

    @NonNull
    public final CustomSwitchWidget onScreenGuidesSwitch;

    @NonNull
    public final CustomSwitchWidget snapToObjectsSwitch;

    @NonNull
    public final TextView labelText26;

    @NonNull
    public final CustomSwitchWidget switchToSelectToolSwitch;

    @NonNull
    public final TextView labelText27;

    @NonNull
    public final CustomSwitchWidget autoGroupTextsSwitch;

    @NonNull
    public final TextView labelText28;

    @NonNull
    public final CustomSwitchWidget requestDesktopSiteSwitch;

    @NonNull
    public final TextView labelText29;
  /**
   * android.widget.TextView written out in full is the same class as the imported TextView. This
   * field is filled by bind's last lookup and is the first field the constructor assigns.
   */
  @NonNull
  public final android.widget.TextView onScreenGuidesTitle;


    /**
     * Stores each argument in the field of the same meaning, without null checks or copying, so
     * any caller other than bind must pass non-null views itself. Many parameters share a type. A
     * call whose arguments are out of order still compiles and binds the wrong views, so the call
     * in bind must keep exactly this parameter order.
     */
    public AppPreferencesEditingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelText1,
            @NonNull CustomSwitchWidget addShadowSwitch, @NonNull TextView labelText2,
            @NonNull TextView labelText3, @NonNull CustomSwitchWidget alwaysDrawWithStylusSwitch,
            @NonNull TextView labelText4, @NonNull TextView labelText5,
            @NonNull View dividerView1, @NonNull View dividerView2, @NonNull View dividerView3,
            @NonNull View dividerView4, @NonNull View dividerView5, @NonNull View dividerView6,
            @NonNull View dividerView7, @NonNull View dividerView8, @NonNull View dividerView9,
            @NonNull View dividerView10, @NonNull View dividerView11, @NonNull View dividerView12,
            @NonNull View dividerView13, @NonNull View dividerView14, @NonNull View dividerView15,
            @NonNull View dividerView16, @NonNull Guideline guideline, @NonNull TextView labelText6,
            @NonNull TextView labelText7, @NonNull CustomSwitchWidget autoGroupDrawingsSwitch, @NonNull TextView labelText8,
            @NonNull TextView labelText9, @NonNull CustomSwitchWidget consistentLineWidthSwitch, @NonNull TextView labelText10,
            @NonNull TextView labelText11, @NonNull CustomSwitchWidget autoSplitDrawingsSwitch, @NonNull TextView labelText12,
            @NonNull TextView labelText13, @NonNull TextView labelText14, @NonNull CustomSwitchWidget holdToShapeMatchSwitch,
            @NonNull TextView labelText15, @NonNull Button actionButton1,
            @NonNull TwoLineMaterialButtonToggleGroup measurementSystemToggleGroup, @NonNull TextView labelText16, @NonNull View dividerView17,
            @NonNull Button actionButton2, @NonNull Button actionButton3,
            @NonNull TwoLineMaterialButtonToggleGroup minimapToggleGroup, @NonNull Button actionButton4,
            @NonNull Button actionButton5, @NonNull TextView labelText17, @NonNull CustomSwitchWidget multiTouchDrawingSwitch,
            @NonNull TextView labelText18, @NonNull ConstraintLayout containerLayout, @NonNull TextView labelText19,
            @NonNull TextView labelText20, @NonNull Button actionButton6, @NonNull Button actionButton7,
            @NonNull Button actionButton8, @NonNull TextView labelText21, @NonNull CustomSwitchWidget offsetPointerSwitch,
            @NonNull TextView projectRatioLabel, @NonNull TwoLineMaterialButtonToggleGroup projectRatioToggleGroup,
            @NonNull TextView labelText23, @NonNull TextView onScreenGuidesDescription, @NonNull TextView onScreenGuidesDivider,
            @NonNull CustomSwitchWidget onScreenGuidesSwitch, @NonNull CustomSwitchWidget snapToObjectsSwitch,
            @NonNull TextView labelText26, @NonNull CustomSwitchWidget switchToSelectToolSwitch,
            @NonNull TextView labelText27, @NonNull CustomSwitchWidget autoGroupTextsSwitch,
            @NonNull TextView labelText28, @NonNull CustomSwitchWidget requestDesktopSiteSwitch,
            @NonNull TextView labelText29, @NonNull android.widget.TextView onScreenGuidesTitle) {
    // Assigning this field before rootLayout changes nothing. Each statement only stores a
    // reference, and none of them reads another field.
    this.onScreenGuidesTitle = onScreenGuidesTitle;
        // The parameter rootView becomes the field rootLayout, which is what getRoot returns.
        this.rootLayout = rootView;
        this.labelText1 = labelText1;
        this.addShadowSwitch = addShadowSwitch;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.alwaysDrawWithStylusSwitch = alwaysDrawWithStylusSwitch;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.dividerView1 = dividerView1;
        this.dividerView2 = dividerView2;
        this.dividerView3 = dividerView3;
        this.dividerView4 = dividerView4;
        this.dividerView5 = dividerView5;
        this.dividerView6 = dividerView6;
        this.dividerView7 = dividerView7;
        this.dividerView8 = dividerView8;
        this.dividerView9 = dividerView9;
        this.dividerView10 = dividerView10;
        this.dividerView11 = dividerView11;
        this.dividerView12 = dividerView12;
        this.dividerView13 = dividerView13;
        this.dividerView14 = dividerView14;
        this.dividerView15 = dividerView15;
        this.dividerView16 = dividerView16;
        this.guideline = guideline;
        this.labelText6 = labelText6;
        this.labelText7 = labelText7;
        this.autoGroupDrawingsSwitch = autoGroupDrawingsSwitch;
        this.labelText8 = labelText8;
        this.labelText9 = labelText9;
        this.consistentLineWidthSwitch = consistentLineWidthSwitch;
        this.labelText10 = labelText10;
        this.labelText11 = labelText11;
        this.autoSplitDrawingsSwitch = autoSplitDrawingsSwitch;
        this.labelText12 = labelText12;
        this.labelText13 = labelText13;
        this.labelText14 = labelText14;
        this.holdToShapeMatchSwitch = holdToShapeMatchSwitch;
        this.labelText15 = labelText15;
        this.actionButton1 = actionButton1;
        this.measurementSystemToggleGroup = measurementSystemToggleGroup;
        this.labelText16 = labelText16;
        this.dividerView17 = dividerView17;
        this.actionButton2 = actionButton2;
        this.actionButton3 = actionButton3;
        this.minimapToggleGroup = minimapToggleGroup;
        this.actionButton4 = actionButton4;
        this.actionButton5 = actionButton5;
        this.labelText17 = labelText17;
        this.multiTouchDrawingSwitch = multiTouchDrawingSwitch;
        this.labelText18 = labelText18;
        // When the binding is built by bind, this stores the same object as rootLayout.
        this.containerLayout = containerLayout;
        this.labelText19 = labelText19;
        this.labelText20 = labelText20;
        this.actionButton6 = actionButton6;
        this.actionButton7 = actionButton7;
        this.actionButton8 = actionButton8;
        this.labelText21 = labelText21;
        this.offsetPointerSwitch = offsetPointerSwitch;
        this.projectRatioLabel = projectRatioLabel;
        this.projectRatioToggleGroup = projectRatioToggleGroup;
        this.labelText23 = labelText23;
        this.onScreenGuidesDescription = onScreenGuidesDescription;
        this.onScreenGuidesDivider = onScreenGuidesDivider;
        this.onScreenGuidesSwitch = onScreenGuidesSwitch;
        this.snapToObjectsSwitch = snapToObjectsSwitch;
        this.labelText26 = labelText26;
        this.switchToSelectToolSwitch = switchToSelectToolSwitch;
        this.labelText27 = labelText27;
        this.autoGroupTextsSwitch = autoGroupTextsSwitch;
        this.labelText28 = labelText28;
        this.requestDesktopSiteSwitch = requestDesktopSiteSwitch;
        this.labelText29 = labelText29;
    }

    /**
     * Returns the view given to the constructor as rootView. For a binding made by inflate, that
     * is the newly inflated top view; for one made by bind, it is the view passed to bind. The
     * return type narrows ViewBinding's View to ConstraintLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Builds the tree and binds it in one call. With attachToParent true, parent must not be null,
     * because the view is added to it with addView. With attachToParent false, parent may be null,
     * and the new tree is returned unattached through the binding's root.
     */
    @NonNull
    public static AppPreferencesEditingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater create layout params that
        // suit parent while leaving the view detached. It also makes inflate return the layout's
        // own top view; with attachToRoot true, inflate would return parent instead, and bind
        // would search the wrong root.
        View root = inflater.inflate(R.layout.c, parent, false);
        // The view is attached before bind runs. If bind then fails on a missing view, the view
        // stays attached to parent even though no binding is returned.
        if (attachToParent) {
            parent.addView(root);
        }
        // Whatever bind does with a missing view carries through here unchanged, so inflate
        // returns a binding only when bind does.
        return bind(root);
    }

    /**
     * Looks up each required child of rootView by id, one at a time in a fixed order. Each lookup
     * runs only when every earlier one succeeded, so the first missing view stops the search and
     * is the one named in the message. When every view is found, bind returns a new binding whose
     * root is rootView cast to ConstraintLayout.
     */
    @NonNull
    public static AppPreferencesEditingBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. Each step overwrites it before searching, so
        // when control leaves the labelled block it still holds the id of the view that was not
        // found. For example, if labelText1 and addShadowSwitch are found but labelText2 is not,
        // id holds R.id.J at that point.
        int id;
        // Every failed check ends up leaving this labelled block, while the success path returns
        // from inside it. The code after the block therefore runs only when some view is missing.
        missingId: {
            id = R.id.H;
            // findChildViewById is generic, so its result is cast to the declared local type at
            // this assignment. It returns null when no view under rootView has the id, and the if
            // below treats that as missing.
            TextView labelText1 = ViewBindings.findChildViewById(rootView, id);
            // If labelText1 is null, control skips straight to the break at the end of the block
            // with id still R.id.H, and none of the later lookups run.
            if (labelText1 != null) {
                id = R.id.I;
                // This is the first lookup with a project-specific type. A view under this id that
                // is not a CustomSwitchWidget throws here rather than reaching the null check.
                CustomSwitchWidget addShadowSwitch = ViewBindings.findChildViewById(rootView, id);
                if (addShadowSwitch != null) {
                    id = R.id.J;
                    TextView labelText2 = ViewBindings.findChildViewById(rootView, id);
                    if (labelText2 != null) {
                        id = R.id.a0;
                        TextView labelText3 = ViewBindings.findChildViewById(rootView, id);
                        if (labelText3 != null) {
                            id = R.id.b0;
                            // Suppose labelText1, addShadowSwitch, labelText2 and labelText3 were
                            // found but this lookup returns null. Then id is R.id.b0 when the
                            // block is left, so the message names this switch's resource, not any
                            // earlier one.
                            CustomSwitchWidget alwaysDrawWithStylusSwitch = ViewBindings.findChildViewById(rootView, id);
                            if (alwaysDrawWithStylusSwitch != null) {
                                id = R.id.c0;
                                TextView labelText4 = ViewBindings.findChildViewById(rootView, id);
                                if (labelText4 != null) {
                                    id = R.id.d0;
                                    TextView labelText5 = ViewBindings.findChildViewById(rootView, id);
                                    if (labelText5 != null) {
                                        id = R.id.A0;
                                        // The first of sixteen consecutive divider lookups. Each
                                        // of them checks only that a view with its id exists,
                                        // since View accepts any class.
                                        View dividerView1 = ViewBindings.findChildViewById(rootView, id);
                                        if (dividerView1 != null) {
                                            id = R.id.B0;
                                            View dividerView2 = ViewBindings.findChildViewById(rootView, id);
                                            if (dividerView2 != null) {
                                                id = R.id.C0;
                                                View dividerView3 = ViewBindings.findChildViewById(rootView, id);
                                                if (dividerView3 != null) {
                                                    id = R.id.D0;
                                                    View dividerView4 = ViewBindings.findChildViewById(rootView, id);
                                                    if (dividerView4 != null) {
                                                        id = R.id.E0;
                                                        View dividerView5 = ViewBindings.findChildViewById(rootView, id);
                                                        if (dividerView5 != null) {
                                                            id = R.id.F0;
                                                            View dividerView6 = ViewBindings.findChildViewById(rootView, id);
                                                            if (dividerView6 != null) {
                                                                id = R.id.G0;
                                                                View dividerView7 = ViewBindings.findChildViewById(rootView, id);
                                                                if (dividerView7 != null) {
                                                                    id = R.id.H0;
                                                                    View dividerView8 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (dividerView8 != null) {
                                                                        id = R.id.I0;
                                                                        View dividerView9 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (dividerView9 != null) {
                                                                            id = R.id.J0;
                                                                            // Each divider lookup follows the same steps: set
                                                                            // id, search, test for null. For example, a layout
                                                                            // without dividerView10 stops here with id R.id.J0,
                                                                            // even if every later view is present.
                                                                            View dividerView10 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (dividerView10 != null) {
                                                                                id = R.id.K0;
                                                                                View dividerView11 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (dividerView11 != null) {
                                                                                    id = R.id.L0;
                                                                                    View dividerView12 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (dividerView12 != null) {
                                                                                        id = R.id.M0;
                                                                                        View dividerView13 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (dividerView13 != null) {
                                                                                            id = R.id.N0;
                                                                                            View dividerView14 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (dividerView14 != null) {
                                                                                                id = R.id.O0;
                                                                                                View dividerView15 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (dividerView15 != null) {
                                                                                                    id = R.id.P0;
                                                                                                    View dividerView16 = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (dividerView16 != null) {
                                                                                                        id = R.id.T2;
                                                                                                        // The cast to Guideline happens at this assignment,
                                                                                                        // so a plain View under this id fails with
                                                                                                        // ClassCastException before the null check.
                                                                                                        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (guideline != null) {
                                                                                                            id = R.id.a6;
                                                                                                            TextView labelText6 = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (labelText6 != null) {
                                                                                                                id = R.id.Z6;
                                                                                                                TextView labelText7 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (labelText7 != null) {
                                                                                                                    id = R.id.a7;
                                                                                                                    CustomSwitchWidget autoGroupDrawingsSwitch = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (autoGroupDrawingsSwitch != null) {
                                                                                                                        id = R.id.b7;
                                                                                                                        TextView labelText8 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (labelText8 != null) {
                                                                                                                            id = R.id.c7;
                                                                                                                            TextView labelText9 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (labelText9 != null) {
                                                                                                                                id = R.id.d7;
                                                                                                                                CustomSwitchWidget consistentLineWidthSwitch = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (consistentLineWidthSwitch != null) {
                                                                                                                                    id = R.id.e7;
                                                                                                                                    TextView labelText10 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (labelText10 != null) {
                                                                                                                                        id = R.id.g7;
                                                                                                                                        TextView labelText11 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (labelText11 != null) {
                                                                                                                                            id = R.id.h7;
                                                                                                                                            // autoSplitDrawingsSwitch follows labelText11 in the
                                                                                                                                            // lookup order. Changing that order changes which
                                                                                                                                            // view gets reported when more than one is missing.
                                                                                                                                            CustomSwitchWidget autoSplitDrawingsSwitch = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (autoSplitDrawingsSwitch != null) {
                                                                                                                                                id = R.id.i7;
                                                                                                                                                TextView labelText12 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (labelText12 != null) {
                                                                                                                                                    id = R.id.D7;
                                                                                                                                                    TextView labelText13 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (labelText13 != null) {
                                                                                                                                                        id = R.id.fb;
                                                                                                                                                        TextView labelText14 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (labelText14 != null) {
                                                                                                                                                            id = R.id.gb;
                                                                                                                                                            CustomSwitchWidget holdToShapeMatchSwitch = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (holdToShapeMatchSwitch != null) {
                                                                                                                                                                id = R.id.hb;
                                                                                                                                                                TextView labelText15 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (labelText15 != null) {
                                                                                                                                                                    id = R.id.lf;
                                                                                                                                                                    // The first Button-typed lookup. A view under this
                                                                                                                                                                    // id must be a Button or one of its subclasses.
                                                                                                                                                                    Button actionButton1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (actionButton1 != null) {
                                                                                                                                                                        id = R.id.mf;
                                                                                                                                                                        // If the cast succeeds but the result is null, the
                                                                                                                                                                        // search stops with id set to R.id.mf, and
                                                                                                                                                                        // labelText16 and everything after it are never
                                                                                                                                                                        // looked up.
                                                                                                                                                                        TwoLineMaterialButtonToggleGroup measurementSystemToggleGroup = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (measurementSystemToggleGroup != null) {
                                                                                                                                                                            id = R.id.nf;
                                                                                                                                                                            TextView labelText16 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (labelText16 != null) {
                                                                                                                                                                                id = R.id.of;
                                                                                                                                                                                View dividerView17 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (dividerView17 != null) {
                                                                                                                                                                                    id = R.id.pf;
                                                                                                                                                                                    Button actionButton2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (actionButton2 != null) {
                                                                                                                                                                                        id = R.id.Af;
                                                                                                                                                                                        Button actionButton3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (actionButton3 != null) {
                                                                                                                                                                                            id = R.id.Bf;
                                                                                                                                                                                            // The second TwoLineMaterialButtonToggleGroup
                                                                                                                                                                                            // lookup, with the same type rule as
                                                                                                                                                                                            // measurementSystemToggleGroup.
                                                                                                                                                                                            TwoLineMaterialButtonToggleGroup minimapToggleGroup = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (minimapToggleGroup != null) {
                                                                                                                                                                                                id = R.id.Cf;
                                                                                                                                                                                                Button actionButton4 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (actionButton4 != null) {
                                                                                                                                                                                                    id = R.id.Df;
                                                                                                                                                                                                    Button actionButton5 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (actionButton5 != null) {
                                                                                                                                                                                                        id = R.id.Of;
                                                                                                                                                                                                        TextView labelText17 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (labelText17 != null) {
                                                                                                                                                                                                            id = R.id.Pf;
                                                                                                                                                                                                            CustomSwitchWidget multiTouchDrawingSwitch = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (multiTouchDrawingSwitch != null) {
                                                                                                                                                                                                                id = R.id.Qf;
                                                                                                                                                                                                                TextView labelText18 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (labelText18 != null) {
                                                                                                                                                                                                                    // The root is cast only here, after the first
                                                                                                                                                                                                                    // forty-six views were found. A root that is not a
                                                                                                                                                                                                                    // ConstraintLayout therefore throws
                                                                                                                                                                                                                    // ClassCastException at this line when those views
                                                                                                                                                                                                                    // exist. If one of them is missing, the missing-view
                                                                                                                                                                                                                    // path runs first.
                                                                                                                                                                                                                    ConstraintLayout root = (ConstraintLayout) rootView;

                                                                                                                                                                                                                    // The lookups continue after the cast and still
                                                                                                                                                                                                                    // search from rootView. rootView and root are the
                                                                                                                                                                                                                    // same object, so it makes no difference which one
                                                                                                                                                                                                                    // is used.
                                                                                                                                                                                                                    id = R.id.ik;
                                                                                                                                                                                                                    TextView labelText19 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (labelText19 != null) {
                                                                                                                                                                                                                        id = R.id.jk;
                                                                                                                                                                                                                        TextView labelText20 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                        if (labelText20 != null) {
                                                                                                                                                                                                                            id = R.id.mk;
                                                                                                                                                                                                                            Button actionButton6 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                            if (actionButton6 != null) {
                                                                                                                                                                                                                                id = R.id.nk;
                                                                                                                                                                                                                                Button actionButton7 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                if (actionButton7 != null) {
                                                                                                                                                                                                                                    id = R.id.ok;
                                                                                                                                                                                                                                    Button actionButton8 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (actionButton8 != null) {
                                                                                                                                                                                                                                        id = R.id.tk;
                                                                                                                                                                                                                                        TextView labelText21 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                        if (labelText21 != null) {
                                                                                                                                                                                                                                            id = R.id.zk;
                                                                                                                                                                                                                                            CustomSwitchWidget offsetPointerSwitch = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                            if (offsetPointerSwitch != null) {
                                                                                                                                                                                                                                                id = R.id.Jl;
                                                                                                                                                                                                                                                // projectRatioLabel is searched for before
                                                                                                                                                                                                                                                // projectRatioToggleGroup, so a layout missing both
                                                                                                                                                                                                                                                // reports the label's id, R.id.Jl.
                                                                                                                                                                                                                                                TextView projectRatioLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                if (projectRatioLabel != null) {
                                                                                                                                                                                                                                                    id = R.id.Kl;
                                                                                                                                                                                                                                                    TwoLineMaterialButtonToggleGroup projectRatioToggleGroup = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                    if (projectRatioToggleGroup != null) {
                                                                                                                                                                                                                                                        id = R.id.Ll;
                                                                                                                                                                                                                                                        TextView labelText23 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                        if (labelText23 != null) {
                                                                                                                                                                                                                                                            id = R.id.Mp;
                                                                                                                                                                                                                                                            TextView onScreenGuidesDescription = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                            if (onScreenGuidesDescription != null) {
                                                                                                                                                                                                                                                                id = R.id.Np;
                                                                                                                                                                                                                                                                // This lookup casts to TextView, not View, so a
                                                                                                                                                                                                                                                                // plain View under this id fails with
                                                                                                                                                                                                                                                                // ClassCastException rather than being bound.
                                                                                                                                                                                                                                                                TextView onScreenGuidesDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                if (onScreenGuidesDivider != null) {
                                                                                                                                                                                                                                                                    id = R.id.Op;
                                                                                                                                                                                                                                                                    CustomSwitchWidget onScreenGuidesSwitch = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                    if (onScreenGuidesSwitch != null) {
                                                                                                                                                                                                                                                                        id = R.id.Cq;
                                                                                                                                                                                                                                                                        CustomSwitchWidget snapToObjectsSwitch = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                        if (snapToObjectsSwitch != null) {
                                                                                                                                                                                                                                                                            id = R.id.Dq;
                                                                                                                                                                                                                                                                            TextView labelText26 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                            if (labelText26 != null) {
                                                                                                                                                                                                                                                                                id = R.id.Tr;
                                                                                                                                                                                                                                                                                CustomSwitchWidget switchToSelectToolSwitch = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                if (switchToSelectToolSwitch != null) {
                                                                                                                                                                                                                                                                                    id = R.id.Cs;
                                                                                                                                                                                                                                                                                    TextView labelText27 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                    if (labelText27 != null) {
                                                                                                                                                                                                                                                                                        id = R.id.Ds;
                                                                                                                                                                                                                                                                                        CustomSwitchWidget autoGroupTextsSwitch = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                        if (autoGroupTextsSwitch != null) {
                                                                                                                                                                                                                                                                                            id = R.id.Es;
                                                                                                                                                                                                                                                                                            TextView labelText28 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                            if (labelText28 != null) {
                                                                                                                                                                                                                                                                                                id = R.id.Xv;
                                                                                                                                                                                                                                                                                                // The second-to-last lookup. If it fails, the
                                                                                                                                                                                                                                                                                                // message names R.id.Xv's resource, even though
                                                                                                                                                                                                                                                                                                // labelText29 and onScreenGuidesTitle were never
                                                                                                                                                                                                                                                                                                // checked.
                                                                                                                                                                                                                                                                                                CustomSwitchWidget requestDesktopSiteSwitch = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                                if (requestDesktopSiteSwitch != null) {
                                                                                                                                                                                                                                                                                                    id = R.id.Yv;
                                                                                                                                                                                                                                                                                                    TextView labelText29 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                                    if (labelText29 != null) {
                                                                                                                                                                                                                                                                                                        // The last lookup. Its id is set before the search
                                                                                                                                                                                                                                                                                                        // like all the others, so a missing title is
                                                                                                                                                                                                                                                                                                        // reported by its resource name.
                                                                                                                                                                                                                                                                                                        id = R.id.on_screen_guides_title;
                                                                                                                                                                                                                                                                                                        android.widget.TextView onScreenGuidesTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                                        // This has the same effect as the nested ifs above.
                                                                                                                                                                                                                                                                                                        // A null result leaves the block with id holding
                                                                                                                                                                                                                                                                                                        // this step's value, and the next line runs only
                                                                                                                                                                                                                                                                                                        // when the title was found.
                                                                                                                                                                                                                                                                                                        if (onScreenGuidesTitle == null) {
                                                                                                                                                                                                                                                                                                          break missingId;
                                                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                                                        // Reached only when every lookup succeeded. root is
                                                                                                                                                                                                                                                                                                        // passed twice, first as rootView and again as
                                                                                                                                                                                                                                                                                                        // containerLayout, and the remaining arguments
                                                                                                                                                                                                                                                                                                        // follow the constructor's parameter order one for
                                                                                                                                                                                                                                                                                                        // one.
                                                                                                                                                                                                                                                                                                        return new AppPreferencesEditingBinding(root, labelText1, addShadowSwitch, labelText2, labelText3, alwaysDrawWithStylusSwitch,
                                                                                                                                                                                                                                                                                                                labelText4, labelText5, dividerView1, dividerView2, dividerView3, dividerView4, dividerView5, dividerView6,
                                                                                                                                                                                                                                                                                                                dividerView7, dividerView8, dividerView9, dividerView10, dividerView11, dividerView12,
                                                                                                                                                                                                                                                                                                                dividerView13, dividerView14, dividerView15, dividerView16, guideline, labelText6, labelText7, autoGroupDrawingsSwitch,
                                                                                                                                                                                                                                                                                                                labelText8, labelText9, consistentLineWidthSwitch, labelText10, labelText11, autoSplitDrawingsSwitch, labelText12, labelText13, labelText14,
                                                                                                                                                                                                                                                                                                                holdToShapeMatchSwitch, labelText15, actionButton1, measurementSystemToggleGroup, labelText16, dividerView17, actionButton2, actionButton3,
                                                                                                                                                                                                                                                                                                                minimapToggleGroup, actionButton4, actionButton5, labelText17, multiTouchDrawingSwitch, labelText18, root, labelText19,
                                                                                                                                                                                                                                                                                                                labelText20, actionButton6, actionButton7, actionButton8, labelText21, offsetPointerSwitch, projectRatioLabel, projectRatioToggleGroup,
                                                                                                                                                                                                                                                                                                                labelText23, onScreenGuidesDescription, onScreenGuidesDivider, onScreenGuidesSwitch, snapToObjectsSwitch, labelText26, switchToSelectToolSwitch, labelText27,
                                                                                                                                                                                                                                                                                                                autoGroupTextsSwitch, labelText28, requestDesktopSiteSwitch, labelText29, onScreenGuidesTitle);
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
            // Reached when any check above fails: the failing if skips its body, and control falls
            // out through the enclosing blocks to here. This break leaves the block the same way
            // reaching its end would.
            break missingId;
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the view as it is named in the resources rather than by a number. The local shares its
        // name with the block label, which Java allows because labels and variables are in
        // separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // The fixed prefix is joined to the resource name with concat, and the result is passed to
        // throwNullPointer.
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns normally, in which case bind's caller receives
        // null.
        return null;
    }
}
