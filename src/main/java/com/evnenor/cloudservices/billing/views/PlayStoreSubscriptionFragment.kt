/*
 * Shows a Play Store subscription offer for either the Pro or the Advanced plan, chosen from the
 * fragment arguments. Prices and free-trial text come from product details held in an
 * activity-scoped billing view model, and purchase and try-it-now clicks are sent to the view
 * models. onCreateView sets up everything in a fixed order: inflate the binding, get the view
 * models, read the mode, set the try-it-now button visibility, attach observers, render the plan,
 * register the purchase listener and bind the clicks. When an unacknowledged subscription purchase
 * arrives, it is reported to analytics, then the view model is dismissed and asked to show
 * loading. The binding exists only between onCreateView and onDestroyView.
 */
package com.evnenor.cloudservices.billing.views

import android.content.res.ColorStateList
import android.icu.text.NumberFormat
import android.icu.util.Currency
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.PaymentCompletedEventData
import com.evnenor.cloudservices.billing.IPlayStoreSubscriptionViewModel
import com.evnenor.cloudservices.billing.PlayStoreSubscriptionViewModel
import com.evnenor.cloudservices.billing.checkPlayStoreUserSubscription
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.PlayStoreSubscriptionDialogLayoutBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.tryitnow.FreePlanDialogMode
import com.evnenor.tryitnow.viewmodel.ITryItNowViewModel
import com.evnenor.tryitnow.viewmodel.TryItNowViewModel
import com.evnenor.userprofile.isShuAccount
import com.evnenor.utility.TimeUtility
import com.evnenor.utility.WebUtility
import com.valtaren.SubscriptionProductPlan
import com.valtaren.billing.OnPurchasesProvidedListener
import com.valtaren.billing.isSubscriptionProduct
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date

class PlayStoreSubscriptionFragment : Fragment() {
    /**
     * Set to null in onDestroyView, so getBinding() throws if any code that uses it runs outside
     * the view's lifetime.
     */
    private var binding: PlayStoreSubscriptionDialogLayoutBinding? = null
    /**
     * Assigned in initViewModels and scoped to the activity, so other fragments of the same
     * activity share this instance.
     */
    lateinit var billingViewModel : IPlayStoreSubscriptionViewModel
    lateinit var tryItNowViewModel : ITryItNowViewModel
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Stays Pro unless readModeArgument finds a "SubscriptionPlan" argument.
     */
    var mode : PlayStoreSubscriptionDialogMode = PlayStoreSubscriptionDialogMode.Pro

    /**
     * Must run after initViewModels. Every observer is tied to viewLifecycleOwner, so all of them
     * stop receiving updates once the view is destroyed.
     */
    private fun observeViewModels(){
        billingViewModel.productDetails.observe(this.viewLifecycleOwner) {
            runOnUi { updatePrices(it) }
        }

        // queryPurchases runs once for each non-null list, whether or not any purchase in it was
        // reported.
        billingViewModel.purchases.observe(this.viewLifecycleOwner) { purchases ->
            if (purchases != null) {
                purchases.forEach { purchase ->
                    if (!purchase.isAcknowledged) {
                        // Only the first product id of a purchase is checked and reported.
                        val productId = purchase.products[0]
                        if(isSubscriptionProduct(productId))
                        {
                            // Submit purchase info to Analytics
                            AnalyticsUtility.getInstance().notifyPaymentCompleted(buildPaymentEvent(productId, billingViewModel.productDetails.value))

                            if(this.isAdded)
                                this.refreshBilling()
                        }
                    }
                }

                this.queryPurchases()
            }
        }

        // Undoes the dimming and disabling that onPurchaseClick applies to the purchase button.
        billingViewModel.refreshRequested.observe(this.viewLifecycleOwner) {
            DebugExceptionsUtility.assertOnMainThread()

            binding?.let {
                it.positiveButton.alpha = 1f
                it.positiveButton.isClickable = true
            }
        }

        // The boolean from checkPlayStoreUserSubscription becomes the isAdvancedPlan flag, not the
        // choice of product.
        billingViewModel.plansAvailable.observe(this.viewLifecycleOwner){
                checkPlayStoreUserSubscription(DiscoverUserManager.getCachedUser()){
                    this.purchasePlan(it)
                }
        }
    }

    /**
     * The product follows mode, while the flag is passed through as given. For example, in Pro
     * mode purchasePlan(true) subscribes to the Yearly product with the flag set to true.
     */
    fun purchasePlan(isAdvancedPlan : Boolean) {
        preparePlan { billingViewModel.subscribeToPlan(it, isAdvancedPlan) }
    }


    /**
     * Advanced mode maps to the Advanced product and every other mode maps to Yearly. The callback
     * runs before the plan id is sent to analytics.
     */
    fun preparePlan(onPrepared : (SubscriptionProductPlan) -> Unit) {
        val productType = if(mode == PlayStoreSubscriptionDialogMode.Advanced)
            SubscriptionProductPlan.Advanced
        else
            SubscriptionProductPlan.Yearly

        onPrepared(productType)
        AnalyticsUtility.getInstance().notifyPaymentId(productType.plan)
    }

    /**
     * Once the fragment is detached, activity is null and the runnable is dropped without running.
     */
    fun runOnUi(r: Runnable) {
        this.activity?.runOnUiThread(r)
    }

    private fun getBinding() = binding!!

    /**
     * Spreads a yearly price over 12 months and converts micros to units. For example, 119_990_000
     * / 12 = 9_999_166.67 micros, which is about 9.9992.
     */
    fun calculateMonthlyPrice(yearlyPriceMicros: Long): Double = (yearlyPriceMicros / 12.0) / 1_000_000.0

     /**
      * Adds period days, at 86400 seconds each, to the current time in seconds, converts to
      * milliseconds, and formats a medium localized date in the system zone. For example, period 7
      * gives the date one week from now.
      */
     fun formatPeriodEnd(period: Int): String {
        return Date((TimeUtility.getCurrentUnixTime() + period * 86400L) * 1000L)
             .toInstant()
             .atZone(ZoneId.systemDefault())
             .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
    }

    /**
     * Flattens the pricing phases of every offer and returns the first free one, or null if there
     * are no offers or no free phase.
     */
    private fun findFreeTrialPhase(details: ProductDetails) =
        details.subscriptionOfferDetails?.flatMap { it.pricingPhases.pricingPhaseList }
            ?.firstOrNull { it.priceAmountMicros == 0L }

    /**
     * Returns the first phase with a non-zero price across all offers, in offer order.
     */
    private fun findPaidPhase(details: ProductDetails) =
        details.subscriptionOfferDetails?.flatMap { it.pricingPhases.pricingPhaseList }
            ?.firstOrNull { it.priceAmountMicros != 0L }

    /**
     * Falls back to an event with only the product id when the details map, the product entry or a
     * paid phase is missing.
     */
    private fun buildPaymentEvent(productId: String, details : Map<String, ProductDetails>?) : PaymentCompletedEventData {
        if(details != null) {
            val pData = details[productId]

            if(pData != null) {
                val p = findPaidPhase(pData)
                if (p == null) {
                    return PaymentCompletedEventData(productId)
                }

                val hasTrial = this.hasFreeTrial(pData)


                // With a trial, the reported price is "0" and the trial flag is "1". Without one,
                // the price is micros converted to a float, so 4_990_000 becomes "4.99".
                val price = if (hasTrial) "0" else (p.priceAmountMicros / 1000000f).toString()
                val trial = if (hasTrial) "1" else "0"

                return PaymentCompletedEventData(
                    productId,
                    price,
                    p.priceCurrencyCode,
                    DiscoverUserManager.GetUserPortalId(),
                    trial
                )
            }
        }

        return PaymentCompletedEventData(productId)
    }

    /**
     * Reads the button's visibility once, so the badge does not follow later changes to that
     * button.
     */
    fun updateLoadingVisibility() {
        DebugExceptionsUtility.assertOnMainThread()
        // An invisible terms button is used as the loading signal, so this has to run after
        // button's visibility is set in onCreateView.
        val isLoading = getBinding().let { it.button.visibility == View.INVISIBLE }
        getBinding().badgeImage.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun refreshBilling() {
        billingViewModel.dismiss()
    }

    /**
     * Checks only the first offer, while findFreeTrialPhase scans all offers. A free phase that
     * appears only in a later offer therefore does not count as a trial here.
     */
    private fun hasFreeTrial(details : ProductDetails) : Boolean{
        val phases = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
        return phases?.any { it.priceAmountMicros == 0L } ?: false
    }

    /**
     * A missing argument bundle or a missing key both give false.
     */
    private fun isRegisteredArg(args: Bundle?): Boolean {
        return if(args != null && args.containsKey("IsRegistered")) args.getBoolean("IsRegistered") else false
    }

    /**
     * The isClickable check keeps repeated taps from starting a second purchase until
     * refreshRequested turns the button back on. If the check reports true, the Advanced flag is
     * used. Otherwise a cached user that is not a Shu account gets the plain flag, and a null or
     * Shu user gets the alert.
     */
    fun onPurchaseClick() {
        val button = getBinding().positiveButton
        if (!button.isClickable) return

        button.alpha = 0.5f
        button.isClickable = false

        val user = DiscoverUserManager.getCachedUser()

        checkPlayStoreUserSubscription(user){
            if (it)
                this.purchasePlan(true)
            else if (user != null && !isShuAccount(user))
                this.purchasePlan(false)
            else
                billingViewModel.shownAlert.postValue(true)
        }
    }


    /**
     * Dims and disables the try-it-now button, then waits for a shadow user login before opening
     * the free-plan dialog in FillAccountData mode.
     */
    fun startTryItNow() {
        getBinding().button.apply {
            alpha = .5f
            isClickable = false
        }

        // An anonymous object is used so that removeObserver(this) can remove it after the first
        // value. If the LiveData already holds a value, the observer fires as soon as it becomes
        // active.
        billingViewModel.shadowUserLoggedIn.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                tryItNowViewModel.isIntroShown = false
                tryItNowViewModel.showFreePlanDialog(FreePlanDialogMode.FillAccountData)

                billingViewModel.shadowUserLoggedIn.removeObserver(this)
                this@PlayStoreSubscriptionFragment.refreshBilling()
            }
        })

        // The observer is attached before this call so that the login result it triggers is not
        // missed.
        billingViewModel.ensureShadowUser(null)
        AnalyticsUtility.getInstance().notifyRecordingPaused()
    }

    /**
     * Forwards provided purchases into the view model, where the purchases observer picks them up.
     * Errors are ignored.
     */
    fun registerPurchaseListener() {
        billingViewModel.publishPurchasesListener(object : OnPurchasesProvidedListener {
            override fun onPurchasesProvided(purchases: List<Purchase>?) {
                billingViewModel.setPurchases(purchases)
            }

            override fun onError(responseCode: Int) {}
        })
    }

    /**
     * Only asks the view model to show loading; the purchase refresh itself comes back through the
     * purchases LiveData.
     */
    fun queryPurchases() {
        billingViewModel.showLoading()
    }

    /**
     * The negative button hides the footer state and monthlyPlanText shows it, both through
     * setLoadingState.
     */
    private fun bindClickListeners() {
        with(getBinding()) {
            positiveButton.setOnClickListener { onPurchaseClick() }
            negativeButton.setOnClickListener { setLoadingState(false) }
            cta5.setOnClickListener { WebUtility.openUrl(getString(R.string.wi), requireContext()) }
            monthlyPlanText.setOnClickListener { setLoadingState(true) }
            button.setOnClickListener { startTryItNow() }
            optional.setOnClickListener { WebUtility.openUrl(getString(R.string.Di), requireContext()) }
            badgeImage.setOnClickListener { refreshBilling() }
        }
    }

    /**
     * A missing key, or a value that cannot be read as the mode enum, leaves the mode as Pro.
     */
    private fun readModeArgument(args: Bundle?) {
        mode = if (args != null && args.containsKey("SubscriptionPlan")) {
            BundleCompat.getSerializable(args, "SubscriptionPlan", PlayStoreSubscriptionDialogMode::class.java) ?: PlayStoreSubscriptionDialogMode.Pro
        } else {
            PlayStoreSubscriptionDialogMode.Pro
        }
    }

    private fun initViewModels() {
        billingViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
            .get(PlayStoreSubscriptionViewModel::class.java)

        tryItNowViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
            .get(TryItNowViewModel::class.java)
    }

    /**
     * Uses INVISIBLE rather than GONE for the purchase button and monthly text, so they keep their
     * layout space while the footer is shown.
     */
    private fun setLoadingState(show: Boolean) {
        getBinding().apply {
            footerLayout.visibility = if (show) View.VISIBLE else View.GONE
            positiveButton.visibility = if (show) View.INVISIBLE else View.VISIBLE
            monthlyPlanText.visibility = if (show) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Does nothing once the view is destroyed. One color is applied to the headline, the
     * try-it-now button and the badge tint.
     */
    private fun showAdvancedTexts() {
        val binding = this.binding
        if (binding != null) {
            binding.planImage.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.U3))

            binding.first.setText(R.string.ri)
            binding.yearPlanText.setText(R.string.yi)
            binding.priceEndText.setText(R.string.ti)
            binding.subtitle.setText(R.string.Bi)

            val color = requireContext().getColor(R.color.T)
            binding.first.setTextColor(color)
            binding.button.setTextColor(color)
            binding.badgeImage.imageTintList = ColorStateList.valueOf(color)
        }
    }

    /**
     * Same as showAdvancedTexts, but with the Pro image, strings and color.
     */
    private fun showProTexts() {
        val binding = this.binding
        if (binding != null) {
            binding.planImage.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.T3))
            binding.first.setText(R.string.Gi)
            binding.yearPlanText.setText(R.string.xi)
            binding.priceEndText.setText(R.string.ui)
            binding.subtitle.setText(R.string.Ai)

            val color = requireContext().getColor(R.color.R)
            binding.first.setTextColor(color)
            binding.button.setTextColor(color)
            binding.badgeImage.imageTintList = ColorStateList.valueOf(color)
        }
    }

    /**
     * Renders prices straight away from the current value, which may be null, instead of waiting
     * for the observer.
     */
    private fun showPlan(plan: PlayStoreSubscriptionDialogMode) {
        if (plan == PlayStoreSubscriptionDialogMode.Pro) showProTexts() else showAdvancedTexts()
        billingViewModel.productDetails.value.let { updatePrices(it) }
    }

    /**
     * Returns if the fragment is not added. Picks the Yearly product in Pro mode and the Advanced
     * product otherwise. With null or missing details, the progress indicator stays visible and
     * only the no-trial button label is set.
     */
    fun updatePrices(products : Map<String, ProductDetails>?) {
        DebugExceptionsUtility.assertOnMainThread()

        if(!this.isAdded)
            return

        val productDetails : ProductDetails? = if (mode == PlayStoreSubscriptionDialogMode.Pro) products?.get(SubscriptionProductPlan.Yearly.plan)
        else products?.get(SubscriptionProductPlan.Advanced.plan)

        val hasTrial = productDetails?.let { hasFreeTrial(it) } ?: false

        if(productDetails != null) {
            getBinding().circularProgressIndicator2.visibility = View.GONE

            val paidPhase = findPaidPhase(productDetails)

            if (paidPhase != null) {
                // The number format comes from the first configured locale, but the currency comes
                // from the paid phase's own code.
                val currencyFormat = NumberFormat.getCurrencyInstance(resources.configuration.locales[0])
                currencyFormat.currency = Currency.getInstance(paidPhase.priceCurrencyCode)

                val price = paidPhase.priceAmountMicros
                val formattedPrice = currencyFormat.format(price.toDouble() / 1000000.0)

                if (hasTrial) {
                    val trialPhase = findFreeTrialPhase(productDetails)
                    // The trial end date is today plus the number of days parsePeriodDays reads
                    // from the free phase's billing period.
                    val trialEnd = formatPeriodEnd(TimeUtility.parsePeriodDays(trialPhase?.billingPeriod))
                    getBinding().textView.text = Html.fromHtml(
                        getString(R.string.Fi, formattedPrice, trialEnd),
                        Html.FROM_HTML_MODE_LEGACY
                    )
                } else {
                    getBinding().textView.text = getString(R.string.Ei, formattedPrice)
                }

                // Any failure while formatting the monthly price is swallowed, and second
                // then keeps its previous visibility.
                try {
                    getBinding().second.text = getString(R.string.vi, currencyFormat.format(calculateMonthlyPrice(price)))
                    getBinding().second.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
            }

            if (hasTrial) {
                val trialPhase = findFreeTrialPhase(productDetails)
                val days = TimeUtility.parsePeriodDays(trialPhase?.billingPeriod)

                // A day count of zero or less leaves the button and textView2 labels unchanged.
                if (days > 0) {
                    getBinding().positiveButton.text = resources.getQuantityString(R.plurals.w, days, days)
                    getBinding().textView2.text = resources.getQuantityString(R.plurals.x, days, days)
                }
            } else {
                // The trial branch never makes textView2 visible again, so once hidden it stays
                // hidden for this view.
                getBinding().textView2.visibility = View.GONE
            }
        }

        // This also runs when no product details are found, so the button always gets a label.
        if (!hasTrial) getBinding().positiveButton.text = getString(R.string.Ci)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the layout parameters come from the fragment container.
        binding = PlayStoreSubscriptionDialogLayoutBinding.inflate(inflater)
        val view = getBinding().root

        initViewModels()
        readModeArgument(arguments)

        // Must come before updateLoadingVisibility, which treats an invisible button as the
        // loading signal. The button is invisible only when the intro has not been shown and the
        // user is not registered.
        getBinding().button.visibility = if (!tryItNowViewModel.isIntroShown && !isRegisteredArg(arguments)) View.INVISIBLE else View.VISIBLE

        observeViewModels()
        updateLoadingVisibility()
        // Stays visible until updatePrices finds details for the current plan.
        getBinding().circularProgressIndicator2.visibility = View.VISIBLE

        showPlan(mode)
        registerPurchaseListener()
        bindClickListeners()

        TooltipCompat.setTooltipWithDefaults(getBinding().badgeImage, resources.getString(R.string.o8))

        return view
    }

    /**
     * Clears the binding so that views are not held after destruction; later calls to getBinding()
     * then fail.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Clears any pending callbacks on the main-thread handler when the fragment is detached.
        mainHandler.removeCallbacksAndMessages(null)
    }
}
