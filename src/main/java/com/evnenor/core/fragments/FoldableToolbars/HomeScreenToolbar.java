/*
 * Drives the home screen's navigation toolbar on top of BaseToolbarFragment: it wires seven
 * buttons to an AnimatedPageIndicator, turns clicks into calls on an optional
 * ToolbarActionListener, and lets callers move the highlight through the select methods. The
 * profile button shows a ProfileDrawable created in onCreateView, either as the image of an
 * ImageView or, when the layout has no such ImageView, as a compound drawable on the base class's
 * compound button. A license-driven badge is shared between that drawable and a separate
 * notification view, and a click on the profile button turns it off until enableNotification is
 * called. Narrow portrait screens get a bottom bar, all others a side bar.
 */
package com.evnenor.core.fragments.FoldableToolbars;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evnenor.core.fragments.ToolbarCallbacks;
import com.evnenor.evnenor.R;
import com.evnenor.gui.NotificationDrawable;
import com.evnenor.gui.views.AnimatedPageIndicator;
import com.evnenor.gui.views.CustomSizeCompoundTextView;
import com.evnenor.gui.views.HorizontalAlignment;
import com.evnenor.gui.views.LayoutParamsUtils;
import com.evnenor.gui.views.ToolbarPosition;
import com.evnenor.portal.model.UserObject;

import hometabs.ToolbarActionListener;
import licensing.LicenseManager;
import licensing.LicenseStatus;
import licensing.LicenseStatusProvider;
import profile.ProfileChangeListener;

public class HomeScreenToolbar extends BaseToolbarFragment implements ToolbarCallbacks, profile.ProfileChangeListener, hometabs.ToolbarActionListener
{

    /**
     * Parallel to toolbarTitles and toolbarButtonIds: index 0 is the info button with the help
     * icon and app name, index 1 is the profile button with its icon and title.
     */
    private static final int[] toolbarIcons = new int[]{R.drawable.help_icon_selector, R.drawable.profile_toolbar_icon_selector};

    private static final int[] toolbarTitles = new int[]{R.string.app_name, R.string.profile};

    private static final int[] toolbarButtonIds = new int[]{R.id.activity_main_info_btn, R.id.activity_main_profile_btn};

    /**
     * Stays 0 by 0 until onViewCreated reads the dimension, so any size taken from it before then
     * is zero.
     */
    private Point iconSize = new Point(0, 0);

    /**
     * May stay null; every click case checks for it and otherwise drops the tab request.
     */
    private ToolbarActionListener listener;


    private com.evnenor.gui.ProfileDrawable profileDrawable;


    /**
     * Gates the license badge; it is cleared by a profile-button click and set again only by
     * enableNotification.
     */
    private boolean notificationEnabled = true;


    /**
     * Null until setupViews runs; the select methods and onViewSelected use it without a null
     * check, so they need setupViews to have run first.
     */
    private AnimatedPageIndicator pageIndicator;


    public HomeScreenToolbar()
    {

    }

    public void setListener(final hometabs.ToolbarActionListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.homescreen_tabs_toolbar;
    }

    @Override
    protected final void setupViews(final View toolbar)
    {

        // The anchor order fixes the indicator positions used by the select methods: info 0,
        // project 1, my discover 2, discover 3, code 4, profile 5, more 6; reordering this array
        // means changing those numbers too.
        pageIndicator = (AnimatedPageIndicator) getToolbarView().findViewById(R.id.page_indicator);
        pageIndicator.setAnchors(new View[]{
                getToolbarView().findViewById(R.id.activity_main_info_btn),
                getToolbarView().findViewById(R.id.activity_main_project_btn),
                getToolbarView().findViewById(R.id.activity_main_mydiscover_btn),
                getToolbarView().findViewById(R.id.activity_main_discover_btn),
                getToolbarView().findViewById(R.id.activity_main_code_btn),
                getToolbarView().findViewById(R.id.activity_main_profile_btn),
                getToolbarView().findViewById(R.id.activity_main_more_btn)});

        // Clicks on these four reach onButtonClick; info and profile get the same listener a few
        // lines below.
        toolbar.findViewById(R.id.activity_main_project_btn).setOnClickListener(this);
        toolbar.findViewById(R.id.activity_main_mydiscover_btn).setOnClickListener(this);
        toolbar.findViewById(R.id.activity_main_discover_btn).setOnClickListener(this);
        toolbar.findViewById(R.id.activity_main_code_btn).setOnClickListener(this);

        // Runs before the profile icon is applied, so the ProfileDrawable already carries the
        // current notification state when it is placed on the button.
        updateNotificationBadge();

        View infoBtn = toolbar.findViewById(R.id.activity_main_info_btn);
        infoBtn.setOnClickListener(this);

        final View profileBtn = toolbar.findViewById(R.id.activity_main_profile_btn);
        profileBtn.setOnClickListener(this);

        // Needs the ProfileDrawable made in onCreateView; setting the current avatar again is what
        // places the drawable on the newly inflated view.
        setProfileIcon(profileDrawable.getAvatar());
    }

    @Override
    protected final ViewGroup.LayoutParams createLayoutParams(final Configuration configuration)
    {
        // Same test as getToolbarPosition and the animation getters: below 530dp smallest width
        // and in portrait the bar spans the width at the bottom, otherwise it fills the height at
        // the side. For example, a 411dp phone gets a bottom bar in portrait and a side bar in
        // landscape, while a 600dp tablet gets a side bar in both.
        if (configuration.smallestScreenWidthDp < 530 && configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            LayoutParamsUtils.configure(lp, false);

            return lp;
        }
        else
        {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            LayoutParamsUtils.configure(lp, true);

            // Passing 0 removes any ALIGN_PARENT_BOTTOM rule on these params, so the side bar is
            // not pinned to the bottom.
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            return lp;
        }

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Created and attached before super.onCreateView; setupViews, updateNotificationBadge and
        // setProfileIcon all dereference it without a check.
        profileDrawable = new com.evnenor.gui.ProfileDrawable();
        profileDrawable.attach(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Square icon size taken from a dimension resource; it sizes the compound-button drawable
        // and is what getIconSize returns.
        int iconSizeVal = getResources().getDimensionPixelSize(R.dimen.home_screen_extended_options_icons_size);
        iconSize = new Point(iconSizeVal, iconSizeVal);
    }


    @Override
    public final void setProfileIcon(Drawable avatar)
    {
        // While the fragment is not added nothing happens, and the new avatar is not stored
        // either, since setAvatar sits inside this check.
        if (isAdded())
        {

            final ImageView btn = (ImageView) getToolbarView().findViewById(R.id.activity_main_profile_btn);

            profileDrawable.setAvatar(avatar);

            if (btn != null)
            {
                // Image mode on the profile ImageView; invalidate forces a redraw even when the
                // same drawable instance is set again.
                profileDrawable.setTextMode(false);

                btn.setImageDrawable(profileDrawable);
                btn.invalidate();
            }
            else
            {
                // no profile image button in this layout, so the icon goes on the compound text button
                profileDrawable.setTextMode(true);
                applyNotificationDrawable(profileDrawable);
            }
        }
    }

    /**
     * Puts the drawable in the first of the four drawable slots of the base class's compound
     * button, sized by iconSize, with the other slots null; does nothing when that button is
     * absent.
     */
    private void applyNotificationDrawable(Drawable toSet)
    {
        final CustomSizeCompoundTextView pcBtn = (CustomSizeCompoundTextView) getCompoundButtonView();
        if (pcBtn != null)
        {
            pcBtn.setCompoundDrawablesWithSize(iconSize.x, iconSize.y, true, toSet, null, null, null);
        }
    }

    @Override
    public final void refresh()
    {
        super.refresh();
        // Applies the stored avatar again after the base refresh, which attaches the drawable to
        // whichever profile view the current layout has.
        setProfileIcon(profileDrawable.getAvatar());
    }

    @Override
    protected final void onViewSelected(final View target)
    {
        super.onViewSelected(target);
        // The indicator is positioned from the selected view itself, not from a fixed index as in
        // the select methods.
        pageIndicator.setActivePosition(target, false);
    }

    @Override
    public final void selectProjectTab()
    {
        selectButton(R.id.activity_main_project_btn);
        // The indexes in these select methods must match the anchor order in setupViews; each
        // method only updates this toolbar and never calls the listener.
        pageIndicator.setActivePosition(1);
    }

    @Override
    public final void selectMyDiscoverTab()
    {
        selectButton(R.id.activity_main_mydiscover_btn);
        pageIndicator.setActivePosition(2);
    }

    @Override
    public final void selectDiscoverTab()
    {
        selectButton(R.id.activity_main_discover_btn);
        pageIndicator.setActivePosition(3);
    }

    @Override
    public final void selectCodeTab()
    {
        selectButton(R.id.activity_main_code_btn);
        pageIndicator.setActivePosition(4);
    }

    @Override
    public final void selectProfileTab()
    {
        selectButton(R.id.activity_main_profile_btn);
        pageIndicator.setActivePosition(5);
    }

    @Override
    public final void selectInfoTab()
    {
        selectButton(R.id.activity_main_info_btn);
        pageIndicator.setActivePosition(0);
    }

    @Override
    protected final void onButtonClick(final View target)
    {
        switch (target.getId())
        {
            // Each case forwards to the listener only if one is set; with no listener, the profile
            // case is the only one that still does anything in this method.
            case R.id.activity_main_project_btn:
                if (listener != null)
                {
                    listener.selectProjectTab();
                }
                break;

            case R.id.activity_main_mydiscover_btn:
                if (listener != null)
                {
                    listener.selectMyDiscoverTab();
                }
                break;

            case R.id.activity_main_discover_btn:
                if (listener != null)
                {
                    listener.selectDiscoverTab();
                }
                break;

            case R.id.activity_main_code_btn:
                if (listener != null)
                {
                    listener.selectCodeTab();
                }
                break;

            case R.id.activity_main_profile_btn:
                if (listener != null)
                {
                    listener.selectProfileTab();
                }
                // Clearing the flag and updating at once hides the badge as soon as the profile is
                // opened, even with no listener; it stays hidden until enableNotification and a
                // later updateNotificationBadge.
                notificationEnabled = false;
                updateNotificationBadge();
                break;

            case R.id.activity_main_info_btn:
                if (listener != null)
                {
                    listener.selectInfoTab();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected final void selectMoreTab()
    {
        // The more tab opens the first extended option and moves the indicator to the last anchor,
        // position 6.
        selectExtendedOption(0);
        pageIndicator.setActivePosition(6);
    }

    @Override
    protected final int getMoreButtonId()
    {
        return R.id.activity_main_more_btn;
    }

    @Override
    protected final int[] getButtonIds()
    {
        return toolbarButtonIds;
    }

    @Override
    protected final int[] getSecondaryButtonIds()
    {
        // No secondary buttons: null is returned rather than an empty array.
        return null;
    }

    @Override
    protected final int[] getIconIds()
    {
        return toolbarIcons;
    }

    @Override
    protected final int[] getTitleIds()
    {
        return toolbarTitles;
    }

    @Override
    protected final ToolbarPosition getToolbarPosition()
    {
        // Must agree with createLayoutParams and the animation getters, which test the same
        // 530dp-and-portrait condition.
        if (getResources().getConfiguration().smallestScreenWidthDp < 530 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            return ToolbarPosition.BOTTOM;
        }
        return ToolbarPosition.LEFT;
    }

    @Override
    protected final com.evnenor.gui.views.HorizontalAlignment getToolbarGravity()
    {
        return HorizontalAlignment.END;
    }

    @Override
    protected final int getBackgroundColorRes()
    {
        return R.color.home_side_bar_color;
    }

    @Override
    protected final int getSelectedColorRes()
    {
        // Selected and unselected colors are both transparent, so button color never shows the
        // selection; the page indicator marks it instead.
        return android.R.color.transparent;
    }

    @Override
    protected final int getUnselectedColorRes()
    {
        return android.R.color.transparent;
    }

    @Override
    protected final int getTextColorRes()
    {
        return R.color.standard_text_color_tint_inversed;
    }

    @Override
    protected final Point getIconSize()
    {
        return iconSize;
    }

    @Override
    protected final int getEnterAnimRes()
    {
        // The bottom bar grows from bottom right toward top left, the side bar from bottom left
        // toward top right; getExitAnimRes shrinks in the mirrored direction under the same
        // condition.
        return getResources().getConfiguration().smallestScreenWidthDp < 530 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                ? R.anim.grow_from_bottomright_to_topleft
                : R.anim.grow_from_bottomleft_to_topright;
    }

    @Override
    protected final int getExitAnimRes()
    {
        return getResources().getConfiguration().smallestScreenWidthDp < 530 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                ? R.anim.shrink_from_topleft_to_bottomright
                : R.anim.shrink_from_topright_to_bottomleft;
    }

    @Override
    public final void updateNotificationBadge()
    {
        // Returns before changing anything when the license manager suppresses notifications or
        // the fragment is not added, so the badge and the drawable keep their previous state.
        if (LicenseManager.getInstance().isNotificationSuppressed() || !isAdded())
        {
            return;
        }

        // The default is a transparent background, so an existing badge is cleared rather than
        // left in place.
        Drawable nDrawable = new ColorDrawable(Color.TRANSPARENT);

        // The badge shows only while enabled and the license status is one of the two expired
        // states; an expired trial shows it until the profile button is clicked, and any other
        // status clears it.
        if (notificationEnabled &&
                (LicenseStatusProvider.getStatus() == LicenseStatus.DiscoverLicenseTrialExpired ||
                        LicenseStatusProvider.getStatus() == LicenseStatus.DiscoverLicenseSubscriptionExpired))
        {
            nDrawable = new NotificationDrawable();
            profileDrawable.setNotificationVisible(true);
        }
        else
        {
            profileDrawable.setNotificationVisible(false);
        }

        final View toolbar = getToolbarView();
        if (toolbar != null)
        {
            // The separate notification view is optional; when the layout lacks it, only the
            // ProfileDrawable reflects the state.
            final View notificationView = toolbar.findViewById(R.id.notification);
            if (notificationView != null)
            {
                notificationView.setBackground(nDrawable);
            }
        }

    }

    @Override
    public final void onUserObjectChanged(UserObject userObject)
    {

    }

    /**
     * Only sets the flag; the badge appears again only on the next updateNotificationBadge call.
     */
    public final void enableNotification()
    {
        notificationEnabled = true;
    }
}
