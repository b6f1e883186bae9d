/*
 * Drives one sign-up step: it inflates a layout and shows the terms and marketing consent rows
 * that the current step's consent list names. It renders the terms and privacy text as tappable
 * links and wires two buttons. The submit button requires the terms box to be ticked, then stores
 * a ConsentsObject built from both checkboxes in DiscoverUserManager and publishes it on the
 * activity-scoped GDPR view model. The navigation button picks the next step from the login type
 * in flowData and hands flowData back through setFlowData. Every helper except proceedToNextStep
 * reads the view binding, so those helpers may run only while the view exists.
 */
package com.evnenor.loginflow.fragments

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.SignUpTermsAndPrivacyLayoutBinding
import com.evnenor.gdpr.model.ConsentsObject
import com.evnenor.gdpr.viewmodel.GDPRInfoViewModel
import com.evnenor.gdpr.viewmodel.IGDPRViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.loginflow.model.StepType
import com.evnenor.loginflow.utility.getCurrentStepConsents
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.model.enums.LoginType
import com.google.android.material.transition.MaterialSharedAxis
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import java.util.Objects

/**
 * Sign-up step showing the terms and marketing consent checkboxes.
 */
class TermsAndPrivacyFragment : SignInAndUpBaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared there so the fragment
     * does not hold on to the destroyed view hierarchy.
     */
    var binding: SignUpTermsAndPrivacyLayoutBinding? = null
    /**
     * Throws when read while binding is null, so it may be used only while the view exists.
     */
    val nonNullBinding: SignUpTermsAndPrivacyLayoutBinding
        get() = binding!!

    /**
     * Stays null until onViewCreated, and stays null if the fragment has no activity then;
     * submitConsents skips publishing in that case.
     */
    var gdprViewModel: IGDPRViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enter and exit use the forward X direction and reenter and return use the reverse, so
        // going back slides the opposite way from going forward.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    }

    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SignUpTermsAndPrivacyLayoutBinding.inflate(inflater, container, false)
        return nonNullBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The panels are handed to the base class before super.onViewCreated runs, so they are
        // already set when the base's own setup executes.
        setFirstPanel(nonNullBinding.firstPanel)
        setSecondPanel(nonNullBinding.secondPanel)
        setThirdPanel(nonNullBinding.thirdPanel)
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()

        TooltipCompat.setTooltipWithDefaults(
            nonNullBinding.navigationButton,
            getString(R.string.navigation_button_tooltip)
        )

        setupConsentCheckboxes()
        setupTermsLinks()
        // Scoped to the activity, so fragments sharing that activity get the same
        // GDPRInfoViewModel instance; requireNonNull throws if the factory instance is null.
        gdprViewModel = activity?.let {
            ViewModelProvider(
                it,
                Objects.requireNonNull(ViewModelFactory.getInstance())
            )[GDPRInfoViewModel::class.java]
        }
        applyInsetsListener(nonNullBinding.navigationButton)
    }

    fun setupConsentCheckboxes() {
        // Only the consent names "terms" and "marketing" are handled and any other name is
        // ignored. A null list leaves both rows at their layout visibility. For example, a list
        // naming only marketing shows just the marketing row.
        val consentsInfo = getCurrentStepConsents(flowData)
        if (consentsInfo != null) {
            consentsInfo.forEach { consentInfo ->
                val name = consentInfo.name
                if (name == "terms") {
                    nonNullBinding.termsConsentText.text = getString(R.string.terms_consent_text)
                    nonNullBinding.termsConsentGroup.visibility = View.VISIBLE
                } else if (name == "marketing") {
                    nonNullBinding.marketingConsentText.text = getString(R.string.marketing_consent_text)
                    nonNullBinding.marketingConsentGroup.visibility = View.VISIBLE
                }
            }
        }
    }

    fun setupTermsLinks() {
        // Terms & Privacy Policy links
        val finalString = getString(
            R.string.terms_and_privacy_text,
            getString(R.string.terms_of_use_link), getString(R.string.privacy_policy_link)
        )
        // The two link strings are first substituted into the format string, then the HTML is
        // turned into spans; the movement method makes those link spans respond to taps.
        val spanned = Html.fromHtml(finalString, Html.FROM_HTML_MODE_LEGACY)
        nonNullBinding.termsAndPrivacyText.text = spanned
        nonNullBinding.termsAndPrivacyText.movementMethod = BetterLinkMovementMethod.getInstance()
    }

    private fun setupClickListeners() {

        nonNullBinding.navigationButton.setOnClickListener {
            proceedToNextStep()
        }

        nonNullBinding.submitButton.setOnClickListener {
            submitConsents()
        }
    }

    private fun submitConsents() {
        // Accepting the terms is required and marketing is optional; with terms unticked only the
        // error is shown, and nothing is stored or published.
        if (isTermsChecked()) {
            nonNullBinding.termsRequiredError.visibility = View.GONE

            val consentsObject = buildConsentsObject()
            // The consents are stored in the user manager first, then published to observers of
            // consentsEvent; without a view model only the store happens.
            DiscoverUserManager.SetConsents(consentsObject)
            gdprViewModel?.consentsEvent?.value = consentsObject
        } else {
            nonNullBinding.termsRequiredError.visibility = View.VISIBLE
        }
    }

    private fun proceedToNextStep() {
        // A GOG login skips account creation and goes to MAIN; any other type, or no regDetails,
        // moves to CREATE_ACCOUNT. With flowData null no step is set, and setFlowData still
        // receives null.
        flowData?.let { flowData ->
            if (flowData.regDetails?.loginType == LoginType.GOG) {
                flowData.currentStep = StepType.MAIN
            } else {
                flowData.currentStep = StepType.CREATE_ACCOUNT
            }
        }
        // Publishing through the view model, rather than only mutating it, hands the changed step
        // back to the flow.
        setFlowData(flowData)
    }

    fun buildConsentsObject(): ConsentsObject {
        val consentsObject = ConsentsObject()
        // Reads the checkboxes at call time; for example, terms ticked and marketing unticked
        // gives isTerms true and isMarketing false.
        consentsObject.isTerms = isTermsChecked()
        consentsObject.isMarketing = isMarketingChecked()
        return consentsObject
    }

    fun isTermsChecked(): Boolean {
        return nonNullBinding.termsCheckbox.isChecked
    }

    fun isMarketingChecked(): Boolean {
        return nonNullBinding.marketingCheckbox.isChecked
    }

}
