/*
 * Lists users in a RecyclerView; each row shows the user's name and an avatar that is
 * circle-cropped and loaded through CoilUtility with a placeholder. The holders set no click
 * handlers, so onItemClicked must be called from outside, and it forwards the user at a valid
 * position to the listener. updateUsers replaces the list and the context, and removeUser deletes
 * a single row.
 */
package com.evnenor.gui.adapters.exportgrid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.evnenor.R;
import com.evnenor.portal.webservice.model.UserObject;
import com.evnenor.utility.CoilUtility;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter
        extends RecyclerView.Adapter<UserListAdapter.UserViewHolder>
{
    /**
     * May be null; clicks are then ignored.
     */
    public UserListAdapterListener listener;
    public Context                 context;
    /**
     * Never null: the constructor and updateUsers both fall back to an empty list.
     */
    public List<UserObject>        users;

    public UserListAdapter(Context context)
    {
        this.users = new ArrayList<>();
        this.context = context;
    }

    @NonNull
    @Override
    public UserListAdapter.UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflates with the adapter's stored context, which updateUsers can replace, rather than
        // the parent's.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.B1, parent, false);
        return new UserListAdapter.UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserListAdapter.UserViewHolder holder, int position)
    {
        UserObject user = users.get(position);
        holder.nameText.setText(user.getName());
        CoilUtility
                .newRequestBuilder(
                        context, CoilUtility.getImageLoader(context, false), user.getAvatar()
                )
                .circleCrop()
                .setPlaceholderResource(R.drawable.W1)
                .into(holder.avatar);
    }

    @Override
    public int getItemCount()
    {
        return users.size();
    }

    public void updateUsers(List<UserObject> users, Context context)
    {
        // The caller's list is kept as it is, so removeUser later removes from that same list,
        // which must therefore allow removal.
        this.users = users != null ? users : new ArrayList<>();
        this.context = context;
        notifyDataSetChanged();
    }

    public void setListener(UserListAdapter.UserListAdapterListener listener)
    {
        this.listener = listener;
    }

    public void onItemClicked(int position)
    {
        if (this.listener != null)
        {
            // Out-of-range positions, such as -1 for an item without a position, are ignored.
            if (position >= 0 && position < users.size())
            {
                UserObject currentFolder = users.get(position);
                this.listener.onUserSelected(currentFolder);
            }
        }
    }

    public void removeUser(UserObject user){
        // indexOf uses UserObject.equals, and only the first match is removed; notifyItemRemoved
        // then animates the removal instead of refreshing every row.
        int userPos = users.indexOf(user);
        if(userPos >= 0)
        {
            users.remove(userPos);
            notifyItemRemoved(userPos);
        }
    }

    public static class UserViewHolder
            extends RecyclerView.ViewHolder
    {
        public final TextView  nameText;
        public final ImageView avatar;

        public UserViewHolder(@NonNull View itemView)
        {
            super(itemView);
            this.avatar = itemView.findViewById(R.id.Ae);
            this.nameText = itemView.findViewById(R.id.Be);
        }
    }

    public interface UserListAdapterListener
    {
        void onUserSelected(UserObject userObject);
    }
}
