/*
 * Attaches a subscription screen's views to fields of the given fragment and installs click
 * handlers that forward to the fragment's presenter or toggle plan selection. The constructor runs
 * once against the inflated root view. The required views (quit, skip, both plan borders,
 * continue, contact support and restore) come from findRequiredView. The remaining views come from
 * findViewById, so a fragment field stays null when its id is absent. Handlers read fragment
 * fields at click time and null-check each one. unbind clears the fragment's view fields and
 * detaches every listener installed here, and it throws if it is called again.
 */
package com.evnenor.cloudservices.billing.views;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.AnimatedPageIndicator;
import com.evnenor.portal.DiscoverUserManager;

import observers.SkipObserver;

import viewbinding.ClickListener;
import butterknife.internal.Utils;

import helpers.ScreenTracker;

import viewstate.StateSink;

public final class PlayStoreSubscriptionFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views. unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    public PlayStoreSubscriptionFragment target;
    /**
     * Views that carry click listeners, kept so unbind can detach them; restorePurchaseView exists
     * only here and has no counterpart field on the fragment.
     */
    public View quitButtonView;
    public View skipButtonView;
    public View yearlyPlanBorderView;
    public View monthlyPlanBorderView;
    public View continueButtonView;
    public View contactSupportView;
    public View restorePurchaseView;

    /**
     * The order of binding does not matter to the handlers, because each one looks up fragment
     * fields only when clicked; for example, the plan handlers use indicators that are bound
     * further down.
     */
    public PlayStoreSubscriptionFragment_ViewBinding(PlayStoreSubscriptionFragment fragment, View view) {
        target = fragment;
        // findRequiredView fails when the id is missing; the quoted text only names the binding in
        // that failure message.
        View quitView = Utils.findRequiredView(view, R.id.quit, "method 'onQuit'");
        fragment.quitButton = quitView;
        quitButtonView = quitView;
        quitView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The presenter is read on each click rather than captured, so a presenter
                // assigned after binding is still used, and a null presenter makes the click do
                // nothing.
                presenters.Presenter presenter = fragment.presenter;
                if (presenter != null) {
                    presenter.quit();
                }
            }
        });
        // Optional lookups: findViewById returns null for an id outside this hierarchy, and the
        // field then stays null.
        fragment.pager = Utils.castView(view.findViewById(R.id.pager), R.id.pager, "field 'pager'", ViewPager.class);
        fragment.indicator = Utils.castView(view.findViewById(R.id.indicator), R.id.indicator, "field 'indicator'", AnimatedPageIndicator.class);
        fragment.terms = Utils.castView(view.findViewById(R.id.terms_of_use), R.id.terms_of_use, "field 'terms'", TextView.class);
        fragment.privacy = Utils.castView(view.findViewById(R.id.privacy_policy), R.id.privacy_policy, "field 'privacy'", TextView.class);
        fragment.restorePurchase = Utils.castView(view.findViewById(R.id.restore_purchase_text), R.id.restore_purchase_text, "field 'restorePurchase'", TextView.class);
        // The skip view is required; it is both stored as a TextView field and given a listener.
        View skipView = Utils.findRequiredView(view, R.id.skip_button, "method 'onSkip'");
        fragment.skip = Utils.castView(skipView, R.id.skip_button, "field 'skip'", TextView.class);
        skipButtonView = skipView;
        skipView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                PlayStoreSubscriptionFragment fragment1 = fragment; // use captured instance
                presenters.Presenter presenter = fragment1.presenter;
                if (presenter != null) {
                    // The observer is registered with the fragment as lifecycle owner before skip
                    // is called, so a result that skip publishes reaches it; each click registers
                    // a new SkipObserver.
                    LiveData data = presenter.getSkipResult();
                    if (data != null) {
                        data.observe(fragment1, new SkipObserver(fragment1));
                    }
                }
                presenters.Presenter presenter2 = fragment1.presenter;
                if (presenter2 != null) {
                    // Skip starts only after observation is set up, and it runs even if
                    // getSkipResult returned null.
                    presenter2.skip(null);
                }
            }
        });
        // Choosing the yearly plan marks the yearly border and indicator selected and clears both
        // monthly ones, so only one plan shows as chosen.
        View yearlyView = Utils.findRequiredView(view, R.id.yearly_plan_selection_border, "method 'onYearlyPlan'");
        fragment.yearlyPlanSelectionBorder = yearlyView;
        yearlyPlanBorderView = yearlyView;
        yearlyView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                PlayStoreSubscriptionFragment fragment1 = fragment; // use captured
                View yearlyPlanSelectionBorder = fragment1.yearlyPlanSelectionBorder;
                if (yearlyPlanSelectionBorder != null) {
                    yearlyPlanSelectionBorder.setSelected(true);
                }
                View yearlyPlanIndicator = fragment1.yearlyPlanIndicator;
                if (yearlyPlanIndicator != null) {
                    yearlyPlanIndicator.setSelected(true);
                }
                View monthlyPlanSelectionBorder = fragment1.monthlyPlanSelectionBorder;
                if (monthlyPlanSelectionBorder != null) {
                    monthlyPlanSelectionBorder.setSelected(false);
                }
                View monthlyPlanIndicator = fragment1.monthlyPlanIndicator;
                if (monthlyPlanIndicator != null) {
                    monthlyPlanIndicator.setSelected(false);
                }
            }
        });
        // Mirror of the yearly handler: the monthly views are selected and the yearly views are
        // deselected.
        View monthlyView = Utils.findRequiredView(view, R.id.monthly_plan_selection_border, "method 'onMonthlyPlan'");
        fragment.monthlyPlanSelectionBorder = monthlyView;
        monthlyPlanBorderView = monthlyView;
        monthlyView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                PlayStoreSubscriptionFragment fragment1 = fragment; // use captured instance
                View monthlyPlanSelectionBorder = fragment1.monthlyPlanSelectionBorder;
                if (monthlyPlanSelectionBorder != null) {
                    monthlyPlanSelectionBorder.setSelected(true);
                }
                View monthlyPlanIndicator = fragment1.monthlyPlanIndicator;
                if (monthlyPlanIndicator != null) {
                    monthlyPlanIndicator.setSelected(true);
                }
                View yearlyPlanSelectionBorder = fragment1.yearlyPlanSelectionBorder;
                if (yearlyPlanSelectionBorder != null) {
                    yearlyPlanSelectionBorder.setSelected(false);
                }
                View yearlyPlanIndicator = fragment1.yearlyPlanIndicator;
                if (yearlyPlanIndicator != null) {
                    yearlyPlanIndicator.setSelected(false);
                }
            }
        });
        // These four views are stored as plain View fields without a cast.
        fragment.yearlyPlan = view.findViewById(R.id.yearly_plan);
        fragment.monthlyPlan = view.findViewById(R.id.monthly_plan);
        fragment.yearlyPlanIndicator = view.findViewById(R.id.yearly_indicator);
        fragment.monthlyPlanIndicator = view.findViewById(R.id.monthly_indicator);
        fragment.yearlyPlanPrice = Utils.castView(view.findViewById(R.id.yearly_plan_price), R.id.yearly_plan_price, "field 'yearlyPlanPrice'", TextView.class);
        fragment.monthlyPlanPrice = Utils.castView(view.findViewById(R.id.monthly_plan_price), R.id.monthly_plan_price, "field 'monthlyPlanPrice'", TextView.class);
        fragment.yearlyPlanTrialPeriod = Utils.castView(view.findViewById(R.id.yearly_trial_perdiod), R.id.yearly_trial_perdiod, "field 'yearlyPlanTrialPeriod'", TextView.class);
        fragment.monthlyPlanTrialPeriod = Utils.castView(view.findViewById(R.id.monthly_trial_period), R.id.monthly_trial_period, "field 'monthlyPlanTrialPeriod'", TextView.class);
        fragment.moneySavedInfo = Utils.castView(view.findViewById(R.id.money_saved_in_yearly_plan_info), R.id.money_saved_in_yearly_plan_info, "field 'moneySavedInfo'", TextView.class);
        View continueView = Utils.findRequiredView(view, R.id.continue_button, "method 'onContinue'");
        fragment.continueButton = Utils.castView(continueView, R.id.continue_button, "field 'continueButton'", TextView.class);
        continueButtonView = continueView;
        continueView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                PlayStoreSubscriptionFragment fragment1 = fragment; // use captured instance

                // Prevent double click on continue button
                TextView continueButton = fragment1.continueButton;
                // The clickable flag guards against repeat clicks. The first click dims the button
                // to half alpha and turns clickable off, so later clicks skip this block until
                // other code restores it. When the button field is null, the action still runs.
                if (continueButton == null || continueButton.isClickable()) {
                    TextView continueButton1 = fragment1.continueButton;
                    if (continueButton1 != null) {
                        continueButton1.setAlpha(0.5f);
                    }
                    TextView continueButton2 = fragment1.continueButton;
                    if (continueButton2 != null) {
                        continueButton2.setClickable(false);
                    }
                    // With a cached user, the handler proceeds straight to purchase. Without one,
                    // it raises a sign-in request instead, and proceed is not called.
                    if (DiscoverUserManager.getCachedUser() != null) {
                        presenters.Presenter presenter = fragment1.presenter;
                        if (presenter != null) {
                            presenter.proceed();
                        }
                    } else {
                        presenters.Presenter presenter = fragment1.presenter;
                        if (presenter != null) {
                            StateSink<Boolean> sink = presenter.getSignInRequest();
                            if (sink != null) {
                                // Publishing TRUE signals that sign-in is needed; whatever
                                // observes this sink decides how to respond.
                                sink.setValue(Boolean.TRUE);
                            }
                        }
                    }
                }
            }
        });
        fragment.featureDescription = Utils.castView(view.findViewById(R.id.features_description), R.id.features_description, "field 'featureDescription'", TextView.class);
        View contactView = Utils.findRequiredView(view, R.id.contact_support, "method 'onContactSupport'");
        fragment.contactSupport = Utils.castView(contactView, R.id.contact_support, "field 'contactSupport'", TextView.class);
        contactSupportView = contactView;
        contactView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                // getActivity is null when the fragment is not attached, and the click is then
                // ignored.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    ScreenTracker.openContactSupport(activity);
                }
            }
        });
        // The whole restore layout is the click target; the restore text inside it is bound
        // separately, as restorePurchase.
        View restoreLayout = Utils.findRequiredView(view, R.id.restore_purchase_layout, "method 'onRestorePurchase'");
        restorePurchaseView = restoreLayout;
        restoreLayout.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                presenters.Presenter presenter = fragment.presenter;
                if (presenter != null) {
                    presenter.restorePurchase();
                }
            }
        });
    }

    /**
     * Releases view references and listeners so the fragment holds no views after its view is
     * destroyed.
     */
    @Override
    public void unbind() {
        PlayStoreSubscriptionFragment fragment = target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled first, so a second call fails at the check above.
        target = null;
        fragment.quitButton = null;
        fragment.pager = null;
        fragment.indicator = null;
        fragment.terms = null;
        fragment.privacy = null;
        fragment.restorePurchase = null;
        fragment.skip = null;
        fragment.yearlyPlanSelectionBorder = null;
        fragment.monthlyPlanSelectionBorder = null;
        fragment.yearlyPlanIndicator = null;
        fragment.monthlyPlanIndicator = null;
        fragment.yearlyPlanPrice = null;
        fragment.monthlyPlanPrice = null;
        fragment.yearlyPlanTrialPeriod = null;
        fragment.monthlyPlanTrialPeriod = null;
        fragment.moneySavedInfo = null;
        fragment.continueButton = null;
        fragment.featureDescription = null;
        fragment.contactSupport = null;
        // These views came from findRequiredView, so they are non-null here until this method
        // clears them.
        quitButtonView.setOnClickListener(null);
        quitButtonView = null;
        skipButtonView.setOnClickListener(null);
        skipButtonView = null;
        yearlyPlanBorderView.setOnClickListener(null);
        yearlyPlanBorderView = null;
        monthlyPlanBorderView.setOnClickListener(null);
        monthlyPlanBorderView = null;
        continueButtonView.setOnClickListener(null);
        continueButtonView = null;
        contactSupportView.setOnClickListener(null);
        contactSupportView = null;
        restorePurchaseView.setOnClickListener(null);
        restorePurchaseView = null;
    }
}
