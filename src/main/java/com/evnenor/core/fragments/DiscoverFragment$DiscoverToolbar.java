/*
 * A horizontal toolbar layout that, on every measure pass, shows the categories label only when
 * the current screen is at least 400dp wide and blanks it otherwise.
 */
package com.evnenor.core.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.evnenor.R;

public class DiscoverFragment$DiscoverToolbar extends LinearLayout {

    public DiscoverFragment$DiscoverToolbar(Context context) {
        super(context);
    }

    public DiscoverFragment$DiscoverToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverFragment$DiscoverToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The child lookup runs after the normal measure; the label may be absent, hence the null
        // checks below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        TextView categoryText = (TextView)findViewById(R.id.fragment_discover_categories);
        Configuration configuration  = getContext().getResources().getConfiguration();
        // screenWidthDp is read fresh each pass, so a rotation is picked up; for example 360
        // empties the text and 411 restores the string resource.
        if(configuration.screenWidthDp < 400)
        {
            if(categoryText!=null) categoryText.setText("");
        }
        else
        {
            if(categoryText!=null) categoryText.setText(R.string.discover_fragment_category);
        }
    }
}
