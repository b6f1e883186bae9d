/*
 * Builds a padded horizontal row of two equally sized, vertically centred icons, and reads a
 * SharePermissionType back out of this layout's current drawable state. The first icon duplicates
 * the parent's state, so the same state that getIndicatedPermissionType inspects also drives that
 * icon's drawable; the second icon keeps its own state.
 */
package com.evnenor.gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomStatableImageView;
import com.evnenor.gui.LinearLayoutCS;
import com.evnenor.portal.webservice.model.enums.SharePermissionType;

public class PermissionTypesSwitcher extends LinearLayoutCS
{
    public PermissionTypesSwitcher(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        initViews(context);
    }

    public PermissionTypesSwitcher(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initViews(context);
    }

    public PermissionTypesSwitcher(Context context)
    {
        super(context);

        initViews(context);
    }

    /**
     * Runs from each constructor after super; one dimension serves both as the container padding
     * on all sides and as the gap after the first icon.
     */
    public final void initViews(Context context)
    {
        this.setOrientation(LinearLayout.HORIZONTAL);

        this.setBackgroundResource(R.drawable.f3);

        int sPadding = this.getResources().getDimensionPixelSize(R.dimen.N0);
        this.setPadding(sPadding, sPadding, sPadding, sPadding);

        int size = this.getResources().getDimensionPixelSize(R.dimen.O0);

        CustomStatableImageView iv = new CustomStatableImageView(context);
        iv.setImageResource(R.drawable.R1);
        // The icon takes its drawable state from this layout instead of its own, so its drawable
        // can switch with the indicated permission.
        iv.setDuplicateParentStateEnabled(true);
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams lp = new LayoutParams(size, size);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.setMarginEnd(sPadding);
        this.addView(iv, lp);

        AppCompatImageView secondIv = new AppCompatImageView(context);
        secondIv.setImageResource(R.drawable.b);
        secondIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        lp = new LayoutParams(size, size);
        lp.gravity = Gravity.CENTER_VERTICAL;
        this.addView(secondIv, lp);
    }

    /**
     * Returns the permission whose state id occurs first in the drawable state array, or null when
     * none of the enum's state ids is present. The outer loop runs over states, so if two
     * permissions' ids were both present, the one earlier in the state array wins, not the one
     * declared first in the enum.
     */
    public SharePermissionType getIndicatedPermissionType()
    {
        SharePermissionType result = null;

        final int[] stateSet = this.getDrawableState();
        final SharePermissionType[] permissions = SharePermissionType.values();

        loop:
        for (int state : stateSet)
        {
            for(SharePermissionType permission : permissions)
            {
                if(state == permission.getStateId())
                {
                    result = permission;
                    break loop;
                }
            }
        }

        return result;
    }
}
