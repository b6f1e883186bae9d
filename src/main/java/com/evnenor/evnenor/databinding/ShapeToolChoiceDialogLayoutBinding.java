/*
 * Gives typed, non-null access to the views of one inflated dialog layout. The root is a
 * ScrollView, and the binding holds fifty-one plain Button fields, one MaterialButton, eight
 * GridLayouts and one LinearLayout. inflate builds the view tree detached, adds it to the parent
 * if asked, and hands the root to bind. bind looks each child up by id in a fixed order and calls
 * the constructor only when every lookup succeeds. If a lookup fails, bind stops at the first
 * missing id and passes NullPointerStringThrower a message naming that id's resource name.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.google.android.material.button.MaterialButton;

import unnamed.NullPointerStringThrower;

/**
 * Each field is final and set once by the constructor, so a binding reflects the views present
 * when bind ran; a re-inflated layout needs a new binding from bind or inflate.
 */
public final class ShapeToolChoiceDialogLayoutBinding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to ScrollView; getRoot hands it back
   * unchanged.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * The Button fields are numbered in the order bind looks them up, not by any position that can
   * be read from this code; button1 is the view under R.id.j0.
   */
  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  /**
   * The grid containers are bound like the buttons. bind only checks that each id exists below the
   * root, not which buttons sit inside which grid.
   */
  @NonNull
  public final GridLayout gridLayout1;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  @NonNull
  public final Button button10;

  @NonNull
  public final Button button11;

  @NonNull
  public final Button button12;

  @NonNull
  public final Button button13;

  @NonNull
  public final Button button14;

  @NonNull
  public final Button button15;

  @NonNull
  public final Button button16;

  @NonNull
  public final Button button17;

  @NonNull
  public final Button button18;

  @NonNull
  public final Button button19;

  /**
   * This is the only LinearLayout child. bind finds it under R.id.P8, between the lookups for
   * button19 and button20.
   */
  @NonNull
  public final LinearLayout ratioLayout;

  @NonNull
  public final Button button20;

  @NonNull
  public final Button button21;

  @NonNull
  public final Button button22;

  @NonNull
  public final Button button23;

  @NonNull
  public final Button button24;

  @NonNull
  public final GridLayout gridLayout2;

  @NonNull
  public final Button button25;

  @NonNull
  public final Button button26;

  @NonNull
  public final Button button27;

  @NonNull
  public final Button button28;

  @NonNull
  public final Button button29;

  @NonNull
  public final Button button30;

  @NonNull
  public final Button button31;

  @NonNull
  public final Button button32;

  @NonNull
  public final GridLayout gridLayout3;

  /**
   * This field is typed MaterialButton rather than Button. The generic lookup result is cast to
   * that type on assignment, so a view of another class under R.id.Jf fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton materialButton1;

  @NonNull
  public final Button button33;

  @NonNull
  public final GridLayout gridLayout4;

  @NonNull
  public final Button button34;

  @NonNull
  public final Button button35;

  @NonNull
  public final GridLayout gridLayout5;

  @NonNull
  public final GridLayout gridLayout6;

  @NonNull
  public final Button button36;

  @NonNull
  public final Button button37;

  @NonNull
  public final Button button38;

  @NonNull
  public final Button button39;

  @NonNull
  public final Button button40;

  @NonNull
  public final Button button41;

  @NonNull
  public final Button button42;

  @NonNull
  public final Button button43;

  @NonNull
  public final Button button44;

  @NonNull
  public final Button button45;

  @NonNull
  public final Button button46;

  @NonNull
  public final Button button47;

  @NonNull
  public final Button button48;

  @NonNull
  public final Button button49;

  @NonNull
  public final GridLayout gridLayout7;

  @NonNull
  public final Button button50;

  @NonNull
  public final GridLayout gridLayout8;

  @NonNull
  public final Button button51;

  /**
   * The parameters follow the same order as bind's lookups. Most of them share the Button type, so
   * swapping two arguments still compiles but stores the wrong view in a field.
   */
  public ShapeToolChoiceDialogLayoutBinding(@NonNull ScrollView rootView,
      @NonNull Button button1, @NonNull Button button2, @NonNull GridLayout gridLayout1,
      @NonNull Button button3, @NonNull Button button4, @NonNull Button button5,
      @NonNull Button button6, @NonNull Button button7, @NonNull Button button8,
      @NonNull Button button9, @NonNull Button button10, @NonNull Button button11,
      @NonNull Button button12, @NonNull Button button13, @NonNull Button button14,
      @NonNull Button button15, @NonNull Button button16, @NonNull Button button17,
      @NonNull Button button18, @NonNull Button button19, @NonNull LinearLayout ratioLayout,
      @NonNull Button button20, @NonNull Button button21, @NonNull Button button22,
      @NonNull Button button23, @NonNull Button button24, @NonNull GridLayout gridLayout2,
      @NonNull Button button25, @NonNull Button button26, @NonNull Button button27,
      @NonNull Button button28, @NonNull Button button29, @NonNull Button button30,
      @NonNull Button button31, @NonNull Button button32, @NonNull GridLayout gridLayout3,
      @NonNull MaterialButton materialButton1, @NonNull Button button33,
      @NonNull GridLayout gridLayout4, @NonNull Button button34, @NonNull Button button35,
      @NonNull GridLayout gridLayout5, @NonNull GridLayout gridLayout6,
      @NonNull Button button36, @NonNull Button button37, @NonNull Button button38,
      @NonNull Button button39, @NonNull Button button40, @NonNull Button button41,
      @NonNull Button button42, @NonNull Button button43, @NonNull Button button44,
      @NonNull Button button45, @NonNull Button button46, @NonNull Button button47,
      @NonNull Button button48, @NonNull Button button49, @NonNull GridLayout gridLayout7,
      @NonNull Button button50, @NonNull GridLayout gridLayout8, @NonNull Button button51) {
    // There are no null checks here, so the @NonNull promise on every field rests on the caller;
    // bind only calls this once all of its lookups have returned non-null.
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.gridLayout1 = gridLayout1;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.button10 = button10;
    this.button11 = button11;
    this.button12 = button12;
    this.button13 = button13;
    this.button14 = button14;
    this.button15 = button15;
    this.button16 = button16;
    this.button17 = button17;
    this.button18 = button18;
    this.button19 = button19;
    this.ratioLayout = ratioLayout;
    this.button20 = button20;
    this.button21 = button21;
    this.button22 = button22;
    this.button23 = button23;
    this.button24 = button24;
    this.gridLayout2 = gridLayout2;
    this.button25 = button25;
    this.button26 = button26;
    this.button27 = button27;
    this.button28 = button28;
    this.button29 = button29;
    this.button30 = button30;
    this.button31 = button31;
    this.button32 = button32;
    this.gridLayout3 = gridLayout3;
    this.materialButton1 = materialButton1;
    this.button33 = button33;
    this.gridLayout4 = gridLayout4;
    this.button34 = button34;
    this.button35 = button35;
    this.gridLayout5 = gridLayout5;
    this.gridLayout6 = gridLayout6;
    this.button36 = button36;
    this.button37 = button37;
    this.button38 = button38;
    this.button39 = button39;
    this.button40 = button40;
    this.button41 = button41;
    this.button42 = button42;
    this.button43 = button43;
    this.button44 = button44;
    this.button45 = button45;
    this.button46 = button46;
    this.button47 = button47;
    this.button48 = button48;
    this.button49 = button49;
    this.gridLayout7 = gridLayout7;
    this.button50 = button50;
    this.gridLayout8 = gridLayout8;
    this.button51 = button51;
  }

  /**
   * This implements ViewBinding, so generic code holding only the interface can reach the dialog's
   * ScrollView root.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return (ScrollView) rootView;
  }

  /**
   * The view must be a ScrollView, or the cast in the final constructor call throws
   * ClassCastException. Each child is looked up below that view, so a view of the wrong layout
   * fails at its first missing id.
   */
  @NonNull
  public static ShapeToolChoiceDialogLayoutBinding bind(@NonNull View view) {
    // id is declared outside the labelled block so it stays in scope after a break, still holding
    // the id whose lookup failed.
    int id;
    // The success path returns from inside this block. Each break jumps past the block to the
    // error path, which reads id.
    missingId: {
      // id is assigned before every lookup, so the first missing view in this order is the one
      // reported. For example, if R.id.j0 and R.id.k1 are found but R.id.b2 is not, the break
      // leaves id as R.id.b2 and none of the later lookups run.
      id = R.id.j0;
      // The generic result of findChildViewById is cast to the declared type on assignment. A view
      // of a different class under this id throws ClassCastException here rather than yielding
      // null.
      Button button1 = ViewBindings.findChildViewById(view, id);
      // A null result means no view with this id exists below the root. That ends the whole bind
      // attempt, so no binding is ever built with some views missing.
      if (button1 == null) {
        break missingId;
      }

      id = R.id.k1;
      Button button2 = ViewBindings.findChildViewById(view, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.b2;
      GridLayout gridLayout1 = ViewBindings.findChildViewById(view, id);
      if (gridLayout1 == null) {
        break missingId;
      }

      id = R.id.h2;
      Button button3 = ViewBindings.findChildViewById(view, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.i2;
      Button button4 = ViewBindings.findChildViewById(view, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.c3;
      Button button5 = ViewBindings.findChildViewById(view, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.d3;
      Button button6 = ViewBindings.findChildViewById(view, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.e4;
      Button button7 = ViewBindings.findChildViewById(view, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.x5;
      Button button8 = ViewBindings.findChildViewById(view, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.E5;
      Button button9 = ViewBindings.findChildViewById(view, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.S5;
      Button button10 = ViewBindings.findChildViewById(view, id);
      if (button10 == null) {
        break missingId;
      }

      id = R.id.T5;
      Button button11 = ViewBindings.findChildViewById(view, id);
      if (button11 == null) {
        break missingId;
      }

      id = R.id.U5;
      Button button12 = ViewBindings.findChildViewById(view, id);
      if (button12 == null) {
        break missingId;
      }

      id = R.id.V5;
      Button button13 = ViewBindings.findChildViewById(view, id);
      if (button13 == null) {
        break missingId;
      }

      id = R.id.Z5;
      Button button14 = ViewBindings.findChildViewById(view, id);
      if (button14 == null) {
        break missingId;
      }

      id = R.id.H6;
      Button button15 = ViewBindings.findChildViewById(view, id);
      if (button15 == null) {
        break missingId;
      }

      id = R.id.N7;
      Button button16 = ViewBindings.findChildViewById(view, id);
      if (button16 == null) {
        break missingId;
      }

      id = R.id.O7;
      Button button17 = ViewBindings.findChildViewById(view, id);
      if (button17 == null) {
        break missingId;
      }

      id = R.id.P7;
      Button button18 = ViewBindings.findChildViewById(view, id);
      if (button18 == null) {
        break missingId;
      }

      id = R.id.Q7;
      Button button19 = ViewBindings.findChildViewById(view, id);
      if (button19 == null) {
        break missingId;
      }

      // Moving a lookup changes only which id is reported when several are missing. It does not
      // change the result when all sixty-one views exist.
      id = R.id.P8;
      LinearLayout ratioLayout = ViewBindings.findChildViewById(view, id);
      if (ratioLayout == null) {
        break missingId;
      }

      id = R.id.S8;
      Button button20 = ViewBindings.findChildViewById(view, id);
      if (button20 == null) {
        break missingId;
      }

      id = R.id.l9;
      Button button21 = ViewBindings.findChildViewById(view, id);
      if (button21 == null) {
        break missingId;
      }

      id = R.id.m9;
      Button button22 = ViewBindings.findChildViewById(view, id);
      if (button22 == null) {
        break missingId;
      }

      id = R.id.K9;
      Button button23 = ViewBindings.findChildViewById(view, id);
      if (button23 == null) {
        break missingId;
      }

      id = R.id.T9;
      Button button24 = ViewBindings.findChildViewById(view, id);
      if (button24 == null) {
        break missingId;
      }

      id = R.id.U9;
      GridLayout gridLayout2 = ViewBindings.findChildViewById(view, id);
      if (gridLayout2 == null) {
        break missingId;
      }

      id = R.id.ab;
      Button button25 = ViewBindings.findChildViewById(view, id);
      if (button25 == null) {
        break missingId;
      }

      id = R.id.qd;
      Button button26 = ViewBindings.findChildViewById(view, id);
      if (button26 == null) {
        break missingId;
      }

      id = R.id.rd;
      Button button27 = ViewBindings.findChildViewById(view, id);
      if (button27 == null) {
        break missingId;
      }

      id = R.id.sd;
      Button button28 = ViewBindings.findChildViewById(view, id);
      if (button28 == null) {
        break missingId;
      }

      id = R.id.td;
      Button button29 = ViewBindings.findChildViewById(view, id);
      if (button29 == null) {
        break missingId;
      }

      id = R.id.he;
      Button button30 = ViewBindings.findChildViewById(view, id);
      if (button30 == null) {
        break missingId;
      }

      id = R.id.ie;
      Button button31 = ViewBindings.findChildViewById(view, id);
      if (button31 == null) {
        break missingId;
      }

      id = R.id.je;
      Button button32 = ViewBindings.findChildViewById(view, id);
      if (button32 == null) {
        break missingId;
      }

      id = R.id.ke;
      GridLayout gridLayout3 = ViewBindings.findChildViewById(view, id);
      if (gridLayout3 == null) {
        break missingId;
      }

      // This is the only lookup typed MaterialButton; the other fifty-one button lookups are typed
      // Button.
      id = R.id.Jf;
      MaterialButton materialButton1 = ViewBindings.findChildViewById(view, id);
      if (materialButton1 == null) {
        break missingId;
      }

      id = R.id.Mh;
      Button button33 = ViewBindings.findChildViewById(view, id);
      if (button33 == null) {
        break missingId;
      }

      id = R.id.ki;
      GridLayout gridLayout4 = ViewBindings.findChildViewById(view, id);
      if (gridLayout4 == null) {
        break missingId;
      }

      id = R.id.Di;
      Button button34 = ViewBindings.findChildViewById(view, id);
      if (button34 == null) {
        break missingId;
      }

      id = R.id.xj;
      Button button35 = ViewBindings.findChildViewById(view, id);
      if (button35 == null) {
        break missingId;
      }

      id = R.id.Mj;
      GridLayout gridLayout5 = ViewBindings.findChildViewById(view, id);
      if (gridLayout5 == null) {
        break missingId;
      }

      id = R.id.qm;
      GridLayout gridLayout6 = ViewBindings.findChildViewById(view, id);
      if (gridLayout6 == null) {
        break missingId;
      }

      id = R.id.rm;
      Button button36 = ViewBindings.findChildViewById(view, id);
      if (button36 == null) {
        break missingId;
      }

      id = R.id.Rm;
      Button button37 = ViewBindings.findChildViewById(view, id);
      if (button37 == null) {
        break missingId;
      }

      id = R.id.Sm;
      Button button38 = ViewBindings.findChildViewById(view, id);
      if (button38 == null) {
        break missingId;
      }

      id = R.id.Tm;
      Button button39 = ViewBindings.findChildViewById(view, id);
      if (button39 == null) {
        break missingId;
      }

      id = R.id.un;
      Button button40 = ViewBindings.findChildViewById(view, id);
      if (button40 == null) {
        break missingId;
      }

      id = R.id.An;
      Button button41 = ViewBindings.findChildViewById(view, id);
      if (button41 == null) {
        break missingId;
      }

      id = R.id.Bn;
      Button button42 = ViewBindings.findChildViewById(view, id);
      if (button42 == null) {
        break missingId;
      }

      id = R.id.Dn;
      Button button43 = ViewBindings.findChildViewById(view, id);
      if (button43 == null) {
        break missingId;
      }

      id = R.id.Ln;
      Button button44 = ViewBindings.findChildViewById(view, id);
      if (button44 == null) {
        break missingId;
      }

      id = R.id.Mn;
      Button button45 = ViewBindings.findChildViewById(view, id);
      if (button45 == null) {
        break missingId;
      }

      id = R.id.Nn;
      Button button46 = ViewBindings.findChildViewById(view, id);
      if (button46 == null) {
        break missingId;
      }

      id = R.id.Io;
      Button button47 = ViewBindings.findChildViewById(view, id);
      if (button47 == null) {
        break missingId;
      }

      id = R.id.Pq;
      Button button48 = ViewBindings.findChildViewById(view, id);
      if (button48 == null) {
        break missingId;
      }

      id = R.id.er;
      Button button49 = ViewBindings.findChildViewById(view, id);
      if (button49 == null) {
        break missingId;
      }

      id = R.id.mr;
      GridLayout gridLayout7 = ViewBindings.findChildViewById(view, id);
      if (gridLayout7 == null) {
        break missingId;
      }

      id = R.id.dt;
      Button button50 = ViewBindings.findChildViewById(view, id);
      if (button50 == null) {
        break missingId;
      }

      id = R.id.Bu;
      GridLayout gridLayout8 = ViewBindings.findChildViewById(view, id);
      if (gridLayout8 == null) {
        break missingId;
      }

      id = R.id.Gu;
      Button button51 = ViewBindings.findChildViewById(view, id);
      if (button51 == null) {
        break missingId;
      }

      // This is reached only after all sixty-one lookups have returned non-null. The arguments are
      // passed in constructor order, and the root itself is cast to ScrollView.
      return new ShapeToolChoiceDialogLayoutBinding((ScrollView) view, button1, button2,
          gridLayout1, button3, button4, button5, button6, button7, button8, button9, button10,
          button11, button12, button13, button14, button15, button16, button17, button18,
          button19, ratioLayout, button20, button21, button22, button23, button24, gridLayout2,
          button25, button26, button27, button28, button29, button30, button31, button32,
          gridLayout3, materialButton1, button33, gridLayout4, button34, button35, gridLayout5,
          gridLayout6, button36, button37, button38, button39, button40, button41, button42,
          button43, button44, button45, button46, button47, button48, button49, gridLayout7,
          button50, gridLayout8, button51);
    }
    // A required child view is missing; id holds the one that was not found.
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    // Java needs a return on this path because the compiler treats the call above as one that may
    // return normally; in that case bind yields null.
    return null;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the parent is added to directly.
   * With a null parent, pass false.
   */
  @NonNull
  public static ShapeToolChoiceDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent. A non-null parent still lets the inflater build layout params for that root.
    View root = inflater.inflate(R.layout.Z2, parent, false);
    // The root is attached here, after inflation, so that bind below always receives the layout
    // root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the detached or newly attached root in the same way either way, so
    // any missing id is reported here.
    return bind(root);
  }
}
