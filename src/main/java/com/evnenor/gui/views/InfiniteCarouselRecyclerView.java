package com.evnenor.gui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.sentry.android.core.SentryLogcatAdapter;

/**
 * A RecyclerView that simulates an infinite carousel by artificially repeating its items.
 */
public class InfiniteCarouselRecyclerView  extends RecyclerView {
    /**
     * Horizontal, non-reversed manager; the scroller reads its first and last visible positions to
     * decide when to jump.
     */
    public LinearLayoutManager layoutManager;
    public InfiniteScroller scroller;
    public InfiniteScrollAdapter adapter;

    public InfiniteCarouselRecyclerView(@NonNull Context context) {
        super(context);
        initialize(context);
    }

    public InfiniteCarouselRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public InfiniteCarouselRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The scroller is registered only while attached, so a detached view keeps no listener
        // that repositions it.
        addOnScrollListener(scroller);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        removeOnScrollListener(scroller);
    }

    private void initialize(Context context) {
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        scroller = new InfiniteScroller();
        setLayoutManager(layoutManager);
    }

    public void setAdapter(InfiniteScrollAdapter adapter) {
        super.setAdapter(adapter);

        this.adapter = adapter;
    }

    /**
     * getItemCount, onBindViewHolder and getItemViewType are final so every subclass goes through
     * the real-position mapping.
     */
    public abstract static class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
        /**
         * This is the amount of times the list is repeated to create the infinite feeling.
         */
        public int repeatCount = 3;

        // the real items repeated repeatCount times
        @Override
        public final int getItemCount() {
            // With 5 real items and repeatCount 3 the RecyclerView sees 15 positions; an empty
            // dataset gives 0.
            return getRealItemCount() * repeatCount;
        }

        // the position is already mapped into the real position here
        public final void onBindViewHolder(@NonNull T holder, int position) {
            int realPosition = getRealPosition(position);

            bindRealItem(holder, realPosition, position);
        }

        // the position is already mapped into the real position here
        public final int getItemViewType(int position) {
            int realPosition = getRealPosition(position);

            return getRawItemViewType(realPosition, position);
        }

        /**
         * @return real item count
         */
        public abstract int getRealItemCount();

        /**
         * return a position that is limited to [0, real item count - 1].
         * The default returns the comparable position in the first loop.
         *
         * @param position the incremental position from 0 to (real item count x repetitions) - 1
         * @return [0, real item count - 1]
         */
        public int getRealPosition(int position) {
            // For 5 real items, position 12 maps to 2. Called with a real count of 0 this divides
            // by zero, so it must only run when items exist.
            return position % getRealItemCount();
        }

        /**
         * Overriding this you can bind your views without converting the incremental position to the real index.
         * @param holder the view holder to bind
         * @param realPosition the position that is the same for other repetitions of the list.
         *                     This is the value to load the dataset from, as the given non-real position is always incremental.
         * @param position the incremental position from 0 to (real item count x repetitions) - 1
         */
        public abstract void bindRealItem(@NonNull T holder, int realPosition, int position);

        public int getRawItemViewType(int realPosition, int position) {
            // The adapter's own default view type is used for the incremental position unless a
            // subclass overrides this.
            return super.getItemViewType(position);
        }
    }


    /**
     * Jumps back by one repetition of the list when the visible items come close to either end of the dataset.
     */
    public class InfiniteScroller extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (null == adapter) {
                return;
            }

            int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

            // This is the difference of the two positions, one less than the number of visible
            // items, so a single visible item gives 0 and returns early.
            int visibleCount = (lastVisiblePosition - firstVisiblePosition);

            // nothing to do when no range of visible items is laid out
            if (visibleCount <= 0) {
                return;
            }

            int count = adapter.getItemCount();

            int sizePerGroup = adapter.getRealItemCount();

            // The tolerance is a tenth of the total count: 15 items give 1, and fewer than 10
            // items give 0, so only the very first or last position triggers a jump.
            int onePercent = count / 10;

            // DOWNSCROLLING ( <--- )
            if (isNearStart(firstVisiblePosition, onePercent)) {
                // we are over-scrolling over the start of the dataset
                int newPosition = firstVisiblePosition + sizePerGroup;

                // but do not align if we exceed the last element that is completely visible
                if (!isNearEnd(newPosition + visibleCount, count, onePercent)) {
                    SentryLogcatAdapter.d("InfiniteScroller", String.format("Scrolling %s too far %s, back to %s", "<---", firstVisiblePosition, newPosition));
                    // Offset 0 puts the new first position at the left edge, where the old first
                    // item was.
                    layoutManager.scrollToPositionWithOffset(newPosition, 0);
                } else {
                    SentryLogcatAdapter.e("InfiniteScroller", String.format("Scrolling %s too far %s, but cant scroll back to %s. Count %s too small compared to visibleCount %s?", "<---", firstVisiblePosition, newPosition, count, visibleCount));
                }
            }
            // UPSCROLLING ( ---> )
            else if (isNearEnd(lastVisiblePosition, count, onePercent)) {
                // we are over-scrolling over the end of the dataset,
                // move back by one repetition of the list
                int newPosition = lastVisiblePosition - sizePerGroup;

                // but do not align if we exceed the element that would be completely visible at the start.
                if (!isNearStart(newPosition - visibleCount, onePercent)) {
                    SentryLogcatAdapter.d("InfiniteScroller", String.format("Scrolling %s too far %s, back to %s", "--->", lastVisiblePosition, newPosition));
                    // An offset of the view width puts the item at the right edge, mirroring the
                    // left-edge jump for the start.
                    layoutManager.scrollToPositionWithOffset(newPosition, recyclerView.getWidth());
                } else {
                    SentryLogcatAdapter.e("InfiniteScroller", String.format("Scrolling %s too far %s, but cant scroll back to %s. Count %s too small compared to visibleCount %s?", "--->", lastVisiblePosition, newPosition, count, visibleCount));
                }
            }
        }

        public final boolean isNearStart(int position, int tolerance) {
            // Inclusive, so a tolerance of 0 still matches position 0.
            return position <= tolerance;
        }

        public final boolean isNearEnd(int position, int count, int tolerance) {
            // Inclusive: with count 15 and tolerance 1, positions 14 and above count as near the
            // end.
            return position >= (count - tolerance);
        }
    }
}
