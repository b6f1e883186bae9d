/*
 * Gives typed access to the whiteboard screen's views after inflation. inflate builds the view
 * tree and hands its root to bind, which looks up each required child in a fixed order, wraps
 * seven included sub-layouts in their own bindings, and stops at the first id it cannot find. The
 * root itself is stored twice, as rootView and as contentLayout, so both fields refer to the same
 * ConstraintLayout.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.ResizeEventFrameLayout;
import com.evnenor.gui.views.TintableImageView;
import com.evnenor.workspaces.SplitWorkspaceView;
import com.weltaren.animationscreen.prometheanengagementapps.views.EngagementAppsView;
import com.weltaren.animationscreen.tools.pipettetool.views.PipetteView;

import unnamed.NullPointerStringThrower;

public final class WhiteboardActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View anchorView;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final FrameLayout bottomOverlayFrame;

  @NonNull
  public final FrameLayout progressOverlay;

  @NonNull
  public final ComposeView composeView;

  /**
   * Same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Binding for an included sub-layout, built in bind from the view with id e5; the other fields
   * typed as a *Binding are built the same way from their own ids.
   */
  @NonNull
  public final ControlBarLayoutBinding controlBar;

  @NonNull
  public final EngagementAppsView engagementAppsView;

  @NonNull
  public final FrameLayout redoBar;

  @NonNull
  public final ObjectContextMenuLayoutBinding objectContextMenuBinding;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final PipetteView pipetteView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout followFrame;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ResizeEventFrameLayout floatingToolbarContainer;

  /**
   * Built from the view with id ur, while staticToolbar comes from Xq; both share one binding
   * type.
   */
  @NonNull
  public final StaticToolbarLayoutBinding splitStaticToolbar;

  @NonNull
  public final SplitWorkspaceView splitWorkspaceView;

  @NonNull
  public final StaticToolbarLayoutBinding staticToolbar;

  @NonNull
  public final TextToolToolbarLayoutBinding textToolToolbarBinding;

  @NonNull
  public final TintableImageView redoButton;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final CameraFullModeLayoutBinding cameraFullModeBinding;

  @NonNull
  public final NavigationBarLayoutBinding navigationBar;

  /**
   * Parameter order differs from field order, so callers must pass views in exactly this order.
   * Seven parameters are FrameLayouts, two are ConstraintLayouts, and two are
   * StaticToolbarLayoutBinding, so swapping any two of the same type still compiles but wires the
   * wrong view.
   */
  public WhiteboardActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout redoBar,
      @NonNull CameraFullModeLayoutBinding cameraFullModeBinding,
      @NonNull FrameLayout followFrame,
      @NonNull ControlBarLayoutBinding controlBar,
      @NonNull ComposeView composeView,
      @NonNull EngagementAppsView engagementAppsView,
      @NonNull ResizeEventFrameLayout floatingToolbarContainer,
      @NonNull FrameLayout topFrame,
      @NonNull FrameLayout bottomFrame,
      @NonNull NavigationBarLayoutBinding navigationBar,
      @NonNull ObjectContextMenuLayoutBinding objectContextMenuBinding,
      @NonNull PipetteView pipetteView,
      @NonNull ProgressBar progressBar,
      @NonNull TintableImageView redoButton,
      @NonNull FrameLayout overlayFrame,
      @NonNull StaticToolbarLayoutBinding staticToolbar,
      @NonNull SplitWorkspaceView splitWorkspaceView,
      @NonNull StaticToolbarLayoutBinding splitStaticToolbar,
      @NonNull View anchorView,
      @NonNull TextToolToolbarLayoutBinding textToolToolbarBinding,
      @NonNull RelativeLayout relativeLayout,
      @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout bottomOverlayFrame, @NonNull FrameLayout progressOverlay) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.bottomFrame = bottomFrame;
    this.bottomOverlayFrame = bottomOverlayFrame;
    this.progressOverlay = progressOverlay;
    this.composeView = composeView;
    this.contentLayout = contentLayout;
    this.controlBar = controlBar;
    this.engagementAppsView = engagementAppsView;
    this.redoBar = redoBar;
    this.objectContextMenuBinding = objectContextMenuBinding;
    this.overlayFrame = overlayFrame;
    this.pipetteView = pipetteView;
    this.progressBar = progressBar;
    this.followFrame = followFrame;
    this.relativeLayout = relativeLayout;
    this.floatingToolbarContainer = floatingToolbarContainer;
    this.splitStaticToolbar = splitStaticToolbar;
    this.splitWorkspaceView = splitWorkspaceView;
    this.staticToolbar = staticToolbar;
    this.textToolToolbarBinding = textToolToolbarBinding;
    this.redoButton = redoButton;
    this.topFrame = topFrame;
    this.cameraFullModeBinding = cameraFullModeBinding;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteboardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the returned root has no parent until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteboardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, which bind needs. Attaching
    // happens afterwards, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.c4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteboardActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // naming exactly the view that was missing. For example, if l2 and f3 are found but s4 is not,
    // id equals R.id.s4 when control falls through to the message.
    missingId: {
      id = R.id.l2;
      FrameLayout redoBar = ViewBindings.findChildViewById(rootView, id);
      if (redoBar == null) {
        break missingId;
      }

      id = R.id.f3;
      // Included layouts are fetched as plain View because only their binding, not the view, is
      // kept.
      View cameraFullMode = ViewBindings.findChildViewById(rootView, id);
      if (cameraFullMode == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding right after it is found, before any later
      // id is checked.
      CameraFullModeLayoutBinding cameraFullModeBinding = CameraFullModeLayoutBinding.bind(cameraFullMode);

      id = R.id.s4;
      FrameLayout followFrame = ViewBindings.findChildViewById(rootView, id);
      if (followFrame == null) {
        break missingId;
      }

      id = R.id.e5;
      View controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }
      ControlBarLayoutBinding binding_controlBar = ControlBarLayoutBinding.bind(controlBar);

      id = R.id.f7;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.k8;
      EngagementAppsView engagementAppsView = ViewBindings.findChildViewById(rootView, id);
      if (engagementAppsView == null) {
        break missingId;
      }

      id = R.id.o9;
      ResizeEventFrameLayout floatingToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatingToolbarContainer == null) {
        break missingId;
      }

      id = R.id.Ed;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = R.id.Rf;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.Xg;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      NavigationBarLayoutBinding binding_navigationBar = NavigationBarLayoutBinding.bind(navigationBar);

      id = R.id.Hh;
      View objectContextMenu = ViewBindings.findChildViewById(rootView, id);
      if (objectContextMenu == null) {
        break missingId;
      }
      ObjectContextMenuLayoutBinding objectContextMenuBinding = ObjectContextMenuLayoutBinding.bind(objectContextMenu);

      id = R.id.Cj;
      PipetteView pipetteView = ViewBindings.findChildViewById(rootView, id);
      if (pipetteView == null) {
        break missingId;
      }

      id = R.id.ql;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.Xm;
      TintableImageView redoButton = ViewBindings.findChildViewById(rootView, id);
      if (redoButton == null) {
        break missingId;
      }

      id = R.id.Ym;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.Xq;
      View staticToolbar = ViewBindings.findChildViewById(rootView, id);
      if (staticToolbar == null) {
        break missingId;
      }
      StaticToolbarLayoutBinding binding_staticToolbar = StaticToolbarLayoutBinding.bind(staticToolbar);

      id = R.id.Yq;
      SplitWorkspaceView splitWorkspaceView = ViewBindings.findChildViewById(rootView, id);
      if (splitWorkspaceView == null) {
        break missingId;
      }

      // Like the Xq lookup, this one builds a StaticToolbarLayoutBinding. The Xq one becomes
      // staticToolbar and this one becomes splitStaticToolbar, which is the order the constructor
      // expects.
      id = R.id.ur;
      View secondaryStaticToolbar = ViewBindings.findChildViewById(rootView, id);
      if (secondaryStaticToolbar == null) {
        break missingId;
      }
      StaticToolbarLayoutBinding splitStaticToolbar = StaticToolbarLayoutBinding.bind(secondaryStaticToolbar);

      id = R.id.Wr;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.Ks;
      View textToolToolbar = ViewBindings.findChildViewById(rootView, id);
      if (textToolToolbar == null) {
        break missingId;
      }
      TextToolToolbarLayoutBinding textToolToolbarBinding = TextToolToolbarLayoutBinding.bind(textToolToolbar);

      id = R.id.At;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // No lookup is done here, because the root itself serves as contentLayout. The cast runs
      // before iw and progress_overlay are checked, so a root that is not a ConstraintLayout
      // throws ClassCastException even if those ids are also missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iw;
      FrameLayout bottomOverlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlayFrame == null) {
        break missingId;
      }

      id = R.id.progress_overlay;
      FrameLayout progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      // contentLayout fills both the rootView slot and the contentLayout slot. The two
      // StaticToolbarLayoutBinding arguments must stay in staticToolbar, splitStaticToolbar order.
      return new WhiteboardActivityBinding(contentLayout, redoBar, cameraFullModeBinding,
          followFrame, binding_controlBar, composeView, engagementAppsView, floatingToolbarContainer,
          topFrame, bottomFrame, binding_navigationBar, objectContextMenuBinding, pipetteView,
          progressBar, redoButton, overlayFrame, binding_staticToolbar, splitWorkspaceView,
          splitStaticToolbar, anchorView, textToolToolbarBinding, relativeLayout,
          contentLayout, bottomOverlayFrame, progressOverlay);
    }
    // getResourceName turns the failing id into its full resource name for the message, and it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
