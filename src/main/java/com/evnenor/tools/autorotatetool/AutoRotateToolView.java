/*
 * ViewGroup overlay that holds one RotateInterfaceView per puppet, each paired with a
 * RotationController, and all stacked at the view's origin. setPuppetList builds these pairs, and
 * when the overlay is created with a slide, layout changes run every controller's onTransformed
 * through updateControllers. A down touch that hits no visible puppet resets the current tool
 * through the ToolsManager singleton. When the device restricts tool types, only the allowed ones
 * are handled.
 */
package com.evnenor.tools.autorotatetool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.tools.IToolsViewModel;
import com.evnenor.tools.ToolsManager;
import com.evnenor.tools.ToolsViewModel;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.ViewExtension;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AutoRotateToolView extends ViewGroup
{
    /**
     * Each setPuppetList call appends to this list, and nothing in this class clears it.
     */
    public final ArrayList<RotationController> rotationControllers = new ArrayList<>();
    public ISlide slide = null;

    /**
     * The set holds finger, mouse and unknown tool types, so stylus and eraser input is refused
     * while DeviceUtility restricts tool types.
     */
    public final Set allowedTouchToolTypes = new HashSet<Integer>() {{
        add(MotionEvent.TOOL_TYPE_FINGER);
        add(MotionEvent.TOOL_TYPE_MOUSE);
        add(MotionEvent.TOOL_TYPE_UNKNOWN);
    }};

    public AutoRotateToolView(@NonNull Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AutoRotateToolView(@NonNull Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor stores the slide and registers the layout callback. The attribute-set
     * constructors leave slide null and register no callback.
     */
    public AutoRotateToolView(@NonNull Context context, ISlide slide)
    {
        super(context);
        this.slide = slide;
        ViewExtension.addOnLayoutChangeCallback(this, v -> updateControllers());
    }

    public final void updateControllers()
    {
        for (RotationController controller : rotationControllers)
        {
            controller.onTransformed();
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Each child is placed at (0,0) with its measured size. RotateInterfaceView then positions
        // itself through its translation rather than its layout bounds.
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View child = getChildAt(i);
            if (child != null)
            {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                child.layout(0, 0, childWidth, childHeight);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Each visible child is measured with the parent's unchanged specs, and GONE children are
        // skipped.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE)
            {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        if (DeviceUtility.isToolTypeRestricted())
        {
            // The tool type checked is the one for the pointer that caused this action. Returning
            // false leaves the event unconsumed.
            if (!allowedTouchToolTypes.contains(event.getToolType(event.getActionIndex())))
                return false;
        }

        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
            {
                boolean puppetTouched = false;
                for (RotationController controller : rotationControllers)
                {
                    // The hit test uses raw screen coordinates and only counts puppets whose
                    // visibility state is Visible.
                    if (controller.puppet.containsPoint(event.getRawX(), event.getRawY())
                            && controller.puppet.getVisibilityState() == com.evnenor.core.types.enums.Visibility.Visible)
                    {
                        puppetTouched = true;
                        break;
                    }
                }
                // Tell the tools manager about a touch that hits no visible puppet
                if (!puppetTouched)
                {
                    ((ToolsManager) ToolsManager.getInstance()).resetTool();
                }
            }
        }
        // Every event that passes the tool-type check reaches the superclass, whether or not the
        // tool was reset.
        return super.onTouchEvent(event);
    }

    public void setPuppetList(List<IGraphicPuppet> puppetList)
    {
        for (IGraphicPuppet puppet : puppetList)
        {
            if (puppet != null)
            {
                final RotateInterfaceView view = new RotateInterfaceView(getContext(), null);
                // The context must be a ViewModelStoreOwner, or the cast throws
                // ClassCastException.
                IToolsViewModel toolsVM = (getContext() != null)? new ViewModelProvider((ViewModelStoreOwner) getContext(), ViewModelFactory.getInstance()).get(ToolsViewModel.class) : null;
                final RotationController rotationController = new RotationController(puppet, view, toolsVM, slide);
                rotationControllers.add(rotationController);
                // Setting the receiver links the view's touches to this controller, which the view
                // casts back to RotationController.
                view.receiver = rotationController;
                addView(view);
            }
        }
    }
}
