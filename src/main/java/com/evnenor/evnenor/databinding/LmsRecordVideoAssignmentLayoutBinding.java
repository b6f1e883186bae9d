/*
 * Binds a record-video assignment layout whose ConstraintLayout root holds an image view, a start
 * button and four text views. inflate creates the tree from R.layout.y1 and calls bind, which
 * resolves the six children by id in a fixed sequence. It returns a binding only when all six are
 * found and otherwise reports the first absent id. Field names and lookup ids match the
 * project-assignment binding, so a view tree passed to either bind needs all six ids.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class LmsRecordVideoAssignmentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView assignmentIconImageView;

  @NonNull
  public final Button assignmentStartButton;

  @NonNull
  public final TextView assignmentTextTextView;

  @NonNull
  public final TextView assignmentTitle;

  @NonNull
  public final TextView assignmentVideoTitle;

  @NonNull
  public final TextView bottomText1;

  public LmsRecordVideoAssignmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView assignmentIconImageView, @NonNull Button assignmentStartButton,
      @NonNull TextView assignmentTextTextView, @NonNull TextView assignmentTitle,
      @NonNull TextView assignmentVideoTitle, @NonNull TextView bottomText1) {
    this.rootView = rootView;
    this.assignmentIconImageView = assignmentIconImageView;
    this.assignmentStartButton = assignmentStartButton;
    this.assignmentTextTextView = assignmentTextTextView;
    this.assignmentTitle = assignmentTitle;
    this.assignmentVideoTitle = assignmentVideoTitle;
    this.bottomText1 = bottomText1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater gets parent only for layout parameters; attachToRoot stays false so root is the
   * new layout itself. A true attachToParent then requires a non-null parent for addView.
   */
  @NonNull
  public static LmsRecordVideoAssignmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.y1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById returns a generic View subtype, so each assignment casts to TextView, Button
   * or AppCompatImageView. A wrong widget class under an id throws ClassCastException instead of
   * reaching the missing-id path, and the final cast needs a ConstraintLayout root.
   */
  @NonNull
  public static LmsRecordVideoAssignmentLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id set.
    int id;
    missingId: {
      id = R.id.Gb;
      AppCompatImageView assignmentIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (assignmentIconImageView == null) {
        break missingId;
      }

      id = R.id.nr;
      Button assignmentStartButton = ViewBindings.findChildViewById(rootView, id);
      if (assignmentStartButton == null) {
        break missingId;
      }

      id = R.id.zs;
      TextView assignmentTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (assignmentTextTextView == null) {
        break missingId;
      }

      id = R.id.As;
      TextView assignmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (assignmentTitle == null) {
        break missingId;
      }

      id = R.id.Bs;
      TextView assignmentVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (assignmentVideoTitle == null) {
        break missingId;
      }

      id = R.id.Ot;
      TextView bottomText1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomText1 == null) {
        break missingId;
      }

      return new LmsRecordVideoAssignmentLayoutBinding((ConstraintLayout) rootView,
          assignmentIconImageView, assignmentStartButton, assignmentTextTextView, assignmentTitle,
          assignmentVideoTitle, bottomText1);
    }
    // The message uses the id set just before the failed lookup: if the lookups through As succeed
    // and Bs returns null, the text is the prefix followed by getResourceName(R.id.Bs).
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
