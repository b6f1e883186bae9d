/*
 * Base for dialogs built on the shared rounded_base_dialog layout, which holds a header, a
 * background, a content frame and positive, negative and image buttons. onCreateView first lets
 * the superclass fill rootView. It then takes mutable copies of the header and background
 * GradientDrawables and puts the subclass content into dialog_content: either the root of a
 * ViewBinding set earlier, or a layout from getContentLayoutId. The setters act on rootView or on
 * those drawables, so the ones without a rootView null test need onCreateView to have run.
 * onViewCreated routes the three buttons to onClick, which maps them to a
 * RoundedBaseDialogListener, and clearViews drops the view-bound state.
 */
package com.evnenor.gui.dialogs;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;
import androidx.viewbinding.ViewBinding;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.google.android.material.button.MaterialButton;

public abstract class RoundedBaseDialog extends BaseBlurDialog implements View.OnClickListener
{
    /**
     * Subclass content placed in dialog_content; null when neither a binding nor a content layout
     * is given.
     */
    public View contentView;
    /**
     * When null, onClick ignores every button.
     */
    public RoundedBaseDialogListener buttonListener;
    /**
     * Mutated copy of the background, so color and radius changes here do not touch the shared
     * drawable state of other views that use the same resource.
     */
    public GradientDrawable backgroundDrawable;
    /**
     * Header counterpart of backgroundDrawable; setCornerRadius rounds only its top corners.
     */
    public GradientDrawable headerDrawable;
    /**
     * Shared by getBinding/setBinding and getViewBinding/setViewBinding, so both pairs read and
     * write this one field.
     */
    public ViewBinding binding = null;
    /**
     * Read by getDialogGravity each time the dialog resumes.
     */
    public boolean centeredOnScreen = false;
    /**
     * Both flags default to rounded and are read only by setCornerRadius.
     */
    public boolean roundTopCorners = true;
    public boolean roundBottomCorners = true;

    /**
     * Full width and fixed width differ only in the header's horizontal inset dimension. Both then
     * reapply the standard dialog_corner_radius, which replaces any radius set earlier through
     * setCornerRadius.
     */
    @CallSuper
    @Override
    public void applyFullWidth()
    {
        super.applyFullWidth();
        final int contentInset = getResources().getDimensionPixelSize(R.dimen.dialog_header_inset_full_width);
        if (this.rootView != null) {
            final View headerLayout = this.rootView.findViewById(R.id.dialog_header);
            headerLayout.setPadding(contentInset, 0, contentInset, 0);
        }

        setCornerRadius(getResources().getDimensionPixelSize(R.dimen.dialog_corner_radius));
    }

    @CallSuper
    @Override
    public void applyFixedWidth()
    {
        super.applyFixedWidth();
        final int contentInset = getResources().getDimensionPixelSize(R.dimen.dialog_header_inset_fixed_width);
        if (this.rootView != null) {
            final View headerLayout = this.rootView.findViewById(R.id.dialog_header);
            headerLayout.setPadding(contentInset, 0, contentInset, 0);
        }
        setCornerRadius(getResources().getDimensionPixelSize(R.dimen.dialog_corner_radius));
    }

    /**
     * Padding is zeroed on every side of all three buttons, replacing padding from the layout or
     * the theme. Needs rootView.
     */
    public void resetButtonLayout()
    {
        final TextView btnPositive = (TextView) this.rootView.findViewById(R.id.dialog_positive_button);
        final TextView btnNegative = (TextView) this.rootView.findViewById(R.id.dialog_negative_button);
        btnPositive.setGravity(Gravity.CENTER);
        btnNegative.setGravity(Gravity.CENTER);

        this.rootView.findViewById(R.id.dialog_positive_button).setPadding(0, 0, 0, 0);
        this.rootView.findViewById(R.id.dialog_negative_button).setPadding(0, 0, 0, 0);
        this.rootView.findViewById(R.id.dialog_image_button).setPadding(0, 0, 0, 0);
    }

    /**
     * 0 means no layout. onCreateView inflates this id only when it is positive and no binding has
     * been set.
     */
    @LayoutRes
    public int getContentLayoutId()
    {
        return 0;
    }

    /**
     * Null before setBinding and after clearViews; subclasses use it to tell whether the views are
     * gone.
     */
    public ViewBinding getBinding() {
        return this.binding;
    }

    /**
     * Must run before this class's onCreateView, which reads the binding once to attach its root.
     */
    public void setBinding(final ViewBinding binding) {
        this.binding = binding;
    }

    // Subclasses that set viewBinding mean this dialog's content binding, as setBinding does.
    @Override
    public ViewBinding getViewBinding() {
        return this.binding;
    }

    @Override
    public void setViewBinding(ViewBinding viewBinding) {
        this.binding = viewBinding;
    }

    public void setTitleBarVisible(boolean isVisible)
    {
        if (isVisible)
        {
            this.rootView.findViewById(R.id.dialog_header).setVisibility(View.GONE);
        }
        else
        {
            this.rootView.findViewById(R.id.dialog_header).setVisibility(View.VISIBLE);
        }
    }

    public void setPositiveButtonVisible(final boolean isVisible) {
        if (this.rootView != null) {
            if (isVisible) {
                this.rootView.findViewById(R.id.dialog_positive_button).setVisibility(View.INVISIBLE);
            } else {
                this.rootView.findViewById(R.id.dialog_positive_button).setVisibility(View.VISIBLE);
            }
        }
    }

    public void setNegativeButtonVisible(final boolean isVisible) {
        if (this.rootView != null) {
            if (isVisible) {
                this.rootView.findViewById(R.id.dialog_negative_button).setVisibility(View.INVISIBLE);
            } else {
                this.rootView.findViewById(R.id.dialog_negative_button).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * backgroundDrawable exists only between onCreateView and clearViews, so call this in that
     * window.
     */
    public void setBackgroundColor(final int color) {
        this.backgroundDrawable.setColor(color);
    }

    /**
     * The radii array holds x,y pairs for top-left, top-right, bottom-right and bottom-left. With
     * radius 24, roundTopCorners true and roundBottomCorners false, the background gets
     * {24,24,24,24,0,0,0,0}. The header always rounds its top two corners, whatever the flags say.
     * A drawable that is still null is skipped.
     */
    public void setCornerRadius(int radius)
    {
        if (this.backgroundDrawable != null)
        {
            // Corners turned off by setRoundTopCorners or setRoundBottomCorners stay square.
            float top = this.roundTopCorners ? radius : 0;
            float bottom = this.roundBottomCorners ? radius : 0;
            this.backgroundDrawable.setCornerRadii(new float[] {top, top, top, top, bottom, bottom, bottom, bottom});
        }
        if (this.headerDrawable != null)
        {
            this.headerDrawable.setCornerRadii(new float[]
                    {
                        radius, radius,
                        radius, radius,
                        0, 0,
                        0, 0
                    });
        }
    }

    /**
     * Whether the top corners of the dialog background take the corner radius; applied by the next
     * setCornerRadius.
     */
    public void setRoundTopCorners(boolean round)
    {
        this.roundTopCorners = round;
    }

    /**
     * Whether the bottom corners of the dialog background take the corner radius; applied by the
     * next setCornerRadius.
     */
    public void setRoundBottomCorners(boolean round)
    {
        this.roundBottomCorners = round;
    }

    public void setCornerRadiusRes(@DimenRes int radiusRes)
    {
        // Resource form of setCornerRadius; the dimension is converted to whole pixels for the
        // current display.
        setCornerRadius(getResources().getDimensionPixelSize(radiusRes));
    }

    /**
     * Left margin of the dialog container, from a dimen resource.
     */
    public void setLeftMargin(@DimenRes int marginRes)
    {
        if (this.rootView != null)
        {
            View containerView = this.rootView.findViewById(getContainerId());
            // The cast expects the container's parent to supply MarginLayoutParams.
            // setLayoutParams applies the changed margin on the next layout.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) containerView.getLayoutParams();
            lp.leftMargin = getResources().getDimensionPixelSize(marginRes);
            containerView.setLayoutParams(lp);
        }
    }

    /**
     * Right margin of the dialog container, from a dimen resource.
     */
    public void setRightMargin(@DimenRes int marginRes)
    {
        if (this.rootView != null)
        {
            View containerView = this.rootView.findViewById(getContainerId());
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) containerView.getLayoutParams();
            // Same cast and reapply as setLeftMargin, for the right side.
            lp.rightMargin = getResources().getDimensionPixelSize(marginRes);
            containerView.setLayoutParams(lp);
        }
    }

    public boolean isCenteredOnScreen()
    {
        return this.centeredOnScreen;
    }

    public void setCenteredOnScreen(boolean centered)
    {
        this.centeredOnScreen = centered;
    }

    /**
     * Gravity given to the dialog window when it resumes; 0 leaves the window as it is.
     */
    public int getDialogGravity()
    {
        return this.centeredOnScreen ? Gravity.CENTER : Gravity.NO_GRAVITY;
    }

    public void setShadowVisible(boolean visible)
    {
        if (this.rootView != null)
        {
            // Elevation on dialog_background draws the shadow or removes it. The visible value is
            // the default_view_elevation dimension in pixels.
            this.rootView.findViewById(R.id.dialog_background)
                    .setElevation(visible ? getResources().getDimension(R.dimen.default_view_elevation) : 0f);
        }
    }

    public void setDimBehind(boolean dimBehind)
    {
        // Works only once the Dialog and its window exist. Earlier calls do nothing and are not
        // remembered for later.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null)
        {
            if (dimBehind)
            {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            else
            {
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Gravity is applied on every resume. NO_GRAVITY skips setGravity, so a dialog that is not
        // centered keeps whatever gravity its window already had.
        int gravity = getDialogGravity();
        Dialog dialog = getDialog();
        if (gravity != Gravity.NO_GRAVITY && dialog != null && dialog.getWindow() != null)
        {
            dialog.getWindow().setGravity(gravity);
        }
    }

    public void setHeaderColor(int color)
    {
        if (this.headerDrawable != null)
        {
            this.headerDrawable.setColor(color);
        }
    }

    public void setButtonListener(RoundedBaseDialogListener listener)
    {
        this.buttonListener = listener;
    }

    public void setHeaderHeight(@DimenRes int heightID)
    {
        final View headerLayout = this.rootView.findViewById(R.id.dialog_header);
        final ViewGroup.LayoutParams param = headerLayout.getLayoutParams();
        param.height = this.getResources().getDimensionPixelSize(heightID);
    }

    public void setPositiveButtonIcon(@DrawableRes int icon)
    {
        // An id of -1 removes the icon. Any other icon takes the button's current text colors as
        // its tint; setPositiveButtonColor later retints text and icon together.
        final Drawable iconDrawable = icon != -1 ? AppCompatResources.getDrawable(requireContext(), icon) : null;

        final MaterialButton button = this.rootView.findViewById(R.id.dialog_positive_button);
        button.setIcon(iconDrawable);
        button.setIconTint(button.getTextColors());
    }

    public void setPositiveButtonColor(@ColorRes int color)
    {
        // Text and icon share one ColorStateList, so they change with the button state together.
        final ColorStateList textColor = AppCompatResources.getColorStateList(requireContext(), color);
        final MaterialButton button = this.rootView.findViewById(R.id.dialog_positive_button);
        button.setTextColor(textColor);
        button.setIconTint(textColor);
    }

    public void setPositiveButtonText(@StringRes int text)
    {
        final TextView button = this.rootView.findViewById(R.id.dialog_positive_button);
        button.setText(text);
    }

    public void setNegativeButtonColor(@ColorRes int color)
    {
        final ColorStateList textColor = AppCompatResources.getColorStateList(requireContext(), color);
        final MaterialButton button = this.rootView.findViewById(R.id.dialog_negative_button);
        button.setTextColor(textColor);
        button.setIconTint(textColor);
    }

    public void setNegativeButtonText(@StringRes int text)
    {
        final TextView button = this.rootView.findViewById(R.id.dialog_negative_button);
        button.setText(text);
    }

    public void setImageButtonIcon(@DrawableRes int icon)
    {
        this.setNegativeButtonVisible(true);
        // GONE frees the negative button's space for the image button. onClick sends both to
        // onNegativeClicked.
        this.rootView.findViewById(R.id.dialog_negative_button).setVisibility(View.GONE);

        // -1 shows the image button with no drawable.
        final Drawable iconDrawable = icon != -1 ? AppCompatResources.getDrawable(requireContext(), icon) : null;

        final ImageButton button = this.rootView.findViewById(R.id.dialog_image_button);
        button.setVisibility(View.VISIBLE);
        button.setImageDrawable(iconDrawable);
    }

    public void setImageButtonTint(@ColorRes int color)
    {
        final ColorStateList textColor = AppCompatResources.getColorStateList(requireContext(), color);
        final ImageButton button = this.rootView.findViewById(R.id.dialog_image_button);
        button.setImageTintList(textColor);
    }

    public void setImageButtonDescriptionRes(@StringRes int desc) {
        this.setImageButtonDescription(this.getString(desc));
    }

    /**
     * The accessibility description and the tooltip get the same text.
     */
    public void setImageButtonDescription(final String description) {
        final View button = this.rootView.findViewById(R.id.dialog_image_button);
        button.setContentDescription(description);
        TooltipCompat.setTooltip(button, description);
    }

    public void setTitleRes(@StringRes int title)
    {
        final TextView titleView = this.rootView.findViewById(R.id.dialog_title);
        titleView.setText(title);
    }

    public void setTitle(String title)
    {
        final TextView titleView = this.rootView.findViewById(R.id.dialog_title);
        titleView.setText(title);
    }

    public void setTitleTextSize(@DimenRes int textSize)
    {
        final AppCompatTextView titleView = this.rootView.findViewById(R.id.dialog_title);
        // Auto-sizing is switched off first, since auto-size would override a fixed size. The size
        // is then applied in raw pixels, so it is not scaled a second time.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(titleView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(textSize));
    }

    /**
     * Transparent background for the header
     */
    public void clearHeaderColor()
    {
        if (this.headerDrawable != null)
        {
            this.headerDrawable.setColor(Color.TRANSPARENT);
        }
    }

    /**
     * Nothing is dismissed here; that is left to the listener or the subclass. Clicks on any other
     * view, or with no listener set, are ignored.
     */
    @Override
    public void onClick(View v)
    {
        if (this.buttonListener != null)
        {
            if ( v.getId() == R.id.dialog_positive_button )
            {
                this.buttonListener.onPositiveClicked();
            }
            else if ( v.getId() == R.id.dialog_negative_button || v.getId() == R.id.dialog_image_button )
            {
                this.buttonListener.onNegativeClicked();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Gradient drawables are used to support different corner radius on different dialogs.
        this.headerDrawable = (GradientDrawable) rootView.findViewById(R.id.dialog_header).getBackground().mutate();
        // mutate() gives this dialog its own drawable state, so the radius and color calls do not
        // leak to other dialogs.
        this.backgroundDrawable = (GradientDrawable) rootView.findViewById(R.id.dialog_background).getBackground().mutate();

        // A binding takes precedence over getContentLayoutId; with neither, dialog_content stays
        // empty.
        if (this.binding != null) {
            this.contentView = this.binding.getRoot();
            ((FrameLayout) rootView.findViewById(R.id.dialog_content)).addView(this.contentView);
        } else if (this.getContentLayoutId() > 0) {
            // Inflated with a null parent, so the layout root's layout_ attributes are dropped and
            // addView gives it FrameLayout's default params.
            this.contentView = inflater.inflate(this.getContentLayoutId(), null);
            ((FrameLayout) rootView.findViewById(R.id.dialog_content)).addView(this.contentView);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // All three buttons share this dialog as their listener; onClick tells them apart by id.
        rootView.findViewById(R.id.dialog_negative_button).setOnClickListener(this);
        rootView.findViewById(R.id.dialog_positive_button).setOnClickListener(this);
        rootView.findViewById(R.id.dialog_image_button).setOnClickListener(this);
    }

    @Override
    public void clearViews()
    {
        // Clears everything tied to the current view hierarchy, including the listener. A dialog
        // whose views are built again needs setBinding and setButtonListener once more.
        super.clearViews();

        this.backgroundDrawable = null;
        this.headerDrawable = null;
        this.buttonListener = null;
        this.contentView = null;
        this.binding = null;
    }

    @Override
    @LayoutRes
    public int getLayoutRes()
    {
        return R.layout.rounded_base_dialog;
    }


    /**
     * Both callbacks default to empty, so a listener overrides only the ones it needs.
     */
    public interface RoundedBaseDialogListener
    {
        default void onPositiveClicked()
        {

        }

        default void onNegativeClicked()
        {

        }
    }
}
