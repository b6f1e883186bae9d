/*
 * Puppet view that edits a TextPuppetModel's text through a padded EditText, with a resize handle,
 * tool and create buttons, and alignment buttons. Typing enters through onTextChanged, which
 * lazily starts a TextEditTask, submits the full text with the model's style, and writes the text
 * into the model. updateText pushes model text back into the field while updatingText suppresses
 * the echo. setEditing(true) subscribes to the view model's underline, size, font and colour
 * values, and setEditing(false) removes those same observers, so the two calls pair up. clearViews
 * drops the child references on release or detach, and only some methods check editText for null
 * afterwards.
 */
package com.evnenor.tools.texttool.deprecatedtexttool.views;

import resize.ResizeTool;

import puppet.KeyboardUtils;
import puppet.SizedPuppetModel;
import puppet.TextPuppetModel;

import puppetmodel.PuppetModel;
import puppetmodel.TransformablePuppetModel;

import textpuppet.MessageHelper;
import textpuppet.PuppetTextListener;

import tasks.ResizeCommand;
import tasks.SelectablePuppet;
import tasks.TaskStatus;
import tasks.TextEditTask;

import editor.TextEditorState;

import events.TextEditorEventListener;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import observer.LiveValue;

import com.evnenor.R;
import com.evnenor.core.types.MCColor;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.mcie2.types.MCTextAlignment;
import com.evnenor.gui.puppets.GraphicPuppetBaseView;

import fonts.FontLoader;
import fonts.TextStyle;

import services.ServiceLocator;

import geometry.ClipRegion;

import utils.MatrixUtils;
import utils.PathUtils;

import texteditor.TextEditListener;

import tools.ToolManager;

@Deprecated
public class DeprecatedTextPuppetView<T extends TransformablePuppetModel> extends GraphicPuppetBaseView<T> implements TextEditListener, TextWatcher, PuppetTextListener {
	public ResizeTool activeTool;
	public TextEditTask pendingTask;
	public TextEditorState viewModel;
	
	/** Layout views */
	public AppCompatEditText editText;
	public View frameView;
	public View resizeHandle;
	public View toolButton;
	public View createButton;
	public View transformView;
	public View placeholderView;
	public View backgroundView;
	public View toolbar;
	public View alignLeftButton;
	public View alignCenterButton;
	public View alignRightButton;
	public View underlineView;
	
	/**
	 * True only while updateText is writing into editText, so onTextChanged can tell a
	 * programmatic change from user typing.
	 */
	public boolean updatingText;
	/**
	 * Set when a touch lands on createButton. Later move and up events then resize the puppet
	 * instead of falling through.
	 */
	public boolean dragging;
	public int padding;
	public int touchSlop;
	public Rect clipRect;
	
	public LiveValue<Integer> colorObserver;
	public LiveValue<Integer> sizeObserver;
	public LiveValue<FontLoader> fontObserver;
	public LiveValue<Boolean> editableObserver;
	
	/**
	 * The text field sits inset by padding on every side, while the frame covers the whole view.
	 */
	@Override public void layoutChildren() {
		super.layoutChildren();
		editText.layout( padding, padding, getWidth() - padding, getHeight() - padding );
		frameView.layout( 0, 0, getWidth(), getHeight() );
	}
	
	/**
	 * The view is the model size plus padding on both sides. A 200x50 model with padding 10 gives
	 * 220x70. A missing model or size leaves the view unchanged.
	 */
	@Override public void updateSize() {
		if (model != null && ((SizedPuppetModel) model).size != null ) {
			MCSize size = ((SizedPuppetModel) model).size;
			setSize((int) (size.mWidth + 2 * padding), (int) (size.mHeight + 2 * padding));
		}
	}
	
	/**
	 * A null newText is ignored. The updatingText flag brackets setText so that the resulting
	 * onTextChanged returns early instead of starting an edit task for text that came from the
	 * model.
	 */
	@Override public void updateText(String newText, String oldText) {
		if (newText == null) {
			return;
		}
		
		if (editText != null) {
			updatingText = true;
			editText.setText(newText);
			updatingText = false;
		}
	}
	
	@Override public void onTextChanged( CharSequence s, int start, int before, int count ) {
		if( updatingText ) {
			return;
		}

		// The task is created on the first user change and reused afterwards. If it comes back
		// Cancelled, it is dropped and this change submits no request, though the model text is
		// still updated below.
		if( pendingTask == null ) {
			pendingTask = new TextEditTask(model, true);
			if (pendingTask.status == TaskStatus.Cancelled) {
				pendingTask = null;
			}
			else {
				pendingTask.addListener(new TextEditorEventListener(this));

				pendingTask.prepare();

				pendingTask.start();
			}
		}

		if( pendingTask != null ) {
			// Each request carries the whole current text rather than the changed range, plus
			// copies of the model's current size, colour and font name.
			TextEditTask.TextEditRequest request = new TextEditTask.TextEditRequest(s.toString());

			TextStyle style = ((TextPuppetModel) model).textStyle;

			int size = style.size;

			request.style.size = size;

			int color = style.color.getValue();

			request.style.color = new MCColor(color);

			String font = ((TextPuppetModel) model).textStyle.font.name;
			
			request.style.setFontName(font);
			
			pendingTask.submit( request );
		}

		((TextPuppetModel) model).setText(s.toString(), null, false);
	}

	@Override
	public void handleMessage(String s) {
		MessageHelper.handle(this, s);
	}
	
	/**
	 * clipRect is set after editText is laid out, so it matches the field's new size in the
	 * field's own coordinates. setClipBounds exists only from API 18, so older devices skip the
	 * clip.
	 */
	@Override public void onLayout( boolean changed, int left, int top, int right, int bottom ) {
		editText.layout( padding, padding, (right - left) - padding, (bottom - top) - padding );
		clipRect.set( 0, 0, editText.getWidth(), editText.getHeight() );
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			editText.setClipBounds( clipRect );
		}
		frameView.layout( 0, 0, right - left, bottom - top );
	}
	
	@Override public void onRelease() {
		super.onRelease();
		clearViews();
	}
	
	@Override public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		clearViews();
	}
	
	/**
	 * placeholderView and toolbar are not nulled here. Methods that check editText, such as
	 * setCursorVisibility and moveCursorToEnd, become no-ops afterwards.
	 */
	public final void clearViews() {
		editText = null;
		backgroundView = null;
		clipRect = null;
		frameView = null;
		resizeHandle = null;
		toolButton = null;
		createButton = null;
		alignLeftButton = null;
		alignCenterButton = null;
		alignRightButton = null;
		transformView = null;
		underlineView = null;
	}

	/**
	 * Handles and buttons are counter-scaled by the inverse so they keep their on-screen size. A
	 * puppet scaled by 2 gives them 0.5.
	 */
	@Override public void setScaleX( float scaleX ) {
		super.setScaleX( scaleX );
		resizeHandle.setScaleX( 1.0f / scaleX );
		toolButton.setScaleX( 1.0f / scaleX );
		createButton.setScaleX( 1.0f / scaleX );
		transformView.setScaleX( 1.0f / scaleX );
		placeholderView.setScaleX( 1.0f / scaleX );
	}

	@Override public void setScaleY( float scaleY ) {
		super.setScaleY( scaleY );
		resizeHandle.setScaleY( 1.0f / scaleY );
		toolButton.setScaleY( 1.0f / scaleY );
		createButton.setScaleY( 1.0f / scaleY );
		transformView.setScaleY( 1.0f / scaleY );
		placeholderView.setScaleY( 1.0f / scaleY );
	}
	
	/**
	 * The view registers itself as the field's TextWatcher only after super has attached the
	 * model. It also copies its padding into the model.
	 */
	@Override public void attachModel( T graphic ) {
		super.attachModel( graphic );
		editText.addTextChangedListener( this );
		((TextPuppetModel) model).padding = padding;
	}
	
	@Override public void setCursorVisibility( boolean visible ) {
		if (editText != null) {
			editText.setCursorVisible(visible);
		}
	}

	/**
	 * The field's top-left offset, negated, is mapped through the model's matrix, and the matrix
	 * is translated by the result before it is applied to this view. This compensates for the
	 * field being inset from the view's origin.
	 */
	@Override public void updateEditorPosition() {
		if( model == null || ((TransformablePuppetModel) model).getMatrix() == null) {
			return;
		}

		ClipRegion clipRegion = ((TransformablePuppetModel) model).getMatrix();
		PointF point = new PointF( -editText.getLeft(), -editText.getTop() );
		MatrixUtils.mapPoint( point, clipRegion );
		clipRegion.translate( point.x, point.y );
		applyMatrix( this, clipRegion);
	}
	
	/**
	 * With a hint, updatePlaceholder decides the look from the text. Without one, the placeholder
	 * is hidden and the selected background is shown whatever the text is.
	 */
	@Override public void setFocusHint( boolean hint ) {
		if( hint ) {
			updatePlaceholder();
		}
		else {
			placeholderView.setVisibility( View.INVISIBLE );
			backgroundView.setBackground( getResources().getDrawable( R.drawable.text_pin_selected ) );
		}
	}

	/**
	 * The observers are stored in fields so that the false branch removes exactly the instances
	 * added here.
	 */
	@Override public void setEditing( boolean editing ) {
		if( editing ) {
			KeyboardUtils.showKeyboard( editText );
			editableObserver = this::setUnderlineVisible;
			viewModel.getUnderlineVisible().observe( (FragmentActivity) getContext(), editableObserver );
			sizeObserver = this::setTextSizeValue;
			viewModel.getTextSize().observe( (FragmentActivity) getContext(), sizeObserver );
			fontObserver = this::applyFont;
			viewModel.getFont().observe( (FragmentActivity) getContext(), fontObserver );
			colorObserver = this::setTextColorValue;
			viewModel.getTextColor().observe( (FragmentActivity) getContext(), colorObserver );
			viewModel.setEditedPuppet( (TransformablePuppetModel) model );
			editText.requestFocus();
			// The alignment buttons are synced to the model as editing begins, so their pressed
			// state reflects the current alignment before any toggle.
			updateAlignmentButtons( ((TextPuppetModel) model).alignment );
		}
		else {
			KeyboardUtils.hideKeyboard( (TextView) editText );
			viewModel.getUnderlineVisible().removeObserver( editableObserver );
			viewModel.getTextSize().removeObserver( sizeObserver );
			viewModel.getFont().removeObserver( fontObserver );
			viewModel.getTextColor().removeObserver( colorObserver );
			viewModel.setEditedPuppet( null );
			editText.clearFocus();
		}
		editText.setCursorVisible( editing );
	}
	
	@Override public boolean isTextEmpty() {
		return editText.getText().toString().isEmpty();
	}

	/**
	 * Every alignment keeps text at the top and only the horizontal gravity changes. Any unlisted
	 * value falls back to left.
	 */
	@Override public void setAlignment( MCTextAlignment alignment ) {
		int gravity;

		switch( alignment ) {
			case MCTextAlignmentLeft: gravity = Gravity.LEFT | Gravity.TOP; break;
			case MCTextAlignmentCenter: gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP; break;
			case MCTextAlignmentRight: gravity = Gravity.RIGHT | Gravity.TOP; break;

			default: gravity = Gravity.LEFT | Gravity.TOP; break;
		}

		editText.setGravity( gravity );

		updateAlignmentButtons(alignment);
	}

    /**
     * Empty text shows the placeholder with a bordered background, and any text hides it and
     * removes the background. Visibility is set only when it differs.
     */
    @Override
	public void updatePlaceholder()
	{
		if( editText.getText().toString().isEmpty() )
		{
			if( placeholderView.getVisibility() != View.VISIBLE )
			{
				placeholderView.setVisibility( View.VISIBLE );
			}

			backgroundView.setBackground( getResources().getDrawable( R.drawable.text_pin_not_selected_black_border ) );
		}
		else
		{
			if( placeholderView.getVisibility() != View.INVISIBLE )
			{
				placeholderView.setVisibility( View.INVISIBLE );
			}

			backgroundView.setBackground( null );
		}
	}
	
	/**
	 * Setting both ends of the selection to the text length leaves a collapsed cursor after the
	 * last character.
	 */
	@Override
	public void moveCursorToEnd() {
		if( editText == null ) return;
		Editable text = editText.getText();
		Selection.setSelection(text, text.length());
	}

	/**
	 * Hiding the toolbar here also cancels any pending edit task, so a refresh from the model ends
	 * the current edit batch.
	 */
	@Override
	public void updateFromModel() {
		super.updateFromModel();
		applyStyle( ((TextPuppetModel) model).textStyle );
		setAlignment( ((TextPuppetModel) model).alignment );
		setBackgroundColor( ((TextPuppetModel) model).backgroundColor );
		setToolbarVisible( false );
		updatePlaceholder();
		setUnderlineVisible( ((TextPuppetModel) model).underlined );
	}
	
	/**
	 * px and py are the touch position relative to the padded content, raised to at least
	 * touchSlop, and they serve as the resize size. With padding 10 and touchSlop 8, a touch at x
	 * 12 gives 2, which becomes 8.
	 */
	@Override
	public boolean handleTouch( MotionEvent event ) {
		int actionMasked = event.getAction() & MotionEvent.ACTION_MASK;
		boolean handled = false;

		float touchX = event.getX( event.getActionIndex() );
		float touchY = event.getY( event.getActionIndex() );

		int px = (int) event.getX( event.getActionIndex() ) - padding;
		int py = (int) event.getY( event.getActionIndex() ) - padding;

		px = Math.max( px, touchSlop );
		py = Math.max( py, touchSlop );

		switch( actionMasked ) {
			case MotionEvent.ACTION_DOWN:
				dragging = false;

				// A tap on the tool button activates the tool manager and ends editing, and no
				// other hit test runs.
				if( isInside( touchX, touchY, toolButton ) ) {
					((ToolManager) ToolManager.getInstance()).setActive(true);
					ServiceLocator.getInstance().getEditor().finishEditing();
					handled = true;

					break;
				}

				// A press on the create button starts a drag. A new ResizeTool receives the
				// initial size, with both callbacks cleared, and later move events keep updating
				// it.
				if( isInside( touchX, touchY, createButton ) ) {
					dragging = true;
					activeTool = new ResizeTool();
					activeTool.setPuppet( model );

					MCSize size = new MCSize( px, py );

					activeTool.command.setStartCallback( (SelectablePuppet.Callback) null );

					activeTool.command.setEndCallback( (SelectablePuppet.Callback) null );

					ResizeCommand.ResizeRequest request = new ResizeCommand.ResizeRequest( size );
					activeTool.command.update( request );

					handled = true;

					break;
				}

				// The touch is shifted into transformView's local coordinates, then each alignment
				// button is tested against transformView's matrix. Only the first hit is handled,
				// and the other two buttons are deselected.
				if( isInside( touchX, touchY, transformView ) ) {
					ClipRegion clipRegion = new ClipRegion( transformView.getMatrix() );
					PointF point = new PointF( touchX, touchY );
					point.offset( -transformView.getX(), -transformView.getY() );
					
					if( PathUtils.containsPoint( alignLeftButton, clipRegion, point.x, point.y ) ) {
						toggleAlignment( alignLeftButton, MCTextAlignment.MCTextAlignmentLeft );
						resetSelection( alignCenterButton, alignRightButton );
						handled = true;
					} else if( PathUtils.containsPoint( alignCenterButton, clipRegion, point.x, point.y ) ) {
						toggleAlignment( alignCenterButton, MCTextAlignment.MCTextAlignmentCenter );
						resetSelection( alignLeftButton, alignRightButton );
						handled = true;
					} else if( PathUtils.containsPoint( alignRightButton, clipRegion, point.x, point.y ) ) {
						toggleAlignment( alignRightButton, MCTextAlignment.MCTextAlignmentRight );
						resetSelection( alignLeftButton, alignCenterButton );
						handled = true;
					}

					break;
				}

				// A press on the resize handle selects the model but leaves handled false, so the
				// event is also dispatched to the children.
				if( isInside( touchX, touchY, resizeHandle ) ) {
					((TransformablePuppetModel) model).setSelected(true);
					break;
				}

				break;

			case MotionEvent.ACTION_MOVE:
				if( dragging ) {
					MCSize size = new MCSize( px, py );
					
					ResizeCommand.ResizeRequest request = new ResizeCommand.ResizeRequest( size );

					activeTool.command.update( request);

					handled = true;
				}

				break;

			// Up and cancel both commit the last position as the final size and release the tool.
			// dragging is reset even when no drag was active.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if( dragging) {
					MCSize size = new MCSize(px, py);
					
					if( activeTool != null ) {
						ResizeCommand.ResizeRequest request = new ResizeCommand.ResizeRequest( size );

						activeTool.command.commit( request);

						activeTool = null;
					}

					handled = true;
				}

				dragging = false;

				break;

			default:
				break;
		}
		
		// Unhandled events go to the normal dispatch so the child views, including the text field,
		// still receive them.
		return handled || dispatchTouchEvent( event );
	}

	public final void resetSelection(View firstButton, View secondButton){
		firstButton.setSelected( false );
		secondButton.setSelected( false );
	}

	/**
	 * The decision uses the pressed state set by updateAlignmentButtons, not the selected state.
	 * Tapping the already pressed button reverts the model to left alignment, while any other
	 * button selects itself and applies its alignment.
	 */
	public final void toggleAlignment(View button, final MCTextAlignment alignment){
		if(button.isPressed()){
			button.setSelected( false );
			((TextPuppetModel) model).setAlignment( MCTextAlignment.MCTextAlignmentLeft);
		}
		else{
			button.setSelected( true );
			((TextPuppetModel) model).setAlignment( alignment );
		}
	}

    @Override
    public void setBackgroundColor(MCColor color) {
        if (editText != null) {
            editText.setBackgroundColor(color.getValue());
        }
    }

    @Override
    public void setTextColor( MCColor color ) {
        if (editText != null ) {
            editText.setTextColor( color.mColor );
        }
    }

    /**
     * A null style is ignored. The size is applied in pixels, the same unit that setTextSizeValue
     * uses.
     */
    @Override public void applyStyle( TextStyle style ) {
		if( style == null ) {
			return;
		}

		Typeface typeface = FontLoader.createTypeface( getContext(), style.font );

		editText.setTypeface( typeface, style.getStyle().getValue());

		editText.setTextSize( TypedValue.COMPLEX_UNIT_PX, style.size );

		editText.setTextColor( style.color.getValue());
	}

	/**
	 * This view exposes no style and always returns null.
	 */
	@Override
	public TextStyle getProperties()
	{
		return null;
	}

	/**
	 * Observer target for the view model's text colour. It is a no-op once the views are cleared.
	 */
	public final void setTextColorValue( Integer color ) {
		if( editText != null ) {
			editText.setTextColor( color );
		}
	}

	public final void setTextSizeValue( Integer dimen ) {
		if( editText != null ) {
			editText.setTextSize( TypedValue.COMPLEX_UNIT_PX, dimen );
		}
	}

	/**
	 * Observer target for the view model's font. A null font leaves the current typeface.
	 */
	public final void applyFont( FontLoader font ) {
		if( font != null ) {
			Typeface typeface = FontLoader.createTypeface( getContext(), font );
			editText.setTypeface( typeface, font.getStyle().getValue());
		}
	}

	/**
	 * Showing the underline also resets its background drawable, while hiding it keeps the view's
	 * layout space because it uses INVISIBLE.
	 */
	@Override
	public void setUnderlineVisible(boolean isVisible){
		if(underlineView != null){
			if(isVisible){
				underlineView.setVisibility(View.VISIBLE);
				underlineView.setBackgroundResource( R.drawable.shape_blue_border );
			} else {
				underlineView.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Hiding the toolbar cancels and drops the pending edit task, so the next user change in
	 * onTextChanged starts a fresh task. Showing it raises the toolbar above sibling views.
	 */
	@Override
	public void setToolbarVisible(boolean visible) {
		if (toolbar != null) {
			int toolbarVisibility = (visible) ? View.VISIBLE : View.INVISIBLE;

			if (toolbar.getVisibility() != toolbarVisibility) {
				toolbar.setVisibility(toolbarVisibility);
			}

			if (!visible) {
				if (pendingTask != null) {
					pendingTask.cancel();
					pendingTask = null;
				}
			}
			else {
				toolbar.bringToFront();
			}
		}
	}

	/**
	 * The given alignment's button becomes the only pressed one. Any other value leaves all three
	 * buttons as they were.
	 */
	public final void updateAlignmentButtons(MCTextAlignment alignment){
		if(alignment == MCTextAlignment.MCTextAlignmentLeft){
			alignLeftButton.setPressed(true);
			alignCenterButton.setPressed(false);
			alignRightButton.setPressed(false);
		} else if(alignment == MCTextAlignment.MCTextAlignmentCenter){
			alignCenterButton.setPressed(true);
			alignLeftButton.setPressed(false);
			alignRightButton.setPressed(false);
		} else if(alignment == MCTextAlignment.MCTextAlignmentRight){
			alignRightButton.setPressed(true);
			alignCenterButton.setPressed(false);
			alignLeftButton.setPressed(false);
		}
	}
	

	@Override public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
	}
	
	@Override public void afterTextChanged( Editable s ) {

	}

	@Override
	public void onTextStyleChanged(String prevTextStyle, String nextTextStyle) {

	}

	/**
	 * Static setter that installs the given task as the view's pending task and returns it
	 * unchanged.
	 */
	public static TextEditTask setTextAction( DeprecatedTextPuppetView view, TextEditTask pendingTextTask) {
		view.pendingTask = pendingTextTask;
		return pendingTextTask;
	}

	/**
	 * Passes null to the parent constructor.
	 */
	protected DeprecatedTextPuppetView() {
		super(null);
	}
}
