/*
 * Drives a toolbar of tool buttons: it inflates the toolbar layout, binds its views, maps tool
 * categories to their buttons and listens for resize events of the toolbar root. Click handlers
 * pass through onToolButton or onHandTool to the ToolbarDelegate, and only when the delegate
 * accepts does selectTool mark the button and update the cut-out icon. onStateChanged applies a
 * new ToolbarState by showing or hiding buttons, resizing them and reserving space at the bottom.
 * onResize hides or restores the zoom-scale label depending on how many buttons fit, and the
 * insert-object button opens a dialog anchored to itself.
 */
package com.evnenor.core.fragments.FoldableToolbars;

import com.evnenor.gui.dialogs.BaseDialog;
import com.evnenor.gui.dialogs.InsertObjectCustomDialog;
import dialogs.ToolbarEvents;

import com.evnenor.persistentparams.ApplicationPreferences;


import com.evnenor.tools.cutouttool.CutOutType;

import strings.StringConcat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import androidx.fragment.app.FragmentManager;

import com.evnenor.utility.ViewUtility;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;


import toolbars.BaseToolbarController;
import toolbars.InsertObjectDialogListener;
import toolbars.InsertObjectSource;
import toolbars.ResizeListener;
import toolbars.ToolbarConfig;
import toolbars.ToolbarState;
import toolbars.ToolType;

import com.evnenor.gui.fragments.IInsertObjectDialogController;

import delegates.ToolbarDelegate;

public class StaticToolbarController extends BaseToolbarController<ToolbarState> implements ResizeListener, ToolbarEvents.HandToolListener {
   public final ApplicationPreferences mDrawingPreferences;
   public final ToolbarDelegate mDelegate;
   public ImageView mEraserButton;
   public ImageView mHandToolButton;
   public ImageView mInsertObjectButton;
   public ImageView mCutOutToolButton;
   public ImageView mUndoButton;
   public FrameLayout mZoomScaleContainer;
   public TextView mZoomScaleView;
   public ImageView mZoomToolButton;
   public ScrollView mScrollView;
   public ResizeEventFrameLayout mToolbarView;
   public LinearLayout mToolButtonsContainer;
   public FrameLayout mToolsAndUndoContainer;
   /**
    * Every button bound into this list, including undo and insert-object; selectTool and
    * onStateChanged walk all of them.
    */
   public List<ImageView> mToolButtons;
   /**
    * Pixel dimensions read at bind time; mSpaceForZoomTool is the bottom padding used while the
    * zoom tool is shown.
    */
   public int mMarginSizePx;
   public int mSpaceForZoomTool;
   public final FragmentManager mFragmentManager;
   /**
    * Keyed by tool category; built once in the constructor and only read afterwards.
    */
   public final Map<com.evnenor.tools.ToolType, ImageView> mToolButtonsByType;

   public StaticToolbarController(Context context, ViewGroup container, LayoutInflater inflater, FragmentManager fragmentManager, ToolbarDelegate delegate) {
      // The layout is inflated into the container before binding, because binding searches the
      // container for the views.
      inflater.inflate(2131493210, container);
      ButterKnife.bind(this, container);
      this.mDelegate = delegate;
      this.mFragmentManager = fragmentManager;
      this.mDrawingPreferences = ApplicationPreferences.getInstance();
      EnumMap<com.evnenor.tools.ToolType, ImageView> buttonsByType = new EnumMap<>(com.evnenor.tools.ToolType.class);

      // Tool types whose view id is absent from the toolbar are skipped; if two types share a
      // category, the later one in values() order wins the map entry.
      for(ToolType toolType : ToolType.values()) {
         ImageView button = (ImageView)this.mToolbarView.findViewById(toolType.viewId);
         if(button != null) {
            buttonsByType.put(toolType.category, button);
         }
      }

      this.mToolButtonsByType = buttonsByType;
      this.mToolbarView.addResizeListener(this);
   }

   public void setToolIcon(CutOutType toolIcon) {
      this.mCutOutToolButton.setImageResource(toolIcon.getToolbarIconId());
   }

   public final void setBottomPadding(View view, int bottom) {
      view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
   }

   /**
    * Example: scale 1.234 gives 123.4, which the int cast truncates to "123%"; scale 0.004 gives
    * 0.4 and shows "<1%".
    */
   public void setZoomScale(float scale) {
      float percent = scale * 100.0F;
      String text;
      if(percent < 1.0F) {
         text = "<1%";
      } else {
         text = StringConcat.concat((int)percent, "%");
      }

      // setText is skipped when the label already shows this text, avoiding a needless update on
      // every zoom change.
      if(!this.mZoomScaleView.getText().equals(text)) {
         this.mZoomScaleView.setText(text);
      }

   }

   @Override
   public View getView() {
      return this.mToolbarView;
   }

   public final boolean isZoomScaleHidden() {
      boolean hidden;
      // A container set INVISIBLE does not count as hidden here.
      if(this.mZoomScaleContainer.getVisibility() == View.GONE) {
         hidden = true;
      } else {
         hidden = false;
      }

      return hidden;
   }

   public void onHandTool(ImageView button) {
      // The hand tool bypasses the category map and the delegate's selectTool; it is selected only
      // if the delegate allows the hand tool.
      if(this.mDelegate.canUseHandTool()) {
         this.selectTool(button);
      }

   }

   /**
    * A tool button selects the tool of its category (the one whose button it is) through the
    * delegate, and is shown selected when the delegate takes it.
    */
   public final void onToolButton(ImageView button) {
      // Every entry is checked, and because && short-circuits, the delegate is asked only about
      // the entry whose button matches; a button not in the map changes nothing.
      for(Map.Entry<com.evnenor.tools.ToolType, ImageView> entry : this.mToolButtonsByType.entrySet()) {
         if(entry.getValue() == button && this.mDelegate.selectTool(entry.getKey())) {
            this.selectTool(button);
         }
      }
   }

   public void onEraser(ImageView button) {
      this.onToolButton(button);
   }

   public void onHighlighter(ImageView button) {
      this.onToolButton(button);
   }

   public void onShapeTool(ImageView button) {
      this.onToolButton(button);
   }

   public void onZoomTool(ImageView button) {
      this.onToolButton(button);
   }

   public void onCutOutTool(ImageView button) {
      this.onToolButton(button);
   }

   public void onDrawTool(ImageView button) {
      this.onToolButton(button);
   }

   public void onFloodFill(ImageView button) {
      this.onToolButton(button);
   }

   public void onTextTool(ImageView button) {
      this.onToolButton(button);
   }

   public void onDeleteTool(ImageView button) {
      this.onToolButton(button);
   }

   public void onLaserTool(ImageView button) {
      this.onToolButton(button);
   }

   public void onInspector(ImageView button) {
      this.onToolButton(button);
   }

   public void onUndo() {
      this.mDelegate.undo();
   }

   public void onInsertObject() {
      // Opens the dialog in object-choice mode, anchored to the insert-object button.
      this.showInsertObjectDialog(InsertObjectSource.Toolbar, IInsertObjectDialogController.Mode.ObjectChoice);
   }

   @Override
   public void onResize(int w, int h) {
      if(this.mZoomToolButton.getVisibility() != View.GONE) {
         int buttonHeight = 0;
         // Takes the height of the first child that has a nonzero height; if every child is still
         // zero, nothing has been laid out and the method returns without change.
         for(int i = 0; buttonHeight == 0 && i < this.mToolButtonsContainer.getChildCount(); ++i) {
            buttonHeight = this.mToolButtonsContainer.getChildAt(i).getHeight();
         }

         if(buttonHeight == 0) {
            return;
         }

         // Hide the zoom scale when fewer than five tool buttons fit into the scroll view.
         if(this.mScrollView.getMeasuredHeight() / buttonHeight < 5) {
            if(!this.isZoomScaleHidden()) {
               this.mZoomScaleContainer.setVisibility(View.GONE);
               FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)this.mZoomScaleContainer.getLayoutParams();
               // The height is read after setting GONE because it keeps its last laid-out value
               // until the next layout; for example, padding 120, label height 40 and top margin 8
               // leave 72.
               int padding = this.mToolsAndUndoContainer.getPaddingBottom() - this.mZoomScaleContainer.getHeight() - params.topMargin;
               this.setBottomPadding(this.mToolsAndUndoContainer, padding);
            }
         } else if(this.isZoomScaleHidden()) {
            this.mZoomScaleContainer.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)this.mZoomScaleContainer.getLayoutParams();
            // Restoring adds back the same amount, so a hide followed by a show returns the
            // padding to its earlier value, provided the label's height and margin have not
            // changed in between.
            int padding = this.mToolsAndUndoContainer.getPaddingBottom() + this.mZoomScaleContainer.getHeight() + params.topMargin;
            this.setBottomPadding(this.mToolsAndUndoContainer, padding);
         }
      }

   }

   public final void selectTool(View selected) {
      // While the cut-out button is selected it shows the icon of the cut-out type saved in
      // preferences; any other selection resets it to the None icon.
      if(selected == this.mCutOutToolButton) {
         this.setToolIcon(CutOutType.fromInt(this.mDrawingPreferences.getCutOutToolType().toInteger()));
      } else {
         this.setToolIcon(CutOutType.None);
      }

      Iterator<ImageView> buttons = this.mToolButtons.iterator();

      while(buttons.hasNext()) {
         ImageView button = buttons.next();
         // Exactly the matching button ends up selected; a view not in the list leaves every
         // button deselected.
         button.setSelected(button == selected);
      }

   }

   public void showInsertObjectDialog(InsertObjectSource source, IInsertObjectDialogController.Mode startMode) {
      InsertObjectCustomDialog dialog = new InsertObjectCustomDialog();
      Bundle args = new Bundle();
      args.putSerializable("StartMode", startMode);
      dialog.setArguments(args);
      dialog.setOnCloseDialogListener(new InsertObjectDialogListener(this, dialog));
      // mDialogs comes from the base controller; the dialog is recorded there before it is shown.
      if(!this.mDialogs.contains(dialog)) {
         this.mDialogs.add(dialog);
      }
      dialog.setSource(source);
      this.showBubble(dialog, this.mInsertObjectButton);
   }

   public final void showBubble(BaseDialog dialog, View anchor) {
      // The animation and anchor are set before show, which adds the dialog through the fragment
      // manager with no tag.
      dialog.enterAnimationRes = 2130772006;
      dialog.setAnchorView(anchor);
      dialog.show(this.mFragmentManager, null);
   }

   @Override
   public void onStateChanged(ToolbarState state) {
      super.onStateChanged(state);
      // Starts from a fully visible state so tools dropped from the hidden list reappear, then
      // hides the listed ones.
      Iterator<ImageView> buttons = this.mToolButtons.iterator();

      while(buttons.hasNext()) {
         buttons.next().setVisibility(View.VISIBLE);
      }

      // Only a label that is not GONE is touched, so a label hidden by onResize stays GONE while
      // an INVISIBLE one becomes visible again.
      if(!this.isZoomScaleHidden()) {
         this.mZoomScaleContainer.setVisibility(View.VISIBLE);
      }

      this.mToolsAndUndoContainer.setPadding(0, 0, 0, this.mSpaceForZoomTool);
      int[] hiddenToolIds = state.getHiddenToolIds();
      int hiddenCount = hiddenToolIds.length;

      for(int index = 0; index < hiddenCount; ++index) {
         Integer toolId = Integer.valueOf(hiddenToolIds[index]);
         ImageView button = (ImageView)this.mToolbarView.findViewById(toolId.intValue());
         if(button != null) {
            button.setVisibility(View.GONE);
         }

         // Hiding the zoom tool keeps the label's space but makes it INVISIBLE, and removes the
         // bottom padding reserved for the zoom tool.
         if(toolId.equals(Integer.valueOf(ToolType.ZOOM.viewId))) {
            if(!this.isZoomScaleHidden()) {
               this.mZoomScaleContainer.setVisibility(View.INVISIBLE);
            }

            this.mToolsAndUndoContainer.setPadding(0, 0, 0, 0);
         }
      }

      // The cast throws ClassCastException unless the state is a ToolbarConfig.
      int buttonSize = ((ToolbarConfig)state).buttonSize;
      ViewGroup btnContainer = this.mToolButtonsContainer;
      // Resize with an animation only once the toolbar has been laid out.
      boolean isAnimate = this.mToolbarView.getWidth() > 0;
      int childCount = btnContainer.getChildCount();

      for(int i = 0; i < childCount; ++i) {
         View child = btnContainer.getChildAt(i);
         if(isAnimate) {
            ViewUtility.animateSize(child, buttonSize, buttonSize, 300);
         } else {
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            lp.width = buttonSize;
            lp.height = buttonSize;
            child.setLayoutParams(lp);
         }
      }

      // The undo button is always animated, even before the first layout.
      ViewUtility.animateSize(this.mUndoButton, buttonSize, buttonSize, 300);
      FrameLayout.LayoutParams scrollParams = (FrameLayout.LayoutParams)this.mScrollView.getLayoutParams();
      // Example: a button size of 48 px and a margin of 8 px give a bottom margin of 64 px.
      scrollParams.bottomMargin = buttonSize + this.mMarginSizePx * 2;
      this.mScrollView.setLayoutParams(scrollParams);
   }
}
