/*
 * Base for rounded dialogs that show an overlay view, R.id.Qe, while the soft keyboard is up and
 * the orientation is not portrait. A global-layout listener from KeyboardVisibilityEvent reports
 * keyboard changes; it is registered in onActivityCreated or onStart and removed in onStop or
 * onDestroyView. keyboardListener is null whenever nothing is registered. Configuration changes
 * re-evaluate the overlay from the last reported keyboard state.
 */
package com.evnenor.gui.dialogs;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnenor.evnenor.R;
import com.evnenor.utility.KeyboardVisibilityEvent;

public abstract class MovableRoundedBaseDialog extends RoundedBaseDialog
{
	/**
	 * Last value reported to onKeyboardVisibilityChanged; read by onConfigurationChanged.
	 */
	public boolean keyboardVisible;
	public ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Registration only happens while no listener exists. Whichever of onActivityCreated and
		// onStart runs first registers it.
		if (keyboardListener == null)
		{
            keyboardListener = KeyboardVisibilityEvent.addLayoutListener(getActivity(), keyboardVisible -> onKeyboardVisibilityChanged(keyboardVisible));
		}
	}

	@Override
	public void onConfigurationChanged(Configuration configuration)
	{
		super.onConfigurationChanged(configuration);
		// Switching to landscape with the keyboard up shows the overlay, and portrait hides it;
		// any other orientation value leaves it as it is.
		if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && keyboardVisible)
		{
			showOverlay();
		}
		else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			hideOverlay();
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		return dialog;
	}

	@Override
	public int getLayoutRes()
	{
		return R.layout.G1;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View createdView = super.onCreateView(inflater, container, savedInstanceState);
		if (createdView != null)
		{
			// The root returned by the base must be a ViewGroup or this cast throws.
			ViewGroup mainLayout = ((ViewGroup) createdView);
			LayoutTransition transition = mainLayout.getLayoutTransition();
			if (transition != null)
			{
				// Animates size changes of the root layout, such as the overlay toggling.
				transition.enableTransitionType(LayoutTransition.CHANGING);
			}
		}
		return createdView;
	}

	@Override
	public void onDestroyView()
	{
		if (keyboardListener != null)
		{
			KeyboardVisibilityEvent.removeLayoutListener(keyboardListener, requireActivity());
			keyboardListener = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		if (keyboardListener == null)
		{
			keyboardListener = KeyboardVisibilityEvent.addLayoutListener(getActivity(), this::onKeyboardVisibilityChanged);
		}
	}

	@Override
	public void onStop()
	{
		// Hides the overlay before stopping. The listener is then removed and reset to null, so
		// after a stop and start cycle onStart finds null and registers a fresh one.
		hideOverlay();
		super.onStop();
		if (keyboardListener != null)
		{
			KeyboardVisibilityEvent.removeLayoutListener(keyboardListener, getActivity());
			keyboardListener = null;
		}
	}

	public final void handleKeyboardVisibility(boolean keyboard)
	{
		// Unlike onKeyboardVisibilityChanged, this ignores orientation and does not update
		// keyboardVisible.
		if (keyboard)
		{
			showOverlay();
		}
		else
		{
			hideOverlay();
		}
	}

	public final void onKeyboardVisibilityChanged(boolean isVisible)
	{
		this.keyboardVisible = isVisible;

		// Keyboard up in landscape shows the overlay; keyboard up in portrait, or the keyboard
		// hidden, hides it.
		if (isVisible && getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
		{
			showOverlay();
		}
		else
		{
			hideOverlay();
		}
	}

	public void showOverlay()
	{
		rootView.findViewById(R.id.Qe).setVisibility(View.VISIBLE);
	}

	public void hideOverlay()
	{
		// Does nothing when the root view does not exist.
		if (rootView != null)
		{
			rootView.findViewById(R.id.Qe).setVisibility(View.GONE);
			rootView.findViewById(R.id.cv).setVisibility(View.GONE);
		}
	}
}
