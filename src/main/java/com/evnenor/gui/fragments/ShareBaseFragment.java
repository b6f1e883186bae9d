/*
 * Base for share panels that attach to a host DialogFragment: the panel inflates a layout into the
 * given container, looks up views inside that container, and removes the content on dismiss.
 * checkInternetConnection returns false and opens a no-connection dialog on the host's parent
 * fragment manager when the device is offline.
 */
package com.evnenor.gui.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.evnenor.gui.dialogs.BaseSourceDialogListener;
import com.evnenor.gui.dialogs.nointernetconnection.FeatureNoInternetConnectionDialog;
import com.evnenor.utility.NetworkConnectionStatus;

public abstract class ShareBaseFragment implements BaseSourceDialogListener
{
	public DialogFragment dialogFragment;

	public View contentView;

	public RelativeLayout container;

	public ShareBaseFragment(DialogFragment dialogFragment, RelativeLayout container)
	{
		this.dialogFragment = dialogFragment;

		this.container = container;
	}

	public View findViewById(int viewId)
	{
		return container.findViewById(viewId);
	}

	public boolean checkInternetConnection()
	{
		if (NetworkConnectionStatus.INSTANCE.isConnectedToNetwork())
		{
			return true;
		}

		FeatureNoInternetConnectionDialog.show(dialogFragment.getParentFragmentManager());

		return false;
	}

	public void inflateContent(int contentLayoutId)
	{
		// Inflated with the activity as context and no parent, then added with -1 for both width
		// and height, which is MATCH_PARENT, so the content fills the container.
		contentView = View.inflate(dialogFragment.getActivity(), contentLayoutId, null);

		container.addView(contentView, -1, -1);
	}

	@Override public void onDismiss()
	{
		// Removes only the view from the latest inflateContent call.
		container.removeView(contentView);
	}
}
