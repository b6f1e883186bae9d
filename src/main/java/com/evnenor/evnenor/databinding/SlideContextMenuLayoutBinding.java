/*
 * Gives typed access to the seven buttons of the slide context menu, held under a ScrollView root.
 * inflate builds the tree from R.layout.slide_context_menu_layout and hands the root to bind. bind
 * looks up all seven buttons in order and reports the first missing id by resource name. Unlike
 * the other bindings here, both constructors are public. The shorter one takes three buttons and
 * finds the remaining four by id under the given root.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import unnamed.NullPointerStringThrower;

/**
 * Binds slide_context_menu_layout.xml: its root and the views its callers use, each found by id.
 */
public final class SlideContextMenuLayoutBinding implements ViewBinding {
  /**
   * Root of the menu, cast to ScrollView; getRoot returns it.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button clearAllDrawings;

  @NonNull
  public final Button editBackground;

  @NonNull
  public final Button pasteObjects;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button positionButton;

  @NonNull
  public final Button toolModifierButton;

  /**
   * Public, so code outside bind can build an instance with views it obtained itself, with none of
   * bind's null checks applied.
   */
  public SlideContextMenuLayoutBinding(@NonNull ScrollView rootView, @NonNull Button clearAllDrawings, @NonNull Button editBackground, @NonNull Button pasteObjects, @NonNull Button resetButton, @NonNull Button cancelButton, @NonNull Button positionButton, @NonNull Button toolModifierButton) {
    this.rootView = rootView;
    this.clearAllDrawings = clearAllDrawings;
    this.editBackground = editBackground;
    this.pasteObjects = pasteObjects;
    this.resetButton = resetButton;
    this.cancelButton = cancelButton;
    this.positionButton = positionButton;
    this.toolModifierButton = toolModifierButton;
  }

  /** The older slide menu finds only these three buttons itself; the other buttons are found under its root. */
  public SlideContextMenuLayoutBinding(@NonNull ScrollView rootView, @NonNull Button clearAllDrawings, @NonNull Button editBackground,
      @NonNull Button pasteObjects) {
    // Looks up reset, cancel, position and tool modifier under rootView and passes whatever each
    // lookup returns straight to the full constructor.
    this(rootView, clearAllDrawings, editBackground, pasteObjects,
        ViewBindings.<Button>findChildViewById(rootView, R.id.reset_button),
        ViewBindings.<Button>findChildViewById(rootView, R.id.cancel_button),
        ViewBindings.<Button>findChildViewById(rootView, R.id.position_button),
        ViewBindings.<Button>findChildViewById(rootView, R.id.tool_modifier_button));
  }

  /**
   * Returns ScrollView rather than View, so callers get scroll methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideContextMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideContextMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The optional parent only supplies layout params; an attach with a null parent throws
    // NullPointerException at parent.addView.
    View root = inflater.inflate(R.layout.slide_context_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All seven buttons are required here, unlike in the shorter constructor; rootView must be a
   * ScrollView or the cast throws ClassCastException.
   */
  @NonNull
  public static SlideContextMenuLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.clear_all_drawings;
      Button clearAllDrawings = ViewBindings.findChildViewById(rootView, id);
      if (clearAllDrawings == null) {
        break missingId;
      }
      id = R.id.edit_background;
      Button editBackground = ViewBindings.findChildViewById(rootView, id);
      if (editBackground == null) {
        break missingId;
      }
      id = R.id.paste_objects;
      Button pasteObjects = ViewBindings.findChildViewById(rootView, id);
      if (pasteObjects == null) {
        break missingId;
      }
      // The first three lookups match the shorter constructor's parameters; this one and the next
      // three are the views it finds itself.
      id = R.id.reset_button;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.position_button;
      Button positionButton = ViewBindings.findChildViewById(rootView, id);
      if (positionButton == null) {
        break missingId;
      }
      id = R.id.tool_modifier_button;
      Button toolModifierButton = ViewBindings.findChildViewById(rootView, id);
      if (toolModifierButton == null) {
        break missingId;
      }
      // Built only when all seven lookups succeeded.
      return new SlideContextMenuLayoutBinding((ScrollView) rootView, clearAllDrawings, editBackground, pasteObjects, resetButton, cancelButton, positionButton, toolModifierButton);
    }
    // The id still holds the value of the lookup that failed, for example R.id.position_button if
    // the first five buttons were found.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
