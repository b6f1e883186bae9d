/*
 * Supplies color swatches to an infinite carousel. The base adapter maps carousel positions to
 * real positions and calls bindRealItem, which paints each swatch with its color, applies the
 * shared item width, and attaches the click listener. Two fixed color lists are provided as
 * constants for callers to pass to setColors. selectedIndex is only stored and returned here;
 * nothing in this adapter reads it while binding.
 */
package com.evnenor.gui.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.InfiniteCarouselRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ColorPaletteAdapter extends InfiniteCarouselRecyclerView.InfiniteScrollAdapter<ColorPaletteAdapter.ViewHolder>
{
    public interface IOnClickListener
    {
        void onColorSelected(int selectedPosition);
    }

    /**
     * Click wiring is created once per holder. The listener it calls is replaced on every bind, so
     * a recycled holder reports to the current listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public IOnClickListener clickListener;

        public ViewHolder(View view)
        {
            super(view);
            view.setOnClickListener(clickedView -> onItemClick(clickedView));
        }

        private void onItemClick(View view)
        {
            if (clickListener!=null) {
                // Reports the holder's position as given by getBindingAdapterPosition(), which is not mapped back to a
                // real color index here.
                clickListener.onColorSelected(getBindingAdapterPosition());
            }
        }

        public void setClickListener(IOnClickListener clickListener)
        {
            this.clickListener = clickListener;
        }

        public void setColor(int color)
        {
            itemView.setBackgroundColor(color);
        }

        public void setWidth(int width)
        {
            // The view's existing layout params are changed in place, which requires them to
            // exist; inflating with a parent, as onCreateViewHolder does, provides them.
            itemView.getLayoutParams().width = width;
        }
    }

    /**
     * Opaque white, which appears in both palettes.
     */
    public final static int DEFAULT_COLOR = Color.rgb(255, 255, 255);

    /**
     * Arrays.asList gives a fixed-size list: set works, but add and remove throw. setColors stores
     * the list it receives, so passing this constant makes the adapter share it.
     */
    public final static List<Integer> PALETTE_COLORS = Arrays.asList(
            Color.rgb(255, 234, 144),
            Color.rgb(255, 229, 110),
            Color.rgb(240, 198, 67),
            Color.rgb(214, 179, 60),
            Color.rgb(187, 156, 51),
            Color.rgb(180, 105, 39),
            Color.rgb(216, 118, 41),
            Color.rgb(244, 132, 47),
            Color.rgb(255, 169, 84),
            Color.rgb(255, 198, 138),
            Color.rgb(255, 122, 90),
            Color.rgb(246, 50, 28),
            Color.rgb(217, 43, 24),
            Color.rgb(190, 40, 20),
            Color.rgb(166, 0, 28),
            Color.rgb(192, 0, 37),
            Color.rgb(225, 0, 49),
            Color.rgb(238, 67, 94),
            Color.rgb(237, 88, 109),
            Color.rgb(239, 133, 145),
            Color.rgb(223, 151, 192),
            Color.rgb(212, 116, 167),
            Color.rgb(205, 98, 157),
            Color.rgb(167, 55, 118),
            Color.rgb(144, 46, 101),
            Color.rgb(122, 41, 85),
            Color.rgb(66, 51, 138),
            Color.rgb(75, 58, 170),
            Color.rgb(98, 74, 245),
            Color.rgb(28, 139, 205),
            Color.rgb(148, 228, 251),
            Color.rgb(104, 218, 250),
            Color.rgb(16, 201, 248),
            Color.rgb(25, 176, 216),
            Color.rgb(30, 144, 172),
            Color.rgb(34, 117, 140),
            Color.rgb(28, 143, 121),
            Color.rgb(10, 176, 147),
            Color.rgb(0, 222, 182),
            Color.rgb(0, 255, 210),
            Color.rgb(96, 255, 222),
            Color.rgb(145, 255, 232),
            Color.rgb(127, 227, 164),
            Color.rgb(108, 207, 148),
            Color.rgb(90, 203, 137),
            Color.rgb(40, 162, 95),
            Color.rgb(32, 141, 80),
            Color.rgb(32, 121, 71),
            Color.rgb(104, 142, 62),
            Color.rgb(128, 175, 73),
            Color.rgb(154, 221, 89),
            Color.rgb(177, 254, 100),
            Color.rgb(199, 254, 139),
            DEFAULT_COLOR,
            Color.rgb(209, 210, 212),
            Color.rgb(168, 169, 172),
            Color.rgb(108, 109, 113),
            Color.rgb(64, 64, 64),
            Color.rgb(33, 32, 30)
    );

    public final static List<Integer> BASE_COLORS = Arrays.asList(
            Color.rgb(49, 96, 135),
            Color.rgb(26, 141, 230),
            Color.rgb(57, 98, 90),
            Color.rgb(180, 180, 180),
            Color.rgb(94, 101, 107),
            Color.rgb(0, 0,0),
            DEFAULT_COLOR,
            Color.rgb(243, 241, 237)
    );

    /**
     * setColors replaces this list with the one it is given instead of copying it.
     */
    public List<Integer> colors = new ArrayList<>();
    public IOnClickListener clickListener;
    public int selectedIndex;
    public int itemWidth;

    @Override
    public int getRealItemCount()
    {
        return colors.size();
    }

    /**
     * The argument is mapped through the base adapter's getRealPosition before it indexes colors,
     * so carousel positions past the real count wrap onto real colors.
     */
    public int getColorAt(int realPosition)
    {
        return colors.get(getRealPosition(realPosition));
    }

    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    /**
     * Returns -1 when the color is not in the list; Integer equals compares the int values.
     */
    public int indexOfColor(int color)
    {
        return colors.indexOf(color);
    }

    @Override
    public void bindRealItem(ViewHolder viewHolder, int realPosition, int itemViewType)
    {
        // realPosition here is already a real index into colors, so no further mapping is applied.
        viewHolder.setColor(colors.get(realPosition));
        viewHolder.setWidth(itemWidth);
        viewHolder.setClickListener(clickListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType)
    {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.J, parent, false);
        return new ViewHolder(view);
    }

    public void setOnColorClickListener(IOnClickListener onClickListener)
    {
        this.clickListener = onClickListener;
    }

    /**
     * With notify false, the carousel keeps showing the old swatches until the caller triggers a
     * refresh.
     */
    public void setColors(List<Integer> colors, boolean notify)
    {
        this.colors = colors;
        if (notify)
        {
            notifyDataSetChanged();
        }
    }

    public void setItemWidth(int itemWidth)
    {
        this.itemWidth = itemWidth;
    }

    public void setSelectedIndex(int selectedIndex)
    {
        // Only stored; nothing is rebound or notified when it changes.
        this.selectedIndex = selectedIndex;
    }
}
