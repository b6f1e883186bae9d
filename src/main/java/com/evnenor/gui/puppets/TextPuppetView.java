package com.evnenor.gui.puppets;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.evnenor.core.AppContext;
import com.evnenor.core.types.MCColor;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.mcie2.types.MCTextAlignment;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;
import com.evnenor.utility.AndroidUtility;
import com.evnenor.core.utility.HitTestUtility;
import com.evnenor.core.utility.PointTransformUtility;
import com.evnenor.core.utility.ViewTransformUtility;
import com.evnenor.evnenor.R;
import com.evnenor.tools.ToolManager;

import toolbar.ToolbarListener;

import com.evnenor.operations.ResizeOperation;

import puppets.Puppet;
import com.evnenor.core.puppets.TextPuppet;

import com.evnenor.gui.puppets.interfaces.IGraphicPuppetView;
import puppetviews.ITextPuppetView;

import events.SizeChangeEvent;
import events.TextChangeOperation;
import events.TextChangeData;

import fragments.BaseToolbarFragment;

import graphics.TextStyleConverter;
import graphics.TransformMatrix;

import textformat.FontType;
import textformat.TextFormat;

import touch.ITouchHandler;

/**
 * This view shows a text puppet. An edit text inset by the margin sits under an overlay holding
 * the move, accept, resize and alignment controls. Keystrokes are grouped into one text change
 * operation per edit session.
 */
public class TextPuppetView<T extends TextPuppet> extends GraphicPuppetBaseView implements android.text.TextWatcher, ITextPuppetView, ITouchHandler {
   public static final int puppetSize = 150;
   private boolean resizing;
   private ResizeOperation resizeTool;
   private TextChangeOperation pendingTextChange;
   private int minSize = 100;
   private boolean ignoreTextChange = false;
   private AppCompatEditText editText;
   private View editLayout;
   private View frameView;
   private View moveButton;
   private View acceptButton;
   private View resizeButton;
   private View alignLeftButton;
   private View alignCenterButton;
   private View alignRightButton;
   private View alignButtons;
   private View emptyPuppetText;
   private View editViews;
   private View borderView;
   private Rect clipBounds;
   private ToolbarListener toolbarListener;
   private int margin;

   @Override
   public final void attachModel(Puppet sender) {
      super.attachModel((TextPuppet)sender);
      // The listener is added before refreshFromModel. The initial text still goes through
      // setText, which suppresses recording.
      this.editText.addTextChangedListener(this);
      ((TextPuppet)this.puppet).setMargin(this.margin);
      this.refreshFromModel();
   }

   public TextPuppetView(Context context, ToolbarListener toolbarListener) {
      super(context);
      this.toolbarListener = toolbarListener;
      this.editText = new TextPuppetEditText(this, context);
      this.addView(this.editText);
      this.editLayout = LayoutInflater.from(this.getContext()).inflate(R.layout.text_editor_edit_layout, null);
      // The edit layout is measured and laid out once here so that the getWidth and getHeight
      // calls below return real sizes for the pivots. Before layout they would all be 0.
      this.editLayout.measure(150, 150);
      this.editLayout.layout(0, 0, 150, 150);
      this.frameView = this.editLayout.findViewById(R.id.frame);
      // The frame scales about its centre. Each control scales about the corner nearest the frame,
      // so counter-scaling keeps it attached to the frame.
      this.frameView.setPivotX((float)(this.frameView.getWidth() / 2));
      this.frameView.setPivotY((float)(this.frameView.getHeight() / 2));
      this.moveButton = this.editLayout.findViewById(R.id.move_button);
      this.moveButton.setPivotX((float)this.moveButton.getWidth());
      this.moveButton.setPivotY((float)this.moveButton.getHeight());
      this.acceptButton = this.editLayout.findViewById(R.id.accept_button);
      this.acceptButton.setPivotX(0.0F);
      this.acceptButton.setPivotY((float)this.acceptButton.getHeight());
      this.resizeButton = this.editLayout.findViewById(R.id.resize_button);
      this.resizeButton.setPivotX(0.0F);
      this.resizeButton.setPivotY(0.0F);
      this.alignLeftButton = this.editLayout.findViewById(R.id.align_left);
      this.alignCenterButton = this.editLayout.findViewById(R.id.align_center);
      this.alignRightButton = this.editLayout.findViewById(R.id.align_right);
      this.alignButtons = this.editLayout.findViewById(R.id.align_buttons);
      this.alignButtons.setPivotX((float)(this.alignButtons.getWidth() / 2));
      this.alignButtons.setPivotY((float)this.alignButtons.getHeight());
      this.emptyPuppetText = this.editLayout.findViewById(R.id.empty_puppet_text);
      this.editViews = this.editLayout.findViewById(R.id.edit_views);
      this.borderView = this.editLayout.findViewById(R.id.border_view);
      // Clipping is turned off so controls placed beyond the view's bounds still draw. The version
      // check matches the setClipBounds guard in onLayout.
      if(Build.VERSION.SDK_INT >= 18) {
         this.setClipChildren(false);
         this.setClipToPadding(false);
      }

      this.clipBounds = new Rect();
      // The view is transformed about its top-left corner, which matches the origin used by
      // applyTransform.
      this.setPivotX(0.0F);
      this.setPivotY(0.0F);
      this.addView(this.editLayout);
      this.margin = context.getResources().getDimensionPixelSize(R.dimen.text_edit_view_margin);
      this.editText.setTextColor(-16777216);
      // Unit 0 means the size is given in raw pixels, as it is in applyTextFormat.
      this.editText.setTextSize(0, 36.0F);
      this.editText.setInputType(540673);
      this.editText.setFocusableInTouchMode(true);
      this.editText.setTextIsSelectable(true);
      this.editText.setPadding(0, 0, 0, 0);
      this.editText.setLayerType(1, null);
      this.editText.setSingleLine(false);
   }

   private void resetEditText() {
      this.editText.setTextColor(-16777216);
      this.editText.setTextSize(0, 36.0F);
      this.editText.setInputType(540673);
      this.editText.setFocusableInTouchMode(true);
      this.editText.setTextIsSelectable(true);
      this.editText.setPadding(0, 0, 0, 0);
      this.editText.setLayerType(1, null);
      this.editText.setSingleLine(false);
   }

   private void inflateEditLayout() {
      this.editLayout = LayoutInflater.from(this.getContext()).inflate(R.layout.text_editor_edit_layout, null);
      this.editLayout.measure(150, 150);
      this.editLayout.layout(0, 0, 150, 150);
   }

   private void findEditViews() {
      this.frameView = this.editLayout.findViewById(R.id.frame);
      this.frameView.setPivotX((float)(this.frameView.getWidth() / 2));
      this.frameView.setPivotY((float)(this.frameView.getHeight() / 2));
      this.moveButton = this.editLayout.findViewById(R.id.move_button);
      this.moveButton.setPivotX((float)this.moveButton.getWidth());
      this.moveButton.setPivotY((float)this.moveButton.getHeight());
      this.acceptButton = this.editLayout.findViewById(R.id.accept_button);
      this.acceptButton.setPivotX(0.0F);
      this.acceptButton.setPivotY((float)this.acceptButton.getHeight());
      this.resizeButton = this.editLayout.findViewById(R.id.resize_button);
      this.resizeButton.setPivotX(0.0F);
      this.resizeButton.setPivotY(0.0F);
      this.alignLeftButton = this.editLayout.findViewById(R.id.align_left);
      this.alignCenterButton = this.editLayout.findViewById(R.id.align_center);
      this.alignRightButton = this.editLayout.findViewById(R.id.align_right);
      this.alignButtons = this.editLayout.findViewById(R.id.align_buttons);
      this.alignButtons.setPivotX((float)(this.alignButtons.getWidth() / 2));
      this.alignButtons.setPivotY((float)this.alignButtons.getHeight());
      this.emptyPuppetText = this.editLayout.findViewById(R.id.empty_puppet_text);
      this.editViews = this.editLayout.findViewById(R.id.edit_views);
      this.borderView = this.editLayout.findViewById(R.id.border_view);
   }

   @Override
   protected void onLayout(boolean changed, int l, int t, int r, int b) {
      // The edit text is inset by the margin on every side. A 300-wide view with a margin of 10
      // gives an edit text spanning 10 to 290, which is 280 wide.
      this.editText.layout(this.margin, this.margin, r - this.margin, b - this.margin);
      // The clip rectangle is in the edit text's own coordinates and is read after its layout, so
      // it matches the new size.
      this.clipBounds.set(0, 0, this.editText.getWidth(), this.editText.getHeight());
      if(Build.VERSION.SDK_INT >= 18) {
         this.editText.setClipBounds(this.clipBounds);
      }

      this.editLayout.layout(l, t, r, b);
   }

   @Override
   protected final void relayout() {
      super.relayout();
      this.editText.layout(this.margin, this.margin, this.getWidth() - this.margin, this.getHeight() - this.margin);
      this.editLayout.layout(0, 0, this.getWidth(), this.getHeight());
   }

   @Override
   public View getMoveButton() {
      return this.moveButton;
   }

   private void bindPuppet(TextPuppet<IGraphicPuppetView, IMCGraphicTrackManager> puppet) {
      super.attachModel(puppet);
      this.editText.addTextChangedListener(this);
      ((TextPuppet)this.puppet).setMargin(this.margin);
      this.refreshFromModel();
   }

   @Override
   public final void refreshFromModel() {
      super.refreshFromModel();
      // The format is applied before the text, and the edit views are hidden, which commits any
      // pending change from a previous session.
      this.applyTextFormat(((TextPuppet)this.puppet).getTextFormat());
      this.setText(((TextPuppet)this.puppet).getText());
      this.setBorderVisible(((TextPuppet)this.puppet).isBorderVisible());
      this.setEditViewsVisible(false);
      this.setEmptyState(((TextPuppet)this.puppet).getContent().isEmpty());
      this.setCursorVisible(((TextPuppet)this.puppet).isCursorVisible());
   }

   @Override
   public final void applyTransform() {
      if(this.puppet != null) {
         if(((TextPuppet)this.puppet).getMatrix() != null) {
            TransformMatrix matrix = ((TextPuppet)this.puppet).getMatrix();
            // Shift the transform so that the edit text, not the margin, sits at the puppet's origin.
            PointF offset = PointTransformUtility.transformPoint(new PointF((float)(-this.editText.getLeft()), (float)(-this.editText.getTop())), matrix);
            matrix.translate(offset.x, offset.y);
            ViewTransformUtility.applyMatrix(this, matrix);
         }

      }
   }

   private TransformMatrix offsetMatrix(TransformMatrix fullMatrix) {
      PointF offset = PointTransformUtility.transformPoint(new PointF((float)(-this.editText.getLeft()), (float)(-this.editText.getTop())), fullMatrix);
      fullMatrix.translate(offset.x, offset.y);
      return fullMatrix;
   }

   @Override
   public void setScaleX(float scale) {
      super.setScaleX(scale);
      // The controls are counter-scaled so they keep their on-screen size while the puppet scales.
      // At a scale of 2 they get 0.5. A scale of 0 yields an infinite counter-scale.
      this.moveButton.setScaleX(1.0F / scale);
      this.acceptButton.setScaleX(1.0F / scale);
      this.resizeButton.setScaleX(1.0F / scale);
      this.alignButtons.setScaleX(1.0F / scale);
      this.emptyPuppetText.setScaleX(1.0F / scale);
   }

   @Override
   public void setScaleY(float scale) {
      super.setScaleY(scale);
      this.moveButton.setScaleY(1.0F / scale);
      this.acceptButton.setScaleY(1.0F / scale);
      this.resizeButton.setScaleY(1.0F / scale);
      this.alignButtons.setScaleY(1.0F / scale);
      this.emptyPuppetText.setScaleY(1.0F / scale);
   }

   @Override
   public final void updateSize() {
      if(this.puppet != null) {
         MCSize size = ((TextPuppet)this.puppet).getSize();
         if(size != null) {
            // The view is the model size plus the margin on both sides. A 200 x 100 model with a
            // margin of 10 gives 220 x 120. A null size leaves the view unchanged.
            this.setSize((int)(size.mWidth + this.margin * 2), (int)(size.mHeight + this.margin * 2));
         }

      }
   }

   @Override
   public final void setEditViewsVisible(boolean editViewsVisible) {
      if(this.editViews != null) {
         // Visibility 4 hides the edit views while keeping their layout space. The visibility is
         // only changed when it differs.
         int v = editViewsVisible?0:4;
         if(this.editViews.getVisibility() != v) {
            this.editViews.setVisibility(v);
         }

         // Hiding the edit views ends the edit session. Every change since the first keystroke is
         // committed as one text change operation.
         if(!editViewsVisible) {
            if(this.pendingTextChange != null) {
               this.pendingTextChange.commit((TextChangeData)null);
               this.pendingTextChange = null;
            }
         } else {
            // The edit views are raised above the edit text so their controls draw on top.
            this.editViews.bringToFront();
         }

      }
   }

   private void clearPendingTextChange() {
      if(this.pendingTextChange != null) {
         this.pendingTextChange.commit((TextChangeData)null);
         this.pendingTextChange = null;
      }

   }

   @Override
   public final void setTextColor(MCColor color) {
      if(this.editText != null) {
         this.editText.setTextColor(color.mColor);
      }

   }

   @Override
   public final void setCursorVisible(boolean visible) {
      if(this.editText != null) {
         this.editText.setCursorVisible(visible);
      }

   }

   @Override
   public final void setText(String text) {
      if(this.editText != null) {
         // Programmatic changes must not be recorded as user edits.
         this.ignoreTextChange = true;
         this.editText.setText(text);
         this.ignoreTextChange = false;
      }

   }

   @Override
   public final void setKeyboardVisible(boolean visible) {
      if(visible) {
         AndroidUtility.showKeyboard(this.editText);
      } else {
         AndroidUtility.hideKeyboard(this.editText);
      }

      // The cursor visibility follows the keyboard.
      this.editText.setCursorVisible(visible);
   }

   @Override
   public final void moveCursorToEnd() {
      if(this.editText != null) {
         Editable text = this.editText.getText();
         // This collapses the selection at the end of the text. Empty text puts the cursor at 0.
         Selection.setSelection(text, text.length());
      }

   }

   @Override
   public final void setBorderVisible(boolean visible) {
      if(this.borderView != null) {
         if(visible) {
            // Visibility 0 shows the border and 4 hides it while keeping its layout space. The
            // outline is reapplied each time the border is shown.
            this.borderView.setVisibility(0);
             this.borderView.setBackgroundResource(R.drawable.text_puppet_outilne);
         } else {
            this.borderView.setVisibility(4);
         }

      }
   }

   @Override
   public final void applyTextFormat(TextFormat f) {
      // A null format is ignored. fontName must not be null because equals is called on it. An
      // unknown name keeps Typeface.DEFAULT.
      if(f != null) {
         int textStyle = TextStyleConverter.toTypefaceStyle(f.style);
         String fontName = f.fontName;
         Context context = AppContext.getInstance().getContext();
         Typeface t = Typeface.DEFAULT;
         if (fontName.equals(FontType.FontLato.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.lato_regular);
         } else if (fontName.equals(FontType.FontLatoBold.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.lato_bold);
         } else if (fontName.equals(FontType.FontLatoItalic.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.lato_italic);
         } else if (fontName.equals(FontType.FontLatoBoldItalic.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.lato_bolditalic);
         } else if (fontName.equals(FontType.FontExo.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.exo_regular);
         } else if (fontName.equals(FontType.FontExoBold.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.exo_bold);
         } else if (fontName.equals(FontType.FontExoItalic.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.exo_italic);
         } else if (fontName.equals(FontType.FontExoBoldItalic.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.exo_bolditalic);
         } else if (fontName.equals(FontType.FontFrederickaGreat.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.frederickathegreat_regular);
         } else if (fontName.equals(FontType.FontGreatVibes.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.greatvibes_regular);
         } else if (fontName.equals(FontType.FontMarvel.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.marvel_regular);
         } else if (fontName.equals(FontType.FontMarvelBold.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.marvel_bold);
         } else if (fontName.equals(FontType.FontMarvelItalic.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.marvel_italic);
         } else if (fontName.equals(FontType.FontMarvelBoldItalic.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.marvel_bolditalic);
         } else if (fontName.equals(FontType.FontNixieOne.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.nixieone_regular);
         } else if (fontName.equals(FontType.FontOpenDyslexic.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.opendyslexic_regular);
         } else if (fontName.equals(FontType.FontOpenDyslexicBold.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.opendyslexic_regular);
         } else if (fontName.equals(FontType.FontOpenDyslexicItalic.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.opendyslexic_italic);
         } else if (fontName.equals(FontType.FontOpenDyslexicBoldItalic.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.opendyslexic_bolditalic);
         } else if (fontName.equals(FontType.FontOpenSans.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.opensans_regular);
         } else if (fontName.equals(FontType.FontOpenSansBold.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.opensans_bold);
         } else if (fontName.equals(FontType.FontOpenSansItalic.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.opensans_italic);
         } else if (fontName.equals(FontType.FontOpenSansBoldItalic.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.opensans_bolditalic);
         } else if (fontName.equals(FontType.FontReshan.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.reshanheader);
         } else if (fontName.equals(FontType.FontReshanMain.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.reshanmain);
         } else if (fontName.equals(FontType.FontReshanNew.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.reshanheader);
         } else if (fontName.equals(FontType.FontReshanMainNew.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.reshanmain);
         } else if (fontName.equals(FontType.FontRoboto.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.roboto_regular);
         } else if (fontName.equals(FontType.FontRobotoBold.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.roboto_bold);
         } else if (fontName.equals(FontType.FontRobotoItalic.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.roboto_italic);
         } else if (fontName.equals(FontType.FontRobotoBoldItalic.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.roboto_bolditalic);
         } else if (fontName.equals(FontType.FontTangerine.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.tangerine_regular);
         } else if (fontName.equals(FontType.FontTangerineBold.toString())) {
            t = BaseToolbarFragment.getFont(context, R.font.tangerine_bold);
         }

          // The style is applied both when creating the typeface and again through setTypeface, so
          // a font without that style still gets it synthesized.
          Typeface typeface = Typeface.create(t, f.style.getValue());
          this.editText.setTypeface(typeface, textStyle);
          this.editText.setTextSize(0, f.fontSize);
          this.editText.setTextColor(f.color.getValue());
      }

   }

   @Override
   public final void setTextAlignment(MCTextAlignment textAlignment) {
      int aligment = TextStyleConverter.toGravity(textAlignment);
      this.editText.setGravity(aligment);
      // Only the matching button is pressed here. The other buttons keep whatever pressed state
      // they had.
      if(textAlignment == MCTextAlignment.MCTextAlignmentLeft) {
         this.alignLeftButton.setPressed(true);
      } else if(textAlignment == MCTextAlignment.MCTextAlignmentCenter) {
         this.alignCenterButton.setPressed(true);
      } else if(textAlignment == MCTextAlignment.MCTextAlignmentRight) {
         this.alignRightButton.setPressed(true);
      }

   }

   @Override
   public final void showFilledBackground() {
      // The placeholder is hidden and the frame gets the filled background, whatever the content.
      this.emptyPuppetText.setVisibility(4);
      this.frameView.setBackground(this.getResources().getDrawable( R.drawable.equation_puppet_background));
   }

   @Override
   public final void setEmptyState(boolean empty) {
      if(empty) {
         // The visibility checks avoid redundant setVisibility calls. An empty puppet shows the
         // placeholder text and the empty background, and content clears the background.
         if(this.emptyPuppetText.getVisibility() != 0) {
            this.emptyPuppetText.setVisibility(0);
         }

         this.frameView.setBackground(this.getResources().getDrawable( R.drawable.empty_equation_puppet_background));
      } else {
         if(this.emptyPuppetText.getVisibility() != 4) {
           this. emptyPuppetText.setVisibility(4);
         }

         this.frameView.setBackground(null);
      }

   }

   @Override
   public final void setBackgroundColor(MCColor color) {
      this.editText.setBackgroundColor(color.getValue());
   }

   private void updateAlignmentButtons(MCTextAlignment textAlignment) {
      if(textAlignment == MCTextAlignment.MCTextAlignmentLeft) {
         this.alignLeftButton.setPressed(true);
      } else if(textAlignment == MCTextAlignment.MCTextAlignmentCenter) {
         this.alignCenterButton.setPressed(true);
      } else if(textAlignment == MCTextAlignment.MCTextAlignmentRight) {
         this.alignRightButton.setPressed(true);
      }

   }

   @Override
   public final boolean handleTouch(MotionEvent e) {
      // Masking with 255 strips the pointer index bits, so the checks below see only the action: 0
      // is down, 1 is up, 2 is move and 3 is cancel.
      int action = e.getAction() & 255;
      float curX = e.getX(e.getActionIndex());
      float curY = e.getY(e.getActionIndex());
      // The proposed size is the touch point minus the margin, in this view's coordinates, clamped
      // to at least minSize in each axis. A touch at (250, 80) with a margin of 10 gives 240 x
      // 100, because 70 is raised to 100.
      int w = (int)e.getX(e.getActionIndex()) - this.margin;
      int h = (int)e.getY(e.getActionIndex()) - this.margin;
      w = Math.max(w, this.minSize);
      h = Math.max(h, this.minSize);
      if(action == 0) {
         this.resizing = false;
         // The hit tests use an identity matrix, so the touch point is compared in this view's
         // local space. The checks run in order and only the first match acts: accept, then
         // resize, then the three alignment strips.
         if(HitTestUtility.isPointInView(acceptButton, new TransformMatrix(), curX, curY)) {
            ToolManager.getInstance().closeActiveTool();
            AppContext.getInstance().getMainActivity().onTextEditAccepted();
         } else if(HitTestUtility.isPointInView(resizeButton, new TransformMatrix(), curX, curY)) {
            this.resizing = true;
            this.createResizeTool();

            MCSize size = new MCSize(w, h);
            this.startResize(size);
         } else if(HitTestUtility.isPointInRect(new RectF((float) alignButtons.getLeft(), 0.0F, alignButtons.getLeft() + this.alignLeftButton.getWidth(), this.alignLeftButton.getHeight()), new TransformMatrix(), curX, curY)) {
            this.toggleAlignment(this.alignLeftButton, MCTextAlignment.MCTextAlignmentLeft);
            this.alignCenterButton.setPressed(false);
            this.alignRightButton.setPressed(false);
         } else if(HitTestUtility.isPointInRect(new RectF((float) (alignButtons.getLeft() + this.alignCenterButton.getLeft()), 0.0F, alignButtons.getLeft() + this.alignCenterButton.getRight(), this.alignCenterButton.getHeight()), new TransformMatrix(), curX, curY)) {
            this.toggleAlignment(this.alignCenterButton, MCTextAlignment.MCTextAlignmentCenter);
            this.alignLeftButton.setPressed(false);
            this.alignRightButton.setPressed(false);
         } else if(HitTestUtility.isPointInRect(new RectF((float) (alignButtons.getLeft() + this.alignRightButton.getLeft()), 0.0F, alignButtons.getLeft() + this.alignRightButton.getRight(), this.alignRightButton.getHeight()), new TransformMatrix(), curX, curY)) {
            this.toggleAlignment(this.alignRightButton, MCTextAlignment.MCTextAlignmentRight);
            this.alignLeftButton.setPressed(false);
            this.alignCenterButton.setPressed(false);
         }
      } else if(action == 2) {
         if(this.resizing) {
            MCSize size = new MCSize(w, h);
            this.continueResize(size);
         }
      } else if(action == 1 || action == 3) {
         if(this.resizing) {
            MCSize size = new MCSize(w, h);
            this.finishResize(size);
         }

         this.resizing = false;
      }

      // The event is always forwarded afterwards, so the edit text also receives touches that were
      // handled above.
      return this.dispatchTouchEvent(e);
   }

   private void toggleAlignment(View button, MCTextAlignment textAlignment) {
      // Pressing the active alignment again falls back to left alignment.
      if(button.isPressed()) {
         button.setPressed(false);
         ((TextPuppet)this.puppet).setTextAlignment(MCTextAlignment.MCTextAlignmentLeft);
         this.toolbarListener.refresh(true);
      } else {
         button.setPressed(true);
         ((TextPuppet)this.puppet).setTextAlignment(textAlignment);
         this.toolbarListener.refresh(true);
      }

   }

   private void createResizeTool() {
      this.resizeTool = new ResizeOperation();
      this.resizeTool.setPuppet(this.puppet);
   }

   /**
    * The order matters: the operation is started and recording is begun before the first size
    * update is applied.
    */
   private void startResize(MCSize size) {
      this.resizeTool.start();
      this.resizeTool.startRecording();
      SizeChangeEvent e = new SizeChangeEvent(size);
      this.resizeTool.update(e);
   }

   private void continueResize(MCSize size) {
      SizeChangeEvent e = new SizeChangeEvent(size);
      this.resizeTool.update(e);
   }

   private void finishResize(MCSize size) {
      if(this.resizeTool != null) {
         SizeChangeEvent e = new SizeChangeEvent(size);
         // Clearing the tool means the next resize touch builds a fresh operation. The null check
         // makes a repeated finish harmless.
         this.resizeTool.finish(e);
         this.resizeTool = null;
      }

   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // After the references are released, the setters that check for null become no-ops.
      this.releaseViews();
      this.toolbarListener = null;
   }

   private void releaseViews() {
      this.editText = null;
      this.frameView = null;
      this.clipBounds = null;
      this.editLayout = null;
      this.moveButton = null;
      this.acceptButton = null;
      this.resizeButton = null;
      this.alignLeftButton = null;
      this.alignCenterButton = null;
      this.alignRightButton = null;
      this.alignButtons = null;
      this.borderView = null;
   }

   @Override
   public final void recycle() {
      super.recycle();
      this.releaseViews();
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Changes made through setText are skipped because of this flag, so loading text from the
      // model is never recorded as an edit.
      if(!this.ignoreTextChange) {
         if(this.pendingTextChange == null) {
            this.pendingTextChange = new TextChangeOperation(this.puppet);
            this.pendingTextChange.setInitialState((TextChangeData)null);
            this.pendingTextChange.setInitialFormat((TextChangeData)null);
         }

         TextChangeData charAttr = new TextChangeData(s.toString());
         charAttr.setFontSize(((TextPuppet)this.puppet).getTextFormat().fontSize);
         charAttr.setColor(((TextPuppet)this.puppet).getTextFormat().color.getValue());
         charAttr.setFontName(((TextPuppet)this.puppet).getTextFormat().fontName);
         this.pendingTextChange.update(charAttr);
         ((TextPuppet)this.puppet).setText(s.toString(), false);
      }

   }

   private void recordTextChange(CharSequence s) {
      if(this.pendingTextChange == null) {
         this.pendingTextChange = new TextChangeOperation(this.puppet);
         this.pendingTextChange.setInitialState((TextChangeData)null);
         this.pendingTextChange.setInitialFormat((TextChangeData)null);
      }

      TextChangeData charAttr = new TextChangeData(s.toString());
      charAttr.setFontSize(((TextPuppet)this.puppet).getTextFormat().fontSize);
      charAttr.setColor(((TextPuppet)this.puppet).getTextFormat().color.getValue());
      charAttr.setFontName(((TextPuppet)this.puppet).getTextFormat().fontName);
      this.pendingTextChange.update(charAttr);
   }

   @Override
   public void afterTextChanged(Editable s) {
   }
}
