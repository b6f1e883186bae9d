/*
 * Classifies users by verification source and fetches the current subscription. It also caches the
 * subscription encrypted in preferences and reads that cache back. fetchSubscription is the only
 * network path, and it overwrites the cache with every result: the fetched object, or null on
 * failure or when logged out. loadCachedSubscription therefore reflects the last fetch.
 * checkPlayStoreUserSubscription and checkAdvancedOnMainThread build on fetchSubscription and
 * deliver a Boolean through Handler.post on the main looper.
 */
package com.evnenor.cloudservices.billing

import android.os.Handler
import android.os.Looper
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.api.SubscriptionsClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.SubscriptionObject
import com.evnenor.portal.webservice.model.UserObject
import com.evnenor.portal.webservice.model.enums.UserSubscriptionPlan
import com.evnenor.portal.webservice.model.enums.VerificationSource
import com.evnenor.sources.appJson
import com.evnenor.utility.AESSecUtility
import com.evnenor.utility.NWrapper
import retrofit2.Call
import retrofit2.Response

/**
 * A null receiver gives false, because null never equals an enum value.
 */
fun UserObject?.isInternalUser() = this?.getVerificationSource() == VerificationSource.Internal ||
        this?.getVerificationSource() == VerificationSource.InternalSponsored

fun UserObject?.isCashUser() = this?.getVerificationSource() == VerificationSource.Cash

fun UserObject?.isSponsoredUser() =  this?.getVerificationSource() == VerificationSource.AppStoreSponsored ||
        this?.getVerificationSource() == VerificationSource.BrTreeSponsored ||
        this?.getVerificationSource() == VerificationSource.InternalSponsored ||
        this?.getVerificationSource() == VerificationSource.TrialSponsored

/**
 * Only PlayStore and PlayStoreTrial users trigger a fetch; every other user, including null, gets
 * false. Both branches post to the main looper, so the callback never runs inside this call.
 */
fun checkPlayStoreUserSubscription(userObject: UserObject?, onFinished : (Boolean) -> Unit) {
    val main = Handler(Looper.getMainLooper())
    if (userObject != null &&
        (userObject.getVerificationSource() == VerificationSource.PlayStore ||
                userObject.getVerificationSource() == VerificationSource.PlayStoreTrial)) {

        fetchSubscription { main.post { notifySingleLicense(it, onFinished) } }
    } else {
        main.post { onFinished(false) }
    }
}

/**
 * This is true only for an Advanced plan with exactly one license. Advanced with licenses 2 gives
 * false, and a null subscription gives false.
 */
private fun notifySingleLicense(subscription: SubscriptionObject?, function: (Boolean) -> Unit) = function(subscription?.let { it.isAdvanced && it.licenses == 1L } ?: false)

val SubscriptionObject.isAdvanced : Boolean get() = planType == UserSubscriptionPlan.ADVANCED

/**
 * The object is encoded to JSON with appJson and encrypted by AESSecUtility using the NWrapper
 * value before it is stored. Null clears the stored value.
 */
fun cacheSubscription(paymentDetails: SubscriptionObject?) {
    if (paymentDetails != null) {
        val jsonCachedSubscription = appJson().encodeToString(SubscriptionObject.serializer(), paymentDetails)
        ApplicationPreferences.getInstance().subscriptionDetails =
            AESSecUtility.encrypt(jsonCachedSubscription, NWrapper.getNativeValue())
    } else {
        ApplicationPreferences.getInstance().subscriptionDetails = null
    }
}

fun checkAdvancedOnMainThread(onFinished : (Boolean) -> Unit) {
    val main = Handler(Looper.getMainLooper())
    fetchSubscription(){ main.post { notifyIsAdvanced(it, onFinished) } }
}

private fun notifyIsAdvanced(subscription : SubscriptionObject?, function: (Boolean) -> Unit) {
    if (subscription != null) {
        function(subscription.isAdvanced)
    } else {
        function(false)
    }
}

/**
 * onFinished runs on whatever thread the REST callback uses, so callers that need the main thread
 * post it themselves.
 */
fun fetchSubscription(onFinished : (SubscriptionObject?) ->Unit) {
    if (DiscoverUserManager.isLogged()) {
        SubscriptionsClient().getSubscriptionDetails(object :
            ErrorFriendlyRestCallback<SubscriptionObject>() {
            override fun onSuccess(
                call: Call<SubscriptionObject>,
                response: Response<SubscriptionObject>
            ) {
                val subscription = response.body()
                cacheSubscription(subscription)
                // response.body() can be null, which clears the cache just like a failure.
                onFinished(subscription)
            }

            override fun onFail(code: Int, message: String) {
                // Clearing the cache on failure means loadCachedSubscription returns null
                // afterwards.
                cacheSubscription(null)
                onFinished(null)
            }
        })
    } else {
        cacheSubscription(null)
        onFinished(null)
    }
}

fun loadCachedSubscription() : SubscriptionObject? {
    val jsonCachedSubscription = ApplicationPreferences.getInstance().subscriptionDetails
    val decodedJsonCachedSubscription =
        jsonCachedSubscription?.let { AESSecUtility.decrypt(it, NWrapper.getNativeValue()) }

    // If nothing is stored this yields null; a JSON parse error is caught and also gives null.
    return try {
        decodedJsonCachedSubscription?.let { appJson().decodeFromString(SubscriptionObject.serializer(), it) }
    } catch (exception: Throwable) {
        null
    }
}
