/*
 * Shows a list of snapshot records in a RecyclerView, with each row showing name, duration, view
 * count, URL, thumbnail, publish date and creator. The adapter owns the item list and the selected
 * position, and every bind copies the current delete-hidden flag and selection state onto the
 * row's holder. Holders take the click and delete listeners when they are created and report the
 * tapped row's adapter position back through them, so listeners must be set before rows are first
 * created. Images load through one shared Coil loader, and each bind starts a network lookup for
 * the creator's avatar.
 */
package com.evnenor.projectDetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import coil3.ImageLoader;

import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.ProjectDetailsSnapshotElementBinding;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.portal.webservice.api.UsersClient;
import com.evnenor.portal.webservice.model.SnapshotObject;
import com.evnenor.portal.webservice.model.SnapshotOwnerObject;
import com.evnenor.portal.webservice.model.UserObject;
import com.evnenor.sources.rest.RestCallback;
import com.evnenor.utility.CoilUtility;
import com.evnenor.utility.TimeUtility;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SnapshotsAdapter extends RecyclerView.Adapter<SnapshotsAdapter.SnapshotViewHolder> {
    /**
     * Raw list whose elements are cast to SnapshotObject on read, so any other element type fails
     * with ClassCastException when its row binds.
     */
    public final List items = new ArrayList<>();
    public final ImageLoader imageLoader;
    /**
     * Position of the highlighted row, or NO_POSITION (-1) when nothing is selected; only
     * setSelectedSnapshot changes it.
     */
    public int selectedIndex = RecyclerView.NO_POSITION;
    @Nullable
    public SnapshotsAdapter.IClickListener clickListener;
    /**
     * Read when a holder is created and again on every bind, so a change made through
     * setDeleteHidden reaches visible rows only when they are next rebound.
     */
    public boolean deleteHidden = false;

    @Nullable
    public SnapshotsAdapter.IDeleteClickListener deleteListener;

    public SnapshotsAdapter(Context context) {
        // One loader shared by every holder this adapter creates.
        this.imageLoader = CoilUtility.getImageLoader(context, false);
    }

    public void setDeleteHidden(boolean hidden) {
        deleteHidden = hidden;
    }

    public SnapshotObject getSnapshotAt(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getItemCount() - 1.
        return (SnapshotObject) items.get(index);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull SnapshotViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.bindSnapshot((SnapshotObject) items.get(position));

        // Delete visibility and the selection indicator are set again on every bind because a
        // recycled holder still shows the state of the row it last displayed.
        holder.setDeleteHidden(deleteHidden);
        holder.setSelectedIndicator(position == selectedIndex);
    }

    @NonNull
    @Override
    public SnapshotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        ProjectDetailsSnapshotElementBinding binding = ProjectDetailsSnapshotElementBinding.inflate(inflater, parent, false);
        // The holder captures the listeners and delete flag as they are at this moment; later
        // setter calls do not reach it.
        return new SnapshotViewHolder(imageLoader, binding, clickListener, deleteListener, deleteHidden);
    }

    public void setOnItemClickListener(@Nullable IClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnDeleteClickListener(@Nullable IDeleteClickListener deleteClickListener) {
        this.deleteListener = deleteClickListener;
    }

    public void setSnapshots(List snapshotObjects) {
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // do not show; selectedIndex is kept as it was, not recomputed.
        items.clear();
        items.addAll(snapshotObjects);

        notifyDataSetChanged();
    }

    public void setSelectedSnapshot(SnapshotObject selectedSnapshot) {
        // Redraws the previously selected row first so its indicator is cleared. For example, with
        // selectedIndex 2 and a snapshot at index 5 passed in, row 2 rebinds without the
        // indicator, then selectedIndex becomes 5 and row 5 rebinds with it.
        if (selectedIndex != RecyclerView.NO_POSITION) {
            notifyItemChanged(selectedIndex);
        }

        if (selectedSnapshot == null) {
            selectedIndex = RecyclerView.NO_POSITION;
            return;
        }

        // Matches by equals, so the argument must equal an element already in the list.
        selectedIndex = items.indexOf(selectedSnapshot);
        notifyItemChanged(selectedIndex);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface IClickListener {
        void onItemClick(int position);
    }

    public interface IDeleteClickListener {
        void onDeleteClick(int position);
    }

    public static class SnapshotViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final ProjectDetailsSnapshotElementBinding binding;
        public final ImageLoader imageLoader;
        @Nullable
        public final IClickListener clickListener;
        @Nullable
        public final IDeleteClickListener deleteListener;

        public SnapshotViewHolder(ImageLoader imageLoader, @NonNull ProjectDetailsSnapshotElementBinding binding, @Nullable IClickListener clickListener, @Nullable IDeleteClickListener deleteListener, boolean deleteHidden) {
            super(binding.getRoot());
            this.binding = binding;
            this.imageLoader = imageLoader;
            this.clickListener = clickListener;
            this.deleteListener = deleteListener;

            // Initial delete visibility; onBindViewHolder sets it again on each bind.
            binding.deleteButton.setVisibility(deleteHidden ? View.GONE : View.VISIBLE);
            // The extra section is always hidden for rows of this adapter.
            itemView.findViewById(R.id.snapshot_extra).setVisibility(View.GONE);
            TooltipCompat.setTooltip(binding.deleteButton, binding.deleteButton.getContext().getString(R.string.delete));

            setUpClickListeners();
        }

        private void onSnapshotClick(View v) {
            notifyItemClick();
        }

        private void onUrlClick(View v) {
            // A tap on the URL text counts as a row click, so both taps reach the same listener.
            notifyItemClick();
        }

        private void onDeleteButtonClick(View v) {
            notifyDelete();
        }

        private void setUpClickListeners() {
            binding.itemContainer.setOnClickListener(this::onSnapshotClick);
            binding.snapshotUrl.setOnClickListener(this::onUrlClick);
            binding.deleteButton.setOnClickListener(this::onDeleteButtonClick);
        }

        public void bindSnapshot(SnapshotObject snapshotObject) {
            binding.snapshotName.setText(snapshotObject.getSnapshotName());
            binding.snapshotDuration.setText(TimeUtility.formatTimeWithoutHours(snapshotObject.getDuration()));
            binding.viewsCount.getRoot().setText(String.valueOf(snapshotObject.getViewsCount()));
            binding.snapshotUrl.setText(snapshotObject.getSnapshotUrl());
            bindThumbnail(snapshotObject);
            bindPublishDate(snapshotObject);
            bindCreator(snapshotObject);
        }

        /**
         * Prefers the creator and falls back to the owner. When both are null, the name and avatar
         * keep whatever the holder showed before. The name is set as soon as the request starts,
         * and the avatar is set when the response arrives.
         */
        public final void bindCreator(SnapshotObject snapshotObject) {
            SnapshotOwnerObject snapshotCreator = null;
            if (snapshotObject.getSnapshotCreator() != null) {
                snapshotCreator = snapshotObject.getSnapshotCreator();
            } else {
                snapshotCreator = snapshotObject.getSnapshotOwner();
            }

            if (snapshotCreator != null) {
                new UsersClient().getUserShort(snapshotCreator.getId(), new RestCallback<UserObject>() {
                    @Override
                    public void onFail(Call<UserObject> call, Response<UserObject> response) {
                        // A failed request shows the default avatar.
                        binding.creator.avatar.setImageResource(R.drawable.default_avatar);
                    }

                    @Override
                    public void onSuccess(Call<UserObject> call, Response<UserObject> response) {
                        if (response.body() != null && response.body().getAvatar() != null) {
                            // Crops the avatar to a circle and shows the default avatar while it
                            // loads; hardware bitmaps are disabled for this request.
                            CoilUtility.newRequestBuilder(itemView.getContext(), imageLoader, response.body().getAvatar())
                                    .circleCrop()
                                    .setAllowHardware(false)
                                    .setPlaceholderResource(R.drawable.default_avatar)
                                    .into(binding.creator.avatar);
                        } else {
                            binding.creator.avatar.setImageResource(R.drawable.default_avatar);
                        }
                    }
                });

                binding.creator.name.setText(snapshotCreator.getName());
            }
        }

        public final void bindPublishDate(SnapshotObject snapshotObject) {
            // Stays null when parsing fails, and setText(null) shows empty text.
            String formattedPublishDate = null;
            try {
                // Expects ISO date-time text with an offset and writes only the date part in the
                // locale's medium style, dropping the time.
                ZonedDateTime publishDate = ZonedDateTime.parse(snapshotObject.getPublishDate(), DateTimeFormatter.ISO_OFFSET_DATE_TIME);
                DateTimeFormatter outputFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM);
                formattedPublishDate = publishDate.format(outputFormat);
            } catch (DateTimeParseException e) {
                // an unparsable date leaves the field empty
            }
            binding.publishDate.setText(formattedPublishDate);
        }

        public final void bindThumbnail(SnapshotObject snapshotObject) {
            String thumbnailUrl = snapshotObject.getThumbnailUrl();

            // A null URL skips the load, so the view keeps whatever image it already had.
            if (thumbnailUrl != null) {
                CoilUtility.newRequestBuilder(itemView.getContext(), this.imageLoader, thumbnailUrl)
                        .setAllowHardware(false)
                        .into(binding.thumbnail);
            }
        }

        public final void setDeleteHidden(boolean isDeleteHidden) {
            binding.deleteButton.setVisibility(isDeleteHidden ? View.GONE : View.VISIBLE);
        }

        public final void notifyDelete() {
            // Reports the holder's position, not a snapshot object.
            if (deleteListener != null)
                deleteListener.onDeleteClick(getBindingAdapterPosition());
        }

        public final void notifyItemClick() {
            if (clickListener != null) {
                clickListener.onItemClick(getBindingAdapterPosition());
            }
        }

        public void setSelectedIndicator(boolean isSelected) {
            binding.selectionIndicator.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }
    }
}
