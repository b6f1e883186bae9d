/*
 * Displays What's New items in a RecyclerView. submitItems replaces the whole list, and
 * onBindViewHolder fills each row's texts. It then starts an async thumbnail load with the holder
 * itself as listener, and wires the optional link to open in a viewer app. The holder shows either
 * the loaded bitmap or a placeholder when the shared caching utility calls back.
 */
package com.evnenor.whatsnew

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.WhatsNewItemLayoutBinding
import com.evnenor.utility.imagecaching.CoilCachingUtility
import com.evnenor.utility.imagecaching.CoilRequestConfiguration
import com.evnenor.utility.imagecaching.ImageBitmapResult
import com.evnenor.utility.imagecaching.ImageCachingUtility

class WhatsNewItemAdapter : RecyclerView.Adapter<WhatsNewItemAdapter.ViewHolder>() {

    inner class ViewHolder(binding: WhatsNewItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root), ImageCachingUtility.ImageArrivalListener<ImageCachingUtility.ICacheResult> {
        val imageView: ImageView = binding.iconImage
        /**
         * titleView, excerptView and linkView are bound to the layout's subtitleText, titleText
         * and dateText views respectively.
         */
        val titleView: TextView = binding.subtitleText
        val excerptView: TextView = binding.titleText
        val linkView: TextView = binding.dateText

        override fun onLoadFailed(networkFail: Boolean) {
            imageView.setImageResource(R.drawable.image_placeholder)
        }

        override fun onImageArrived(result: ImageCachingUtility.ICacheResult) {
            // Assumes the caching utility delivers an ImageBitmapResult; any other result type
            // throws ClassCastException here.
            val cachedResult = result as ImageBitmapResult
            imageView.setImageBitmap(cachedResult.bitmap)
        }

        override fun onLoadStarted() {}
    }

    /**
     * Typed as Any, but onBindViewHolder casts every element to WhatsNewItemData, so only those
     * may be submitted.
     */
    private val items = mutableListOf<Any>()

    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(itemsCollection: Collection<Any>) {
        items.clear()
        items.addAll(itemsCollection)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: WhatsNewItemLayoutBinding =
            WhatsNewItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position] as WhatsNewItemData

        holder.titleView.text = item.title
        holder.excerptView.text = item.excerpt

        val cachingUtility = CoilCachingUtility.getSharedInstance()
        cachingUtility.loadAsync(holder, CoilRequestConfiguration(item.thumbnailUrl), "Default")

        // Holders are recycled, so the null branch must hide the view and clear the listener, or
        // an earlier item's link would stay clickable.
        item.link?.let { link ->
            holder.linkView.visibility = View.VISIBLE
            holder.linkView.setOnClickListener { view -> openUrl(link, view) }
        } ?: run {
            holder.linkView.visibility = View.GONE
            holder.linkView.setOnClickListener(null)
        }
    }

    override fun getItemCount(): Int = items.size

    companion object {
        /**
         * Starts an ACTION_VIEW intent for the parsed URL from the clicked view's context, letting
         * the system pick the app.
         */
        private fun openUrl(url: String, view: View) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            view.context.startActivity(intent)
        }
    }
}
