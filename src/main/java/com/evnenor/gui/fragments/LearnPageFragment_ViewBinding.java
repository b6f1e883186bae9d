/*
 * Binds the learn page's layout to its fragment: three header views are stored on the fragment,
 * and six tappable items get listeners that call its handlers. The fragment keeps no field for any
 * of those six items. The binding therefore holds the only references through which unbind can
 * detach their listeners. unbind clears the stored fields and the listeners, and throws if it is
 * called again.
 */
package com.evnenor.gui.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;
import com.evnenor.gui.FrameLayoutCS;

import butterknife.internal.Utils;
import viewbinding.DebouncingClickListener;

public class LearnPageFragment_ViewBinding implements Unbinder
{
    /**
     * Fragment being bound; unbind sets it to null.
     */
    public LearnPageFragment target;
    /**
     * Views retained only so unbind can remove their listeners.
     */
    public View helpCenterButtonView;
    public View academyButtonView;
    public View manualLinkView;
    public View supportLinkView;
    public View websiteLinkView;
    public View contextMenuButtonView;

    public LearnPageFragment_ViewBinding(final LearnPageFragment target, View source)
    {
        this.target = target;

        View view;
        // Both are stored as plain View, without a cast.
        target.mVolatilePageTitle = Utils.findRequiredView(source, R.id.page_title, "field 'mVolatilePageTitle'");
        target.mPageHeaderView = Utils.findRequiredView(source, R.id.page_header, "field 'mPageHeaderView'");
        target.mTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.title_bar_layout, "field 'mTitleBar'"), R.id.title_bar_layout, "field 'mTitleBar'", FrameLayoutCS.class);
        // Each link or card is bound only to a method; a missing id still throws, with the method
        // name in the message.
        view = Utils.findRequiredView(source, R.id.help_center_button, "method 'onHelpCardClick'");
        helpCenterButtonView = view;
        view.setOnClickListener(new DebouncingClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onHelpCardClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ee_academy_button, "method 'onAcademyCardClick'");
        academyButtonView = view;
        view.setOnClickListener(new DebouncingClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onAcademyCardClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.manual_link, "method 'onManualLinkClick'");
        manualLinkView = view;
        view.setOnClickListener(new DebouncingClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onManualLinkClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.support_link, "method 'onContactSupportLinkClick'");
        supportLinkView = view;
        view.setOnClickListener(new DebouncingClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onContactSupportLinkClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ee_website_link, "method 'onEEWebsiteLinkClick'");
        websiteLinkView = view;
        view.setOnClickListener(new DebouncingClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onEEWebsiteLinkClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ee_context_menu_button, "method 'onContextMenuButtonClick'");
        contextMenuButtonView = view;
        view.setOnClickListener(new DebouncingClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // castParam turns the clicked View into the ImageView the handler expects, and
                // fails with a message naming both methods if the layout uses another type.
                target.onContextMenuButtonClick(Utils.castParam(v, "doClick", 0, "onContextMenuButtonClick", 0, ImageView.class));
            }
        });
    }

    @Override
    public void unbind()
    {
        // Copied to a local first so the clears below still reach the fragment once this.target is
        // null.
        LearnPageFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mVolatilePageTitle = null;
        target.mPageHeaderView = null;
        target.mTitleBar = null;

        // Each of the six listeners is removed before its reference is dropped.
        helpCenterButtonView.setOnClickListener(null);
        helpCenterButtonView = null;
        academyButtonView.setOnClickListener(null);
        academyButtonView = null;
        manualLinkView.setOnClickListener(null);
        manualLinkView = null;
        supportLinkView.setOnClickListener(null);
        supportLinkView = null;
        websiteLinkView.setOnClickListener(null);
        websiteLinkView = null;
        contextMenuButtonView.setOnClickListener(null);
        contextMenuButtonView = null;
    }
}
