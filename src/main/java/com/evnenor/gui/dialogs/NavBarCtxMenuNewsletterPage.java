/*
 * Shows the newsletter page of the context menu and fills its embedded newsletter fragment with
 * the user fetched from the server. onCreateView inflates the layout, wires the back item to
 * return to the About page, and starts the fetch. The response is handed to the child fragment
 * found in the kh container, and a failure is reported and shown in an error dialog.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.evnenor.R;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.api.UsersClient;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.UserObject;
import com.evnenor.gui.dialogs.DialogFactory;

import retrofit2.Call;
import retrofit2.Response;

public class NavBarCtxMenuNewsletterPage extends CustomDialogPageFragment<ContextMenuDialog.ContextMenuDialogPage> implements View.OnClickListener
{
	public final static int layoutId = R.layout.R1;

	/**
	 * The cached user only gates the request. With no cached user, or with the page detached,
	 * nothing is fetched, and getUser itself takes no user argument.
	 */
	public final void loadNewsletterUser()
	{
		final UserObject userObject = DiscoverUserManager.getCachedUser();

		if (userObject == null || !isAdded())
			return;

		final UsersClient client = new UsersClient();
		client.getUser(new ErrorFriendlyRestCallback<UserObject>()
		{
			@Override
			public void onFail(int errorCode, String errorMessage)
			{
				if (!isAdded())
					return;

				final ErrorData errorData = new ErrorData(null, null, null, errorMessage);

				(new UserErrorService()).reportError(errorData);
				DialogFactory.showErrorDialog(requireActivity().getSupportFragmentManager(), errorData);

			}

			@Override
			public void onSuccess(Call<UserObject> call, Response<UserObject> response)
			{
				// isAdded is checked first because the response can arrive after the page has left
				// its activity. The lookup then casts whatever sits in that container to
				// NewsletterFragment.
				if (isAdded())
				{
					final UserObject userObject = response.body();
					((NewsletterFragment)getChildFragmentManager().findFragmentById(R.id.kh)).setUserObject(userObject);
				}
			}
		});
	}

	@Override
	public void onClick(View view)
	{
		if (view.getId() == R.id.E1)
		{
			pageSwappable.swapPage(ContextMenuDialog.ContextMenuDialogPage.ABOUT, true, true);
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		final View view = inflater.inflate(layoutId, container, false);
		view.findViewById(R.id.E1).setOnClickListener(this);
		loadNewsletterUser();

		return view;
	}
}
