/*
 * Gives typed access to the static toolbar's parts: a drawing tool button, several LinearLayout
 * groups and a footer view under a LinearLayout root. inflate builds the tree from
 * R.layout.static_toolbar_layout and passes the root to bind. bind looks up eight ids in a fixed
 * order and constructs the binding only when every lookup returns a view. Otherwise it reports the
 * first missing id by resource name.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import com.google.android.material.button.MaterialButton;
import unnamed.NullPointerStringThrower;

/**
 * Binds static_toolbar_layout.xml: its root and the views its callers use, each found by id.
 */
public final class StaticToolbarLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as MaterialButton, so the lookup returns it without a cast at the call site.
   */
  @NonNull
  public final MaterialButton drawingToolButton;

  @NonNull
  public final LinearLayout extraPanel;

  @NonNull
  public final LinearLayout toolButtons;

  @NonNull
  public final LinearLayout pageNavigationGroup;

  @NonNull
  public final LinearLayout recordGroup;

  @NonNull
  public final LinearLayout zoomGroup;

  @NonNull
  public final LinearLayout playGroup;

  /**
   * Typed only as View, so any view class under R.id.footer_view satisfies the lookup.
   */
  @NonNull
  public final View footerView;

  /**
   * Private; bind is the only caller and passes views already checked against null.
   */
  private StaticToolbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton drawingToolButton, @NonNull LinearLayout extraPanel, @NonNull LinearLayout toolButtons, @NonNull LinearLayout pageNavigationGroup, @NonNull LinearLayout recordGroup, @NonNull LinearLayout zoomGroup, @NonNull LinearLayout playGroup, @NonNull View footerView) {
    this.rootView = rootView;
    this.drawingToolButton = drawingToolButton;
    this.extraPanel = extraPanel;
    this.toolButtons = toolButtons;
    this.pageNavigationGroup = pageNavigationGroup;
    this.recordGroup = recordGroup;
    this.zoomGroup = zoomGroup;
    this.playGroup = playGroup;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the separate add below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.static_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight required children, each searched for under rootView; the root itself must be a
   * LinearLayout.
   */
  @NonNull
  public static StaticToolbarLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // Lookups run in this order, so if zoom_group and footer_view are both absent, the message
      // names zoom_group.
      id = R.id.drawing_tool_button;
      MaterialButton drawingToolButton = ViewBindings.findChildViewById(rootView, id);
      if (drawingToolButton == null) {
        break missingId;
      }
      id = R.id.extra_panel;
      LinearLayout extraPanel = ViewBindings.findChildViewById(rootView, id);
      if (extraPanel == null) {
        break missingId;
      }
      id = R.id.tool_buttons;
      LinearLayout toolButtons = ViewBindings.findChildViewById(rootView, id);
      if (toolButtons == null) {
        break missingId;
      }
      id = R.id.page_navigation_group;
      LinearLayout pageNavigationGroup = ViewBindings.findChildViewById(rootView, id);
      if (pageNavigationGroup == null) {
        break missingId;
      }
      id = R.id.record_group;
      LinearLayout recordGroup = ViewBindings.findChildViewById(rootView, id);
      if (recordGroup == null) {
        break missingId;
      }
      id = R.id.zoom_group;
      LinearLayout zoomGroup = ViewBindings.findChildViewById(rootView, id);
      if (zoomGroup == null) {
        break missingId;
      }
      id = R.id.play_group;
      LinearLayout playGroup = ViewBindings.findChildViewById(rootView, id);
      if (playGroup == null) {
        break missingId;
      }
      id = R.id.footer_view;
      // Declared as View, so this check only needs some view with this id to exist.
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      // Constructed only after all eight lookups have returned views.
      return new StaticToolbarLayoutBinding((LinearLayout) rootView, drawingToolButton, extraPanel, toolButtons, pageNavigationGroup, recordGroup, zoomGroup, playGroup, footerView);
    }
    // Maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
