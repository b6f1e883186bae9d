/*
 * Shows a switch for the user's marketing consent and sends each change to the server. The user
 * can arrive through setUserObject before or after the view exists, and whichever comes second
 * binds the switch. When an update succeeds, a confirmation snackbar appears and the local consent
 * value is changed to match.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomSwitchWidget;
import com.evnenor.portal.webservice.api.UsersClient;
import com.evnenor.portal.webservice.model.UserObject;
import com.evnenor.sources.rest.RestCallback;
import com.google.android.material.snackbar.Snackbar;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class NewsletterFragment extends Fragment implements CompoundButton.OnCheckedChangeListener
{
	public final static int layoutId = R.layout.T1;
	public UserObject userObject;

	public View rootView;

	/**
	 * Needs both userObject and rootView. Missing consents read as unchecked. The change listener
	 * is attached only after the initial state has been set.
	 */
	public final void bindMarketingSwitch()
	{
		final boolean checked = userObject.getConsents() != null && userObject.getConsents().isMarketing();
		((CustomSwitchWidget) rootView.findViewById(R.id.lh)).setCheckedQuietly(checked, true);
		((CustomSwitchWidget) rootView.findViewById(R.id.lh)).setOnCheckedChangeListener(this);
	}

	public void setUserObject(final UserObject userObject)
	{
		this.userObject = userObject;

		if (rootView != null)
		{
			bindMarketingSwitch();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, final boolean checked)
	{
		if (buttonView.getId() == R.id.lh)
		{
			final UsersClient client = new UsersClient();
			// checked is final so the anonymous callback can use it to pick the message and the
			// value to store.
			client.updateMarketingConsent(checked, new RestCallback<ResponseBody>()
			{
				@Override
				public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response)
				{
					if (checked)
					{
						Snackbar.make(buttonView, R.string.Ra, Snackbar.LENGTH_LONG).show();
					} else
					{
						Snackbar.make(buttonView, R.string.Sa, Snackbar.LENGTH_LONG).show();
					}

					// Keeps the local user in line with the server, so a later bindMarketingSwitch
					// shows the new state. A user without a consents object is left unchanged.
					if (userObject.getConsents() != null)
						userObject.getConsents().setMarketing(checked);
				}

				@Override
				public void onFail(Call<ResponseBody> call, Response<ResponseBody> response)
				{

				}
			});
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		rootView = inflater.inflate(layoutId, container, false);

		if (userObject != null)
			bindMarketingSwitch();

		return rootView;
	}
}
