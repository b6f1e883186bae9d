/*
 * Shows a text puppet on the canvas as an edit text, inset by a margin, under an inflated overlay
 * that holds a frame, a border, an empty-state hint and the move, accept, resize and alignment
 * controls. After a puppet is bound, refreshFromPuppet copies its font, plain text, auto-size
 * border and empty state into these views. Text the user types comes back through onTextChanged,
 * which records it in a TypeOperation and writes it into the puppet. handleTouch hit-tests the
 * overlay controls to confirm the text, drive a DrawShapeOperation resize or toggle alignment,
 * then dispatches the event on. The text tool drives editing through the view models bound in
 * bindViewModels, the observer callbacks and the Carota wrapper, whose selection is mirrored into
 * the edit text.
 */
package com.evnenor.gui.puppets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.MCObject;
import com.evnenor.core.types.MCColor;
import com.evnenor.core.types.MCSize;
import com.evnenor.tools.texttool.model.enums.AlignmentType;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.utility.AndroidUtility;
import com.evnenor.core.utility.HitTestUtility;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.ScreenTransformUtility;
import com.evnenor.evnenor.R;
import com.evnenor.tools.ToolsManager;
import com.evnenor.tools.texttool.EE4ACarotaWrapper;
import com.evnenor.tools.texttool.interfaces.IRichTextToolViewModel;
import com.evnenor.tools.texttool.interfaces.ITextContextViewModel;
import com.evnenor.tools.texttool.interfaces.ITextEditablePuppetView;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;

import com.evnenor.operations.DrawShapeOperation;
import com.evnenor.operations.TypeOperation;

import com.evnenor.core.puppets.interfaces.INewGraphicPuppet;
import com.evnenor.core.puppets.interfaces.ITextPuppet;

import com.evnenor.core.puppets.observers.ITextPuppetObserver;
import com.evnenor.tools.texttool.model.MCFont;
import com.evnenor.tools.texttool.model.TextEdgeInset;

import events.TextChangeData;

import graphics.TextStyleConverter;

import com.evnenor.tools.texttool.model.FontsDefinitions;

import touch.ITouchHandler;

/**
 * The class watches its own edit text through TextWatcher, and takes changes from the puppet and
 * the text tool through the other interfaces. Most methods cast puppet to ITextPuppet, so they
 * expect a puppet to be bound first.
 */
public class TextPuppetView<T extends ITextPuppet> extends GraphicPuppetBaseView<T> implements android.text.TextWatcher, ITextPuppetObserver, ITouchHandler, ITextEditablePuppetView {
   /**
    * Same value as the 150 by 150 bounds the constructor first gives the edit overlay.
    */
   public static final int puppetSize = 150;
   /**
    * True from an ACTION_DOWN on the resize button until the next ACTION_UP or ACTION_CANCEL.
    * ACTION_MOVE events resize the puppet only while it is true.
    */
   private boolean resizing;
   /**
    * Operation for one resize drag. createResizeTool creates it on the down event, and
    * finishResize clears it.
    */
   private DrawShapeOperation resizeTool;
   /**
    * One TypeOperation spans a run of user typing. The first recorded change opens it. Hiding the
    * edit views, onEditFinished and onTextCleared finish it with a null payload.
    */
   private TypeOperation pendingTextChange;
   /**
    * Lower bound in pixels for the width and height taken from a resize touch. For example, a
    * touch at x 60 with margin 20 gives 40, which is raised to 100.
    */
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
   /**
    * Reused by onLayout to clip the edit text to its own size, in the edit text's coordinates.
    */
   private Rect clipBounds;
   /**
    * Receives confirmText and alignment changes from the overlay controls. onDetachedFromWindow
    * sets it to null.
    */
   private IRichTextToolViewModel toolbarListener;
   /**
    * Inset in pixels of the edit text on every side of this view. It starts from a dimension
    * resource, and setEdgeInset replaces it. onActivated adds it twice to each puppet dimension.
    */
   private int margin;
   /** Set while the puppet is moved during editing, so a long press then opens no selection. */
   public boolean moveDone;
   /**
    * onEditFinished clears this together with moveDone.
    */
   public boolean touchActive;
   /** Whether the text may be edited: set while the text tool edits this puppet, and by the puppet. */
   public boolean editable;
   /**
    * Only the three-argument constructor sets this. bindViewModels and unbindViewModels
    * dereference it.
    */
   public IRichTextToolViewModel viewModel;
   /**
    * Also set only by the three-argument constructor. unbindViewModels, syncSelectionToModel and
    * showSelectionMenu use it.
    */
   public ITextContextViewModel textContextViewModel;
   /** Rich-text selection; its Carota document is attached by the text renderer, and calls without one do nothing. */
   public final EE4ACarotaWrapper carotaWrapper = new EE4ACarotaWrapper();
   /**
    * Held in a field so that unbindViewModels can remove the same instance. A new method reference
    * would not match the registered observer.
    */
   private final Observer<AlignmentType> alignmentObserver = this::setTextAlignment;
   /**
    * Held in a field for the same reason as alignmentObserver.
    */
   private final Observer<MCFont> fontObserver = this::applyFont;

   /**
    * Public binding entry point. It casts to ITextPuppet, so any other puppet type throws
    * ClassCastException. It gives the puppet an equal inset of the current margin on all four
    * sides.
    */
   @Override
   public final void bindPuppet(INewGraphicPuppet sender) {
      super.bindPuppet((ITextPuppet)sender);
      // The listener is added before refreshFromPuppet. The initial text still goes through
      // setText, which suppresses recording.
      this.editText.addTextChangedListener(this);
      ((ITextPuppet)this.puppet).setEdgeInset(new TextEdgeInset(this.margin, this.margin, this.margin, this.margin));
      // Runs after the inset is set, so the views show the puppet with its final inset.
      this.refreshFromPuppet();
   }

   /**
    * Builds the edit text and the overlay and adds both as children, the edit text first. The
    * overlay is added after it, so it draws on top.
    */
   public TextPuppetView(Context context, IRichTextToolViewModel toolbarListener) {
      super(context);
      this.toolbarListener = toolbarListener;
      this.editText = new TextPuppetEditText(this, context);
      this.addView(this.editText);
      this.editLayout = LayoutInflater.from(this.getContext()).inflate(R.layout.text_editor_edit_layout, null);
      // Measuring and laying out the overlay at 150 by 150 sizes its children, so the getWidth and
      // getHeight calls below read laid-out sizes.
      this.editLayout.measure(150, 150);
      this.editLayout.layout(0, 0, 150, 150);
      this.frameView = this.editLayout.findViewById(R.id.frame);
      // The pivot sits at the frame's centre. The pivots below set the point each control keeps
      // fixed when setScaleX and setScaleY counter-scale it.
      this.frameView.setPivotX((float)(this.frameView.getWidth() / 2));
      this.frameView.setPivotY((float)(this.frameView.getHeight() / 2));
      this.moveButton = this.editLayout.findViewById(R.id.move_button);
      // The move button is anchored at its bottom-right corner, the accept button at its
      // bottom-left and the resize button at its top-left.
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
      // The alignment strip is anchored at its bottom centre.
      this.alignButtons.setPivotY((float)this.alignButtons.getHeight());
      this.emptyPuppetText = this.editLayout.findViewById(R.id.empty_puppet_text);
      this.editViews = this.editLayout.findViewById(R.id.edit_views);
      this.borderView = this.editLayout.findViewById(R.id.border_view);
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
         // Children may draw beyond this view's bounds.
         this.setClipChildren(false);
         this.setClipToPadding(false);
      }

      this.clipBounds = new Rect();
      // Scaling this view anchors at its top-left corner, the same point the translation applied
      // in onCleared places.
      this.setPivotX(0.0F);
      this.setPivotY(0.0F);
      this.addView(this.editLayout);
      // The margin is read here, before bindPuppet passes it to the puppet as its inset.
      this.margin = context.getResources().getDimensionPixelSize(R.dimen.text_edit_view_margin);
      this.editText.setTextColor(Color.BLACK);
      // The size is given in raw pixels, as it is in applyTextFormat.
      this.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36.0F);
      this.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
      this.editText.setFocusableInTouchMode(true);
      this.editText.setTextIsSelectable(true);
      this.editText.setPadding(0, 0, 0, 0);
      this.editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
      // This comes after setInputType because setSingleLine(false) adds the multi-line flag to the
      // input type set above.
      this.editText.setSingleLine(false);
   }

   /**
    * This is the only constructor that sets viewModel and textContextViewModel. The same object
    * serves as both toolbarListener and viewModel.
    */
   public TextPuppetView(Context context, IRichTextToolViewModel richTextToolViewModel, ITextContextViewModel textContextViewModel) {
      this(context, richTextToolViewModel);
      this.viewModel = richTextToolViewModel;
      this.textContextViewModel = textContextViewModel;
   }

   /**
    * Puts back the edit text defaults that the constructor sets.
    */
   private void resetEditText() {
      this.editText.setTextColor(Color.BLACK);
      this.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36.0F);
      this.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
      this.editText.setFocusableInTouchMode(true);
      this.editText.setTextIsSelectable(true);
      this.editText.setPadding(0, 0, 0, 0);
      this.editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
      this.editText.setSingleLine(false);
   }

   /**
    * Inflates a new overlay and sizes it at 150 by 150, but does not add it to this view.
    * findEditViews must follow to point the fields at its children.
    */
   private void inflateEditLayout() {
      this.editLayout = LayoutInflater.from(this.getContext()).inflate(R.layout.text_editor_edit_layout, null);
      this.editLayout.measure(150, 150);
      this.editLayout.layout(0, 0, 150, 150);
   }

   /**
    * Does the same lookups and pivot setup as the constructor. Pivots are read from the children's
    * current sizes, so they are 0 unless the overlay has been laid out, as inflateEditLayout does.
    */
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
      // For example, with margin 20, r 300 and b 200, the edit text spans 20,20 to 280,180, which
      // is 260 by 160.
      this.editText.layout(this.margin, this.margin, r - this.margin, b - this.margin);
      // Read after the layout call, so the clip matches the new size: 0,0 to 260,160 in the
      // example above.
      this.clipBounds.set(0, 0, this.editText.getWidth(), this.editText.getHeight());
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
         this.editText.setClipBounds(this.clipBounds);
      }

      // The overlay receives the same bounds this view was given.
      this.editLayout.layout(l, t, r, b);
   }

   @Override
   public final void layoutChildren() {
      super.layoutChildren();
      // Same inset as onLayout, but taken from this view's current width and height, with the
      // overlay placed at the origin.
      this.editText.layout(this.margin, this.margin, this.getWidth() - this.margin, this.getHeight() - this.margin);
      this.editLayout.layout(0, 0, this.getWidth(), this.getHeight());
   }

   public View getMoveButton() {
      return this.moveButton;
   }

   /**
    * Runs the same sequence as the public overload for a caller that already holds an ITextPuppet.
    */
   private void bindPuppet(ITextPuppet puppet) {
      super.bindPuppet(puppet);
      this.editText.addTextChangedListener(this);
      ((ITextPuppet)this.puppet).setEdgeInset(new TextEdgeInset(this.margin, this.margin, this.margin, this.margin));
      this.refreshFromPuppet();
   }

   @Override
   public final void refreshFromPuppet() {
      super.refreshFromPuppet();
      // The font goes first, so the text set next is shown with its typeface, size and colour.
      // setText keeps this load from being recorded as typing.
      this.applyTextFormat(((ITextPuppet)this.puppet).getFont());
      this.setText(((ITextPuppet)this.puppet).getPlainText());
      // The outline shows only for auto-size puppets.
      this.setBorderVisible(((ITextPuppet)this.puppet).isAutoSize());
      // Hiding the edit views also finishes any pending TypeOperation.
      this.setEditViewsVisible(false);
      this.setEmptyState(((ITextPuppet)this.puppet).isEmpty());
      // The cursor follows the editable flag.
      this.setCursorVisible(this.editable);
   }

   @Override
   public final void onCleared() {
      if(this.puppet != null) {
         if(((ITextPuppet)this.puppet).getMatrix() != null) {
            // The translated matrix is applied to this whole view. Only the translation changes,
            // so scale and rotation still come from the puppet. When the puppet has no matrix,
            // nothing is applied.
            EE4AMatrix matrix = new EE4AMatrix(((ITextPuppet)this.puppet).getMatrix());
            // Shift the transform so that the edit text, not the margin, sits at the puppet's origin.
            PointF offset = MatrixUtility.mapPoint(new PointF((float)(-this.editText.getLeft()), (float)(-this.editText.getTop())), matrix);
            setTranslation(matrix, offset.x, offset.y);
            this.applyMatrix(this, matrix);
         }

      }
   }

   /**
    * Uses the same offset as onCleared. It changes the matrix passed in and returns that same
    * instance.
    */
   private EE4AMatrix offsetMatrix(EE4AMatrix fullMatrix) {
      PointF offset = MatrixUtility.mapPoint(new PointF((float)(-this.editText.getLeft()), (float)(-this.editText.getTop())), fullMatrix);
      setTranslation(fullMatrix, offset.x, offset.y);
      return fullMatrix;
   }

   @Override
   public void setScaleX(float scale) {
      super.setScaleX(scale);
      this.moveButton.setScaleX(1.0F / scale);
      this.acceptButton.setScaleX(1.0F / scale);
      this.resizeButton.setScaleX(1.0F / scale);
      this.alignButtons.setScaleX(1.0F / scale);
      this.emptyPuppetText.setScaleX(1.0F / scale);
   }

   @Override
   public void setScaleY(float scale) {
      // Counter-scales vertically in the same way as setScaleX.
      super.setScaleY(scale);
      this.moveButton.setScaleY(1.0F / scale);
      this.acceptButton.setScaleY(1.0F / scale);
      this.resizeButton.setScaleY(1.0F / scale);
      this.alignButtons.setScaleY(1.0F / scale);
      this.emptyPuppetText.setScaleY(1.0F / scale);
   }

   @Override
   public final void onActivated() {
      if(this.puppet != null) {
         MCSize size = ((ITextPuppet)this.puppet).getSize();
         if(size != null) {
            this.setSize((int)(size.mWidth + this.margin * 2), (int)(size.mHeight + this.margin * 2));
         }

      }
   }

   /**
    * 0 is VISIBLE and 4 is INVISIBLE, so hidden controls keep their layout space. Visibility is
    * set only when it changes. Hiding finishes the pending TypeOperation, so the typing in one
    * session is recorded as one operation. Showing brings the controls in front of the edit text.
    */
   public final void setEditViewsVisible(boolean editViewsVisible) {
      if(this.editViews != null) {
         int v = editViewsVisible?0:4;
         if(this.editViews.getVisibility() != v) {
            this.editViews.setVisibility(v);
         }

         if(!editViewsVisible) {
            if(this.pendingTextChange != null) {
               this.pendingTextChange.finishWithPayload((TextChangeData)null);
               this.pendingTextChange = null;
            }
         } else {
            this.editViews.bringToFront();
         }

      }
   }

   /**
    * Finishes pending typing like the hiding path of setEditViewsVisible, but leaves visibility
    * alone.
    */
   private void clearPendingTextChange() {
      if(this.pendingTextChange != null) {
         this.pendingTextChange.finishWithPayload((TextChangeData)null);
         this.pendingTextChange = null;
      }

   }

   @Override
   public final void setTextColor(MCColor color) {
      if(this.editText != null) {
         this.editText.setTextColor(color.mColor);
      }

   }

   public final void setCursorVisible(boolean visible) {
      if(this.editText != null) {
         this.editText.setCursorVisible(visible);
      }

   }

   /**
    * Called for text that comes from the puppet, such as a refresh or the observer callbacks. It
    * replaces the whole content of the edit text.
    */
   public final void setText(String text) {
      if(this.editText != null) {
         // Programmatic changes must not be recorded as user edits.
         this.ignoreTextChange = true;
         this.editText.setText(text);
         this.ignoreTextChange = false;
      }

   }

   public final void setKeyboardVisible(boolean visible) {
      // The cursor follows the keyboard, so it shows only while the keyboard is requested.
      if(visible) {
         AndroidUtility.showKeyboard(this.editText);
      } else {
         AndroidUtility.hideKeyboard(this.editText);
      }

      this.editText.setCursorVisible(visible);
   }

   public final void moveCursorToEnd() {
      if(this.editText != null) {
         Editable text = this.editText.getText();
         // Collapses the selection to the end. For "Hello" the cursor goes to offset 5.
         Selection.setSelection(text, text.length());
      }

   }

   /**
    * INVISIBLE keeps the border's space. The outline drawable is set again each time the border is
    * shown.
    */
   public final void setBorderVisible(boolean visible) {
      if(this.borderView != null) {
         if(visible) {
            this.borderView.setVisibility(View.VISIBLE);
             this.borderView.setBackgroundResource(R.drawable.text_puppet_outilne);
         } else {
            this.borderView.setVisibility(View.INVISIBLE);
         }

      }
   }

   /**
    * A null font leaves the edit text unchanged. Otherwise the font definition's string is
    * compared with each known definition, and the first match picks a bundled font resource. A
    * font that matches none keeps Typeface.DEFAULT.
    */
   public final void applyTextFormat(MCFont f) {
      if(f != null) {
         int textStyle = TextStyleConverter.toTypefaceStyle(f.getStyle());
         String fontName = f.getFontDefinition().toString();
         // Resources come from the context the provider singleton returns, not from this view's
         // own context.
         Context context = ActivityInterfaceProvider.getInstance().getContext();
         Typeface t = Typeface.DEFAULT;
         if (fontName.equals(FontsDefinitions.FontLato.toString())) {
            t = ResourcesCompat.getFont(context, R.font.lato_regular);
         } else if (fontName.equals(FontsDefinitions.FontLatoBold.toString())) {
            t = ResourcesCompat.getFont(context, R.font.lato_bold);
         } else if (fontName.equals(FontsDefinitions.FontLatoItalic.toString())) {
            t = ResourcesCompat.getFont(context, R.font.lato_italic);
         } else if (fontName.equals(FontsDefinitions.FontLatoBoldItalic.toString())) {
            t = ResourcesCompat.getFont(context, R.font.lato_bolditalic);
         } else if (fontName.equals(FontsDefinitions.FontExo.toString())) {
            t = ResourcesCompat.getFont(context, R.font.exo_regular);
         } else if (fontName.equals(FontsDefinitions.FontExoBold.toString())) {
            t = ResourcesCompat.getFont(context, R.font.exo_bold);
         } else if (fontName.equals(FontsDefinitions.FontExoItalic.toString())) {
            t = ResourcesCompat.getFont(context, R.font.exo_italic);
         } else if (fontName.equals(FontsDefinitions.FontExoBoldItalic.toString())) {
            t = ResourcesCompat.getFont(context, R.font.exo_bolditalic);
         } else if (fontName.equals(FontsDefinitions.FontFrederickaGreat.toString())) {
            t = ResourcesCompat.getFont(context, R.font.frederickathegreat_regular);
         } else if (fontName.equals(FontsDefinitions.FontGreatVibes.toString())) {
            t = ResourcesCompat.getFont(context, R.font.greatvibes_regular);
         } else if (fontName.equals(FontsDefinitions.FontMarvel.toString())) {
            t = ResourcesCompat.getFont(context, R.font.marvel_regular);
         } else if (fontName.equals(FontsDefinitions.FontMarvelBold.toString())) {
            t = ResourcesCompat.getFont(context, R.font.marvel_bold);
         } else if (fontName.equals(FontsDefinitions.FontMarvelItalic.toString())) {
            t = ResourcesCompat.getFont(context, R.font.marvel_italic);
         } else if (fontName.equals(FontsDefinitions.FontMarvelBoldItalic.toString())) {
            t = ResourcesCompat.getFont(context, R.font.marvel_bolditalic);
         } else if (fontName.equals(FontsDefinitions.FontNixieOne.toString())) {
            t = ResourcesCompat.getFont(context, R.font.nixieone_regular);
         } else if (fontName.equals(FontsDefinitions.FontOpenDyslexic.toString())) {
            t = ResourcesCompat.getFont(context, R.font.opendyslexic_regular);
         } else if (fontName.equals(FontsDefinitions.FontOpenDyslexicBold.toString())) {
            t = ResourcesCompat.getFont(context, R.font.opendyslexic_regular);
         } else if (fontName.equals(FontsDefinitions.FontOpenDyslexicItalic.toString())) {
            t = ResourcesCompat.getFont(context, R.font.opendyslexic_italic);
         } else if (fontName.equals(FontsDefinitions.FontOpenDyslexicBoldItalic.toString())) {
            t = ResourcesCompat.getFont(context, R.font.opendyslexic_bolditalic);
         } else if (fontName.equals(FontsDefinitions.FontOpenSans.toString())) {
            t = ResourcesCompat.getFont(context, R.font.opensans_regular);
         } else if (fontName.equals(FontsDefinitions.FontOpenSansBold.toString())) {
            t = ResourcesCompat.getFont(context, R.font.opensans_bold);
         } else if (fontName.equals(FontsDefinitions.FontOpenSansItalic.toString())) {
            t = ResourcesCompat.getFont(context, R.font.opensans_italic);
         } else if (fontName.equals(FontsDefinitions.FontOpenSansBoldItalic.toString())) {
            t = ResourcesCompat.getFont(context, R.font.opensans_bolditalic);
         } else if (fontName.equals(FontsDefinitions.FontReshan.toString())) {
            t = ResourcesCompat.getFont(context, R.font.reshanheader);
         } else if (fontName.equals(FontsDefinitions.FontReshanMain.toString())) {
            t = ResourcesCompat.getFont(context, R.font.reshanmain);
         } else if (fontName.equals(FontsDefinitions.FontReshanHeader.toString())) {
            t = ResourcesCompat.getFont(context, R.font.reshanheader);
         } else if (fontName.equals(FontsDefinitions.FontReshanMainNew.toString())) {
            t = ResourcesCompat.getFont(context, R.font.reshanmain);
         } else if (fontName.equals(FontsDefinitions.FontRoboto.toString())) {
            t = ResourcesCompat.getFont(context, R.font.roboto_regular);
         } else if (fontName.equals(FontsDefinitions.FontRobotoBold.toString())) {
            t = ResourcesCompat.getFont(context, R.font.roboto_bold);
         } else if (fontName.equals(FontsDefinitions.FontRobotoItalic.toString())) {
            t = ResourcesCompat.getFont(context, R.font.roboto_italic);
         } else if (fontName.equals(FontsDefinitions.FontRobotoBoldItalic.toString())) {
            t = ResourcesCompat.getFont(context, R.font.roboto_bolditalic);
         } else if (fontName.equals(FontsDefinitions.FontTangerine.toString())) {
            t = ResourcesCompat.getFont(context, R.font.tangerine_regular);
         } else if (fontName.equals(FontsDefinitions.FontTangerineBold.toString())) {
            t = ResourcesCompat.getFont(context, R.font.tangerine_bold);
         }

          // The style comes from the font's style through the converter. Passing it to setTypeface
          // as well lets the text view synthesize bold or skew when the typeface has no matching
          // face.
          Typeface typeface = Typeface.create(t, textStyle);
          this.editText.setTypeface(typeface, textStyle);
          // The size is given in pixels, like the 36-pixel default.
          this.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, f.getSize());
          this.editText.setTextColor(f.getColor().getValue());
      }

   }

   /**
    * Sets the edit text's gravity and marks the matching control as pressed. It does not release
    * the other two, and an alignment other than these three marks none. alignmentObserver also
    * calls this method when the tool's alignment changes.
    */
   public final void setTextAlignment(AlignmentType textAlignment) {
      int aligment = TextStyleConverter.toGravity(textAlignment);
      this.editText.setGravity(aligment);
      if(textAlignment == AlignmentType.Left) {
         this.alignLeftButton.setPressed(true);
      } else if(textAlignment == AlignmentType.Center) {
         this.alignCenterButton.setPressed(true);
      } else if(textAlignment == AlignmentType.Right) {
         this.alignRightButton.setPressed(true);
      }

   }

   public final void showFilledBackground() {
      // Hides the empty hint and gives the frame the filled background.
      this.emptyPuppetText.setVisibility(View.INVISIBLE);
      this.frameView.setBackground(this.getResources().getDrawable( R.drawable.equation_puppet_background));
   }

   /**
    * 0 is VISIBLE and 4 is INVISIBLE. An empty puppet shows the hint over the empty-state
    * background. A puppet with content hides the hint and has no frame background.
    */
   public final void setEmptyState(boolean empty) {
      if(empty) {
         if(this.emptyPuppetText.getVisibility() != 0) {
            this.emptyPuppetText.setVisibility(View.VISIBLE);
         }

         this.frameView.setBackground(this.getResources().getDrawable( R.drawable.empty_equation_puppet_background));
      } else {
         if(this.emptyPuppetText.getVisibility() != 4) {
           this. emptyPuppetText.setVisibility(View.INVISIBLE);
         }

         this.frameView.setBackground(null);
      }

   }

   /**
    * This overload takes an MCColor and colours only the edit text. View.setBackgroundColor(int)
    * still applies to this view itself.
    */
   public final void setBackgroundColor(MCColor color) {
      this.editText.setBackgroundColor(color.getValue());
   }

   /**
    * Marks the pressed state like setTextAlignment, but leaves the gravity as it is.
    */
   private void updateAlignmentButtons(AlignmentType textAlignment) {
      if(textAlignment == AlignmentType.Left) {
         this.alignLeftButton.setPressed(true);
      } else if(textAlignment == AlignmentType.Center) {
         this.alignCenterButton.setPressed(true);
      } else if(textAlignment == AlignmentType.Right) {
         this.alignRightButton.setPressed(true);
      }

   }

   @Override
   public final boolean handleTouch(MotionEvent e) {
      // Masking strips the pointer index bits, so the checks below see only the action.
      int action = e.getAction() & MotionEvent.ACTION_MASK;
      // Coordinates are in this view's local space. The hit tests below use an identity matrix, so
      // they compare points directly with child bounds.
      float curX = e.getX(e.getActionIndex());
      float curY = e.getY(e.getActionIndex());
      // The resize size is computed for every event as the touch point less the margin, floored at
      // minSize. A touch at 250,130 with margin 20 gives 230 by 110. A touch at 90,40 gives 70 by
      // 20, which is raised to 100 by 100.
      int w = (int)e.getX(e.getActionIndex()) - this.margin;
      int h = (int)e.getY(e.getActionIndex()) - this.margin;
      w = Math.max(w, this.minSize);
      h = Math.max(h, this.minSize);
      if(action == MotionEvent.ACTION_DOWN) {
         this.resizing = false;
         // The controls are checked in order: accept, resize, then left, centre and right
         // alignment. The first hit wins.
         if(HitTestUtility.isPointInView(acceptButton, new EE4AMatrix(), curX, curY)) {
            ((ToolsManager) ToolsManager.getInstance()).resetTool();
            this.toolbarListener.confirmText();
         } else if(HitTestUtility.isPointInView(resizeButton, new EE4AMatrix(), curX, curY)) {
            // The down event both starts the resize and records its first size.
            this.resizing = true;
            this.createResizeTool();

            MCSize size = new MCSize(w, h);
            this.startResize(size);
         } else if(HitTestUtility.isPointInRect(new RectF((float) alignButtons.getLeft(), 0.0F, alignButtons.getLeft() + this.alignLeftButton.getWidth(), this.alignLeftButton.getHeight()), new EE4AMatrix(), curX, curY)) {
            this.toggleAlignment(this.alignLeftButton, AlignmentType.Left);
            // Releasing the other two buttons keeps at most one alignment pressed.
            this.alignCenterButton.setPressed(false);
            this.alignRightButton.setPressed(false);
         } else if(HitTestUtility.isPointInRect(new RectF((float) (alignButtons.getLeft() + this.alignCenterButton.getLeft()), 0.0F, alignButtons.getLeft() + this.alignCenterButton.getRight(), this.alignCenterButton.getHeight()), new EE4AMatrix(), curX, curY)) {
            this.toggleAlignment(this.alignCenterButton, AlignmentType.Center);
            this.alignLeftButton.setPressed(false);
            this.alignRightButton.setPressed(false);
         } else if(HitTestUtility.isPointInRect(new RectF((float) (alignButtons.getLeft() + this.alignRightButton.getLeft()), 0.0F, alignButtons.getLeft() + this.alignRightButton.getRight(), this.alignRightButton.getHeight()), new EE4AMatrix(), curX, curY)) {
            this.toggleAlignment(this.alignRightButton, AlignmentType.Right);
            this.alignLeftButton.setPressed(false);
            this.alignCenterButton.setPressed(false);
         }
      } else if(action == MotionEvent.ACTION_MOVE) {
         if(this.resizing) {
            MCSize size = new MCSize(w, h);
            this.continueResize(size);
         }
      } else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
         if(this.resizing) {
            MCSize size = new MCSize(w, h);
            this.finishResize(size);
         }

         // Cleared on both up and cancel, so the next gesture starts with no resize.
         this.resizing = false;
      }

      // Every action ends here, so the edit text and the overlay still receive the event after the
      // controls are handled. The return value is the result of the dispatch.
      return this.dispatchTouchEvent(e);
   }

   /**
    * The button's pressed state is the toggle state. The alignment is written both to the puppet's
    * font and to the toolbar listener. Untoggling sets Left without pressing the left button.
    */
   private void toggleAlignment(View button, AlignmentType textAlignment) {
      // Pressing the active alignment again falls back to left alignment.
      if(button.isPressed()) {
         button.setPressed(false);
         ((ITextPuppet)this.puppet).getFont().setAlignment(AlignmentType.Left);
         this.toolbarListener.setAlignment(AlignmentType.Left);
      } else {
         button.setPressed(true);
         ((ITextPuppet)this.puppet).getFont().setAlignment(textAlignment);
         this.toolbarListener.setAlignment(textAlignment);
      }

   }

   private void createResizeTool() {
      // The operation targets the bound puppet, which it also receives as its MCObject.
      this.resizeTool = new DrawShapeOperation((MCObject)this.puppet, true);
      this.resizeTool.setTargetObject(this.puppet);
   }

   /**
    * Prepare and start run with null payloads, then the first size is applied. A resize is
    * therefore recorded as one start, one execute per move and one finish.
    */
   private void startResize(MCSize size) {
      this.resizeTool.prepareWithPayload(null);
      this.resizeTool.startWithPayload(null);
      DrawShapeOperation.Payload e = this.sizePayload(size);
      this.resizeTool.executeWithPayload(e);
   }

   private void continueResize(MCSize size) {
      DrawShapeOperation.Payload e = this.sizePayload(size);
      // Each move replaces the size with one taken from the current touch.
      this.resizeTool.executeWithPayload(e);
   }

   private void finishResize(MCSize size) {
      // The null check stops a second finish. Clearing the field lets the next drag create a new
      // operation.
      if(this.resizeTool != null) {
         DrawShapeOperation.Payload e = this.sizePayload(size);
         this.resizeTool.finishWithPayload(e);
         this.resizeTool = null;
      }

   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      this.releaseViews();
      this.toolbarListener = null;
   }

   /**
    * Clears the view references. emptyPuppetText and editViews keep theirs.
    */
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
   public final void onSelected() {
      super.onSelected();
      this.releaseViews();
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   /**
    * Each user change opens a TypeOperation if none is pending. The change is executed with a
    * snapshot of the whole text plus the font's size, colour and name. Typing "Hi" gives two
    * executes, "H" then "Hi", inside one operation until it is finished.
    */
   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      if(!this.ignoreTextChange) {
         if(this.pendingTextChange == null) {
            this.pendingTextChange = new TypeOperation(this.puppet, true);
            this.pendingTextChange.prepareWithPayload((TextChangeData)null);
            this.pendingTextChange.startWithPayload((TextChangeData)null);
         }

         TextChangeData charAttr = new TextChangeData(s.toString());
         charAttr.setFontSize(((ITextPuppet)this.puppet).getFont().getSize());
         charAttr.setColor(((ITextPuppet)this.puppet).getFont().getColor().getValue());
         charAttr.setFontName(((ITextPuppet)this.puppet).getFont().getFontName());
         this.pendingTextChange.executeWithPayload(charAttr);
         ((ITextPuppet)this.puppet).replaceText(s.toString(), s.toString(), false);
      }

   }

   /**
    * Records a change the same way onTextChanged does, but leaves the puppet's text as it is.
    */
   private void recordTextChange(CharSequence s) {
      if(this.pendingTextChange == null) {
         this.pendingTextChange = new TypeOperation(this.puppet, true);
         this.pendingTextChange.prepareWithPayload((TextChangeData)null);
         this.pendingTextChange.startWithPayload((TextChangeData)null);
      }

      TextChangeData charAttr = new TextChangeData(s.toString());
      charAttr.setFontSize(((ITextPuppet)this.puppet).getFont().getSize());
      charAttr.setColor(((ITextPuppet)this.puppet).getFont().getColor().getValue());
      charAttr.setFontName(((ITextPuppet)this.puppet).getFont().getFontName());
      this.pendingTextChange.executeWithPayload(charAttr);
   }

   @Override
   public void afterTextChanged(Editable s) {
   }

   /** The font the text tool resolved for this puppet's type, shown in the edit text. */
   public void applyFont(MCFont font) {
      this.applyTextFormat(font);
   }

   /**
    * The view follows the text tool's alignment and font while it edits this puppet; the Carota
    * document gets the puppet's rich text so selections land on it.
    */
   public void bindViewModels() {
      // The context must be a FragmentActivity or this cast throws. As the lifecycle owner, the
      // activity stops the observers once it is destroyed.
      FragmentActivity activity = (FragmentActivity) this.getContext();
      this.viewModel.getAlignmentEvent().observe(activity, this.alignmentObserver);
      // Values from the close event are applied as fonts through fontObserver.
      this.viewModel.getCloseEvent().observe(activity, this.fontObserver);
      this.carotaWrapper.setRtf(((ITextPuppet) this.puppet).getText());
      // Editing is enabled before the refresh, so the edit views and cursor appear.
      this.setEditable(true);
      this.refreshEditingState();
   }

   /** Hiding the edit views commits the session's typing as one operation. */
   public void unbindViewModels() {
      // Removes the same observer instances that bindViewModels registered, and hides any open
      // selection menu.
      this.viewModel.getAlignmentEvent().removeObserver(this.alignmentObserver);
      this.viewModel.getCloseEvent().removeObserver(this.fontObserver);
      this.textContextViewModel.hideContextMenu();
      this.setEditable(false);
      this.refreshEditingState();
   }

   @Override
   public void onEditFinished() {
      this.clearPendingTextChange();
      this.setKeyboardVisible(false);
      this.moveDone = false;
      this.touchActive = false;
   }

   @Override
   public boolean isEditable() {
      return this.editable;
   }

   @Override
   public void setMoveDone(boolean pDone) {
      this.moveDone = pDone;
   }

   /** Carota's selection is mirrored in the edit text and handed to the context menu's view model. */
   public void syncSelectionToModel() {
      MCRange range = this.carotaWrapper.getSelection();
      // The Carota range is clamped to the edit text's length. For location 3 and length 10 over 8
      // characters, the selection is 3 to 8. For location 12 and length 2, start and end are both
      // 8, an empty selection. The context model still receives the unclamped range together with
      // the clamped text.
      int end = Math.min(range.getLocation() + range.getLength(), this.editText.length());
      int start = Math.min(range.getLocation(), end);
      Selection.setSelection(this.editText.getText(), start, end);
      this.textContextViewModel.createSelection(range, this.editText.getText().subSequence(start, end).toString());
   }

   /** A full render first lays the Carota document out again. */
   public void invalidateRender(boolean full) {
      if (full) {
         this.carotaWrapper.update();
      }
      this.invalidate();
   }

   /**
    * Forwards the point to Carota. The edit text is updated only when endDrag syncs the selection.
    */
   public void dragSelection(float x, float y) {
      this.carotaWrapper.drag(x, y);
   }

   public void endDrag(float x, float y) {
      // Carota finishes the drag before the selection is read, so the sync sees the final range.
      this.carotaWrapper.finishDrag(x, y);
      this.syncSelectionToModel();
   }

   /**
    * Only the context view model is told. The selection stays as it is.
    */
   public void showSelectionMenu(boolean show) {
      if (show) {
         this.textContextViewModel.showContextMenu();
      } else {
         this.textContextViewModel.hideContextMenu();
      }
   }

   /** Sets the translation of the matrix, keeping its scale and rotation. */
   private static void setTranslation(EE4AMatrix matrix, float x, float y) {
      // In the 3 by 3 values, index 2 is the x translation and index 5 the y translation. Other
      // entries are written back unchanged.
      float[] values = new float[9];
      matrix.getValues(values);
      values[2] = x;
      values[5] = y;
      matrix.setValues(values);
   }

   /** As in TypeOperation, the puppet's matrix with the screen matrix keeps the puppet where it is on screen. */
   private DrawShapeOperation.Payload sizePayload(MCSize size) {
      // Starts from the puppet's matrix and appends the screen transform, giving one mapping from
      // puppet to screen that is converted to an affine transform.
      EE4AMatrix screenMatrix = new EE4AMatrix(((ITextPuppet) this.puppet).getPrsMatrix());
      screenMatrix.postConcat(ScreenTransformUtility.getScreenMatrix());
      return new DrawShapeOperation.Payload(size, MatrixUtility.toAffineTransform(screenMatrix));
   }

   /**
    * Sets or clears one style bit on the current typeface. A null typeface counts as NORMAL. For
    * example, turning bold off on BOLD_ITALIC (3) gives 3 & ~1 = 2, ITALIC. Turning bold on from
    * NORMAL gives 1.
    */
   private void setTypefaceStyle(int flag, boolean on) {
      if(this.editText != null) {
         Typeface typeface = this.editText.getTypeface();
         int style = typeface != null ? typeface.getStyle() : Typeface.NORMAL;
         this.editText.setTypeface(typeface, on ? style | flag : style & ~flag);
      }
   }

   @Override
   public void onTextChanged(String text) {
      this.setText(text);
   }

   @Override
   public void onTextReplaced(String textPiece) {
      this.setText(textPiece);
   }

   @Override
   public void setEdgeInset(TextEdgeInset rectInset) {
      this.margin = (int) rectInset.getLeft();
      this.requestLayout();
   }

   @Override
   public MCFont getFont() {
      return ((ITextPuppet) this.puppet).getFont();
   }

   /** The edit text holds one font, so every position has the puppet's font. */
   @Override
   public MCFont getFontAt(int index, int y) {
      return this.getFont();
   }

   /** A cleared edit session leaves no pending text change. */
   @Override
   public void onTextCleared() {
      this.clearPendingTextChange();
   }

   @Override
   public void setEditable(boolean editable) {
      // Only the flag changes. refreshEditingState applies it to the views.
      this.editable = editable;
   }

   /** The edit views and the cursor show whether the text may be edited. */
   @Override
   public void refreshEditingState() {
      this.setEditViewsVisible(this.editable);
      this.setCursorVisible(this.editable);
   }

   @Override
   public boolean isTextEditable() {
      return this.editable;
   }

   @Override
   public int getCursorPosition(int x, int y) {
      return this.editText.getOffsetForPosition(x, y);
   }

   @Override
   public void onBoldToggled(boolean bold) {
      this.setTypefaceStyle(Typeface.BOLD, bold);
   }

   @Override
   public void onItalicToggled(boolean italic) {
      this.setTypefaceStyle(Typeface.ITALIC, italic);
   }

   @Override
   public void onEditModeChanged(boolean editMode) {
      this.setEditViewsVisible(editMode);
      this.setKeyboardVisible(editMode);
   }

   @Override
   public void onColorChanged(MCColor color) {
      this.setTextColor(color);
   }

   @Override
   public void onFocusChanged(boolean focus) {
      if(focus) {
         this.editText.requestFocus();
      } else {
         this.editText.clearFocus();
      }
   }

   /** A tap on the puppet puts the cursor after its text. */
   @Override
   public void onEquationTapped() {
      this.moveCursorToEnd();
   }
}
