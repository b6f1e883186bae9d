/*
 * Helpers that send the user out of the app to web pages, the store listing, a social profile or a
 * feedback email, and that check the installed WebView version. Each launcher first checks
 * NetworkConnectionStatus, builds an ACTION_VIEW intent with no-history, multi-task and
 * new-document flags, and on failure calls showErrorDialog. showErrorDialog both reports the error
 * and shows a dialog, so any Context passed into these launchers must be a FragmentActivity. The
 * help URL getters pick a link set by device kind and add a language query built from
 * supportedLanguages.
 */
package com.evnenor.utility;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.webkit.WebViewCompat;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.cloudservices.licenseserver.DiscoverLicenseUtility;
import com.evnenor.evnenor.R;
import com.evnenor.gui.dialogs.nointernetconnection.FeatureNoInternetConnectionDialog;
import com.evnenor.portal.DiscoverUserManager;
import com.weltaren.common.ExplainApplication;
import com.weltaren.common.featureaccess.DeviceContext;
import com.evnenor.gui.dialogs.DialogFactory;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class WebUtility
{
    /**
     * Language codes must match exactly: the first entry, "en_US", carries a region and is the
     * fallback that getLanguageQuery uses, while the others are bare codes.
     */
    public static final List<String> supportedLanguages  = Arrays.asList("en_US","fr","de","it","es");

    /**
     * Returns an intent that avoids this app's own activities: the original intent when nothing
     * resolves it or nothing needs filtering, a package-targeted copy when one outside handler
     * remains, otherwise a chooser.
     */
    public static Intent createExternalIntent(Context context, Intent intent){
        // sometimes our app appears on the list of applications that can resolve desired intent, so it has to be filtered out
        final List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        // With no resolvers the original intent is returned unchanged, so startActivity later
        // throws ActivityNotFoundException, which openUrl catches.
        if(list.isEmpty()){
            return intent;
        }

        final List<Intent> initialIntents =
                list.stream().filter(ri -> !ri.activityInfo.packageName.startsWith("com.evnenor.evnenor"))
                .map(ri -> new Intent(intent).setPackage(ri.activityInfo.packageName))
                .collect(Collectors.toList());
        // Empty means every resolver belongs to this app; same size means none did, so there is
        // nothing to exclude in either case.
        if(initialIntents.isEmpty() || initialIntents.size() == list.size()){
            return intent;
        }

        // Example: two resolvers, one of them ours, leave one outside copy, which is returned
        // directly with no chooser.
        if(initialIntents.size() == 1){
            return initialIntents.get(0);
        }

        // Only reached with at least two outside handlers and at least one own component, which is
        // excluded from the chooser by component name.
        final ComponentName[] exclude =
                list.stream().filter(ri -> ri.activityInfo.packageName.startsWith("com.evnenor.evnenor"))
                .map(ri -> new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name))
                .toArray(ComponentName[]::new);

        Intent chooserIntent = Intent.createChooser(intent, context.getString(R.string.chooser_title));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents.toArray(new Intent[0]));
        chooserIntent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, exclude);
        return chooserIntent;
    }

    /**
     * Returns the WebView version string, or "Unknown" when there is no WebView package or it has
     * no versionName.
     */
    public static String getWebViewVersion(Context context) {
        final PackageInfo packageInfo = WebViewCompat.getCurrentWebViewPackage(context);
        if (packageInfo != null) {
            final String packageVersion = packageInfo.versionName;
            if (packageVersion != null) {
                // find() succeeds on any digit anywhere in the name, so the package version is
                // used unless DeviceUtility marks it as unreliable for this device.
                if (Pattern.compile("(\\d+\\.?)*\\d+").matcher(packageVersion).find() && !DeviceUtility.isWebViewVersionNameUnreliable()) {
                    return packageVersion;
                }
                try{
                    // Fallback: reads the user agent from a fresh WebView; a user agent containing
                    // "Chrome/120.0.6099.230" yields "120.0.6099.230".
                    @SuppressLint({"NewApi", "LocalSuppress"}) final String userAgentVersion = new WebView(context).getSettings().getUserAgentString();
                    final Matcher m = Pattern.compile("Chrome/([\\d.]+)+").matcher(userAgentVersion);
                    if(m.find()){
                        return m.group(1);
                    }
                }
                catch (Throwable ignore){}
                return packageVersion;
            }
        }
        return "Unknown";
    }

    /**
     * True only when the package has a launch intent and at least one default activity resolves
     * it.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        final Intent tempIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if(tempIntent == null) {
            return false;
        }else{
            final List<?> arr = context.getPackageManager().queryIntentActivities(tempIntent, PackageManager.MATCH_DEFAULT_ONLY);
            return arr.size() > 0;
        }
    }

    /**
     * Only the first dotted part counts: "120.0.6099.230" gives 120, which is not outdated, while
     * "87.1" gives 87, which is below 88.
     */
    public static boolean isWebViewOutdated() {
        final String versionName = getWebViewVersion(ExplainApplication.getInstance());
        final String[] parts = versionName.split("\\.");
        try {
            final int mainVersion = Integer.parseInt(parts[0]);
            return mainVersion < 88;
        } catch (NumberFormatException e) {
            // A non-numeric first part, such as from "Unknown", counts as outdated.
            return true;
        }
    }

    public static void openUrl(String url, Context ctx){
        openUrl(url, ctx, false);
    }

    /**
     * With isSharing true, the view intent is routed through createExternalIntent so that this app
     * is not offered as the handler.
     */
    public static void openUrl(String url, Context ctx, boolean isSharing)
    {
        if (NetworkConnectionStatus.INSTANCE.isConnectedToNetwork())
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            if(isSharing){
                intent = createExternalIntent(ctx, intent);
            }
            try {
                ctx.startActivity(intent);
            }
            catch(ActivityNotFoundException ex)
            {
                // An empty debug entry is passed here, unlike the no-connection case, which tags
                // "WebUtility 1".
                showErrorDialog(KnownError.NoWebBrowserAppFound, "", ctx);
            }
        }
        else
        {
            showErrorDialog(KnownError.NoInternetConnection, "WebUtility 1", ctx);
        }
    }

    /**
     * Prefers a deep link when the full client is installed, then the mobile web page when only
     * the lite client is, then the desktop web page for a browser.
     */
    public static void openTwitter(Context ctx)
    {
        if (NetworkConnectionStatus.INSTANCE.isConnectedToNetwork())
        {
            Intent intent;
            final boolean hasTwitter = isPackageInstalled(ctx, "com.twitter.android");
            final boolean hasTwitterLite = isPackageInstalled(ctx, "com.twitter.android.lite");
            if(hasTwitter){
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=sampleaccount"));
            }else if(hasTwitterLite){
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mobile.twitter.com/sampleaccount"));
            }else{
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/sampleaccount"));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            ctx.startActivity(intent);
        }
        else
        {
            showErrorDialog(KnownError.NoInternetConnection, "WebUtility 4", ctx);
        }
    }

    /**
     * Offers the store listing through a chooser that excludes one named store component; if no
     * activity can take the market URI, it opens the web listing instead.
     */
    public static void openPlayStore(Context ctx)
    {
        if (NetworkConnectionStatus.INSTANCE.isConnectedToNetwork())
        {
            Uri uri = Uri.parse("market://details?id=" + ctx.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

            Intent newIntent = Intent.createChooser(intent, ctx.getString(R.string.chooser_title));
            newIntent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS,
                    new ComponentName[] { new ComponentName("com.sec.android.app.samsungapps","com.sec.android.app.samsungapps.MainForPlayStore")});

            try
            {
                ctx.startActivity(newIntent);
            }
            catch (android.content.ActivityNotFoundException anfe)
            {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ctx.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // This fallback start is not guarded, so a device with no browser would throw
                // here.
                ctx.startActivity(intent);
            }
        }
        else
        {
            showErrorDialog(KnownError.NoInternetConnection, "WebUtility 3", ctx);
        }
    }

    /**
     * The body is two blank lines, the feedback template, two more blank lines, a user block only
     * when logged in, and then device debug info.
     */
    public static void sendFeedbackEmail(Context ctx)
    {
        Resources res = ctx.getResources();
        if (NetworkConnectionStatus.INSTANCE.isConnectedToNetwork())
        {
            StringBuilder app = new StringBuilder();
            app.append("\n\n");
            app.append(ctx.getResources().getString(R.string.feedback_email_body));
            app.append("\n\n");
            if(DiscoverUserManager.isLogged()){
                app.append("User Information:\nUser ID: ").append(DiscoverUserManager.getUserId())
                        .append("\nAccount type: ").append(DiscoverLicenseUtility.getLicenseStatus()).append('\n');
            }
            app.append(DeviceUtility.getDebugInfo(ctx));

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.setData(Uri.parse("mailto:")); // only email apps should handle this
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] { res.getString(R.string.feedback_email_address) } );
            intent.putExtra(Intent.EXTRA_SUBJECT, res.getString(R.string.feedback_email_subject));
            intent.putExtra(Intent.EXTRA_TEXT, app.toString());

            // Checks for a handler before starting, so a missing email app produces the
            // NoEmailAppFound dialog rather than an exception.
            if(intent.resolveActivity(ctx.getPackageManager()) != null)
            {
                ctx.startActivity(intent);
            }
            else
            {
                showErrorDialog(KnownError.NoEmailAppFound, "", ctx);
            }
        }
        else
        {
            showErrorDialog(KnownError.NoInternetConnection, "WebUtility 2", ctx);
        }
    }

    /**
     * Shows a message only when isWebViewOutdated is true; the text variant depends on
     * DeviceUtility, and any exception silently skips the warning.
     */
    public static void showWebViewWarning(FragmentActivity activity){
        try {
            if (WebUtility.isWebViewOutdated()) {
                int webViewWarnStringId = DeviceUtility.useAlternativeWebViewWarning()
                        ? R.string.webview_outdated_warning_alternative : R.string.webview_outdated_warning;
                DialogFactory.showMessageDialog(activity, activity.getResources().getString(webViewWarnStringId));
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * When isNotPlayStoreTablet is true, the link carries a language query; otherwise a fixed
     * English page is returned.
     */
    public static String getHelpCenterUrl(){
        return DeviceContext.isNotPlayStoreTablet()
                ? "https://support.vendor.example/s/article/2593" + getLanguageQuery()
                : "https://help.sample.example/hc/en-us/articles/4402410058642";
    }

    public static String getZendeskUrl(){
        return DeviceContext.isNotPlayStoreTablet()
                ? "https://support.vendor.example/s/article/2594" + getLanguageQuery()
                : "https://desk.sample.example/hc/en-us/articles/360015052300";
    }

    /**
     * Falls back to the first supported entry: a code of "pl" gives "?language=en_US", while "de"
     * gives "?language=de".
     */
    public static String getLanguageQuery(){
        String language = LanguageUtilityKt.getLanguageCode();
        if(!supportedLanguages.contains(language)){
            language = supportedLanguages.get(0);
        }
        return "?language=" + language;
    }

    public static String getSupportHomeUrl(){
        return DeviceContext.isNotPlayStoreTablet()
                ? "https://support.vendor.example/s/products/current/software-and-apps/app-for-panels" + getLanguageQuery()
                : "https://desk.sample.example/hc/en-us";
    }

    public static String getEditRecordingsUrl(){
        return DeviceContext.isNotPlayStoreTablet()
                ? "https://support.vendor.example/s/article/2592" + getLanguageQuery()
                : "https://help.sample.example/hc/en-us/articles/360013808794-Edit-recordings";
    }

    /**
     * Precondition: ctx must be a FragmentActivity, since both branches cast it to reach the
     * fragment manager. The debug entry is passed into ErrorData and then reported before the
     * dialog opens.
     */
    public static void showErrorDialog(KnownError error, String debugEntryPassedToToSubject, Context ctx) {
        // The dialog action cancels the dialog and then dismisses it.
        ErrorData data = new ErrorData(error, c -> {
            c.cancel();
            c.dismiss();
        }, null, "", debugEntryPassedToToSubject);
        new UserErrorService().reportError(data);

        // A missing connection gets its own dialog; every other error goes through the generic
        // error dialog built from the same data.
        if (KnownError.NoInternetConnection.equals(error)) {
            FeatureNoInternetConnectionDialog.show(((FragmentActivity) (ctx)).getSupportFragmentManager());
        } else {
            DialogFactory.showErrorDialog(((FragmentActivity) (ctx)).getSupportFragmentManager(), data);
        }
    }
}
