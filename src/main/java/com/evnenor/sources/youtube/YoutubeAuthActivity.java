/*
 * Transparent activity that runs one YouTube account step for the shared YoutubeAuthHelper: it
 * launches either the account picker or the authorization intent, then records the outcome on the
 * helper. The int passed under AUTH_REQUEST decides which intent is launched and is also used as
 * the request code, so the result comes back under the same number.
 */
package com.evnenor.sources.YouTube;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class YoutubeAuthActivity extends Activity
{
    public static final String AUTH_REQUEST = "AuthRequest";

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        // The launching intent must carry extras; a missing AUTH_REQUEST key reads as 0, which
        // selects the authorization intent.
        int authRequest = extras.getInt(AUTH_REQUEST);

        intent = getAuthIntent(authRequest);
        startActivityForResult(intent, authRequest);
    }

    private static Intent getAuthIntent(int authRequest)
    {
        // The helper held by ServiceHolder must be a YoutubeAuthHelper, or this cast throws.
        YoutubeAuthHelper youtubeAuthHelper = (YoutubeAuthHelper) ServiceHolder.instance().getHelper();

        // 4096 is the account picker request, any other request asks for authorization
        return authRequest == 4096 ? youtubeAuthHelper.getAccountPickerIntent() : youtubeAuthHelper.getAuthorizationIntent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);

        YoutubeAuthHelper youtubeAuthHelper = (YoutubeAuthHelper) ServiceHolder.instance().getHelper();

        // account picker request
        if (requestCode == 4096)
        {
            if (resultCode == RESULT_OK && intent != null && intent.getExtras() != null)
            {
                String accountName = intent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);

                if (accountName != null)
                {
                    youtubeAuthHelper.setAccountName(accountName);
                }
            }
            else if (resultCode == RESULT_CANCELED)
            {
                youtubeAuthHelper.clearAccount();
            }

            // Finishes on every picker result code, not only OK or cancel.
            YoutubeAuthActivity.this.finish();
        }
        // authorization request
        else if (requestCode == 4097)
        {
            // On RESULT_OK the stored account name is set to null and the activity finishes; other
            // result codes change nothing here.
            if (resultCode == RESULT_OK)
            {
                youtubeAuthHelper.setAccountName(null);
                YoutubeAuthActivity.this.finish();
            }
        }
    }
}
