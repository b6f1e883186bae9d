/*
 * A vertical layout with an inflated header (title and chevron) that shows or hides its other
 * children as it expands or collapses. expand and collapse set the expanded flag, change the
 * visibility of every non-header child, rotate the chevron and notify the IExpandListener set
 * through the rotation's callback. hiddenViews records children hidden through setViewVisibility,
 * so that expanding leaves them hidden; onViewRemoved forgets them again. Padding changes keep the
 * divider's padding in step.
 */
package com.evnenor.gui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.evnenor.evnenor.R;

import java.util.HashSet;
import java.util.Set;

public class SimpleDropDownLayout extends LinearLayout
{

    public interface IExpandListener
    {
        void onExpanded(SimpleDropDownLayout layout);
        void onCollapsed(SimpleDropDownLayout layout);
    }

    public TextView title;
    public View header;
    public ChevronRotator chevron;

    public boolean expanded = false;
    public Set<IExpandListener> expandListeners = new HashSet<>();
    public Set<View> hiddenViews = new HashSet<>();

    public SimpleDropDownLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SimpleDropDownLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public SimpleDropDownLayout(Context context)
    {
        super(context);
        init(context, null, 0);
    }

    /**
     * The header is skipped, so it stays visible in both states. Hiding reaches every other child,
     * but showing skips the children in hiddenViews.
     */
    private void setChildrenVisibilityForShrinkExpand(int visibility)
    {
        for (int i = 0, childrenCount = getChildCount(); i < childrenCount; i++)
        {
            View child = getChildAt(i);

            if ( child == header ) {
                // do not touch the header
                continue;
            }
            if ( visibility == View.VISIBLE && hiddenViews.contains(child) ) {
                // keep all these child views hidden
                continue;
            }
            child.setVisibility(visibility);
        }
    }

    /**
     * Null is ignored, and because a set is used, adding the same listener twice registers it
     * once; the order of notification is not defined.
     */
    public void addExpandListener(IExpandListener expandListener)
    {
        if ( expandListener != null ) {
            expandListeners.add(expandListener);
        }
    }

    /**
     * Uses the larger absolute side padding. Example: left 12 and right -20 give max(12, 20) = 20,
     * so the divider padding becomes -20.
     */
    public final void updateDividerPadding(int leftPadding, int rightPadding) {
        // a negative divider padding lets the divider extend over this layout's horizontal padding
        final int dividerPadding = -Math.max(Math.abs(leftPadding), Math.abs(rightPadding));

        setDividerPadding(dividerPadding);
    }

    public void expand()
    {
        expanded = true;

        setChildrenVisibilityForShrinkExpand(View.VISIBLE);

        // Listeners are notified in the callback handed to chevron.rotate, not directly here.
        chevron.rotate(()-> notifyExpanded());
    }

    public final void init(Context context, AttributeSet attrs, int defStyle)
    {
        // The header is inflated into this layout, so it is a child like any content and has to be
        // skipped when visibility changes.
        LayoutInflater.from(context).inflate(R.layout.o3, this);

        setOrientation(LinearLayout.VERTICAL);

        int dividerType = SHOW_DIVIDER_BEGINNING;
        setShowDividers(dividerType);
        // Derived from the current side padding; setPadding and setPaddingRelative recompute it
        // whenever the padding changes later.
        updateDividerPadding(getPaddingLeft(), getPaddingRight());
        setDividerDrawable(AppCompatResources.getDrawable(context, R.drawable.o2));

        // Look up the header views
        header = findViewById(R.id.Na);
        title = (TextView) findViewById(R.id.Qa);
        View chevronVw = findViewById(R.id.M3);
        chevron = new ChevronRotator(chevronVw);

        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.o, defStyle, 0);

        try {
            // set custom title text
            String headerText = a.getString(R.styleable.o_headerTitle);
            setHeaderTitle(headerText);

            // set custom title size
            float headerTextSize = a.getDimension(R.styleable.o_headerTitleSize,
                                                  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                                                                            context.getResources().getDisplayMetrics()));
            setHeaderSize(headerTextSize);
        }
        finally {
            // Recycled in finally, so the TypedArray is returned even if a setter throws.
            a.recycle();
        }
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    public final void notifyExpanded() {
        for (IExpandListener listener : expandListeners) {
            listener.onExpanded(this);
        }
    }

    public final void notifyCollapsed() {
        for (IExpandListener listener : expandListeners) {
            listener.onCollapsed(this);
        }
    }

    /**
     * Sets the visibility of a child view; a hidden child stays hidden when the layout is expanded.
     *
     * @param view the child view
     * @param visibility the new visibility of the view
     */
    public void setViewVisibility(View view, int visibility) {
        // Any visibility other than VISIBLE, INVISIBLE included, marks the view as hidden, so
        // expand will not show it.
        if (visibility == View.VISIBLE) {
            hiddenViews.remove(view);
        } else {
            hiddenViews.add(view);
        }

        view.setVisibility(visibility);
    }

    public void collapse()
    {
        expanded = false;

        setChildrenVisibilityForShrinkExpand(View.GONE);
        chevron.rotate(()-> notifyCollapsed());

    }

    @Override
    public void onViewRemoved(View child)
    {
        // a removed view no longer needs to be remembered as hidden
        super.onViewRemoved(child);

        hiddenViews.remove(child);
    }

    /**
     * The size is in pixels; init passes a dimension that is already converted.
     */
    public void setHeaderSize(float sizePx) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }

    public void setHeaderTitle(String headerText) {
        title.setText(headerText);
    }

    @Override
    public void setOnClickListener(OnClickListener l)
    {
        // Clicks go to the header instead of the whole layout once the header exists. The super
        // constructor may call this before header is set.
        if ( header == null ) {
            super.setOnClickListener(l);
            return;
        }
        header.setOnClickListener(l);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom)
    {
        super.setPadding(left, top, right, bottom);
        updateDividerPadding(left, right);
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom)
    {
        super.setPaddingRelative(start, top, end, bottom);
        // Start and end padding feed the divider padding the same way left and right do.
        updateDividerPadding(start, end);
    }
}
