/*
 * Binds the two buttons of the not-enough-storage screen. "How to upgrade" opens a Zendesk help
 * article screen with its contact-us button hidden, and "contact us" sends a feedback email
 * through WebUtility. Both handlers do nothing when getActivity returns null, for example after
 * the fragment is detached. unbind removes both listeners and throws if called a second time.
 */
package com.evnenor.gui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;

import java.util.Arrays;

import com.evnenor.utility.WebUtility;

import zendesk.configurations.Configuration;
import zendesk.support.guide.ArticleUiConfig;
import zendesk.support.guide.ViewArticleActivity;

public final class EEDriveNotEnoughStorageFragment_ViewBinding implements Unbinder {
    public EEDriveNotEnoughStorageFragment target;

    public View viewHowToUpgrade;

    public View viewContactUs;

    public EEDriveNotEnoughStorageFragment_ViewBinding(final EEDriveNotEnoughStorageFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.how_to_upgrade_button, "method 'onHowToUpgrade'");
        viewHowToUpgrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // A debounced click can arrive while the fragment is not attached, in which case
                // getActivity is null.
                Context activity = target.getActivity();
                if (activity != null) {
                    // Open the help article without the contact us button
                    ArticleUiConfig.Builder builder = ViewArticleActivity.builder(360015914760L);
                    builder.contactUsVisible = false;
                    // The article screen is started from the fragment's activity, with an empty
                    // list of extra configurations.
                    activity.startActivity(builder.intent(activity, Arrays.asList(new Configuration[0])));
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.contact_us, "method 'onContactUs'");
        viewContactUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                FragmentActivity activity = target.getActivity();
                if (activity != null) {
                    // The email is sent from the host activity, which the null check above
                    // guarantees exists.
                    WebUtility.sendFeedbackEmail(activity);
                }
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewHowToUpgrade.setOnClickListener(null);
        viewHowToUpgrade = null;
        viewContactUs.setOnClickListener(null);
        viewContactUs = null;
    }
}
