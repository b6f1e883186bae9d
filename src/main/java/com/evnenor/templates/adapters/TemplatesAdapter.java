/*
 * Shows project templates in a RecyclerView, each row with a thumbnail or a solid slide colour, a
 * name, a slide-count badge and a sync status. New data is folded into the adapter's own list by
 * mergeTemplates, which replaces changed entries in place and appends new ones; each change
 * redraws the whole list. Click and key listeners are attached when a row enters the window and
 * removed when it leaves. These listeners report the row's current adapter position to an
 * IOnTemplateClickedListener. Detaching from the RecyclerView drops the listener, the context and
 * all templates.
 */
package com.evnenor.templates.adapters;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import coil3.ImageLoader;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.templates.interfaces.IOnTemplateClickedListener;
import com.evnenor.templates.model.ProjectTemplate;
import com.evnenor.utility.CoilUtility;

import java.util.ArrayList;
import java.util.List;

public class TemplatesAdapter extends RecyclerView.Adapter<TemplatesAdapter.TemplatesViewHolder> {

    /**
     * Caller lists are merged into this list, never adopted in its place.
     */
    public final List<ProjectTemplate> templates = new ArrayList<>();
    /**
     * One Coil loader per adapter, built in the constructor and reused for every thumbnail.
     */
    public final ImageLoader imageLoader;

    public IOnTemplateClickedListener listener;
    public Context context;

    /**
     * Pixel sizes are read once from dimension resources and passed to each image request.
     */
    public final int thumbnailWidth;
    public final int thumbnailHeight;

    public TemplatesAdapter(Context context) {
        this.context = context;
        this.thumbnailWidth = context.getResources().getDimensionPixelSize(R.dimen.e1);
        this.thumbnailHeight = this.context.getResources().getDimensionPixelSize(R.dimen.d1);
        imageLoader = CoilUtility.createImageLoaderBuilder(context).build();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // These are cleared without notifying, because the RecyclerView has stopped observing this
        // adapter by now.
        this.listener = null;
        this.context = null;
        this.templates.clear();
    }

    public void addTemplates(List<ProjectTemplate> templates) {
        // The indexes that mergeTemplates returns are ignored, and the whole list is redrawn.
        mergeTemplates(this.templates, templates);
        notifyDataSetChanged();
    }

    public void clearTemplates() {
        templates.clear();
        notifyDataSetChanged();
    }

    public ProjectTemplate getTemplate(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getItemCount() - 1.
        return templates.get(index);
    }

    public List<ProjectTemplate> getTemplates() {
        // Returns the live list, not a copy, so changes made through it bypass the change
        // notifications.
        return templates;
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    /**
     * The confirm keys are the D-pad centre, Enter and the gamepad A button.
     */
    public final boolean isConfirmKey(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        return keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                keyCode == KeyEvent.KEYCODE_ENTER ||
                keyCode == KeyEvent.KEYCODE_BUTTON_A;
    }

    public final boolean onItemKey(TemplatesViewHolder holder, View view, int keyCode, KeyEvent event) {
        // Acts only on key-up, so a held key fires once. Returning true consumes that release.
        // Key-down events and all other keys return false and keep their default handling.
        if ((event.getAction() == KeyEvent.ACTION_UP) && isConfirmKey(event)) {
            if (listener != null) {
                // The position is read when the key is released, not when the listener was
                // attached. It can be RecyclerView.NO_POSITION if the row is no longer bound.
                listener.onTemplateInfoClicked(holder.getBindingAdapterPosition());
            }
            return true;
        }
        return false;
    }

    public final void onItemClicked(TemplatesViewHolder holder, View view) {
        if (listener != null) {
            // A tap on the row reports onTemplateInfoClicked, the same as a confirm key.
            listener.onTemplateInfoClicked(holder.getBindingAdapterPosition());
        }
    }

    public final void onPreviewClicked(TemplatesViewHolder holder, View view) {
        if (listener != null) {
            // A click on the card reports onTemplateClicked, not the info callback.
            listener.onTemplateClicked(holder.getBindingAdapterPosition());
        }
    }

    public final void onInfoClicked(TemplatesViewHolder holder, View view) {
        if (listener != null) {
            // A click on the status text reports onTemplateLongClicked.
            listener.onTemplateLongClicked(holder.getBindingAdapterPosition());
        }
    }

    @Override
    public void onBindViewHolder(TemplatesViewHolder holder, int position) {
        ProjectTemplate template = this.templates.get(position);
        holder.bind(template);
        // A template with a default project type has no thumbnail to load. The previous image is
        // cleared, since the holder may be recycled, and the slide colour fills the view instead.
        if (template.getDefaultProjectType()!=null) {
            holder.getThumbnail().setImageDrawable(null);
            holder.getThumbnail().setBackgroundColor(template.getDefaultProjectType().getSlideColor());
        }
        else{
            // Otherwise the thumbnail URL is loaded at the configured size with inexact sizing.
            // Hardware bitmaps are off, and an error drawable is shown if loading fails.
            CoilUtility.newRequestBuilder(this.context, imageLoader, template.getThumbnailURL())
                    .setErrorResource(R.drawable.X1)
                    .setAllowHardware(false)
                    .setSize(thumbnailWidth, thumbnailHeight)
                    .setInexact()
                    .into(holder.getThumbnail());
        }
    }

    @Override
    public TemplatesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int itemLayout = R.layout.J3;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new TemplatesViewHolder(itemView);
    }

    @Override
    public void onViewAttachedToWindow(TemplatesViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The listeners capture the holder rather than a position, so each event resolves the
        // row's current position. They are removed again in onViewDetachedFromWindow.
        holder.itemView.setOnKeyListener((view, keyCode, event) -> onItemKey(holder, view, keyCode, event));
        holder.itemView.setOnClickListener(view -> onItemClicked(holder, view));
        holder.getCard().setOnClickListener(view -> onPreviewClicked(holder, view));
        holder.getStatusText().setOnClickListener(view -> onInfoClicked(holder, view));
    }

    @Override
    public void onViewDetachedFromWindow(TemplatesViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clearing all four listeners stops a detached row from reporting clicks or keys.
        holder.itemView.setOnClickListener(null);
        holder.getCard().setOnClickListener(null);
        holder.getStatusText().setOnClickListener(null);
        holder.itemView.setOnKeyListener(null);
    }

    public void removeTemplate(ProjectTemplate item) {
        // Removes the first template equal to item. An absent item leaves the list unchanged but
        // still triggers a full redraw.
        this.templates.remove(item);
        notifyDataSetChanged();
    }

    public void setOnTemplateClickedListener(IOnTemplateClickedListener listener) {
        this.listener = listener;
    }

    // returns list of indexes of updated and added templates
    public final List<Integer> mergeTemplates(List<ProjectTemplate> currentList, List<ProjectTemplate> localList) {
        // Matching uses indexOf, so entries are compared with ProjectTemplate.equals. A matched
        // entry is swapped for the incoming one only when hasTheSameLinkAndDifferentVersion is
        // true, and it keeps its index. Unmatched entries are appended. Example: current [A, B]
        // merged with incoming [B2, C], where B2 equals B but has another version, gives [A, B2,
        // C] and returns [1, 2].
        List<Integer> changedIndexes = new ArrayList<>();

        // Iterating over a copy keeps the loop valid even when localList is currentList itself,
        // which the loop modifies.
        List<ProjectTemplate> iterationArray =new ArrayList<>(localList);
        for (ProjectTemplate item : iterationArray) {
            int idx = currentList.indexOf(item);
            if (idx >=0) {
                ProjectTemplate currentProject = currentList.get(idx);

                // project is updated
                if (currentProject.hasTheSameLinkAndDifferentVersion(item)) {
                    // remove drops the first equal entry, which is the one at idx, and the add
                    // puts the replacement back at that same position.
                    currentList.remove(currentProject);
                    currentList.add(idx, item);
                    changedIndexes.add(idx);
                }
            } else {
                currentList.add(item);
                // An appended entry's index is the last position after the add.
                changedIndexes.add(currentList.size() - 1);
            }
        }
        return changedIndexes;
    }

    /**
     * Holds a row's views, looked up once when the row is inflated.
     */
    public class TemplatesViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView nameText;
        public final View card;
        public final View slidesBadge;
        public final TextView slidesCountText;
        public final TextView statusText;
        public final View statusIcon;

        public TemplatesViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.ds);
            nameText = itemView.findViewById(R.id.bs);
            card = itemView.findViewById(R.id.m6);
            slidesBadge = itemView.findViewById(R.id.lq);
            slidesCountText = itemView.findViewById(R.id.mq);
            statusText = itemView.findViewById(R.id.cs);
            statusIcon = itemView.findViewById(R.id.as);
        }

        public View getCard() {
            return card;
        }

        public TextView getStatusText() {
            return statusText;
        }

        public ImageView getThumbnail() {
            return thumbnail;
        }

        public void bind(ProjectTemplate template) {
            // Only the user's own templates show the card. INVISIBLE rather than GONE keeps the
            // row's layout the same for other templates.
            card.setVisibility(template.isMyTemplate() ? View.VISIBLE : View.INVISIBLE);
            String name = template.getName();
            // The card's accessibility text and its tooltip both use one formatted string that
            // contains the name.
            String message = card.getContext().getString(R.string.Mg, name);
            card.setContentDescription(message);
            TooltipCompat.setTooltip(card, message);

            nameText.setText(name);

            final int slidesCount = template.getSlidesCount();
            // With more than one slide, the badge shows the count and the row's description uses
            // the plural string with the name and count; for example, 3 slides pass (name, 3).
            // With zero or one slide, the badge is gone and the bare name is used.
            if (slidesCount > 1) {
                slidesBadge.setVisibility(View.VISIBLE);
                slidesCountText.setText(String.valueOf(slidesCount));
                name = itemView.getResources().getQuantityString(
                        R.plurals.u,
                        slidesCount,
                        template.getName(),
                        slidesCount);
            } else {
                slidesBadge.setVisibility(View.GONE);
            }

            itemView.setContentDescription(name);
            TooltipCompat.setTooltip(itemView, name);
            updateStatus(template);

        }

        public final void updateStatus(ProjectTemplate item) {
            // The branches are checked in order and the first match wins. A template that is not
            // the user's shows nothing, one for which isOnAcp is true shows only the icon, and
            // sync-blocked or local-only templates each show their own text. A template both on
            // Acp and sync-blocked therefore shows only the icon.
            if (!item.isMyTemplate()) {
                statusIcon.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);

            } else if (item.isOnAcp()) {
                statusIcon.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.GONE);

            } else if (item.isSyncBlocked()) {
                // sync blocked
                statusIcon.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(R.string.Ng);
            } else if (item.isLocalOnly()) {
                // local only
                statusIcon.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(R.string.Pg);

            } else {
                statusIcon.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
            }
        }
    }
}
