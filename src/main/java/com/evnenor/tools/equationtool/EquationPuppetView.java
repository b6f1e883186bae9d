/*
 * Displays an equation puppet: a MathView renders the puppet's serialized equation, and an
 * inflated editor layout with a placeholder icon and text is added after it, so it sits above it.
 * bindPuppet pushes the puppet's colour, a hidden cursor and its text into the MathView, and each
 * text load ends in a refresh that runs on the main thread. Gaining focus adds a Keyboard fragment
 * to the activity's keyboard container, which KeyboardRecreateListener replaces on configuration
 * changes and losing focus removes. PlaceholderTextFitListener grows the puppet once, after the
 * first layout, if the placeholder text overflows.
 */
package com.evnenor.tools.equationtool;

import common.KeyboardCallback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.evnenor.core.puppets.interfaces.IEquationPuppet;
import com.evnenor.core.puppets.interfaces.INewGraphicPuppet;
import com.evnenor.core.puppets.observers.IEquationPuppetObserver;
import com.evnenor.core.services.videoexportservice.ScreenCapture;
import com.evnenor.core.types.MCColor;
import com.evnenor.core.types.MCSize;
import com.evnenor.evnenor.R;
import com.evnenor.gui.puppets.GraphicPuppetBaseView;
import com.evnenor.gui.puppets.interfaces.IEditablePuppetView;
import com.evnenor.tools.operationwrappers.EditEquationOperationWrapper;
import com.evnenor.tools.texttool.interfaces.ITextEditablePuppetView;
import com.evnenor.utility.ThreadUtility;

import callbacks.ExportStatusCallback;

import pl.norvodor.callback.TextChangeCallback;
import pl.norvodor.types.TextDelta;
import pl.norvodor.view.MathView;
import pl.norvodor.view.keyboards.Keyboard;

/**
 * Focus handling casts the context to FragmentActivity, so the view must be created with one.
 */
public class EquationPuppetView<T extends IEquationPuppet> extends GraphicPuppetBaseView<T> implements IEditablePuppetView, IEquationPuppetObserver, TextChangeCallback, ITextEditablePuppetView
{
    public static final int DEFAULT_VALUE = 0;
    /**
     * Clip rectangle in the MathView's own coordinates, refreshed in onLayout to the MathView's
     * current size.
     */
    public Rect bounds;
    public MathView mathView;
    /**
     * Non-null only between gaining and losing focus, or until replaced by
     * KeyboardRecreateListener.
     */
    public Keyboard keyboard;
    public View editorLayout;
    public View frame;
    public final ImageView emptyPuppetIcon;
    public final TextView emptyPuppetText;

    public EquationPuppetView(Context context)
    {
        super(context);

        // The MathView is added before editorLayout, so the editor frame and placeholder are drawn
        // on top of it.
        mathView = new MathView(context);
        addView(mathView);
        setClipChildren(false);
        setClipToPadding(false);

        bounds = new Rect(0, 0, 0, 0);
        // A pivot of (0, 0) makes scaling grow the view from its top-left corner rather than its
        // centre.
        setPivotX(0);
        setPivotY(0);

        editorLayout = LayoutInflater.from(getContext()).inflate(R.layout.text_editor_edit_layout, null);
        // Gives the inflated layout a provisional 100 by 100 size before the first real pass;
        // layoutChildren and onLayout later stretch it to the whole view.
        editorLayout.measure(100, 100);
        editorLayout.layout(0, 0, 100, 100);
        editorLayout.setPivotX(0);
        editorLayout.setPivotY(0);
        addView(editorLayout);

        frame = editorLayout.findViewById(R.id.frame);
        emptyPuppetText = (TextView) editorLayout.findViewById(R.id.empty_puppet_text);
        emptyPuppetIcon = (ImageView) editorLayout.findViewById(R.id.empty_puppet_icon);
        emptyPuppetText.setText(R.string.empty_equation_puppet_text);
        emptyPuppetIcon.setImageResource(R.drawable.insert_equation_puppet);
        // Removing the frame's background leaves only its children visible over the equation.
        frame.setBackground(null);

        ViewTreeObserver vto = emptyPuppetText.getViewTreeObserver();
        // The listener removes itself on its first call, so the fit check happens once per view.
        vto.addOnGlobalLayoutListener(new PlaceholderTextFitListener(this));
    }

    @Override
    public final void onActivated()
    {
        // Without a puppet or a stored size, the current size is kept.
        if (puppet != null && puppet.getSize() != null)
        {
            MCSize size = puppet.getSize();
            setSize((int) size.mWidth, (int) size.mHeight);
        }
    }

    @Override
    public final void layoutChildren()
    {
        super.layoutChildren();
        // The MathView is inset 5 pixels at the left and top but still ends at the full width and
        // height; a 200 by 100 view gives a 195 by 95 MathView at (5, 5).
        mathView.layout(5, 5, getWidth(), getHeight());
        editorLayout.layout(0, 0, getWidth(), getHeight());
        frame.layout(0, 0, getWidth(), getHeight());
        convexView.layout(0, 0, getWidth(), getHeight());
    }

    @Override
    public final void onViewAttached(View view)
    {
        // After the base handling, the references to the child views, clip bounds and keyboard are
        // dropped; the null-guarded methods onTextInput, onColorChanged and onEditModeChanged then
        // do nothing.
        super.onViewAttached(view);
        mathView = null;
        editorLayout = null;
        frame = null;
        bounds = null;
        keyboard = null;
    }

    @Override
    public final void onSelected()
    {
        super.onSelected();
        mathView = null;
        editorLayout = null;
        frame = null;
        bounds = null;
        keyboard = null;
    }

    @Override
    public final boolean isEditable()
    {
        return false;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Same 5 pixel inset as layoutChildren, measured from the supplied edges instead of
        // getWidth and getHeight.
        mathView.layout(5, 5, r - l, b - t);
        bounds.set(0, 0, mathView.getWidth(), mathView.getHeight());
        // Clipping to the MathView's own size hides anything it draws past its bounds, because
        // clipping is turned off on this view.
        mathView.setClipBounds(bounds);

        editorLayout.layout(0, 0, r - l, b - t);
        frame.layout(0, 0, r - l, b - t);
    }

    @Override
    public final void bindPuppet(INewGraphicPuppet puppet)
    {
        super.bindPuppet((IEquationPuppet) puppet);
        if (this.puppet != null)
        {
            // Order matters: the callback is registered first, then colour, hidden cursor and text
            // are applied, and the text load finishes with a refresh.
            mathView.setTextChangeCallback(this);
            onColorChanged(((IEquationPuppet) this.puppet).getTextColor());
            onEditModeChanged(false);
            onTextInput(((IEquationPuppet) this.puppet).getText());
        }
    }

    @Override
    public void setMoveDone(boolean value)
    {
    }

    @Override
    public void setScaleX(float scaleX)
    {
        super.setScaleX(scaleX);
        // Counter-scaling keeps the placeholder text at its on-screen size as the puppet scales; a
        // scaleX of 2 gives the text 0.5.
        emptyPuppetText.setScaleX(1 / scaleX);
        emptyPuppetIcon.setScaleX(1 / scaleX);
    }

    @Override
    public void setScaleY(float scaleY)
    {
        super.setScaleY(scaleY);
        emptyPuppetText.setScaleY(1 / scaleY);
        emptyPuppetIcon.setScaleY(1 / scaleY);
    }

    @Override
    public final Bitmap captureBitmap()
    {
        // A zero-sized view yields null. Otherwise only the MathView is passed to the capture, so
        // the frame and placeholder are left out.
        if (getWidth() != 0 && getHeight() != 0)
        {
            new EquationScreenCapture();

            return ScreenCapture.captureView(mathView);
        }
        else
        {
            return null;
        }
    }

    @Override
    public final void onTextChange(TextDelta textDelta)
    {
        // Each change reported by the MathView builds an edit wrapper from the puppet and the
        // delta's new text.
        EditEquationOperationWrapper wrapper = new EditEquationOperationWrapper(puppet, textDelta.newText);
        wrapper.canApply();
    }

    @Override
    public final void beforeTextChange()
    {

    }

    @Override
    public final void onEditFinished()
    {

    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onFocusChanged(boolean focused)
    {
        if (focused)
        {
            // A new Keyboard is wired to the MathView, to a KeyboardCallback, and to a listener
            // that rebuilds it on configuration changes.
            keyboard = new Keyboard();
            keyboard.mathView = mathView;
            FragmentActivity context = (FragmentActivity) getContext();
            KeyboardCallback keyboardCallback = new KeyboardCallback(12, this, context);

            keyboard.changeListener = keyboardCallback;
            keyboard.configurationListener = new KeyboardRecreateListener(this, keyboardCallback, context);

            View keyboardContainer = context.findViewById(R.id.keyboard_container);
            // Brought to the front so the keyboard is not hidden behind sibling views.
            keyboardContainer.bringToFront();
            FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.keyboard_container, keyboard);
            transaction.commit();
        }
        else
        {
            if (keyboard != null)
            {
                FragmentTransaction transaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
                transaction.remove(keyboard);
                transaction.commit();
                // Clearing the field tells KeyboardRecreateListener not to rebuild a keyboard
                // after focus is lost.
                keyboard = null;
            }
        }
    }

    @Override
    public final void onTextInput(String newText)
    {
        if (mathView != null)
        {
            // The text is a serialized equation in JSON. The refresh below runs even when the
            // MathView is gone.
            mathView.editorWrapper.loadFromSerializedEquationJSON(newText);
        }
        onEquationTapped();
    }

    @Override
    public final void onEquationTapped()
    {
        // Refresh the puppet's view on the UI thread.
        ExportStatusCallback refreshPuppetViewRunnable = new ExportStatusCallback(this, 7);

        // Views may only be touched on the main thread, so calls from other threads are posted to
        // mainHandler instead of run inline.
        if (ThreadUtility.isMainThread())
        {
            refreshPuppetViewRunnable.run();
        }
        else
        {
            mainHandler.post(refreshPuppetViewRunnable);
        }
    }

    @Override
    public final void onColorChanged(MCColor color)
    {
        // A null colour is ignored and the current colour stays.
        if (mathView != null && color != null)
        {
            mathView.setColor(color.getValue());
        }
    }

    @Override
    public final void onEditModeChanged(boolean editMode)
    {
        if (mathView != null)
        {
            mathView.setCursorVisible(editMode);
        }
    }
}
