/*
 * Binds a list of DriveClient entries to RecyclerView rows, each showing a name, a
 * muted-microphone icon, follow information for hosts and a circular avatar outlined in the
 * client's colour. Callers supply the list through setClients and a listener through
 * setClickListener. Each ViewHolder remembers the client it was last bound to, so a row click
 * reports that client. ownClient is fixed at construction; it marks which row is the local client,
 * and host follow information is described against it.
 */
package com.evnenor.tools.followme

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnenor.collab.clients.DriveClient
import com.evnenor.evnenor.R as AppResources
import com.evnenor.gui.views.TintableImageView
import com.evnenor.utility.CoilUtility

internal class FollowMeClientsAdapter(private val ownClient: DriveClient?) :
    RecyclerView.Adapter<FollowMeClientsAdapter.ViewHolder>() {

    /**
     * Read on every item count and every bind, so a replaced list appears once the rows are
     * rebound.
     */
    var clients: List<DriveClient> = ArrayList()
    var clickListener: ClientClickListener? = null

    override fun getItemCount(): Int {
        return clients.size
    }

    fun setClients(clients: List<DriveClient>) {
        this.clients = clients
    }

    fun setClickListener(linkClickListener: ClientClickListener?) {
        clickListener = linkClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(
                AppResources.layout.follow_me_client_details_item_layout,
                parent,
                false
            )
        return ViewHolder(layout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val client = clients[position]
        holder.client = client
        // The flag is true when the peer ids match; with a null ownClient, the client's peerId is
        // compared against null.
        holder.nameView.text = describeClient(
            holder.nameView.context.resources,
            client,
            client.peerId == ownClient?.peerId
        )
        holder.arrowView.visibility = View.VISIBLE
        holder.mutedMicView.visibility = if (client.audioTrackEnabled) View.GONE else View.VISIBLE
        // Follow information is built only for host rows and only when ownClient is known, and it
        // uses the full client list.
        if (holder.client.isHost()) {
            this.ownClient?.let {
                val info = describeFollowing(holder.followInfoView.resources, holder.client, it, this.clients)
                if(info!=null){
                    holder.followInfoView.visibility = View.VISIBLE
                    holder.followInfoView.text = info
                } else {
                    holder.followInfoView.visibility = View.GONE
                }
            }
        } else {
            holder.followInfoView.visibility = View.GONE
        }

        val avatarView = holder.avatarView

        // mutate() gives this view its own drawable state, so the coloured stroke does not spread
        // to other avatars that share the same background resource.
        val background = avatarView.background.mutate()
        if (background is GradientDrawable) {
            val strokeWidth: Int =
                avatarView.context.resources.getDimension(AppResources.dimen.collaboration_participant_avatar_stroke_width)
                    .toInt()

            background.setStroke(strokeWidth, client.color)
        }

        // A client without a user object or avatar link loads the default avatar drawable instead,
        // and the same drawable is the placeholder while loading.
        val avatarLink = client.userObject?.avatar
        val loader = CoilUtility.getImageLoader(avatarView.context, false)
        CoilUtility.run {
            val builder = if (avatarLink != null) {
                createRequest(avatarView.context, loader, avatarLink)
            } else createRequest(
                avatarView.context,
                loader,
                AppResources.drawable.discover_default_avatar
            )
            builder.circleCrop()
            builder
        }.placeholder(AppResources.drawable.discover_default_avatar).into(avatarView)
    }

    internal inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val nameView: TextView
        val arrowView: View
        val followInfoView: TextView
        val avatarView: TintableImageView
        val mutedMicView: TintableImageView
        /**
         * Set in onBindViewHolder before the row can be clicked; reading it before the first bind
         * throws.
         */
        lateinit var client: DriveClient

        init {
            nameView = itemView.findViewById(AppResources.id.follow_me_client_name)
            arrowView = itemView.findViewById(AppResources.id.item_arrow_right)
            followInfoView = itemView.findViewById(AppResources.id.follow_me_follow_information)
            avatarView = itemView.findViewById(AppResources.id.client_avatar)
            mutedMicView = itemView.findViewById(AppResources.id.muted_mic_view)

            // As an inner class, the holder reads the adapter's current clickListener at click
            // time, so a listener set after the row was created still gets clicks; while the
            // listener is null, clicks do nothing.
            itemView.setOnClickListener {
                clickListener?.let {
                    it.onClientClicked(client)
                }
            }
        }
    }
}
