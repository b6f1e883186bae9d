/*
 * Wraps projects_directory_fragment in a typed binding that exposes eighteen child views as final
 * fields beside the LinearLayout root. inflate builds the view tree, attaches it to a parent only
 * on request, and always finishes through bind. bind can also be used on its own with a root
 * inflated elsewhere. It resolves the children in declaration order and constructs the binding
 * only when each lookup succeeds, so a caller holding an instance can use every field without null
 * checks. When a child is missing, the failure message names it by resource name.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import com.evnenor.gui.fragments.ObservableScrollView;
import com.evnenor.gui.views.AutoSpanRecyclerView;
import unnamed.NullPointerStringThrower;

/**
 * Binds projects_directory_fragment.xml: its root and the views its callers use, each found by id.
 */
public final class ProjectsDirectoryFragmentBinding implements ViewBinding {
  /**
   * Holds the root passed to bind; getRoot hands back this same instance, never a copy or a
   * wrapper.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView i;

  @NonNull
  public final AutoSpanRecyclerView e;

  @NonNull
  public final AutoSpanRecyclerView j;

  @NonNull
  public final ObservableScrollView k;

  @NonNull
  public final LinearLayout t;

  @NonNull
  public final View r;

  @NonNull
  public final ImageView g;

  @NonNull
  public final View h;

  @NonNull
  public final EditText l;

  @NonNull
  public final TextView b;

  @NonNull
  public final View s;

  @NonNull
  public final View o;

  @NonNull
  public final View f;

  @NonNull
  public final View p;

  @NonNull
  public final View q;

  @NonNull
  public final View d;

  @NonNull
  public final View m;

  @NonNull
  public final View c;

  /**
   * Parameter order matches the lookup order in bind and the field order above. Adding a view
   * means adding a field, a parameter, an assignment and a lookup together, or the call in bind
   * stops compiling.
   */
  private ProjectsDirectoryFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView i, @NonNull AutoSpanRecyclerView e, @NonNull AutoSpanRecyclerView j, @NonNull ObservableScrollView k, @NonNull LinearLayout t, @NonNull View r, @NonNull ImageView g, @NonNull View h, @NonNull EditText l, @NonNull TextView b, @NonNull View s, @NonNull View o, @NonNull View f, @NonNull View p, @NonNull View q, @NonNull View d, @NonNull View m, @NonNull View c) {
    this.rootView = rootView;
    this.i = i;
    this.e = e;
    this.j = j;
    this.k = k;
    this.t = t;
    this.r = r;
    this.g = g;
    this.h = h;
    this.l = l;
    this.b = b;
    this.s = s;
    this.o = o;
    this.f = f;
    this.p = p;
    this.q = q;
    this.d = d;
    this.m = m;
    this.c = c;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. The returned root has no container layout
   * params until the caller adds it somewhere.
   */
  @NonNull
  public static ProjectsDirectoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at parent.addView, so a parent is required
   * whenever attaching is asked for.
   */
  @NonNull
  public static ProjectsDirectoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root the parent's layout params,
    // yet returns the root itself. That return value is what bind must receive.
    View root = inflater.inflate(R.layout.projects_directory_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any view tree built from this layout. The root must be a LinearLayout, and all
   * eighteen ids must resolve below it.
   */
  @NonNull
  public static ProjectsDirectoryFragmentBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // The first id that fails is the one reported. For example, if i, e and j resolve but k does
      // not, control leaves the block with id equal to R.id.k, and t through c are never searched.
      id = R.id.i;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }
      id = R.id.e;
      AutoSpanRecyclerView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }
      id = R.id.j;
      AutoSpanRecyclerView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }
      id = R.id.k;
      ObservableScrollView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }
      id = R.id.t;
      LinearLayout t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }
      id = R.id.r;
      View r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }
      id = R.id.g;
      ImageView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }
      id = R.id.h;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }
      id = R.id.l;
      EditText l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }
      id = R.id.b;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }
      id = R.id.s;
      View s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }
      id = R.id.o;
      View o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }
      id = R.id.f;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }
      id = R.id.p;
      View p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }
      id = R.id.q;
      View q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }
      id = R.id.d;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }
      id = R.id.m;
      View m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }
      id = R.id.c;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }
      // Executed only when every lookup above produced a non-null view. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ProjectsDirectoryFragmentBinding((LinearLayout) rootView, i, e, j, k, t, r, g, h, l, b, s, o, f, p, q, d, m, c);
    }
    // Maps the leftover numeric id to its resource name so the message reads as a name, not a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Only reachable when throwNullPointer completes without throwing.
    return null;
  }
}
