/*
 * Wires a StaticToolbarController to its inflated layout. The constructor finds each required view
 * by resource id inside the given root, stores most of them in the controller's fields, gives each
 * clickable view a listener object holding this binding and the controller, fills the controller's
 * button list and reads two dimensions. References to the clickable views are also kept here so
 * that unbind can remove the listeners after nulling the controller's fields. Binding runs inside
 * the controller's constructor, before that constructor touches mToolbarView, and unbind works
 * once and throws on a second call.
 */
package com.evnenor.core.fragments.FoldableToolbars;

import butterknife.internal.Utils;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import toolbar.CutOutClickListener;
import toolbar.DeleteClickListener;
import toolbar.DrawClickListener;
import toolbar.EraserClickListener;
import toolbar.FloodFillClickListener;
import toolbar.HandToolClickListener;
import toolbar.HighlighterClickListener;
import toolbar.InspectorClickListener;
import toolbar.InsertObjectClickListener;
import toolbar.LaserClickListener;
import toolbar.ShapeClickListener;
import toolbar.TextClickListener;
import toolbar.UndoClickListener;
import toolbar.ZoomToolClickListener;

public class StaticToolbarController_ViewBinding implements Unbinder {
   /**
    * Set until the first unbind; null afterwards marks the bindings as cleared.
    */
   public StaticToolbarController mTarget;
   /**
    * One reference per view with a click listener, used only by unbind.
    */
   public View mEraserClickView;
   public View mHandToolClickView;
   public View mInsertObjectClickView;
   public View mHighlighterClickView;
   public View mShapeClickView;
   public View mZoomToolClickView;
   public View mCutOutClickView;
   public View mUndoClickView;
   public View mDrawClickView;
   public View mFloodFillClickView;
   public View mTextClickView;
   public View mDeleteClickView;
   public View mLaserClickView;
   public View mInspectorClickView;

   /**
    * target is the controller being constructed and view is the container the layout was inflated
    * into; every id below has to exist in it, or a lookup throws.
    */
   public StaticToolbarController_ViewBinding(final StaticToolbarController target, View view) {
      this.mTarget = target;
      // The constructor's findViewById calls search inside mToolbarView, so this view has
      // to be bound.
      target.mToolbarView = Utils.findRequiredViewAsType(view, 2131363482, "field 'mToolbarView'", ResizeEventFrameLayout.class);
      // Containers used by onResize and onStateChanged for measuring, padding and resizing
      // buttons.
      target.mScrollView = Utils.findRequiredViewAsType(view, 2131363646, "field 'mScrollView'", ScrollView.class);
      target.mToolButtonsContainer = Utils.findRequiredViewAsType(view, 2131363645, "field 'mToolButtonsContainer'", LinearLayout.class);
      target.mToolsAndUndoContainer = Utils.findRequiredViewAsType(view, 2131363336, "field 'mToolsAndUndoContainer'", FrameLayout.class);
      // findRequiredView throws if the id is missing, and castView throws if the view is not an
      // ImageView, so layout mismatches fail at bind time.
      View clickView = Utils.findRequiredView(view, 2131362369, "field 'mEraserButton' and method 'onEraser'");
      target.mEraserButton = Utils.castView(clickView, 2131362369, "field 'mEraserButton'", ImageView.class);
      this.mEraserClickView = clickView;
      clickView.setOnClickListener(new EraserClickListener(this, target));
      // The lookups are independent of each other, so their order here only decides which missing
      // view is reported first.
      target.mZoomScaleContainer = Utils.findRequiredViewAsType(view, 2131363800, "field 'mZoomScaleContainer'", FrameLayout.class);
      target.mZoomScaleView = Utils.findRequiredViewAsType(view, 2131363801, "field 'mZoomScaleView'", TextView.class);
      clickView = Utils.findRequiredView(view, 2131362499, "field 'mHandToolButton' and method 'onHandTool'");
      target.mHandToolButton = Utils.castView(clickView, 2131362499, "field 'mHandToolButton'", ImageView.class);
      this.mHandToolClickView = clickView;
      clickView.setOnClickListener(new HandToolClickListener(this, target));
      clickView = Utils.findRequiredView(view, 2131362607, "field 'mInsertObjectButton' and method 'onInsertObject'");
      target.mInsertObjectButton = Utils.castView(clickView, 2131362607, "field 'mInsertObjectButton'", ImageView.class);
      this.mInsertObjectClickView = clickView;
      clickView.setOnClickListener(new InsertObjectClickListener(this, target));
      // The highlighter and shape views are only type-checked; the controller reaches them through
      // their listeners and mToolButtons, not through a field.
      clickView = Utils.findRequiredView(view, 2131362526, "field 'mHighlighter' and method 'onHighlighter'");
      Utils.castView(clickView, 2131362526, "field 'mHighlighter'", ImageView.class);
      this.mHighlighterClickView = clickView;
      clickView.setOnClickListener(new HighlighterClickListener(this, target));
      clickView = Utils.findRequiredView(view, 2131363385, "field 'mShapeButton' and method 'onShapeTool'");
      Utils.castView(clickView, 2131363385, "field 'mShapeButton'", ImageView.class);
      this.mShapeClickView = clickView;
      clickView.setOnClickListener(new ShapeClickListener(this, target));
      // onResize checks this zoom button field for GONE before touching the zoom-scale label.
      clickView = Utils.findRequiredView(view, 2131363804, "field 'mZoomToolButton' and method 'onZoomTool'");
      target.mZoomToolButton = Utils.castView(clickView, 2131363804, "field 'mZoomToolButton'", ImageView.class);
      this.mZoomToolClickView = clickView;
      clickView.setOnClickListener(new ZoomToolClickListener(this, target));
      clickView = Utils.findRequiredView(view, 2131362215, "field 'mCutOutToolButton' and method 'onCutOutTool'");
      target.mCutOutToolButton = Utils.castView(clickView, 2131362215, "field 'mCutOutToolButton'", ImageView.class);
      this.mCutOutClickView = clickView;
      clickView.setOnClickListener(new CutOutClickListener(this, target));
      // onStateChanged resizes the undo field on every state change.
      clickView = Utils.findRequiredView(view, 2131363715, "field 'mUndoButton' and method 'onUndo'");
      target.mUndoButton = Utils.castView(clickView, 2131363715, "field 'mUndoButton'", ImageView.class);
      this.mUndoClickView = clickView;
      clickView.setOnClickListener(new UndoClickListener(this, target));
      // These six tools have no controller field; the found view is needed only to attach its
      // listener.
      clickView = Utils.findRequiredView(view, 2131362307, "method 'onDrawTool'");
      this.mDrawClickView = clickView;
      clickView.setOnClickListener(new DrawClickListener(this, target));
      clickView = Utils.findRequiredView(view, 2131362435, "method 'onFloodFill'");
      this.mFloodFillClickView = clickView;
      clickView.setOnClickListener(new FloodFillClickListener(this, target));
      clickView = Utils.findRequiredView(view, 2131363554, "method 'onTextTool'");
      this.mTextClickView = clickView;
      clickView.setOnClickListener(new TextClickListener(this, target));
      clickView = Utils.findRequiredView(view, 2131362233, "method 'onDeleteTool'");
      this.mDeleteClickView = clickView;
      clickView.setOnClickListener(new DeleteClickListener(this, target));
      clickView = Utils.findRequiredView(view, 2131362681, "method 'onLaserTool'");
      this.mLaserClickView = clickView;
      clickView.setOnClickListener(new LaserClickListener(this, target));
      clickView = Utils.findRequiredView(view, 2131362642, "method 'onInspector'");
      this.mInspectorClickView = clickView;
      clickView.setOnClickListener(new InspectorClickListener(this, target));
      // Fourteen ids in a fixed order; each is also bound above, so the list holds the same view
      // objects as the controller's button fields, including undo and insert-object, which
      // therefore take part in selection and visibility resets.
      target.mToolButtons = Utils.listFilteringNull(new ImageView[]{Utils.findRequiredViewAsType(view, 2131362499, "field 'mToolButtons'", ImageView.class), Utils.findRequiredViewAsType(view, 2131362307, "field 'mToolButtons'", ImageView.class), Utils.findRequiredViewAsType(view, 2131362526, "field 'mToolButtons'", ImageView.class), Utils.findRequiredViewAsType(view, 2131362435, "field 'mToolButtons'", ImageView.class), Utils.findRequiredViewAsType(view, 2131363385, "field 'mToolButtons'", ImageView.class), Utils.findRequiredViewAsType(view, 2131363554, "field 'mToolButtons'", ImageView.class), Utils.findRequiredViewAsType(view, 2131362607, "field 'mToolButtons'", ImageView.class), Utils.findRequiredViewAsType(view, 2131362215, "field 'mToolButtons'", ImageView.class), Utils.findRequiredViewAsType(view, 2131362233, "field 'mToolButtons'", ImageView.class), Utils.findRequiredViewAsType(view, 2131362681, "field 'mToolButtons'", ImageView.class), Utils.findRequiredViewAsType(view, 2131362642, "field 'mToolButtons'", ImageView.class), Utils.findRequiredViewAsType(view, 2131363715, "field 'mToolButtons'", ImageView.class), Utils.findRequiredViewAsType(view, 2131363804, "field 'mToolButtons'", ImageView.class), Utils.findRequiredViewAsType(view, 2131362369, "field 'mToolButtons'", ImageView.class)});
      // The dimensions are converted to whole pixels once, at bind time.
      Resources resources = view.getContext().getResources();
      // mMarginSizePx feeds the scroll view's bottom margin, and mSpaceForZoomTool feeds the
      // bottom padding set by onStateChanged.
      target.mMarginSizePx = resources.getDimensionPixelSize(2131165619);
      target.mSpaceForZoomTool = resources.getDimensionPixelSize(2131165638);
   }

   @Override
   public void unbind() {
      // The target is read into a local so the controller's fields can still be cleared after
      // mTarget is nulled.
      StaticToolbarController target = this.mTarget;
      if(target != null) {
         // Clearing mTarget first makes a repeated unbind throw instead of running twice.
         this.mTarget = null;
         target.mToolbarView = null;
         target.mScrollView = null;
         target.mToolButtonsContainer = null;
         target.mToolsAndUndoContainer = null;
         target.mEraserButton = null;
         target.mZoomScaleContainer = null;
         target.mZoomScaleView = null;
         target.mHandToolButton = null;
         target.mInsertObjectButton = null;
         target.mZoomToolButton = null;
         target.mCutOutToolButton = null;
         target.mUndoButton = null;
         // Integer dimensions such as mMarginSizePx are left as they are; only view references are
         // cleared.
         target.mToolButtons = null;
         // Listeners are removed through this binding's own references, so the clickable views no
         // longer call into the controller after unbind.
         this.mEraserClickView.setOnClickListener(null);
         this.mEraserClickView = null;
         this.mHandToolClickView.setOnClickListener(null);
         this.mHandToolClickView = null;
         this.mInsertObjectClickView.setOnClickListener(null);
         this.mInsertObjectClickView = null;
         this.mHighlighterClickView.setOnClickListener(null);
         this.mHighlighterClickView = null;
         this.mShapeClickView.setOnClickListener(null);
         this.mShapeClickView = null;
         this.mZoomToolClickView.setOnClickListener(null);
         this.mZoomToolClickView = null;
         this.mCutOutClickView.setOnClickListener(null);
         this.mCutOutClickView = null;
         this.mUndoClickView.setOnClickListener(null);
         this.mUndoClickView = null;
         this.mDrawClickView.setOnClickListener(null);
         this.mDrawClickView = null;
         this.mFloodFillClickView.setOnClickListener(null);
         this.mFloodFillClickView = null;
         this.mTextClickView.setOnClickListener(null);
         this.mTextClickView = null;
         this.mDeleteClickView.setOnClickListener(null);
         this.mDeleteClickView = null;
         this.mLaserClickView.setOnClickListener(null);
         this.mLaserClickView = null;
         // No view here has a long-click listener, so removing the click listeners is enough.
         this.mInspectorClickView.setOnClickListener(null);
         this.mInspectorClickView = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
