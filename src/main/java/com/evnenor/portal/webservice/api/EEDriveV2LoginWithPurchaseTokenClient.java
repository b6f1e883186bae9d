/*
 * Logs in with a store purchase token and product id, reporting to a PurchaseLoginCallback.
 * loginWithPurchaseToken builds the request body and enqueues it with the adapter from
 * getRestCallback. On success the adapter builds a LoginResult from the returned user and the
 * password held by DiscoverUserManager. Server errors, network errors and cancellation each go to
 * their own callback method.
 */
package com.evnenor.portal.webservice.api;

import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.model.UserObject;
import com.evnenor.portal.webservice.PortalWebService;
import com.evnenor.portal.webservice.model.LoginWithPurchaseTokenV2RequestBodyData;
import com.evnenor.sources.rest.model.NapiErrorObject;

import purchase.PurchaseLoginCallback;

import retrofit2.Call;
import retrofit2.Response;

import account.LoginResult;

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;

public final class EEDriveV2LoginWithPurchaseTokenClient {

    private final String tag = "EEDriveV2LoginWithPurchaseTokenClient";
    private final EEDriveV2LoginWithPurchaseTokenApi mApi;

    public EEDriveV2LoginWithPurchaseTokenClient() {
        mApi = PortalWebService.get().getNoCredentialsProviderApi(EEDriveV2LoginWithPurchaseTokenApi.class);
    }

    private ErrorFriendlyRestCallback<TokenObject> getRestCallback(final PurchaseLoginCallback callback) {
        return new ErrorFriendlyRestCallback<TokenObject>() {
            @Override
            public void onSuccess(Call<TokenObject> call, Response<TokenObject> response) {
                TokenObject token = response.body();
                UserObject user = token.getUser();
                user.setSessionId(token.getJSessionId());
                // The login slot gets the user's display name, the password slot gets the stored
                // password, and the slot where other clients pass a LoginType gets the user's
                // account domain.
                callback.onSuccess(new LoginResult(user, user.getDisplayName(), DiscoverUserManager.getUserPass(),
                        user.getAccountDomain(), token.getAccessToken(),
                        token.getUser().getPaymentToken()));
            }

            @Override
            public void onFail(int statusCode, NapiErrorObject error) {
                // Only the message of the parsed server error reaches the callback, along with the
                // status code.
                callback.onError(statusCode, error.getMsg());
            }

            @Override
            public void onFail(int statusCode, String errorMessage) {

            }

            @Override
            public void onNetworkError(String msg) {
                super.onNetworkError(msg);
                callback.onNetworkError(msg);
            }

            @Override
            public void onCanceled(Response<TokenObject> response) {
                super.onCanceled(response);
                // Cancellation is reported with the fixed text "Canceled" instead of an error
                // code.
                callback.onCanceled("Canceled");
            }
        };
    }

    public final String getTag() {
        return tag;
    }

    public void loginWithPurchaseToken(String purchaseToken, String productId, final PurchaseLoginCallback callback) {
        // Only the purchase token, product id and the constant 1 are set; the first and last
        // LoginData fields stay null.
        LoginWithPurchaseTokenV2RequestBodyData requestData = new LoginWithPurchaseTokenV2RequestBodyData(new LoginWithPurchaseTokenV2RequestBodyData.LoginData(null, purchaseToken, productId, 1, null));
        Call<TokenObject> call = mApi.login(requestData);
        if (call != null) {
            call.enqueue(getRestCallback(callback));
        }
    }
}
