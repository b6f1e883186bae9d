/*
 * A RecyclerView adapter that lists DriveClient participants, each row showing a name, a
 * microphone state, a follow status for the host, an avatar image and an outline color. setClients
 * swaps in the whole list and redraws every row. onBindViewHolder hands each row its DriveClient,
 * which the holder keeps in `client` for the click handler and bindStatus. Row clicks go to the
 * listener from setListener. meClient is fixed at construction; it marks the local participant's
 * row name and is needed for the host's status text.
 */
package com.weltaren.animationscreen.collaboration.followme

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.evnenor.collab.clients.DriveClient
import com.evnenor.collab.interfaces.IOnCollaborationClientClicked
import com.evnenor.evnenor.R
import com.evnenor.gui.views.TintableImageView
import com.evnenor.utility.CoilUtility
import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient
import com.weltaren.whiteboard.sdk.api.common.getPackedInt

class FollowMeClientsAdapter(private val meClient: CollaborationClient?) :
    RecyclerView.Adapter<FollowMeClientsAdapter.ViewHolder>() {
    private var listener: IOnCollaborationClientClicked? = null
    /**
     * setClients stores the caller's list itself, not a copy, and bindStatus passes this whole
     * list to describeFollowState.
     */
    private var clients: MutableList<DriveClient> = ArrayList()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // The !! makes holder creation throw at once if the inflated layout lacks any of these
        // ids.
        private val nameText = itemView.findViewById<TextView>(R.id.z9)!!
        private val statusText = itemView.findViewById<TextView>(R.id.A9)!!
        private val container = itemView.findViewById<View>(R.id.ud)!!
        private val avatar = itemView.findViewById<TintableImageView>(R.id.V3)!!
        private val micIcon = itemView.findViewById<TintableImageView>(R.id.Yf)!!
        // Assigned only in bind, so reading it before the first bind throws
        // UninitializedPropertyAccessException.
        lateinit var client: DriveClient

        init {
            // A listener must be set through setListener before any row is clicked, since it is
            // dereferenced with !!.
            itemView.setOnClickListener { v: View -> listener!!.onParticipantClicked(v, client.client) }
        }

        // The container is always made visible; the mic icon shows only while the client's audio
        // is off.
        fun bindAudioState(client: CollaborationClient) {
            container.visibility = View.VISIBLE
            if (client.isAudioEnabled) {
                micIcon.visibility = View.GONE
            } else {
                micIcon.visibility = View.VISIBLE
            }
        }

        // client must be assigned first because bindStatus reads this.client rather than taking a
        // parameter.
        fun bind(client: DriveClient) {
            this.client = client
            bindName(client.client)
            bindAudioState(client.client)
            bindStatus()
            setStrokeColor(avatar, getPackedInt(client.client.color))
            loadAvatar(avatar, client.user?.avatar)
        }

        fun bindName(client: CollaborationClient) {
            // The third argument is true only on the row whose id matches meClient's id.
            nameText.text = describeClient(nameText.context.resources, client, client.id == meClient?.id)
        }

        // Non-host rows always hide the status. A host row shows describeFollowState's text and
        // hides the view when that returns null. It leaves the view unchanged when meClient is
        // null.
        fun bindStatus() {
            if (client.client.isHost) {
                if (meClient != null) {
                    val statusString = describeFollowState(statusText.resources, client.client, meClient, clients)
                    if (statusString != null) {
                        statusText.visibility = View.VISIBLE
                        statusText.text = statusString
                    } else {
                        statusText.visibility = View.GONE
                    }
                }
            } else {
                statusText.visibility = View.GONE
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(clients[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.K0, parent, false)
        return ViewHolder(view)
    }

    /**
     * With a null path the request is built from R.drawable.y instead. The same resource is set as
     * the error image before the circle-cropped result goes into the view.
     */
    private fun loadAvatar(clientView: ImageView, path: String?) {
        val imageLoader = CoilUtility.getImageLoader(clientView.context, false)
        var imageUrl = path?.let { CoilUtility.newRequestBuilder(clientView.context, imageLoader, it) }
        if (imageUrl == null) {
            imageUrl = CoilUtility.newRequestBuilder(clientView.context, imageLoader, R.drawable.y)
        }
        imageUrl
            .circleCrop()
            .setErrorResource(R.drawable.y)
            .into(clientView)
    }

    private fun setStrokeColor(clientView: ImageView, @ColorInt color: Int) {
        // mutate() gives this view its own drawable state, so changing the stroke does not alter
        // other views sharing the same background. Backgrounds that are not a GradientDrawable are
        // left untouched.
        val drawable = clientView.background.mutate()

        if (drawable is GradientDrawable) {
            // getDimension returns pixels as a float; toInt truncates it for setStroke.
            val strokeWidth = clientView.context.resources.getDimension(R.dimen.x).toInt()
            drawable.setStroke(strokeWidth, color)
        }
    }

    fun setListener(listener: IOnCollaborationClientClicked?) {
        this.listener = listener
    }

    fun setClients(clients: MutableList<DriveClient>) {
        this.clients = clients
        // Rebinds every row, since no finer change information is passed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return clients.size
    }
}
