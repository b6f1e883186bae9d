/*
 * Wraps the inflated compass toolbar layout: inflate creates the view tree and may add it to a
 * parent, then bind looks up the arc, mark-center, pen-color and pie buttons in that order. A
 * binding is built only when all four are found; the first one missing stops the lookups, and its
 * resource name goes into the error message.
 */
package com.talsarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.gui.views.TintableImageView;
import com.talsarex.R;
import unnamed.NullPointerStringThrower;

/**
 * Binds compass_toolbar.xml: its root and the views its callers use, each found by id.
 */
public final class CompassToolbarBinding implements ViewBinding {
  /**
   * The same view that bind received, returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TintableImageView btnArc;

  @NonNull
  public final TintableImageView btnMarkCenter;

  @NonNull
  public final TintableImageView btnPenColor;

  @NonNull
  public final TintableImageView btnPie;

  /**
   * Private, so a binding exists only through bind, after every child lookup has succeeded.
   */
  private CompassToolbarBinding(@NonNull LinearLayout rootView, @NonNull TintableImageView btnArc, @NonNull TintableImageView btnMarkCenter, @NonNull TintableImageView btnPenColor, @NonNull TintableImageView btnPie) {
    this.rootView = rootView;
    this.btnArc = btnArc;
    this.btnMarkCenter = btnMarkCenter;
    this.btnPenColor = btnPenColor;
    this.btnPie = btnPie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompassToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompassToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params; because the root is added to the
    // parent here, attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.compass_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompassToolbarBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.btn_arc;
      TintableImageView btnArc = ViewBindings.findChildViewById(rootView, id);
      if (btnArc == null) {
        break missingId;
      }
      id = R.id.btn_mark_center;
      TintableImageView btnMarkCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkCenter == null) {
        break missingId;
      }
      id = R.id.btn_pen_color;
      TintableImageView btnPenColor = ViewBindings.findChildViewById(rootView, id);
      if (btnPenColor == null) {
        break missingId;
      }
      id = R.id.btn_pie;
      TintableImageView btnPie = ViewBindings.findChildViewById(rootView, id);
      if (btnPie == null) {
        break missingId;
      }
      // The root view must be a LinearLayout, or this cast fails.
      return new CompassToolbarBinding((LinearLayout) rootView, btnArc, btnMarkCenter, btnPenColor, btnPie);
    }
    // Gives the id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
