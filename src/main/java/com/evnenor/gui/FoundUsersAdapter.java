/*
 * RecyclerView adapter that shows invitable users by name and reports row taps to a Listener.
 * setUsers refills the adapter's own list and rebinds every row. Each ViewHolder is an inner
 * class, so at click time it reads that same list by the row's current adapter position.
 */
package com.evnenor.gui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.evnenor.R;
import com.evnenor.portal.webservice.model.InvitableUserObject;

import java.util.ArrayList;
import java.util.List;

public class FoundUsersAdapter extends RecyclerView.Adapter<FoundUsersAdapter.ViewHolder>
{
	protected static final int ITEM_LAYOUT_ID = R.layout.U0;

	private final Listener listener;
	/**
	 * Owned by the adapter; setUsers copies the entries in, so later changes to the caller's list
	 * do not show.
	 */
	private List<InvitableUserObject> users = new ArrayList<>();

	public FoundUsersAdapter(Listener listener)
	{
		this.listener = listener;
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
		InvitableUserObject userObject = users.get(position);

		holder.nameView.setText(userObject.getName());
	}

	@Override
	public int getItemCount()
	{
		return users.size();
	}

	public void setUsers(List<InvitableUserObject> users)
	{
		// Clear and addAll replace the contents in place, and notifyDataSetChanged then rebinds
		// all rows.
		this.users.clear();
		this.users.addAll(users);
		this.notifyDataSetChanged();
	}

	public interface Listener
	{
		void onUserClick(InvitableUserObject user);
	}

	public class ViewHolder extends RecyclerView.ViewHolder
	{
		/**
		 * Field initializers run after the super constructor, so itemView is already the inflated
		 * row here.
		 */
		final private TextView nameView = (TextView) itemView.findViewById(R.id.J9);

		public ViewHolder(LayoutInflater layoutInflater, ViewGroup parent)
		{
			super(layoutInflater.inflate(ITEM_LAYOUT_ID, parent, false));

			itemView.setOnClickListener(this::onItemClick);
		}

		private void onItemClick(View v)
		{
			// While an adapter change is pending the position is NO_POSITION, and the guard keeps
			// it from being used as an index.
			int position = getBindingAdapterPosition();
			if (listener != null && position != RecyclerView.NO_POSITION)
			{
				listener.onUserClick(users.get(position));
			}
		}
	}
}
