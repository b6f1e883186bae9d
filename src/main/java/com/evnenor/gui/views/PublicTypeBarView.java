/*
 * A bar of equal-width text items, one per enum constant, where at most one item is selected at a
 * time. setItems builds a TextView per constant, tags it with that constant and makes this view
 * its click listener. onClick, which selectItem also goes through, clears every child's selection,
 * selects the clicked one and reports its tag to the listener. The left, middle and right
 * background setters only store resource ids that setItems reads when it builds items.
 */
package com.evnenor.gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.evnenor.evnenor.R;

public class PublicTypeBarView<T extends Enum & BaseBarElement> extends LinearLayout implements View.OnClickListener
{
    public PublicTypeBarListener listener;
    public LinearLayout.LayoutParams itemLayoutParams;
    public View selectedView;

    public int background;
    public int leftBackground;
    public int middleBackground;
    public int rightBackground;
    public int selectedTextColor;
    public int deselectedTextColor;


    public interface PublicTypeBarListener<T>
    {
        public void onItemSelected(T selection);
    }

    public PublicTypeBarView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize();
    }

    public PublicTypeBarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    public PublicTypeBarView(Context context)
    {
        super(context);
        initialize();
    }

    public PublicTypeBarView(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
        super(context, attrs, defStyle, defStyleRes);
        initialize();
    }


    /**
     * Replaces any existing children. The index chooses the background: with three items, index 0
     * gets the left drawable, 1 the middle and 2 the right; a single item gets only the left one,
     * and two items get left and right. A stored id of 0 falls back to the default drawable.
     */
    public void setItems(Enum... list)
    {
        removeAllViewsInLayout();

        for(int ii=0; ii<list.length; ii++)
        {
            TextView tv = new TextView(getContext());
            // Every item shares this one LayoutParams instance: zero width with weight 1, so the
            // row width is split evenly among the items.
            tv.setLayoutParams(itemLayoutParams);
            tv.setGravity(Gravity.CENTER);
            BaseBarElement element = (BaseBarElement) list[ii];
            tv.setText(element.getResId());
            // The tag is how getSelected and selectItem identify an item.
            tv.setTag(list[ii]);
            tv.setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.U));

            if(ii==0)
            {
                tv.setBackgroundResource(leftBackground == 0 ? R.drawable.b2 : leftBackground);
            }
            else if (ii < list.length - 1)
            {
                tv.setBackgroundResource(middleBackground == 0 ? R.drawable.c2 : middleBackground);
            }
            else
            {
                tv.setBackgroundResource(rightBackground == 0 ? R.drawable.d2 : rightBackground);
            }

            tv.setOnClickListener(this);
            this.addView(tv);
        }
    }

    public final void deselect(TextView view)
    {
        view.setSelected(false);
    }

    /**
     * Called from every constructor to build the shared item layout parameters and set the bar
     * background, using the default drawable when background is 0.
     */
    public final void initialize()
    {
        itemLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        setBackgroundResource(background == 0 ? R.drawable.S : background);
    }

    public final void select(TextView view)
    {
        view.setSelected(true);
    }

    /**
     * Tags are compared by reference, which matches enum constants. A matching item goes through
     * onClick, so the listener fires just as for a user click; an item not in the bar leaves the
     * selection unchanged.
     */
    public void selectItem(Enum item)
    {
        for(int ii = 0; ii < getChildCount(); ii++)
        {
            View child = getChildAt(ii);
                if(child.getTag() == item)
            {
                onClick(child);
            }
        }

    }

    /**
     * selectedView is set only in onClick, so this expects a prior click or selectItem call.
     */
    public T getSelected()
    {
        return (T) selectedView.getTag();
    }

    @Override
    public void onClick(View view)
    {
        // Every child is deselected before the clicked view is selected, so at most one item shows
        // the selected state; the casts rely on setItems having added only TextViews.
        selectedView = view;
        for(int ii=0; ii<getChildCount(); ii++)
        {
            TextView tv = (TextView)getChildAt(ii);
            deselect(tv);
        }

        TextView tv = (TextView)view;
        select(tv);

        if(listener!=null)
        {
            listener.onItemSelected(getSelected());
        }
    }

    /**
     * Only stores the id; unlike View.setBackground(Drawable), this overload does not change the
     * view's background.
     */
    public void setBackground(int background)
    {
        this.background = background;
    }

    public void setDeselectedTextColor(int deselectedTextColor)
    {
        this.deselectedTextColor = deselectedTextColor;
    }

    /**
     * Read by setItems, so it affects only items built after this call.
     */
    public void setLeftBackground(int leftBackground)
    {
        this.leftBackground = leftBackground;
    }

    public void setListener(PublicTypeBarListener<T> listener)
    {
        this.listener = listener;
    }

    public void setMiddleBackground(int middleBackground)
    {
        this.middleBackground = middleBackground;
    }

    public void setRightBackground(int rightBackground)
    {
        this.rightBackground = rightBackground;
    }

    public void setSelectedTextColor(int selectedTextColor)
    {
        this.selectedTextColor = selectedTextColor;
    }
}
