/*
 * Gives every RecyclerView item the same left and right inset, fixed in the constructor;
 * spacings[0] is the left inset and spacings[1] the right.
 */
package com.evnenor.utility;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int[] spacings;

    public HorizontalSpacingDecoration(int spacing) {
        spacings = new int[2];
        spacings[0] = spacing;
        spacings[1] = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = spacings[0];
        outRect.right = spacings[1];
    }
}
