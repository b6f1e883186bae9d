/*
 * Lists the users a shared drive folder is shared with and lets the current user revoke access by
 * swiping a row to the left. The folder comes from setFolder or from saved state. Once the view
 * exists, a FoldersClient request loads the members, the cached signed-in user is filtered out,
 * and the adapter shows the rest. A swipe is handed to the adapter, which reports back through
 * onUserSelected; that sends a delete request and drops the row only after the server confirms.
 * Failures of either request are reported to UserErrorService and shown in an error dialog.
 */
package com.evnenor.gui.fragments;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.evnenor.R;
import com.evnenor.gui.adapters.exportgrid.UserListAdapter;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.api.FoldersClient;
import com.evnenor.portal.webservice.model.DriveFolderObject;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.UserObject;
import com.evnenor.gui.dialogs.DialogFactory;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MyDiscoverFolderSharedWithFragment extends Fragment implements UserListAdapter.UserListAdapterListener
{
	public UserListAdapter adapter;
	public View view;
	/**
	 * Must be non-null by the time onViewCreated runs, because both the member load and the delete
	 * request read its id; it is kept across recreation through onSaveInstanceState.
	 */
	public DriveFolderObject folder;

	public void setFolder(DriveFolderObject folder)
	{
		this.folder = folder;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Saved state replaces any folder set earlier, so a recreated fragment gets back the
		// folder it showed before.
		if (savedInstanceState != null)
		{
			this.folder = (DriveFolderObject) savedInstanceState.getSerializable("folder");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.K1, container, false);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putSerializable("folder", folder);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		adapter = new UserListAdapter(getActivity());
		adapter.setListener(this);

		// Looks the list up through the view field stored in onCreateView, which is the same view
		// that is passed in here.
		RecyclerView usersList = this.view.findViewById(R.id.hg);
		usersList.setLayoutManager(new LinearLayoutManager(getActivity()));
		usersList.setAdapter(adapter);

		// Zero drag flags and LEFT as the only swipe direction, so rows can be swiped left but
		// never dragged.
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(
			new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT)
			{
				public final TextPaint paint = new TextPaint();

				{
					paint.setColor(Color.WHITE);
					paint.setTextSize(40.0F);
					paint.setAntiAlias(true);
				}

				// Items cannot be moved
				@Override
				public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target)
				{
					return false;
				}

				// Called when an item has been swiped away
				@Override
				public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
				{
					// Passes the swiped row's adapter position to the adapter's click handling, so
					// a swipe and a click take the same path.
					MyDiscoverFolderSharedWithFragment.this.adapter.onItemClicked(viewHolder.getAdapterPosition());
				}

				// Draws the background and label revealed behind the swiped item
				@Override
				public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
										int actionState, boolean isCurrentlyActive)
				{
					View itemView = viewHolder.itemView;
					ColorDrawable redDrawable = new ColorDrawable(ContextCompat.getColor(requireContext(), R.color.Q));
					// While swiping left, dX is negative, so the red band runs from the right edge
					// minus the swipe distance to the right edge; with a right edge of 1000 and dX
					// of -300 it covers 700 to 1000.
					redDrawable.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
					redDrawable.draw(c);

					String text = getString(R.string.E3);
					float textWidth = paint.measureText(text);
					float padding = 40;
					float textX = itemView.getRight() - textWidth - padding;
					// Puts the baseline halfway down the row plus half the text size; a row at top
					// 0 with height 120 and text size 40 gets its baseline at 80.
					float textY = itemView.getTop() + (itemView.getHeight() + paint.getTextSize()) / 2;

					// Draws the label only once the red band reaches past the label's start; with
					// a right edge of 1000, a label 160 wide and 40 padding, textX is 800, so the
					// label appears once dX drops below -200.
					if (textX > itemView.getRight() + dX)
					{
						c.drawText(text, textX, textY, paint);
					}

					// The default drawing runs last so the shifted row is painted over the
					// background.
					super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
				}
			});

		itemTouchHelper.attachToRecyclerView(usersList);

		loadUsersWithAccess();
	}

	private void loadUsersWithAccess()
	{
		final FoldersClient foldersClient = new FoldersClient();

		foldersClient.getMembers(String.valueOf(this.folder.getId()), new ErrorFriendlyRestCallback<List<UserObject>>()
		{
			@Override
			public void onSuccess(Call<List<UserObject>> call, Response<List<UserObject>> response)
			{
				// Hands the adapter the member list without the signed-in user, so that user never
				// appears as a removable row.
				MyDiscoverFolderSharedWithFragment.this.adapter.updateUsers(MyDiscoverFolderSharedWithFragment.this.excludeCachedUser(response), MyDiscoverFolderSharedWithFragment.this.getActivity());
			}

			@Override
			public void onFail(int statusCode, String errorMessage)
			{
				// On failure the error is reported, and shown to the user while the fragment is attached.
				ErrorData errorData = new ErrorData(KnownError.MembersListingFailed,
						null, null, "", errorMessage);
				UserErrorService errorService = new UserErrorService();
				errorService.reportError(errorData);

				// The report is sent even after detach, but the dialog needs an attached activity,
				// so it is skipped then.
				if (!MyDiscoverFolderSharedWithFragment.this.isAdded())
				{
					return;
				}

				DialogFactory.showErrorDialog(MyDiscoverFolderSharedWithFragment.this.requireActivity().getSupportFragmentManager(), errorData);
			}
		});
	}

	public final List<UserObject> excludeCachedUser(Response<List<UserObject>> response)
	{
		// Matches by getUserIdOrId and removes only the first match. The response body list is
		// changed in place and returned. Without a cached user the list comes back unchanged.
		UserObject cachedUser = DiscoverUserManager.getCachedUser();

		List<UserObject> usersList = response.body();

		UserObject toRemove = null;

		if (cachedUser != null)
		{
			for (UserObject object : usersList)
			{
				if (object.getUserIdOrId() == cachedUser.getUserIdOrId())
				{
					toRemove = object;
					break;
				}
			}
		}

		if (toRemove != null)
		{
			usersList.remove(toRemove);
		}

		return usersList;
	}

	@Override
	public void onUserSelected(UserObject user)
	{
		String folderId = String.valueOf(this.folder.getId());

		final FoldersClient foldersClient = new FoldersClient();
		foldersClient.deleteMember(folderId, user.getUserIdOrId(), new ErrorFriendlyRestCallback<Void>()
		{
			@Override
			public void onSuccess(Call<Void> call, Response<Void> response)
			{
				// The row is dropped only after the server accepts the deletion; on failure it
				// stays in the list.
				MyDiscoverFolderSharedWithFragment.this.adapter.removeUser(user);
			}

			@Override
			public void onFail(int statusCode, String errorMessage)
			{
				ErrorData errorData = new ErrorData(KnownError.MemberDeletionFailed,
						null, null, "", errorMessage);
				UserErrorService errorService = new UserErrorService();
				errorService.reportError(errorData);

				DialogFactory.showErrorDialog(MyDiscoverFolderSharedWithFragment.this.requireActivity().getSupportFragmentManager(), errorData);
			}
		});
	}
}
