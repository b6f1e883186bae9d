/*
 * Turns a math keyboard layout into a binding object holding typed references to its key buttons,
 * row layouts and separator view. inflate builds the view tree from R.layout.layoutRes3 and hands
 * its root to bind. bind looks up each view under that root, in a fixed order, and passes them all
 * to the constructor. A required view that is not found stops the lookup and reports its id. The
 * constructor only stores references, so every field points into the single tree whose root
 * getRoot returns, and the binding keeps no other state.
 */
package com.weltaren.whiteboard.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltaren.whiteboard.sdk.R;
import com.weltaren.whiteboard.sdk.source.equation.keyboard.widget.KeyboardCompoundButton;

import unnamed.NullPointerStringThrower;

/**
 * Every field is public and final and is set once in the constructor. A binding is therefore a
 * fixed snapshot of the views found at bind time, and it never tracks later changes to the tree.
 */
public final class FragmentMathKeyboardBinding implements ViewBinding {
  /**
   * When the binding comes from bind, this is the same LinearLayout object as rowLayout3, because
   * bind passes one cast root view for both parameters.
   */
  @NonNull
  public final LinearLayout rootView;

  @Nullable
  public final KeyboardCompoundButton keyButton1;

  @Nullable
  public final KeyboardCompoundButton keyButton10;

  @NonNull
  public final KeyboardCompoundButton keyButton11;

  @NonNull
  public final KeyboardCompoundButton keyButton12;

  @NonNull
  public final KeyboardCompoundButton keyButton13;

  @NonNull
  public final KeyboardCompoundButton keyButton14;

  @Nullable
  public final KeyboardCompoundButton keyButton15;

  @NonNull
  public final KeyboardCompoundButton keyButton16;

  @NonNull
  public final KeyboardCompoundButton keyButton17;

  @NonNull
  public final KeyboardCompoundButton keyButton18;

  @NonNull
  public final KeyboardCompoundButton keyButton19;

  @NonNull
  public final KeyboardCompoundButton keyButton2;

  @Nullable
  public final KeyboardCompoundButton keyButton20;

  @Nullable
  public final KeyboardCompoundButton keyButton21;

  @Nullable
  public final KeyboardCompoundButton keyButton22;

  @NonNull
  public final KeyboardCompoundButton keyButton23;

  @NonNull
  public final KeyboardCompoundButton keyButton24;

  @NonNull
  public final KeyboardCompoundButton keyButton25;

  @NonNull
  public final KeyboardCompoundButton keyButton26;

  @NonNull
  public final KeyboardCompoundButton keyButton27;

  @NonNull
  public final KeyboardCompoundButton keyButton28;

  @NonNull
  public final KeyboardCompoundButton keyButton29;

  @NonNull
  public final KeyboardCompoundButton keyButton3;

  @Nullable
  public final KeyboardCompoundButton keyButton30;

  @NonNull
  public final KeyboardCompoundButton keyButton31;

  @NonNull
  public final KeyboardCompoundButton keyButton32;

  @NonNull
  public final KeyboardCompoundButton keyButton33;

  @NonNull
  public final KeyboardCompoundButton keyButton34;

  @Nullable
  public final KeyboardCompoundButton keyButton35;

  @NonNull
  public final KeyboardCompoundButton keyButton36;

  @Nullable
  public final KeyboardCompoundButton keyButton37;

  @Nullable
  public final KeyboardCompoundButton keyButton38;

  @NonNull
  public final KeyboardCompoundButton keyButton39;

  @NonNull
  public final KeyboardCompoundButton keyButton4;

  @NonNull
  public final KeyboardCompoundButton keyButton40;

  @Nullable
  public final KeyboardCompoundButton keyButton41;

  @NonNull
  public final KeyboardCompoundButton keyButton42;

  @Nullable
  public final KeyboardCompoundButton keyButton43;

  @NonNull
  public final KeyboardCompoundButton keyButton44;

  @NonNull
  public final KeyboardCompoundButton keyButton45;

  @NonNull
  public final KeyboardCompoundButton keyButton46;

  @NonNull
  public final KeyboardCompoundButton keyButton47;

  @NonNull
  public final KeyboardCompoundButton keyButton48;

  @NonNull
  public final KeyboardCompoundButton keyButton49;

  @Nullable
  public final KeyboardCompoundButton keyButton5;

  @Nullable
  public final KeyboardCompoundButton keyButton50;

  @Nullable
  public final KeyboardCompoundButton keyButton51;

  @NonNull
  public final KeyboardCompoundButton keyButton52;

  @Nullable
  public final KeyboardCompoundButton keyButton53;

  @Nullable
  public final KeyboardCompoundButton keyButton54;

  @Nullable
  public final KeyboardCompoundButton keyButton6;

  @Nullable
  public final KeyboardCompoundButton keyButton7;

  @Nullable
  public final KeyboardCompoundButton keyButton8;

  @NonNull
  public final KeyboardCompoundButton keyButton9;

  /**
   * rowLayout1, rowLayout2, rowLayout4 and rowLayout5 are found by searching under the root.
   * rowLayout3 is never searched for; it is the root itself.
   */
  @NonNull
  public final LinearLayout rowLayout1;

  @NonNull
  public final LinearLayout rowLayout2;

  /**
   * Refers to the root view of the inflated tree, not to a child found by id.
   */
  @NonNull
  public final LinearLayout rowLayout3;

  @NonNull
  public final LinearLayout rowLayout4;

  @NonNull
  public final LinearLayout rowLayout5;

  /**
   * Typed as a plain View, so any view class under R.id.separatorView is accepted. Only its
   * absence makes bind fail.
   */
  @NonNull
  public final View separatorView;

  /**
   * The parameter order differs from the field order: separatorView comes after keyButton15, and
   * the row layouts sit between the buttons, following the order of lookups in bind. Almost every
   * parameter shares the same type, so swapping two arguments still compiles and silently binds
   * the wrong views.
   */
  public FragmentMathKeyboardBinding(@NonNull LinearLayout rootView,
      @Nullable KeyboardCompoundButton keyButton1, @NonNull KeyboardCompoundButton keyButton2,
      @NonNull KeyboardCompoundButton keyButton3, @NonNull KeyboardCompoundButton keyButton4,
      @Nullable KeyboardCompoundButton keyButton5, @Nullable KeyboardCompoundButton keyButton6,
      @Nullable KeyboardCompoundButton keyButton7, @Nullable KeyboardCompoundButton keyButton8,
      @NonNull KeyboardCompoundButton keyButton9, @Nullable KeyboardCompoundButton keyButton10,
      @NonNull KeyboardCompoundButton keyButton11, @NonNull KeyboardCompoundButton keyButton12,
      @NonNull KeyboardCompoundButton keyButton13, @NonNull KeyboardCompoundButton keyButton14,
      @Nullable KeyboardCompoundButton keyButton15, @NonNull View separatorView,
      @NonNull KeyboardCompoundButton keyButton16, @NonNull KeyboardCompoundButton keyButton17,
      @NonNull KeyboardCompoundButton keyButton18, @NonNull KeyboardCompoundButton keyButton19,
      @NonNull LinearLayout rowLayout1,
      @Nullable KeyboardCompoundButton keyButton20, @Nullable KeyboardCompoundButton keyButton21,
      @NonNull LinearLayout rowLayout2,
      @Nullable KeyboardCompoundButton keyButton22, @NonNull KeyboardCompoundButton keyButton23,
      @NonNull KeyboardCompoundButton keyButton24, @NonNull KeyboardCompoundButton keyButton25,
      @NonNull KeyboardCompoundButton keyButton26, @NonNull KeyboardCompoundButton keyButton27,
      @NonNull KeyboardCompoundButton keyButton28,
      @NonNull LinearLayout rowLayout3,
      @NonNull KeyboardCompoundButton keyButton29, @Nullable KeyboardCompoundButton keyButton30,
      @NonNull KeyboardCompoundButton keyButton31, @NonNull KeyboardCompoundButton keyButton32,
      @NonNull KeyboardCompoundButton keyButton33, @NonNull KeyboardCompoundButton keyButton34,
      @Nullable KeyboardCompoundButton keyButton35, @NonNull KeyboardCompoundButton keyButton36,
      @Nullable KeyboardCompoundButton keyButton37, @Nullable KeyboardCompoundButton keyButton38,
      @NonNull KeyboardCompoundButton keyButton39, @NonNull KeyboardCompoundButton keyButton40,
      @NonNull LinearLayout rowLayout4,
      @Nullable KeyboardCompoundButton keyButton41, @NonNull KeyboardCompoundButton keyButton42,
      @Nullable KeyboardCompoundButton keyButton43, @NonNull KeyboardCompoundButton keyButton44,
      @NonNull KeyboardCompoundButton keyButton45, @NonNull KeyboardCompoundButton keyButton46,
      @NonNull KeyboardCompoundButton keyButton47, @NonNull KeyboardCompoundButton keyButton48,
      @NonNull KeyboardCompoundButton keyButton49,
      @NonNull LinearLayout rowLayout5,
      @Nullable KeyboardCompoundButton keyButton50, @Nullable KeyboardCompoundButton keyButton51,
      @NonNull KeyboardCompoundButton keyButton52, @Nullable KeyboardCompoundButton keyButton53,
      @Nullable KeyboardCompoundButton keyButton54) {
    // These are plain assignments with no null checks. The @NonNull and @Nullable marks are only
    // hints to tools and callers.
    this.rootView = rootView;
    this.keyButton1 = keyButton1;
    this.keyButton2 = keyButton2;
    this.keyButton3 = keyButton3;
    this.keyButton4 = keyButton4;
    this.keyButton5 = keyButton5;
    this.keyButton6 = keyButton6;
    this.keyButton7 = keyButton7;
    this.keyButton8 = keyButton8;
    this.keyButton9 = keyButton9;
    this.keyButton10 = keyButton10;
    this.keyButton11 = keyButton11;
    this.keyButton12 = keyButton12;
    this.keyButton13 = keyButton13;
    this.keyButton14 = keyButton14;
    this.keyButton15 = keyButton15;
    this.keyButton16 = keyButton16;
    this.keyButton17 = keyButton17;
    this.keyButton18 = keyButton18;
    this.keyButton19 = keyButton19;
    this.keyButton20 = keyButton20;
    this.keyButton21 = keyButton21;
    this.keyButton22 = keyButton22;
    this.keyButton23 = keyButton23;
    this.keyButton24 = keyButton24;
    this.keyButton25 = keyButton25;
    this.keyButton26 = keyButton26;
    this.keyButton27 = keyButton27;
    this.keyButton28 = keyButton28;
    this.keyButton29 = keyButton29;
    this.keyButton30 = keyButton30;
    this.keyButton31 = keyButton31;
    this.keyButton32 = keyButton32;
    this.keyButton33 = keyButton33;
    this.keyButton34 = keyButton34;
    this.keyButton35 = keyButton35;
    this.keyButton36 = keyButton36;
    this.keyButton37 = keyButton37;
    this.keyButton38 = keyButton38;
    this.keyButton39 = keyButton39;
    this.keyButton40 = keyButton40;
    this.keyButton41 = keyButton41;
    this.keyButton42 = keyButton42;
    this.keyButton43 = keyButton43;
    this.keyButton44 = keyButton44;
    this.keyButton45 = keyButton45;
    this.keyButton46 = keyButton46;
    this.keyButton47 = keyButton47;
    this.keyButton48 = keyButton48;
    this.keyButton49 = keyButton49;
    this.keyButton50 = keyButton50;
    this.keyButton51 = keyButton51;
    this.keyButton52 = keyButton52;
    this.keyButton53 = keyButton53;
    this.keyButton54 = keyButton54;
    this.rowLayout1 = rowLayout1;
    this.rowLayout2 = rowLayout2;
    this.rowLayout3 = rowLayout3;
    this.rowLayout4 = rowLayout4;
    this.rowLayout5 = rowLayout5;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed as rootView, which for a bind-built binding is also
    // rowLayout3.
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one step. When attachToParent is true, the new root is
   * added to parent as its last child before the lookups run.
   */
  public static FragmentMathKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build layout params suited
    // to parent without attaching the view. The view returned is the layout's own root, which is
    // what bind needs; it is attached afterwards by addView.
    View root = inflater.inflate(R.layout.layoutRes3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind fails on a missing required view, a root that was already added to parent above
    // stays attached even though no binding is returned.
    return bind(root);
  }

  /**
   * Looks up every view under rootView in one fixed sequence and returns a binding on success. A
   * missing required view ends the sequence at once, and no later view is looked up.
   */
  public static FragmentMathKeyboardBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent required lookup. It is read only on the error path after the
    // labeled block, to name the view that was not found.
    int id;
    // The success path returns from inside this block. Any break leaves the block early, so
    // reaching the code after it always means a required view was missing.
    missingId: {
      // Views looked up without a null check are optional and may be null.
      KeyboardCompoundButton keyButton1 = ViewBindings.findChildViewById(rootView, R.id.keyButton1);

      // id must be set before each required lookup so that a break reports this view. For example,
      // if keyButton2 is found but keyButton3 is not, id is R.id.keyButton3 when the break runs,
      // and keyButton4 onward are never searched.
      id = R.id.keyButton2;
      KeyboardCompoundButton keyButton2 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton2 == null) {
        break missingId;
      }

      id = R.id.keyButton3;
      KeyboardCompoundButton keyButton3 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton3 == null) {
        break missingId;
      }

      id = R.id.keyButton4;
      KeyboardCompoundButton keyButton4 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton4 == null) {
        break missingId;
      }

      // Optional lookups pass the R.id value directly and leave id unchanged. A missing keyButton5
      // through keyButton8 neither breaks the block nor changes which id an error would report.
      KeyboardCompoundButton keyButton5 = ViewBindings.findChildViewById(rootView, R.id.keyButton5);
      KeyboardCompoundButton keyButton6 = ViewBindings.findChildViewById(rootView, R.id.keyButton6);
      KeyboardCompoundButton keyButton7 = ViewBindings.findChildViewById(rootView, R.id.keyButton7);
      KeyboardCompoundButton keyButton8 = ViewBindings.findChildViewById(rootView, R.id.keyButton8);

      id = R.id.keyButton9;
      KeyboardCompoundButton keyButton9 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton9 == null) {
        break missingId;
      }

      // keyButton10 is optional, like keyButton1. Its null result goes straight into the binding.
      KeyboardCompoundButton keyButton10 = ViewBindings.findChildViewById(rootView, R.id.keyButton10);

      id = R.id.keyButton11;
      KeyboardCompoundButton keyButton11 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton11 == null) {
        break missingId;
      }

      id = R.id.keyButton12;
      KeyboardCompoundButton keyButton12 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton12 == null) {
        break missingId;
      }

      id = R.id.keyButton13;
      KeyboardCompoundButton keyButton13 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton13 == null) {
        break missingId;
      }

      id = R.id.keyButton14;
      KeyboardCompoundButton keyButton14 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton14 == null) {
        break missingId;
      }

      KeyboardCompoundButton keyButton15 = ViewBindings.findChildViewById(rootView, R.id.keyButton15);

      // separatorView is checked in the same chain as the buttons. If both it and keyButton16 are
      // missing, separatorView is reported because it is looked up first.
      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.keyButton16;
      KeyboardCompoundButton keyButton16 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton16 == null) {
        break missingId;
      }

      id = R.id.keyButton17;
      KeyboardCompoundButton keyButton17 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton17 == null) {
        break missingId;
      }

      id = R.id.keyButton18;
      KeyboardCompoundButton keyButton18 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton18 == null) {
        break missingId;
      }

      id = R.id.keyButton19;
      KeyboardCompoundButton keyButton19 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton19 == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself. That is why the row layouts are searched for here while the third
      // row, being the root, is taken by cast instead.
      id = R.id.rowLayout1;
      LinearLayout rowLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout1 == null) {
        break missingId;
      }

      // keyButton20 and keyButton21 may be absent without failing the bind.
      KeyboardCompoundButton keyButton20 = ViewBindings.findChildViewById(rootView, R.id.keyButton20);
      KeyboardCompoundButton keyButton21 = ViewBindings.findChildViewById(rootView, R.id.keyButton21);

      id = R.id.rowLayout2;
      LinearLayout rowLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout2 == null) {
        break missingId;
      }

      KeyboardCompoundButton keyButton22 = ViewBindings.findChildViewById(rootView, R.id.keyButton22);

      id = R.id.keyButton23;
      KeyboardCompoundButton keyButton23 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton23 == null) {
        break missingId;
      }

      id = R.id.keyButton24;
      KeyboardCompoundButton keyButton24 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton24 == null) {
        break missingId;
      }

      id = R.id.keyButton25;
      KeyboardCompoundButton keyButton25 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton25 == null) {
        break missingId;
      }

      id = R.id.keyButton26;
      KeyboardCompoundButton keyButton26 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton26 == null) {
        break missingId;
      }

      id = R.id.keyButton27;
      KeyboardCompoundButton keyButton27 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton27 == null) {
        break missingId;
      }

      // This is the last required lookup before the root is cast to LinearLayout for rowLayout3.
      id = R.id.keyButton28;
      KeyboardCompoundButton keyButton28 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton28 == null) {
        break missingId;
      }

      // The root view itself doubles as the third row.
      LinearLayout rowLayout3 = (LinearLayout) rootView;

      // Lookups continue to search from rootView, which is now also held as rowLayout3, so buttons
      // inside any row are still found.
      id = R.id.keyButton29;
      KeyboardCompoundButton keyButton29 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton29 == null) {
        break missingId;
      }

      KeyboardCompoundButton keyButton30 = ViewBindings.findChildViewById(rootView, R.id.keyButton30);

      id = R.id.keyButton31;
      KeyboardCompoundButton keyButton31 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton31 == null) {
        break missingId;
      }

      id = R.id.keyButton32;
      KeyboardCompoundButton keyButton32 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton32 == null) {
        break missingId;
      }

      id = R.id.keyButton33;
      KeyboardCompoundButton keyButton33 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton33 == null) {
        break missingId;
      }

      id = R.id.keyButton34;
      KeyboardCompoundButton keyButton34 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton34 == null) {
        break missingId;
      }

      // keyButton35, keyButton37 and keyButton38 are optional and are mixed in among required
      // neighbours. Their position in the sequence never affects which id is reported.
      KeyboardCompoundButton keyButton35 = ViewBindings.findChildViewById(rootView, R.id.keyButton35);

      id = R.id.keyButton36;
      KeyboardCompoundButton keyButton36 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton36 == null) {
        break missingId;
      }

      KeyboardCompoundButton keyButton37 = ViewBindings.findChildViewById(rootView, R.id.keyButton37);
      KeyboardCompoundButton keyButton38 = ViewBindings.findChildViewById(rootView, R.id.keyButton38);

      id = R.id.keyButton39;
      KeyboardCompoundButton keyButton39 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton39 == null) {
        break missingId;
      }

      id = R.id.keyButton40;
      KeyboardCompoundButton keyButton40 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton40 == null) {
        break missingId;
      }

      // rowLayout4 is required. Its check sits after keyButton40, so a missing keyButton40 is
      // reported ahead of a missing rowLayout4.
      id = R.id.rowLayout4;
      LinearLayout rowLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout4 == null) {
        break missingId;
      }

      // Of the fifth-row group that follows, keyButton41 and keyButton43 are optional, while
      // keyButton42 and keyButton44 to keyButton49 are required.
      KeyboardCompoundButton keyButton41 = ViewBindings.findChildViewById(rootView, R.id.keyButton41);

      id = R.id.keyButton42;
      KeyboardCompoundButton keyButton42 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton42 == null) {
        break missingId;
      }

      KeyboardCompoundButton keyButton43 = ViewBindings.findChildViewById(rootView, R.id.keyButton43);

      id = R.id.keyButton44;
      KeyboardCompoundButton keyButton44 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton44 == null) {
        break missingId;
      }

      id = R.id.keyButton45;
      KeyboardCompoundButton keyButton45 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton45 == null) {
        break missingId;
      }

      id = R.id.keyButton46;
      KeyboardCompoundButton keyButton46 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton46 == null) {
        break missingId;
      }

      id = R.id.keyButton47;
      KeyboardCompoundButton keyButton47 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton47 == null) {
        break missingId;
      }

      id = R.id.keyButton48;
      KeyboardCompoundButton keyButton48 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton48 == null) {
        break missingId;
      }

      id = R.id.keyButton49;
      KeyboardCompoundButton keyButton49 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton49 == null) {
        break missingId;
      }

      // The order of checks decides the reported id when several views are missing. For example,
      // with both rowLayout5 and keyButton52 absent, rowLayout5 is named because it is checked
      // first.
      id = R.id.rowLayout5;
      LinearLayout rowLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout5 == null) {
        break missingId;
      }

      // keyButton50 and keyButton51 are optional. keyButton52, checked next, is the last required
      // lookup.
      KeyboardCompoundButton keyButton50 = ViewBindings.findChildViewById(rootView, R.id.keyButton50);
      KeyboardCompoundButton keyButton51 = ViewBindings.findChildViewById(rootView, R.id.keyButton51);

      id = R.id.keyButton52;
      KeyboardCompoundButton keyButton52 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton52 == null) {
        break missingId;
      }

      // From here no lookup can break the block, so the binding is always built.
      KeyboardCompoundButton keyButton53 = ViewBindings.findChildViewById(rootView, R.id.keyButton53);
      KeyboardCompoundButton keyButton54 = ViewBindings.findChildViewById(rootView, R.id.keyButton54);

      // The cast root is passed twice, as rootView and as rowLayout3, so getRoot and rowLayout3
      // return the same object. If the root were not a LinearLayout, the earlier cast would throw
      // ClassCastException instead of taking the missing-id path.
      return new FragmentMathKeyboardBinding(rowLayout3, keyButton1, keyButton2, keyButton3,
          keyButton4, keyButton5, keyButton6, keyButton7, keyButton8, keyButton9, keyButton10,
          keyButton11, keyButton12, keyButton13, keyButton14, keyButton15, separatorView,
          keyButton16, keyButton17, keyButton18, keyButton19, rowLayout1, keyButton20, keyButton21,
          rowLayout2, keyButton22, keyButton23, keyButton24, keyButton25, keyButton26, keyButton27,
          keyButton28, rowLayout3, keyButton29, keyButton30, keyButton31, keyButton32, keyButton33,
          keyButton34, keyButton35, keyButton36, keyButton37, keyButton38, keyButton39, keyButton40,
          rowLayout4, keyButton41, keyButton42, keyButton43, keyButton44, keyButton45, keyButton46,
          keyButton47, keyButton48, keyButton49, rowLayout5, keyButton50, keyButton51, keyButton52,
          keyButton53, keyButton54);
    }
    // Reached only through a break, so id holds the id that just failed. getResourceName gives its
    // full resource name in the form package:type/entry, which is more readable in a message than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined by concat with the resource name, for example the
    // prefix followed by the full name of R.id.keyButton9.
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // The compiler cannot tell that the call above never returns, so Java requires a return here.
    // The value is null only if throwNullPointer comes back normally.
    return null;
  }
}
