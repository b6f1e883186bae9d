/*
 * Shows the source-path divider drawable at the left of its text. Both shorter constructors chain
 * to the three-argument one, so the drawable is set however the view is created.
 */
package com.evnenor.gui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evnenor.evnenor.R;

import androidx.appcompat.content.res.AppCompatResources;

public class SourcePathTextView extends AppCompatTextView {

    public SourcePathTextView(Context context) {
        this(context, null, 0);
    }

    public SourcePathTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SourcePathTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // AppCompatResources loads XML and vector drawables consistently across platform versions.
        setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.source_path_divider_xml), null, null, null);
    }
}
