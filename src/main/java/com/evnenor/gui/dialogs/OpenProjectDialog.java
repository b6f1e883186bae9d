/*
 * Shows a full-screen progress dialog while a project is opened, converted or rendered, and closes
 * it when the SDK store reports either a loaded project or a load error. The static showDialog
 * creates the dialog, sets its type and shows it. onCreateView then picks the title by type, hides
 * the cancel button, makes the dialog non-cancelable and subscribes to two store values, passing
 * this dialog as the owner. The cancel listener is called only from the cancel button and is
 * cleared both on dismiss and in clearViews.
 */
package com.evnenor.gui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.evnenor.evnenor.R;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.sdk.StartError;
import com.weltaren.whiteboard.sdk.api.store.StoreExtensionKt;

import javax.inject.Inject;

public class OpenProjectDialog extends Hilt_OpenProjectDialog implements View.OnClickListener
{
	/**
	 * Set through OpenProjectDialog_MembersInjector; onCreateView reads its store, so it must be
	 * set before the view is built.
	 */
	@Inject
	public IWhiteboardSdk sdk;
	public interface OnCancelListener
	{
		void onCancel();
	}

	/**
	 * Opening is the default and keeps the layout's own title; the other two types only change the
	 * title text, so setType has to run before onCreateView.
	 */
	public OpenProjectDialogType type = OpenProjectDialogType.OpenProjectDialogOpeningProject;
	public OnCancelListener cancelListener = null;

	/**
	 * setType runs before show so the type is already in place when the view picks its title. Any
	 * exception from show is printed and swallowed, so the caller still gets a dialog back,
	 * possibly one that was never shown.
	 */
	static public OpenProjectDialog showDialog(FragmentManager supportFragmentManager, OpenProjectDialogType type)
	{
		OpenProjectDialog dialog = new OpenProjectDialog();
		dialog.setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setType(type);
		try
		{
			dialog.show(supportFragmentManager, null);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return dialog;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.a2;
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.A6) {
			// The listener is optional; with none set, a click does nothing.
			if (cancelListener != null) {
				cancelListener.onCancel();
			}
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Replaces the window background with a color resource, in addition to the fixed width and
		// wrapped height set below.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(requireContext().getColor(R.color.I)));
		return dialog;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		View buttonCancel = rootView.findViewById(R.id.A6);
		buttonCancel.setOnClickListener(this);

		TextView textViewTitle = rootView.findViewById(R.id.fi);
		if (type == OpenProjectDialogType.OpenProjectDialogConvertingProject)
			textViewTitle.setText(R.string.J3);
		else if (type == OpenProjectDialogType.OpenProjectDialogRenderingPuppets)
			textViewTitle.setText(R.string.K3);

		// With the button invisible and the dialog non-cancelable, the user cannot close it; only
		// the two store callbacks or a direct dismiss() can.
		buttonCancel.setVisibility(View.INVISIBLE);
		setTitleBarVisible(true);
		setCancelable(false);
		OpenProjectDialog dialog = this;
		// The first callback dismisses once the store's loaded value is true, and a false value
		// changes nothing. The second dismisses on any non-null load error. The lambdas call
		// through the local copy of this.
		StoreExtensionKt.observe(sdk.getStore(), this, (s, c) -> s.getProjectLoaded(), (Boolean dismissIfProjectLoaded) -> dialog.dismissIfProjectLoaded(dismissIfProjectLoaded));
		StoreExtensionKt.observe(sdk.getStore(), this, (s,c) -> s.getProjectLoadError(), (StartError error) -> dialog.onProjectLoadError(error));
		return view;
	}

	private void dismissIfProjectLoaded(Boolean dismiss) {
		if(dismiss) {
			dismiss();
		}
	}


	@Override
	public void onDismiss(final DialogInterface dialog)
	{
		super.onDismiss(dialog);
		// Clearing the listener here and in clearViews keeps a closed or cleared dialog from
		// calling back into its creator.
		this.cancelListener = null;
	}

	@Override
	public void clearViews() {
		super.clearViews();
		this.cancelListener = null;
	}

	@Override
	public int getDialogHeight()
	{
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public int getDialogWidth()
	{
		// Width is a fixed dimension resource, and the height above wraps the content.
		return getResources().getDimensionPixelSize(R.dimen.J);
	}

	public void setType(OpenProjectDialogType type) {
		this.type = type;
	}

	public final void onProjectLoadError(StartError error) {
		if(error != null) {
			dismiss();
		}
	}
}
