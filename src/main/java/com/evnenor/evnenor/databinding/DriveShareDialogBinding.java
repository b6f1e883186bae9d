/*
 * Binds the share dialog layout R.layout.p0, whose root is a plain ConstraintLayout rather than a
 * ConstraintLayoutCS. inflate inflates the layout and forwards the root to bind. bind resolves
 * thirty children in a fixed order and passes them with the root to the constructor; unlike the
 * profile bindings, no field reuses the root. The first id that resolves to nothing ends the
 * lookups, and its resource name goes into the error. Group and Guideline fields are
 * ConstraintLayout helpers: a Group's visibility applies to the views it references, and a
 * Guideline is an anchor that other views are constrained to.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.NoImageTextInputEditText;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.NullPointerStringThrower;

public final class DriveShareDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final TextView titleView;

  /**
   * A Guideline draws nothing. It is exposed like any other child so its position can be read or
   * changed.
   */
  @NonNull
  public final Guideline topGuideline;

  /**
   * Setting a Group's visibility sets it on every view the Group references, so several views can
   * be toggled through this one field.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final CircularProgressIndicator sendingIndicator;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final NoImageTextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final Group emailGroup;

  @NonNull
  public final Button copyButton;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final Group linkGroup;

  @NonNull
  public final TextView linkLabel;

  @NonNull
  public final Group permissionGroup;

  @NonNull
  public final TextView permissionLabel;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final Button retryButton;

  /**
   * The field is typed as plain View, so whatever view class sits under its id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Button tertiaryButton;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final Group messageGroup;

  /**
   * Parameter order follows bind's lookup order, not field order. Among the parameters are eight
   * Buttons, seven TextViews, seven Groups, two Guidelines and two CircularProgressIndicators, so
   * a misplaced argument of the same type compiles silently and binds the wrong view.
   */
  public DriveShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator loadingIndicator, @NonNull View divider,
      @NonNull Button primaryButton, @NonNull Button secondaryButton,
      @NonNull TextView titleView, @NonNull Button tertiaryButton,
      @NonNull TextView messageView, @NonNull Group messageGroup,
      @NonNull Button closeButton, @NonNull Guideline topGuideline, @NonNull Group firstGroup,
      @NonNull Group secondGroup, @NonNull CircularProgressIndicator sendingIndicator,
      @NonNull TextView emailLabel, @NonNull NoImageTextInputEditText emailInput,
      @NonNull TextInputLayout emailLayout, @NonNull Guideline bottomGuideline,
      @NonNull Button sendButton, @NonNull Group emailGroup, @NonNull Button copyButton,
      @NonNull Button shareButton, @NonNull Group linkGroup, @NonNull TextView linkLabel,
      @NonNull Group permissionGroup, @NonNull TextView permissionLabel,
      @NonNull LinearProgressIndicator progressBar, @NonNull TextView statusView,
      @NonNull TextView errorView, @NonNull Group errorGroup, @NonNull Button retryButton) {
    // Assignments run in field order while parameters arrive in lookup order. Matching is by name,
    // so reordering either list alone is harmless.
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.loadingIndicator = loadingIndicator;
    this.titleView = titleView;
    this.topGuideline = topGuideline;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.sendingIndicator = sendingIndicator;
    this.emailLabel = emailLabel;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.bottomGuideline = bottomGuideline;
    this.sendButton = sendButton;
    this.emailGroup = emailGroup;
    this.copyButton = copyButton;
    this.shareButton = shareButton;
    this.linkGroup = linkGroup;
    this.linkLabel = linkLabel;
    this.permissionGroup = permissionGroup;
    this.permissionLabel = permissionLabel;
    this.progressBar = progressBar;
    this.statusView = statusView;
    this.errorView = errorView;
    this.errorGroup = errorGroup;
    this.retryButton = retryButton;
    this.divider = divider;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.messageView = messageView;
    this.messageGroup = messageGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are taken from parent, but the view stays detached unless attachToParent is
    // true. In that case parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.p0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each call inflates a fresh tree, so bindings never share views.
    return bind(root);
  }

  @NonNull
  public static DriveShareDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.j2;
      // The generic lookup casts on assignment. A view of another type under j2 throws
      // ClassCastException instead of being reported missing.
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.k2;
      // Because the target type is View, only an absent id can fail this step.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.o3;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.p3;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.M4;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.p5;
      Button tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.G6;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.Ga;
      // A Group is found like any view, since it sits in the hierarchy under its own id.
      Group messageGroup = ViewBindings.findChildViewById(rootView, id);
      if (messageGroup == null) {
        break missingId;
      }

      id = R.id.Qd;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.be;
      // A Guideline is looked up like any other child and fails only when its id is absent.
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.Xe;
      Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.ri;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.si;
      // This indicator and loadingIndicator share a type, so only their ids, j2 and si, keep them
      // apart.
      CircularProgressIndicator sendingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sendingIndicator == null) {
        break missingId;
      }

      id = R.id.Ak;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.Bl;
      NoImageTextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.Fl;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.zn;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.Tn;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.jp;
      Group emailGroup = ViewBindings.findChildViewById(rootView, id);
      if (emailGroup == null) {
        break missingId;
      }

      // Example: if every id through jp resolves but kp is absent, id holds R.id.kp at the break.
      // The nineteen views already found are dropped, and the message names kp.
      id = R.id.kp;
      Button copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.vp;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.wp;
      Group linkGroup = ViewBindings.findChildViewById(rootView, id);
      if (linkGroup == null) {
        break missingId;
      }

      id = R.id.yp;
      TextView linkLabel = ViewBindings.findChildViewById(rootView, id);
      if (linkLabel == null) {
        break missingId;
      }

      id = R.id.zp;
      Group permissionGroup = ViewBindings.findChildViewById(rootView, id);
      if (permissionGroup == null) {
        break missingId;
      }

      id = R.id.Xu;
      TextView permissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (permissionLabel == null) {
        break missingId;
      }

      id = R.id.Yu;
      // The only LinearProgressIndicator. A circular indicator under Yu would fail the cast here.
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.Zu;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.av;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.bv;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.wv;
      // This is the last lookup. Passing it means all thirty children were found.
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Only the root is cast here, to ConstraintLayout. A root of another type therefore throws
      // ClassCastException, but only after all thirty lookups have succeeded.
      return new DriveShareDialogBinding((ConstraintLayout) rootView, loadingIndicator, divider,
          primaryButton, secondaryButton, titleView, tertiaryButton, messageView, messageGroup,
          closeButton, topGuideline, firstGroup, secondGroup, sendingIndicator, emailLabel,
          emailInput, emailLayout, bottomGuideline, sendButton, emailGroup, copyButton,
          shareButton, linkGroup, linkLabel, permissionGroup, permissionLabel, progressBar,
          statusView, errorView, errorGroup, retryButton);
    }
    // id is assigned before each lookup, so it still holds the one that was absent.
    // getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This line is reached only if throwNullPointer returns normally, in which case the caller
    // receives null.
    return null;
  }
}
