/*
 * RecyclerView adapter that lists the permission requests of invited users. Each row shows a name,
 * falling back to the email, plus the email, a PermissionTypesSwitcher set to the request's
 * permission, and an avatar loaded through Coil. The adapter owns its item list: setUsers,
 * addUser, updateUser and removeUser edit that list and send the matching notify call. Taps on a
 * row's switcher go to the Listener together with the clicked view and the row's current item.
 */
package com.evnenor.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import coil3.ImageLoader;
import coil3.size.Size;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.PermissionTypesSwitcher;
import com.evnenor.portal.webservice.model.InvitableUserObject;
import com.evnenor.portal.webservice.model.PresentationPermissionRequestObjectData;
import com.evnenor.utility.CoilUtility;
import com.evnenor.utility.files.ThumbnailTransform;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

public class InvitedUsersAdapter extends RecyclerView.Adapter<InvitedUsersAdapter.ViewHolder>
{
	protected static final int ITEM_LAYOUT_ID = R.layout.r1;

	protected final ImageLoader imageLoader;
	protected final int avatarSize;
	protected final boolean isEditable = false;

	private final InvitedUsersAdapter.Listener listener;
	private final List<PresentationPermissionRequestObjectData> items = new ArrayList<>();

	public InvitedUsersAdapter(Context context, InvitedUsersAdapter.Listener listener)
	{
		this.listener = listener;
		imageLoader = CoilUtility.getImageLoader(context, true);
		// 50 dp converted to pixels; at density 2.0 this gives 100 px, and 50 px is passed to the
		// thumbnail transform.
		avatarSize = (int) (50 * context.getResources().getDisplayMetrics().density);
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position)
	{
		PresentationPermissionRequestObjectData userPermission = items.get(position);
		InvitableUserObject user = userPermission.getUser();

		// A request without a user object shows its email as the name as well.
		if (user != null)
		{
			holder.nameView.setText(user.getName());
		}
		else
		{
			holder.nameView.setText(userPermission.getUserEmail());
		}

		holder.emailView.setText(userPermission.getUserEmail());

		holder.permissionSwitcher.setDrawableState(userPermission.getPermission());
		holder.permissionSwitcher.setVisibility(View.VISIBLE);

		// A new transform is made for each bind and turns the loaded bitmap into a thumbnail via
		// createThumbnail with half the avatar size.
		ThumbnailTransform thumbnailTransform = new ThumbnailTransform(avatarSize / 2)
		{
			@Nullable
			@Override
			public Bitmap transform(@NonNull Bitmap bitmap,
							@NonNull Size size,
							@NonNull Continuation<? super Bitmap> continuation)
			{
				return createThumbnail(bitmap, avatarSize / 2);
			}
		};

		// With no user the source is null, so the placeholder drawable is what the row shows; the
		// request is sized to avatarSize on both sides.
		CoilUtility.newRequestBuilder(holder.itemView.getContext(), imageLoader, user != null ? user.getAvatar() : null)
				.setSize(avatarSize, avatarSize)
				.addTransformation(thumbnailTransform)
				.setAllowHardware(false)
				.setPlaceholderResource(R.drawable.W1)
				.into(holder.avatarView);
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	public void setUsers(List<PresentationPermissionRequestObjectData> users)
	{
		this.items.clear();
		// The entries are copied into the adapter's own list, and the whole list is rebound.
		this.items.addAll(users);
		this.notifyDataSetChanged();
	}

	public void addUser(PresentationPermissionRequestObjectData user)
	{
		items.add(user);
		// The item is appended, so its index is the last one, size - 1.
		notifyItemInserted(items.size() - 1);
	}

	public void updateUser(PresentationPermissionRequestObjectData user)
	{
		// The list is not changed; only the row whose item equals the given one is rebound, so the
		// item must already hold its new data.
		notifyItemChanged(items.indexOf(user));
	}

	public void removeUser(PresentationPermissionRequestObjectData user)
	{
		// The item must be in the list: indexOf returns -1 otherwise, and remove(-1) throws.
		int pos = items.indexOf(user);
		items.remove(pos);
		notifyItemRemoved(pos);
	}

	public List<PresentationPermissionRequestObjectData> getItems()
	{
		// This is the live list, so changes made through it send no notify calls.
		return items;
	}

	public interface Listener
	{
		void onPermissionClick(View v, PresentationPermissionRequestObjectData userPermission);
	}

	public class ViewHolder extends RecyclerView.ViewHolder
	{
		final private TextView nameView = (TextView) itemView.findViewById(R.id.sh);
		final private TextView emailView = (TextView) itemView.findViewById(R.id.S7);
		final private ImageView avatarView = (ImageView) itemView.findViewById(R.id.A1);
		final private PermissionTypesSwitcher permissionSwitcher = (PermissionTypesSwitcher) itemView.findViewById(R.id.zj);

		public ViewHolder(LayoutInflater layoutInflater, ViewGroup parent)
		{
			super(layoutInflater.inflate(ITEM_LAYOUT_ID, parent, false));

			// Only the switcher reacts to taps, not the whole row.
			permissionSwitcher.setOnClickListener(this::onItemClick);
		}

		private void onItemClick(View v)
		{
			// A pending adapter change yields NO_POSITION, which is skipped instead of used as an
			// index.
			int position = getBindingAdapterPosition();
			if (listener != null && position != RecyclerView.NO_POSITION)
			{
				listener.onPermissionClick(v, items.get(position));
			}
		}
	}
}
