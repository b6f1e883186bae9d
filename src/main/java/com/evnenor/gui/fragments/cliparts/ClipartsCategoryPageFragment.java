/*
 * Shows one page of clipart thumbnails in a RecyclerView with a title and a progress spinner, and
 * turns touchpad scrolling into smooth list scrolling. The clipart list, position and title may be
 * set before the view exists; they are stored and applied in onCreateView. Touchpad motion goes
 * from the RecyclerView's generic-motion listener to scrollDetector, which calls
 * TouchpadScrollListener. Thumbnail clicks go to pageParent, and onDetach tears everything down
 * through release.
 */
package com.evnenor.gui.fragments.cliparts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.evnenor.R;
import com.evnenor.gui.adapters.cliparts.ClipartsThumbnailsAdapter;
import com.evnenor.touchpadscrolltool.ITouchpadScrollListener;
import com.evnenor.touchpadscrolltool.TouchpadScrollDetector;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.List;

public class ClipartsCategoryPageFragment extends Fragment
{
    public IClipartsSelectionHolder selectionHolder;
    public IClipartPageParent pageParent;
    public List clipartList = null;
    public int position;

    public View rootView;
    public ClipartsThumbnailsAdapter thumbnailsAdapter;
    public CircularProgressIndicator progressIndicator;
    public TextView titleView;
    public String title = "";
    /**
     * Stays 0 until onCreateView reads the dimension; it only sets the touchpad scroll distance.
     */
    public int thumbnailSize = 0;

    public TouchpadScrollDetector scrollDetector = new TouchpadScrollDetector();
    public TouchpadScrollListener scrollListener = new TouchpadScrollListener();

    @Override
    public void onDetach()
    {
        super.onDetach();
        release();
    }

    /**
     * Shows a vertical double arrow pointer while a touchpad scroll runs and the normal arrow when
     * it ends; each callback does nothing once release has cleared rootView.
     */
    public class TouchpadScrollListener implements ITouchpadScrollListener
    {
        @Override
        public void onScrollStart(MotionEvent event)
        {
            if (rootView != null)
            {
                final RecyclerView rv = getRecyclerView();
                rv.setPointerIcon(PointerIcon.getSystemIcon(rv.getContext(), PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW));
            }
        }

        @Override
        public void onScrollEnd(MotionEvent event)
        {
            if (rootView != null)
            {
                final RecyclerView rv = getRecyclerView();
                rv.setPointerIcon(PointerIcon.getSystemIcon(rv.getContext(), PointerIcon.TYPE_ARROW));
            }
        }

        @Override
        public void onScrollUpdate(MotionEvent event)
        {
            if (rootView != null)
            {
                final float dy = event.getAxisValue(MotionEvent.AXIS_VSCROLL);

                // scroll distance is scaled by the thumbnail size
                final int d = (int) (thumbnailSize * 1.25f * dy);

                getRecyclerView().smoothScrollBy(0, d);
            }
        }
    }

    /**
     * Each step checks for null, so a second call does nothing. The motion listener is removed
     * before scrollDetector is nulled, so onTouchpadMotion is not reached afterwards, and a new
     * RecycledViewPool drops the holders cached in the old one.
     */
    public void release()
    {
        if (rootView != null && getRecyclerView() != null)
        {
            getRecyclerView().setOnGenericMotionListener(null);
            getRecyclerView().setRecycledViewPool(new RecyclerView.RecycledViewPool());
        }

        if (thumbnailsAdapter != null)
        {
            thumbnailsAdapter.release();
            thumbnailsAdapter = null;
        }


        if (scrollDetector != null)
        {
            scrollDetector.release();
            scrollDetector = null;
        }

        scrollListener = null;

        pageParent = null;
        rootView = null;
        selectionHolder = null;
        progressIndicator = null;
        titleView = null;
    }

    /**
     * Returns true, so every generic motion event is consumed, but only ACTION_SCROLL is passed
     * on; the listener is attached before each forward.
     */
    private boolean onTouchpadMotion(View v, MotionEvent event)
    {
        final int actionMasked = event.getActionMasked();

        if ((actionMasked == MotionEvent.ACTION_SCROLL))
        {
            scrollDetector.setListener(scrollListener);
            scrollDetector.onGenericMotion(v, event);
        }

        return true;
    }

    public ClipartsThumbnailsAdapter getThumbnailsAdapter()
    {
        return thumbnailsAdapter;
    }

    public int getLayoutResId()
    {
        return R.layout.A;
    }

    public ClipartsThumbnailsAdapter createThumbnailsAdapter()
    {
        return new ClipartsThumbnailsAdapter(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The adapter and RecyclerView must be ready, and progressIndicator found, before
        // bindClipartList replays the stored list, because it returns early while the spinner is
        // null.
        rootView = inflater.inflate(getLayoutResId(), container, false);
        thumbnailsAdapter = createThumbnailsAdapter();
        thumbnailsAdapter.setItemClickListener(this::onItemClick);

        final RecyclerView recyclerView = getRecyclerView();
        recyclerView.setAdapter(thumbnailsAdapter);
        recyclerView.setOnGenericMotionListener((v,event) -> onTouchpadMotion(v, event));

        titleView = rootView.findViewById(R.id.b4);
        titleView.setText(title);
        progressIndicator = rootView.findViewById(R.id.vl);
        bindClipartList(clipartList, position);
        thumbnailSize = getResources().getDimensionPixelSize(R.dimen.r);
        return rootView;
    }
    
    /**
     * Looks the list up on every call, so rootView must not be null.
     */
    public RecyclerView getRecyclerView()
    {
        return rootView.findViewById(R.id.c4);
    }

    public void onItemClick(int position)
    {
        pageParent.onPageChanged(position);
    }

    /**
     * Always stores the arguments so onCreateView can replay them. A null list means not yet
     * loaded: the spinner shows and the adapter is left as is.
     */
    public void bindClipartList(List clipartList, int position)
    {
        this.clipartList = clipartList;
        this.position = position;
        if(progressIndicator == null)
        {
            return;
        }
        if(clipartList == null)
        {
            progressIndicator.setVisibility(View.VISIBLE);
            return;
        }

        progressIndicator.setVisibility(View.INVISIBLE);
        thumbnailsAdapter.setItems(clipartList);
    }

    /**
     * Kept for onCreateView; the label is updated at once only when the view exists.
     */
    public void setTitle(String title)
    {
        this.title = title;
        if (titleView != null)
        {
            titleView.setText(title);
        }
    }

    public void setPageParent(IClipartPageParent pageParent)
    {
        this.pageParent = pageParent;
    }

    public void setSelectionHolder(IClipartsSelectionHolder selectionHolder)
    {
        this.selectionHolder = selectionHolder;
    }
}
