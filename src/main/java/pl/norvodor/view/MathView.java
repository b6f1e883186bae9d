/*
 * Hosts the math editor in an Android View. A SymbolDrawer does the drawing, and a
 * MathEditorWrapper built on that drawer holds the equation. The nested callback lets the drawer
 * invalidate this view and read the cursor flag. A touch-down goes to the wrapper and then to
 * notifyTextChange, which reports a TextDelta to an optional callback. The color and cursor
 * setters change state and then ask the wrapper to render again, and onDraw has the drawer paint
 * onto the canvas.
 */
package pl.norvodor.view;

import dispatch.DestroyMathEditorRunnable;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;

import pl.norvodor.callback.TextChangeCallback;
import pl.norvodor.nativeapi.MathEditorWrapper;
import pl.norvodor.nativeapi.types.MCDebugFlags;
import pl.norvodor.types.TextDelta;
import pl.norvodor.view.symbols.SymbolDrawer;
import pl.norvodor.view.symbols.TextSymbol;

public class MathView extends View {
    public static final int DEFAULT_VALUE = 0;
    public SymbolDrawer symbolDrawer;
    public MathEditorWrapper editorWrapper;
    public TextChangeCallback textChangeCallback;
    // serialized equation last reported to the callback
    public String lastEquation = "{\"eq\":[{\"eq_t\":\"c\"}],\"ver\":\"1\"}\n";
    public boolean cursorVisible;

    public MathView(Context context) {
        super(context);
        initialize();
    }

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public MathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public final void initialize() {
        // A pivot at the top-left corner makes scaling and rotation of this view keep that corner
        // fixed.
        setPivotX(0);
        setPivotY(0);
        cursorVisible = true;
        // The drawer must exist before the wrapper, because the wrapper is constructed with it.
        symbolDrawer = new SymbolDrawer(getContext(), new MathViewCallback(this));
        // Set through the class, so this value applies to every TextSymbol, not just this view's.
        TextSymbol.baseTextSize = 27f;
        editorWrapper = new MathEditorWrapper(symbolDrawer);
        editorWrapper.handleUserDidTapOnPoint(1, 1);
        editorWrapper.setDebugFlags(MCDebugFlags.None);
        editorWrapper.renderCurrentEquation();
    }

    /**
     * Sends the previously reported equation's length together with the whole new equation, then
     * remembers the new one. The first report after construction carries previousLength 32, the
     * length of the default lastEquation. With no callback set, lastEquation is left unchanged, so
     * the next delta still measures from the last text actually reported.
     */
    public final void notifyTextChange() {
        if (textChangeCallback == null) {
            return;
        }

        final String currentEquation = getCurrentEquation();
        textChangeCallback.onTextChange(new TextDelta(lastEquation.length(), currentEquation));
        lastEquation = currentEquation;
    }

    public String getCurrentEquation() {
        return editorWrapper.getSerializedEquationJSON();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The no-argument Handler binds to the current thread's Looper, so the destroy runnable
        // runs on a later pass of that loop, after detaching has finished.
        new Handler().post(new DestroyMathEditorRunnable(this, 24));
    }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        symbolDrawer.drawCalls(canvas);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN reaches the editor, so each tap is forwarded once, and the callback is
        // notified after every tap.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            editorWrapper.handleUserDidTapOnPoint(event.getX(), event.getY());
            notifyTextChange();
        }
        return super.onTouchEvent(event);
    }

    public void setColor(@ColorInt int color) {
        // Changing the shared paint only affects drawing after a new render, which is why the
        // equation is rendered again.
        symbolDrawer.paint.setColor(color);
        editorWrapper.renderCurrentEquation();
    }

    public void setCursorVisible(boolean cursorVisible) {
        // The flag is read by MathViewCallback.isCursorVisible; turning it on also puts the cursor
        // at the end of the equation, and either way the equation is rendered again.
        this.cursorVisible = cursorVisible;
        if (cursorVisible) {
            editorWrapper.insertCursorAtTheEndOfEquation();
        }
        editorWrapper.renderCurrentEquation();
    }

    public void setTextChangeCallback(TextChangeCallback textChangeCallback) {
        this.textChangeCallback = textChangeCallback;
    }

    /**
     * A static nested class, so the drawer reaches this view only through the explicit reference
     * it is given.
     */
    private static class MathViewCallback implements SymbolDrawer.MathViewCallback {

        public final MathView view;

        public MathViewCallback(MathView view) {
            this.view = view;
        }

        @Override
        public final void invalidate() {
            view.invalidate();
        }

        @Override
        public final boolean isCursorVisible() {
            return view.cursorVisible;
        }
    }
}
