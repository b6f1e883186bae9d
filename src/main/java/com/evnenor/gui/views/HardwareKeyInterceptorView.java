/*
 * A view that can take focus, in touch mode too, so that it receives key events. It hands each
 * key-down to a registered interceptor. All three constructors call initFocus, so the focus setup
 * holds however the view is built.
 */
package com.evnenor.gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

public class HardwareKeyInterceptorView extends View {
	public interface OnKeyInterceptor {
		boolean onKeyDown(int keyCode, KeyEvent event);
	}

	public OnKeyInterceptor listener;

	public HardwareKeyInterceptorView(Context context) {
		super(context);
		initFocus();
	}

	public HardwareKeyInterceptorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFocus();
	}

	public HardwareKeyInterceptorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initFocus();
	}

	public final void initFocus(){
		setFocusable(true);
		setFocusableInTouchMode(true);
		setClickable(true);
		setEnabled(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When a listener is set, its return value alone decides whether the key is consumed, and
		// the default handling is skipped.
		return listener != null ? listener.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
	}

	public void setListener(OnKeyInterceptor listener) {
		this.listener = listener;
	}
}
