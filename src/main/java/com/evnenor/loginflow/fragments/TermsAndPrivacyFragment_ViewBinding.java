/*
 * Wires a TermsAndPrivacyFragment to its inflated layout in the Butter Knife style. The
 * constructor first lets the base binding handle its own views. It then stores the consent
 * containers, texts and switches in the fragment's fields and attaches click handlers that forward
 * to onBack and onCreateAccount. unbind reverses all of this and may run only once, after the
 * constructor.
 */
package com.evnenor.loginflow.fragments;

import android.view.View;
import android.widget.TextView;

import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomSwitchWidget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TermsAndPrivacyFragment_ViewBinding extends SignInAndUpBaseFragment_ViewBinding {
    /**
     * Holds the fragment so unbind can reach it; unbind sets it to null, and that null is what
     * marks the binding as already released.
     */
    public TermsAndPrivacyFragment target;
    /**
     * Kept only so unbind can detach the click listener set on this view.
     */
    public View backView;
    public View createAccountView;

    public TermsAndPrivacyFragment_ViewBinding(final TermsAndPrivacyFragment target, View view) {
        super(target, view);
        this.target = target;
        // Plain findViewById returns null when the layout lacks the id, so these containers, and
        // the castView fields below that use the same lookup, are optional and the fragment must
        // cope with null.
        target.acceptTermsAndPrivacyContainer = view.findViewById(R.id.terms_and_privacy_consent_container);
        target.marketingConsentContainer = view.findViewById(R.id.marketing_consent_container);
        int i = d_2.a;
        target.acceptTermsAndPrivacyText = Utils.castView(view.findViewById(R.id.accept_terms_and_privacy), R.id.accept_terms_and_privacy, "field 'acceptTermsAndPrivacyText'", TextView.class);
        target.termsAndPrivacyConsent = Utils.castView(view.findViewById(R.id.terms_and_privacy_consent_text), R.id.terms_and_privacy_consent_text, "field 'termsAndPrivacyConsent'", TextView.class);
        target.marketingConsent = Utils.castView(view.findViewById(R.id.marketing_consent_text), R.id.marketing_consent_text, "field 'marketingConsent'", TextView.class);
        target.termsAndPrivacyConsentSwitch = Utils.castView(view.findViewById(R.id.terms_and_privacy_switch), R.id.terms_and_privacy_switch, "field 'termsAndPrivacyConsentSwitch'", CustomSwitchWidget.class);
        target.marketingConsentSwitch = Utils.castView(view.findViewById(R.id.marketing_switch), R.id.marketing_switch, "field 'marketingConsentSwitch'", CustomSwitchWidget.class);
        target.termsAndPrivacyConsentNotAccepted = Utils.castView(view.findViewById(R.id.terms_and_privacy_not_accepted), R.id.terms_and_privacy_not_accepted, "field 'termsAndPrivacyConsentNotAccepted'", TextView.class);
        // findRequiredView throws if the back view is missing, naming onBack in the message. The
        // debouncing listener drops a repeat click that arrives before the previous one has been
        // handled.
        View back = Utils.findRequiredView(view, R.id.back, "method 'onBack'");
        this.backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onBack();
            }
        });
        View createAccount = Utils.findRequiredView(view, R.id.create_account, "method 'onCreateAccount'");
        this.createAccountView = createAccount;
        createAccount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onCreateAccount();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared so its view fields can still
        // be nulled; a second call sees null here and throws.
        TermsAndPrivacyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.acceptTermsAndPrivacyContainer = null;
        target.marketingConsentContainer = null;
        target.acceptTermsAndPrivacyText = null;
        target.termsAndPrivacyConsent = null;
        target.marketingConsent = null;
        target.termsAndPrivacyConsentSwitch = null;
        target.marketingConsentSwitch = null;
        target.termsAndPrivacyConsentNotAccepted = null;
        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous listener classes.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.createAccountView.setOnClickListener(null);
        this.createAccountView = null;
        // Called last so the base binding clears the fields it set in super(target, view).
        super.unbind();
    }
}
