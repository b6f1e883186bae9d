/*
 * Binds the learn page's header, its title and its clickable cards and links, each with a named
 * listener class that holds the fragment. The constructor looks up every required view, keeps the
 * clickable ones in fields and attaches their listeners. unbind detaches those listeners, clears
 * the references and throws if called twice. The two cards open fixed web pages in the blog post
 * dialog, and the website link opens an address read from string resources. The manual and support
 * links call other helpers, and the context menu button opens a full-screen menu anchored to
 * itself.
 */
package com.evnenor.core.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;
import com.evnenor.remoteconfig.BlogPostDialog;

import home.LearnContextMenuListener;

import java.util.Objects;

import support.ScreenTracker;

import menu.ContextMenuDialog;

public class LearnPageFragment_ViewBinding implements Unbinder {
    public LearnPageFragment target;
    public View helpCenterButton;
    public View academyButton;
    public View manualLink;
    public View supportLink;
    public View websiteLink;
    public View contextMenuButton;

    /**
     * These listener classes are non-static inner classes, so each one also keeps a reference to
     * the binding instance besides the fragment.
     */
    public class HelpCenterClickListener extends DebouncingOnClickListener {
        public final LearnPageFragment fragment;

        public HelpCenterClickListener(LearnPageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void doClick(View view) {
            // The address is fixed in code, unlike the website link's, which comes from resources.
            BlogPostDialog.launcher.show(this.fragment.requireFragmentManager(), "https://help.example/hc/en-us");
        }
    }

    public class AcademyClickListener extends DebouncingOnClickListener {
        public final LearnPageFragment fragment;

        public AcademyClickListener(LearnPageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void doClick(View view) {
            BlogPostDialog.launcher.show(this.fragment.requireFragmentManager(), "https://academy.example/course/");
        }
    }

    public class ManualLinkClickListener extends DebouncingOnClickListener {
        public final LearnPageFragment fragment;

        public ManualLinkClickListener(LearnPageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void doClick(View view) {
            // The fragment's viewModelFactory must be non-null at click time, because it is
            // dereferenced at once.
            this.fragment.viewModelFactory.openManual();
        }
    }

    public class SupportLinkClickListener extends DebouncingOnClickListener {
        public final LearnPageFragment fragment;

        public SupportLinkClickListener(LearnPageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void doClick(View view) {
            // Support is opened with the fragment's context; requireContext throws if the fragment
            // is no longer attached.
            ScreenTracker.openSupport(this.fragment.requireContext());
        }
    }

    public class WebsiteLinkClickListener extends DebouncingOnClickListener {
        public final LearnPageFragment fragment;

        public WebsiteLinkClickListener(LearnPageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void doClick(View view) {
            LearnPageFragment fragment = this.fragment;
            // The address is read from a string resource, so it can differ by locale.
            fragment.openBlogPost(fragment.getResources().getString(R.string.popup_homescreen_ee_website));
        }
    }

    public class ContextMenuClickListener extends DebouncingOnClickListener {
        public final LearnPageFragment fragment;

        public ContextMenuClickListener(LearnPageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void doClick(View view) {
            LearnPageFragment fragment = this.fragment;
            // castParam checks that the clicked view is an ImageView before it is used as the menu
            // anchor.
            ImageView button = Utils.castParam(view, "doClick", 0, "onContextMenuButtonClick", 0, ImageView.class);
            Objects.requireNonNull(fragment);
            button.setSelected(true);

            ContextMenuDialog dialog = new ContextMenuDialog();
            dialog.setStyle(0, android.R.style.Theme_NoTitleBar_Fullscreen);
            // Here the anchor fragment is the fragment's viewModelFactory, whereas the home page
            // passes its content binder.
            dialog.anchorFragment = fragment.viewModelFactory;
            dialog.anchorItem = null;
            dialog.anchorView = button;
            dialog.setStyle(0, R.style.DialogFullScreen);
            dialog.exitAnimation = R.anim.fade_out_click;
            // The menu listener is given only the button, not the fragment.
            dialog.listener = new LearnContextMenuListener(button);
            // Shown through the child fragment manager, so the menu belongs to this fragment.
            dialog.show(fragment.getChildFragmentManager(), null);
        }
    }

    public LearnPageFragment_ViewBinding(LearnPageFragment fragment, View view) {
        this.target = fragment;
        // Each lookup throws at once if its id is missing from the layout; the quoted text only
        // labels that error.
        fragment.mVolatilePageTitle = Utils.findRequiredView(view, R.id.page_title, "field 'mVolatilePageTitle'");
        fragment.mPageHeaderView = Utils.findRequiredView(view, R.id.page_header, "field 'mPageHeaderView'");
        View findRequiredView = Utils.findRequiredView(view, R.id.help_center_button, "method 'onHelpCardClick'");
        this.helpCenterButton = findRequiredView;
        // Every clickable view is stored in a field of the binding so unbind can later detach the
        // listener set on it.
        findRequiredView.setOnClickListener(new HelpCenterClickListener(fragment));
        View findRequiredView2 = Utils.findRequiredView(view, R.id.ee_academy_button, "method 'onAcademyCardClick'");
        this.academyButton = findRequiredView2;
        findRequiredView2.setOnClickListener(new AcademyClickListener(fragment));
        View findRequiredView3 = Utils.findRequiredView(view, R.id.manual_link, "method 'onManualLinkClick'");
        this.manualLink = findRequiredView3;
        findRequiredView3.setOnClickListener(new ManualLinkClickListener(fragment));
        View findRequiredView4 = Utils.findRequiredView(view, R.id.support_link, "method 'onContactSupportLinkClick'");
        this.supportLink = findRequiredView4;
        findRequiredView4.setOnClickListener(new SupportLinkClickListener(fragment));
        View findRequiredView5 = Utils.findRequiredView(view, R.id.ee_website_link, "method 'onEEWebsiteLinkClick'");
        this.websiteLink = findRequiredView5;
        findRequiredView5.setOnClickListener(new WebsiteLinkClickListener(fragment));
        View findRequiredView6 = Utils.findRequiredView(view, R.id.ee_context_menu_button, "method 'onContextMenuButtonClick'");
        this.contextMenuButton = findRequiredView6;
        findRequiredView6.setOnClickListener(new ContextMenuClickListener(fragment));
    }

    @Override
    public void unbind() {
        LearnPageFragment target = this.target;
        if (target != null) {
            // Nulling the target first marks the binding as released, so any later call reaches
            // the throw below.
            this.target = null;
            target.mVolatilePageTitle = null;
            target.mPageHeaderView = null;
            // Detaching the listeners drops the references to the fragment that the views held
            // through them.
            this.helpCenterButton.setOnClickListener(null);
            this.helpCenterButton = null;
            this.academyButton.setOnClickListener(null);
            this.academyButton = null;
            this.manualLink.setOnClickListener(null);
            this.manualLink = null;
            this.supportLink.setOnClickListener(null);
            this.supportLink = null;
            this.websiteLink.setOnClickListener(null);
            this.websiteLink = null;
            this.contextMenuButton.setOnClickListener(null);
            this.contextMenuButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
