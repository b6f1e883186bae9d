/*
 * Base dialog fragment that hosts a subclass's content inside a shared container view. The
 * container gets a fixed width and height on large screens and full width on small ones.
 * onCreateDialog builds a title-less window that reports focus changes to a FocusableWindowHelper.
 * onCreateView inflates the layout and puts content from a view binding or a layout resource into
 * the container, and setupViews then wires touch handling, background and layout listeners.
 * Margins are stored as dimension resource ids so configuration changes re-resolve them, and every
 * saved state carries a flag that makes a recreated copy dismiss itself.
 */
package com.evnenor.gui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBinding;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.FocusableWindowHelper;
import com.evnenor.gui.views.IFocusableWindow;
import com.evnenor.utility.AndroidUtility;


abstract public class BaseBlurDialog extends AppCompatDialogFragment implements IFocusableWindow {
    public static final int defaultLayout = R.layout.j;

    /**
     * When true, touches on the root outside the content dismiss the dialog.
     */
    public boolean dismissOnOutsideTouch = false;

    /**
     * Optional content source; it must be set before the view is created, since onCreateView reads
     * it and clearViews drops it on dismiss.
     */
    public ViewBinding binding;

    public View rootView;
    public View contentView;
    public DialogInterface.OnDismissListener dismissListener;
    public final FocusableWindowHelper focusHelper = new FocusableWindowHelper();

    public boolean useFixedSize = true;

    /**
     * Dimension resource ids, not pixels; 0 selects the default dimen and a negative value means
     * no margin.
     */
    public int verticalMargin;
    public int horizontalMargin;

    /**
     * Applied as the container's layout-param width and height; negative values such as
     * MATCH_PARENT never count as fitting in fitsInside.
     */
    public abstract int getDialogWidth();
    public abstract int getDialogHeight();

    /**
     * Returns 0 by default, so a subclass that supplies no binding must override it, since
     * onCreateView inflates this id.
     */
    public int getLayoutRes()
    {
        return 0;
    }

    public int getBackgroundColorRes()
    {
        return R.color.I;
    }

    public ViewBinding getViewBinding()
    {
        return binding;
    }

    @Override
    public void removeFocusChangeListener(IFocusChangeListener listener) {
        focusHelper.removeFocusChangeListener(listener);
    }

    @Override
    public void addFocusChangeListener(IFocusChangeListener listener) {
        focusHelper.addFocusChangeListener(listener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The flag is written on every save, so any instance restored from saved state dismisses
        // itself instead of coming back.
        if (savedInstanceState != null && savedInstanceState.containsKey("KillMePls"))
        {
            dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // Re-resolving the stored resource ids picks up dimension values for the new
        // configuration.
        setVerticalMargin(verticalMargin);
        setHorizontalMargin(horizontalMargin);
        updateForScreenSize(newConfig);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Overrides the window focus callback so focus changes reach focusHelper through
        // onFocusChanged.
        Dialog result = new AppCompatDialog(requireActivity(), getTheme())
        {
            @Override
            public void onWindowFocusChanged(boolean hasFocus)
            {
                super.onWindowFocusChanged(hasFocus);
                BaseBlurDialog.this.onFocusChanged(hasFocus);
            }
        };
        result.requestWindowFeature(STYLE_NO_TITLE);

        if (result.getWindow() != null)
        {
            result.getWindow().setBackgroundDrawableResource(R.color.e0);
        }
        AndroidUtility.setDialogNotFocusable(result);
        AndroidUtility.hideStatusBar(result.getWindow());

        return result;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // With the default layout, content goes into the container view. A custom layout is used
        // as it is, and it still needs a view with getContainerId because the sizing helpers look
        // it up and read its layout params.
        int layoutRes = usesCustomLayout() ? getLayoutRes() : defaultLayout;

        rootView = inflater.inflate(layoutRes, container);
        if (!usesCustomLayout())
        {
            if (binding != null)
            {
                contentView = binding.getRoot();
            }
            else
            {
                // Inflated without a parent, so addView gives it the holder's default params.
                contentView = inflater.inflate(getLayoutRes(), null);
            }

            ViewGroup holder = (ViewGroup) rootView.findViewById(getContainerId());
            holder.addView(contentView);
        }

        // setupViews needs rootView and contentView to be assigned, as done above.
        setupViews();
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);

        if (dismissListener != null)
        {
            dismissListener.onDismiss(dialog);
        }

        // Views and the binding are dropped only after the listener runs, so the listener can
        // still reach them.
        clearViews();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        Dialog dialog = getDialog();
        // In multi-window mode it clears FLAG_NOT_FOCUSABLE so the window can take focus.
        if (AndroidUtility.isMultiWindowMode() && dialog != null) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        saveKillFlag(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Picks fixed or full width for the current configuration as soon as the view exists,
        // before any layout-change sizing.
        updateForScreenSize(getResources().getConfiguration());
    }

    /**
     * Pads the view away from each display cutout on one side only, testing top, left, bottom and
     * right in that order. Example: a view at top 0 with a cutout ending at y 80 gets top padding
     * 80. Padding is re-read for each cutout, so values set for earlier cutouts carry into the
     * next.
     */
    public final void applyInsetPadding(View view, WindowInsetsCompat insets)
    {
        if (insets != null && insets.getDisplayCutout() != null)
        {
            for (Rect d : insets.getDisplayCutout().getBoundingRects())
            {
                int top = view.getPaddingTop();
                int left = view.getPaddingLeft();
                int bottom = view.getPaddingBottom();
                int right = view.getPaddingRight();

                if (view.getTop() < d.bottom)
                {
                    top = d.bottom - view.getTop();
                }
                else if (view.getLeft() < d.right)
                {
                    left = d.right - view.getLeft();
                }
                else if (view.getBottom() > d.top)
                {
                    bottom = view.getBottom() - d.top;
                }
                else if (view.getRight() > d.left)
                {
                    right = view.getRight() - d.left;
                }

                view.setPadding(left, top, right, bottom);
            }
        }
    }

    public void applyFixedWidth()
    {
        useFixedSize  = true;
        if (rootView != null)
        {
            View containerView = rootView.findViewById(getContainerId());
            ViewGroup.LayoutParams lp = containerView.getLayoutParams();

            int dialogWidth = getDialogWidth();
            int dialogHeight = getDialogHeight();

            // Only changed values are written because setLayoutParams requests a layout, and this
            // also runs from a layout-change listener where an unconditional write would request
            // another layout every time.
            if (lp.width != dialogWidth || lp.height != dialogHeight)
            {
                lp.width = dialogWidth;
                lp.height = dialogHeight;
                containerView.setLayoutParams(lp);
            }
        }
    }

    public void applyFullWidth()
    {
        useFixedSize = false;
        if (rootView != null)
        {
            View containerView = rootView.findViewById(getContainerId());
            ViewGroup.LayoutParams lp = containerView.getLayoutParams();
            // Height is left alone, so a height set earlier by applyFixedWidth stays in place.
            if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT)
            {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                containerView.setLayoutParams(lp);
            }
        }
    }

    public final boolean fitsInside(int dimen, int size)
    {
        // Negative dimensions such as MATCH_PARENT (-1) or WRAP_CONTENT (-2) never fit; otherwise,
        // for example, a size of 500 fits in 600.
        if (dimen < 0) return false;

        return size <= dimen;
    }

    public final void updateForScreenSize(Configuration configuration)
    {
        // Screens whose smallest side is under 600dp use full width; all others use the fixed
        // size.
        if (configuration.smallestScreenWidthDp < 600)
        {
            applyFullWidth();
        }
        else
        {
            applyFixedWidth();
        }

    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener)
    {
        dismissListener = onDismissListener;
    }

    public void saveKillFlag(Bundle outState)
    {
        outState.putBoolean("KillMePls", true);
    }

    public boolean usesCustomLayout()
    {
        return false;
    }

    public int getContainerId()
    {
        return R.id.O1;
    }

    public void setBackgroundColorRes(int colorRes)
    {
        Context c = requireContext();
        // Requires rootView, so it can only run after onCreateView; setupViews calls it at that
        // point.
        rootView.setBackground(new ColorDrawable(c.getColor(colorRes)));
    }

    public void setViewBinding(ViewBinding viewBinding)
    {
        binding = viewBinding;
    }

    public void setOnTouchListeners()
    {
        if (contentView != null)
        {
            // Content consumes every touch, so only touches outside it reach the root listener.
            contentView.setOnTouchListener((v,ev) -> true);
        }

        rootView.setOnTouchListener((v, event) ->
        {
            if (dismissOnOutsideTouch)
            {
                dismiss();
            }
            // Returning false leaves the touch unconsumed even after a dismissal.
            return false;
        });
    }

    public void setDismissOnOutsideTouch(boolean dismissOnOutsideTouch)
    {
        this.dismissOnOutsideTouch = dismissOnOutsideTouch;
    }

    public void setHorizontalMargin(int horizontalMargin)
    {
        // Resolving resources needs the fragment to be attached; before that, the value is not
        // even stored.
        if (!isAdded()) return;

        // 0 becomes the default dimen id, a negative id gives 0 px, and any other id is resolved
        // to pixels for both side margins.
        if (horizontalMargin == 0)
        {
            horizontalMargin = R.dimen.e;
        }
        this.horizontalMargin = horizontalMargin;

        horizontalMargin = this.horizontalMargin < 0 ? 0
                : getResources().getDimensionPixelSize(this.horizontalMargin);

        if (rootView != null)
        {
            View containerView = rootView.findViewById(getContainerId());
            // The container must use margin-capable layout params for this cast to succeed.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) containerView.getLayoutParams();
            lp.rightMargin = horizontalMargin;
            lp.leftMargin = horizontalMargin;
            containerView.setLayoutParams(lp);
        }
    }

    /**
     * Same rules as setHorizontalMargin, applied to the top and bottom margins.
     */
    public void setVerticalMargin(int verticalMargin)
    {
        if (!isAdded()) return;

        if (verticalMargin == 0)
        {
            verticalMargin = R.dimen.e;
        }
        this.verticalMargin = verticalMargin;

        verticalMargin = this.verticalMargin < 0 ? 0
                : getResources().getDimensionPixelSize(this.verticalMargin);

        if (rootView != null)
        {
            View containerView = rootView.findViewById(getContainerId());
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) containerView.getLayoutParams();
            lp.bottomMargin = verticalMargin;
            lp.topMargin = verticalMargin;
            containerView.setLayoutParams(lp);
        }
    }

    public void onFocusChanged(boolean hasFocus)
    {
        focusHelper.postFocusChanged(hasFocus);
    }

    public void clearViews()
    {
        // Drops view, listener and binding references after dismissal; a reused instance needs
        // setViewBinding again before its view is recreated.
        rootView = null;
        contentView = null;
        dismissListener = null;
        binding = null;
    }

    public void setupViews()
    {
        setOnTouchListeners();
        setBackgroundColorRes(getBackgroundColorRes());

        // Each root layout change re-evaluates full versus fixed width from the root's laid-out
        // size.
        rootView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));

        if (binding != null)
        {
            // Each layout change of the binding root re-applies cutout padding from the current
            // root insets.
            binding.getRoot().addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                onDialogLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        }
    }

    public final void updateSizeForContent(int left, int top, int right, int bottom)
    {
        int width = right - left;
        int height = bottom - top;

        // Either dimension fitting is enough to switch to full width. Example: a dialog width of
        // 800 and a root width of 700 give full width, while a root larger than both fixed sizes,
        // or negative fixed sizes, keeps the fixed size. This runs on every root layout change and
        // can override updateForScreenSize.
        if (fitsInside(getDialogWidth(), width) || fitsInside(getDialogHeight(), height))
        {
            applyFullWidth();
        }
        else
        {
            applyFixedWidth();
        }
    }

    public final void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        // Layout callbacks are ignored once the fragment is no longer added.
        if (isAdded())
        {
            updateSizeForContent(left, top, right, bottom);
        }
    }

    public final void onDialogLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        // getRootWindowInsets returns null for a detached view, and applyInsetPadding then does
        // nothing.
        applyInsetPadding(v, ViewCompat.getRootWindowInsets(v));
    }
}
