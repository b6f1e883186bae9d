package com.evnenor.gui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.evnenor.evnenor.R;

public class EngagementAppsNotifier {

	public final Context context;

	public int offsetY = 0;
	
	public int offsetX = 0;

	/**
	 * Toast object used internally to notify engagement apps related messages to user.
	 * It is displayed at the top of the app window, moved by the configured offset.
	 */
	public Toast toast;

	/**
	 * Message contents to be displayed.
	 */
	public TextView messageView;

	public EngagementAppsNotifier(Context context) {
		this.context = context;
	}

	public final boolean isToastShowing(){
		return toast != null && toast.getView() != null && toast.getView().isShown();
	}

	/**
	 * Set the offset, it may be used to display the message to top-right corner location.
	 *
	 * @param x x offset
	 * @param y y offset
	 */
	public void setOffset(int x, int y){
		this.offsetX = x;
		this.offsetY = y;
	}

	/**
	 * Builds a configurable toast object and displays it to the user.
	 * 
	 * @param message			Message contents.
	 */
	public void showMessage(String message) {

		// The toast and its view are built once and reused. The gravity offsets are fixed at
		// creation, so a later setOffset has no effect.
		if (toast == null || messageView == null) {

			// Define layout.
			@SuppressLint("InflateParams")
			View toastView = LayoutInflater.from(context).inflate(R.layout.t0, null);

			messageView = toastView.findViewById(R.id.Pb);

			toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
			toast.setView(toastView);
			toast.setGravity(Gravity.TOP, offsetX, offsetY);
		}

		if (messageView != null) {
			messageView.setText(message);
		}

		// The cast requires the context to be a FragmentActivity. A message shown while a toast is
		// visible only changes its text.
		if(!((FragmentActivity) context).isFinishing() && !isToastShowing()) {
			toast.show();
		}
	}
}
