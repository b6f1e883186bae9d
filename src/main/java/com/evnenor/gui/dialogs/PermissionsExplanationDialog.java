/*
 * A non-cancelable dialog with a go-to-settings action. In constraint-layout mode it offers two
 * choice buttons instead. showDialog sets the mode and both listeners before showing. onCreateView
 * uses the mode to show the n6 container, hide W2 and wire only the buttons that apply. Each
 * button dismisses first and then calls its listener if one is set. A dialog restored from saved
 * state closes itself, and the button layout follows the orientation both at view creation and on
 * each configuration change.
 */
package com.evnenor.gui.dialogs;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;

import com.evnenor.evnenor.R;
import com.evnenor.gui.events.IOnTwoStateDecisionListener;
import com.evnenor.utility.permissions.PermissionsUtility;

public class PermissionsExplanationDialog extends RoundedBaseDialog implements View.OnClickListener
{
	/**
	 * Set before show; decides which buttons are made visible and receive click listeners in
	 * onCreateView.
	 */
	public boolean useConstraintLayout;
	public PermissionsUtility.GoToPermissionsDialogListener goToPermissionsListener;
	/**
	 * Receives onFirstOption from S2 and onSecondOption from Q2; those buttons are wired only in
	 * constraint-layout mode.
	 */
	public IOnTwoStateDecisionListener decisionListener;

	public static void showDialog(FragmentManager supportFragmentManager, IOnTwoStateDecisionListener onTwoStateDecisionListener, PermissionsUtility.GoToPermissionsDialogListener listener, boolean withUseConstraintLayout)
	{
		PermissionsExplanationDialog dialog = new PermissionsExplanationDialog();
		dialog.setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setUseConstraintLayout(withUseConstraintLayout);
		dialog.setDecisionListener(onTwoStateDecisionListener);
		dialog.setGoToPermissionsListener(listener);
		// Together with setDismissOnOutsideTouch(false) in onCreateView, this keeps back presses
		// and outside taps from closing the dialog, so only a button can close it.
		dialog.setCancelable(false);
		dialog.show(supportFragmentManager, null);
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.o2;
	}

	@Override
	public int getDialogWidth()
	{
		return getResources().getDimensionPixelSize(R.dimen.J);
	}

	@Override
	public int getDialogHeight()
	{
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	public final void updateOrientation(int orientation)
	{
		// Does nothing unless the fragment is attached.
		if (!isAdded())
			return;

		LinearLayout dialogContainer = rootView.findViewById(R.id.n6);
		// A missing container is skipped rather than failing.
		if(dialogContainer != null)
		{
			// Landscape gives a horizontal row; any other value, including undefined, gives a
			// vertical column.
			dialogContainer.setOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// a dialog restored from saved state is closed right away
		if(savedInstanceState != null && savedInstanceState.getBoolean("IsDialogRecreated", false))
		{
			dismiss();
		}
	}

	@Override
	public void onClick(View v)
	{
		// W2 leads to settings through the go-to-permissions listener; the dialog is dismissed
		// before the listener runs.
		if (v.getId() == R.id.W2)
		{
			dismiss();
			if (goToPermissionsListener != null)
			{
				goToPermissionsListener.onGoToSettings();
			}
		}
		else if (v.getId() == R.id.Q2)
		{
			dismiss();
			if (decisionListener != null)
			{
				decisionListener.onSecondOption();
			}
		}
		else if (v.getId() == R.id.S2)
		{
			dismiss();
			if (decisionListener != null)
			{
				decisionListener.onFirstOption();
			}
		}
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		updateOrientation(newConfig.orientation);
		// Reapplies both orientation-dependent settings each time a configuration change reaches
		// this fragment.
		updateButtonMargin(newConfig.orientation);

	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		setDismissOnOutsideTouch(false);
		if (useConstraintLayout){

			ConstraintLayout constraintLayout = view.findViewById(R.id.S4);
			ConstraintSet set = new ConstraintSet();
			// Clones the layout's current constraints, changes two visibilities and writes them
			// back: n6 is shown and W2 is gone.
			set.clone(constraintLayout);
			set.setVisibility(R.id.n6,ConstraintSet.VISIBLE);
			set.setVisibility(R.id.W2,ConstraintSet.GONE);
			set.applyTo(constraintLayout);

			// In this mode only Q2 and S2 are wired, and the hidden W2 is left without a listener;
			// the other branch wires only W2.
			rootView.findViewById(R.id.Q2).setOnClickListener(this);
			rootView.findViewById(R.id.S2).setOnClickListener(this);
		}else{
			rootView.findViewById(R.id.W2).setOnClickListener(this);
		}
		setTitleBarVisible(true);
		setNegativeButtonVisible(true);
		setPositiveButtonVisible(true);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Marks the bundle so that the restored dialog dismisses itself in onActivityCreated.
		outState.putBoolean("IsDialogRecreated", true);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		if(isAdded())
		{
			// Applies the current orientation once the view exists, so the layout is right even
			// before any configuration change.
			int orientation = getResources().getConfiguration().orientation;
			updateOrientation(orientation);
			updateButtonMargin(orientation);
		}
	}

	public void setUseConstraintLayout(boolean useConstraintLayout) {
		this.useConstraintLayout = useConstraintLayout;
	}

	public void setGoToPermissionsListener(PermissionsUtility.GoToPermissionsDialogListener goToPermissionsListener) {
		this.goToPermissionsListener = goToPermissionsListener;
	}

	public void setDecisionListener(IOnTwoStateDecisionListener decisionListener) {
		this.decisionListener = decisionListener;
	}

	public final void updateButtonMargin(int orientation)
	{
		if (!isAdded())
			return;

		View dontAllowButton = rootView.findViewById(R.id.S2);
		if (dontAllowButton != null)
		{
			// Landscape puts the L0 gap on the left with a top of 0, and portrait puts it on top
			// instead. With L0 at 16 px in landscape, the margins are (16, 0, 0, 0). The cast
			// requires that S2 sits in a LinearLayout.
			int left = orientation == Configuration.ORIENTATION_LANDSCAPE ? getContext().getResources().getDimensionPixelOffset(R.dimen.L0) : 0;
			int top = orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : getContext().getResources().getDimensionPixelOffset(R.dimen.L0);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dontAllowButton.getLayoutParams();
			layoutParams.setMargins(left, top, 0, 0);
			dontAllowButton.setLayoutParams(layoutParams);
		}
	}
}
