/*
 * Shows the bundled HTML help in a WebView, with a drawer listing help topics and a search bar for
 * the page. onCreate sets the layout, and onAttachedToWindow looks up the views, attaches
 * listeners built around this activity, sets up the WebView with a JavaScript bridge and loads
 * help.html for the device language. The same HTML asset is parsed on a background thread into
 * HelpItem2 topics. For languages other than English, each topic title is replaced from a
 * localized .strings asset, and the list adapter is filled on the UI thread. Page scripts report
 * search hit counts through JavascriptBridge, which posts the count back to the UI thread.
 */
package com.evnenor.gui.activities;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.ConfigurationCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import actions.DeleteSearchClickListener;

import adapters.HelpItemsAdapter;

import buttons.SearchIconClickListener;

import callbacks.HighlightCallback;

import clicks.LeftArrowClickListener;
import clicks.RightArrowClickListener;

import com.radaee.viewlib.R;

import compat.HelpDrawerCompatListener;

import handlers.DoneButtonClickListener;
import handlers.MoreOptionsClickListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import listeners.HelpDrawerListener;
import listeners.HelpItemClickListener;
import listeners.HelpWebViewClient;
import listeners.HighlightsFoundRunnable;
import listeners.SearchFocusListener;
import listeners.SearchTextWatcher;
import listeners.WebViewTouchListener;

import strings.StringConcat;


import ui.HelpItem2;
import com.evnenor.gui.AppThemeUtility;

import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.utility.AndroidUtility;

import androidx.core.view.ViewCompat;

public class UserHelpActivity extends AppCompatActivity {
    /**
     * The two patterns remove every semicolon and quote from a localized value line.
     */
    public static final Pattern SEMICOLON_PATTERN = Pattern.compile(";");
    public static final Pattern QUOTE_PATTERN = Pattern.compile("\"");
    public static boolean initialized = false;
    public ImageView searchIconView;
    public ImageView moreOptionsButton;
    public ImageView deleteSearchView;
    public ImageView rightArrowView;
    public ImageView leftArrowView;
    public ListView helpItemsList;
    public DrawerLayout drawerLayout;
    public View doneButton;
    public boolean helpLoaded = false;
    public WebView webView;
    public EditText searchField;
    public RelativeLayout searchContainer;
    public ArrayList<HelpItem2> helpItems;
    /**
     * Static, so it is shared by every instance and holds the help URL built in
     * onAttachedToWindow.
     */
    public static String currentUrl = "";

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Views are looked up here because the content view from onCreate is already in place by
        // the time the window is attached.
        moreOptionsButton =  findViewById(com.evnenor.evnenor.R.id.imgvMoreOptions);
        deleteSearchView = findViewById(com.evnenor.evnenor.R.id.imgvDeleteSearch);
        rightArrowView = findViewById(com.evnenor.evnenor.R.id.imgvRightArrow);
        leftArrowView = findViewById(com.evnenor.evnenor.R.id.imgvLeftArrow);
        helpItemsList = findViewById(com.evnenor.evnenor.R.id.lvHelpItems);
        drawerLayout = findViewById(com.evnenor.evnenor.R.id.dlNavigation);
        webView = findViewById(com.evnenor.evnenor.R.id.help_web_view);
        doneButton = findViewById(com.evnenor.evnenor.R.id.help_done_button);
        searchField = findViewById(com.evnenor.evnenor.R.id.etSearch);
        searchContainer = findViewById(com.evnenor.evnenor.R.id.rlSearchContainer);
        searchIconView = findViewById(com.evnenor.evnenor.R.id.imgvSearch);

        // The search listeners are attached only when the search field exists, and in that case
        // the arrow, delete and web views are used without their own checks.
        if (searchField != null) {
            searchField.addTextChangedListener(new SearchTextWatcher(this));

            searchField.setOnFocusChangeListener(new SearchFocusListener(this, 0));

            rightArrowView.setOnClickListener(new RightArrowClickListener(this, 3));

            leftArrowView.setOnClickListener(new LeftArrowClickListener(this, 2));

            deleteSearchView.setOnClickListener(new DeleteSearchClickListener(this, 1));

            webView.setOnTouchListener(new WebViewTouchListener(this));
        }

        if (moreOptionsButton != null) {
            moreOptionsButton.setOnClickListener(new MoreOptionsClickListener(this, 2));
        }

        if (drawerLayout != null) {
            drawerLayout.setScrimColor(Color.TRANSPARENT);
            UserHelpActivity.this.drawerLayout.addDrawerListener(new HelpDrawerListener(this));
        }

        if (doneButton != null) {
            doneButton.setOnClickListener(new DoneButtonClickListener(this, 3));
        }

        if (helpItemsList != null) {
            helpItemsList.setOnItemClickListener(new HelpItemClickListener(this));
        }

        if (searchIconView != null) {
            searchIconView.setOnClickListener(new SearchIconClickListener(this, 3));
        }

        // SETUP WEBVIEW
        WebSettings webSettings = webView.getSettings();

        // initial scale of the page
        webView.setInitialScale(100);

        // JavaScript interface which is called by Javascript to communicate
        // back to Android
        JavascriptBridge jsBridge = new JavascriptBridge();
        // The callback must be a HighlightCallback, because sendFoundHighlights casts it to that
        // type to reach its owner.
        jsBridge.callback = new HighlightCallback(this, 3);
        // Page scripts reach the bridge under the global name jsInterface.
        webView.addJavascriptInterface(jsBridge, "jsInterface");

        // The page is always loaded from the assets, never from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setAllowUniversalAccessFromFileURLs(true);

        // Dark mode is set before the first load so the page renders in the current theme from the
        // start.
        applyForceDark();

        currentUrl = StringConcat.concat("file:///android_asset/help/help.html?lang=", currentLanguage(), "&chrome=false");

        webView.setWebViewClient(new HelpWebViewClient(this));
        // The web view client is set before loadUrl, so it already handles the first page load.
        webView.loadUrl(currentUrl);

        /* Load content of the help*/
        new LoadHelpItemsTask(this).execute(new String[]{"help/help.html"});

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The insets listener on the drawer is set only on API 28 and above.
            ViewCompat.setOnApplyWindowInsetsListener(drawerLayout, new HelpDrawerCompatListener(this));
        }

        TooltipCompat.setTooltip(searchIconView, getString(com.evnenor.evnenor.R.string.search));
        TooltipCompat.setTooltip(moreOptionsButton, getString(com.evnenor.evnenor.R.string.common_message_more_options));
        TooltipCompat.setTooltip(deleteSearchView, getString(com.evnenor.evnenor.R.string.common_message_clear));
        TooltipCompat.setTooltip(leftArrowView, getString(com.evnenor.evnenor.R.string.general_message_previous));
        TooltipCompat.setTooltip(rightArrowView, getString(com.evnenor.evnenor.R.string.common_message_next));
    }

    /**
     * For example, a section of Intro runs javascript:scrollToSection("Intro") in the loaded page.
     * The section text is inserted between the quotes as given.
     */
    public final void scrollToSection2(String section) {
        webView.loadUrl("javascript:scrollToSection(\"" + section + "\")");
    }

    public final void applyForceDark() {
        try {
            // Night mode is read from the night bits of the current uiMode.
            boolean nightMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

            // Force dark is set only when the installed WebView supports it. Any Throwable from
            // the check or setter is ignored, so the page simply keeps its own colors.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(webView.getSettings(), nightMode ? WebSettingsCompat.FORCE_DARK_ON : WebSettingsCompat.FORCE_DARK_OFF);
            }
        } catch (Throwable ignored) {
            // do nothing - no force full dark mode
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evnenor.evnenor.R.layout.help_activity_layout);

        AndroidUtility.hideSystemBars(getWindow());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Called again here so that switching night mode while the activity runs updates the page.
        applyForceDark();
    }

    /**
     * Scans the locale's .strings asset for the first line holding the item key in quotes, then
     * takes the text after the key as its title. An IOException, such as a missing asset for the
     * language, propagates to getHelpItems.
     */
    public final void loadLocalizedDescription(HelpItem2 item) throws IOException {
        String lang = currentLanguage();
        BufferedReader stringsReader = new BufferedReader(
                new InputStreamReader(getAssets().open("help/" + lang + ".lproj/HelpPhoneLocalizable.strings"),
                        StandardCharsets.UTF_8));

        String line;
        line = stringsReader.readLine();
        while (line != null) {
            line = stringsReader.readLine();

            // A match needs the key with quotes around it, and the first matching line wins
            // because of the break; if no line matches, the title is left unchanged.
            if (line != null && line.contains(new StringBuilder().append('"').append(item.key).append('"').toString())) {
                // Parse the line into the key/value parts
                final int prefix = 5; // the quoted key plus the " = " separator, remove it
                // The offset assumes the line starts with the quoted key. For key Intro and the
                // line "Intro" = "Einführung"; this cuts 10 characters, and removing quotes and
                // the semicolon leaves Einführung.
                line = line.substring(item.key.length() + prefix);
                Matcher matcher = QUOTE_PATTERN.matcher(line);
                line = matcher.replaceAll("");

                matcher = SEMICOLON_PATTERN.matcher(line);
                line = matcher.replaceAll("");

                item.title = line;
                break;
            }
        }
    }

    /**
     * Only the language code is kept, except for Chinese, which keeps its region so that the two
     * Chinese locales stay distinct: fr_FR gives fr, zh_TW gives zh_TW.
     */
    public final String currentLanguage() {
        Locale current = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0);
        String lang = current.getLanguage();

        if (lang.equals("zh")) {
            lang = current.toString();
        }
        return lang;
    }

    /**
     * Hiding the search bar also clears focus and closes the keyboard; showing it requests focus
     * for typing.
     */
    public final void toggleSearchBar() {
        if (searchContainer.getVisibility() == View.VISIBLE) {
            searchContainer.setVisibility(View.GONE);

            // clear focus and hide the keyboard
            searchField.clearFocus();
            AndroidUtility.hideKeyboard(searchField, null);
        } else {
            searchContainer.setVisibility(View.VISIBLE);
            searchField.requestFocus();
        }
    }

    /**
     * Puts the search bar into its active look: themed primary background, visible delete and
     * arrow controls, no drawables in the field, a "..." hint and an open keyboard.
     */
    public final void resetSearch() {
        searchContainer.setBackgroundColor(AppThemeUtility.resolveThemeAttr(this, R.attr.colorPrimary));
        deleteSearchView.setVisibility(View.VISIBLE);
        rightArrowView.setVisibility(View.VISIBLE);
        leftArrowView.setVisibility(View.VISIBLE);

        searchField.setCompoundDrawablesRelative(null, null, null, null);
        searchField.setHint("...");
        AndroidUtility.showKeyboard(searchField, null);
    }

    @Override
    public void onResume() {
        super.onResume();

        AndroidUtility.hideSystemBars(getWindow());
        AndroidUtility.updateMultiWindowState(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            AndroidUtility.hideSystemBars(getWindow());
        }
    }

    /**
     * Fades both arrows to 40 percent opacity over 150 ms, without changing their visibility.
     */
    public final void dimArrows() {
        ObjectAnimator toDimRight = ObjectAnimator.ofFloat(rightArrowView, "alpha", 0.4f);
        toDimRight.setDuration(150);
        toDimRight.start();

        ObjectAnimator toDimLeft = ObjectAnimator.ofFloat(leftArrowView, "alpha", 0.4f);
        toDimLeft.setDuration(150);
        toDimLeft.start();
    }

    /**
     * A callback interface used to get the number of
     * highlights found in the loaded HTML page.
     */
    public interface HighlightListener {
    }

    /**
     * Task is used for the asynchronous loading of the help items from HTML page.
     */
    public class LoadHelpItemsTask extends AsyncTask {
        /**
         * Kept so that the adapter can be built on the UI thread in onPostExecute.
         */
        public final Context context;

        public LoadHelpItemsTask(Context context) {
            this.context = context;
        }

        @Override
        public Object doInBackground(Object[] params) {
            // Runs off the UI thread. The raw AsyncTask passes its parameters as Object[], so they
            // are cast back to String[], and the first entry is the asset path.
            return UserHelpActivity.this.getHelpItems(((String[]) params)[0]);
        }

        @Override
        public void onPostExecute(Object param) {
            // Runs on the UI thread, so the item list can be replaced and the adapter set here.
            UserHelpActivity.this.helpItems = (ArrayList) param;

            helpItemsList.setAdapter(new HelpItemsAdapter(context, helpItems));
        }
    }

    /**
     * Reads the asset line by line and passes only lines containing "<a " to HelpItem2.parse; a
     * null result is skipped, so each line gives at most one topic.
     */
    private ArrayList<HelpItem2> getHelpItems(String url) {
        ArrayList<HelpItem2> helpItems = new ArrayList<HelpItem2>();

        try {
            InputStream stream = getAssets().open(url);
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

            String line = reader.readLine();
            while (line != null) {
                if (line.contains("<a ")) {
                    HelpItem2 item = HelpItem2.parse(line);

                    if (item != null) {
                        // every language besides English require loading the localized description
                        if (!currentLanguage().equals("en")) {
                            loadLocalizedDescription(item);
                        }

                        helpItems.add(item);
                    }
                }

                line.contains("Saving_and_Exporting");
                line = reader.readLine();
            }
            reader.close();

        } catch (IOException exception) {
            // An IOException at any point stops parsing, and the items gathered so far are
            // returned; a missing help asset gives an empty list.
            exception.printStackTrace();
        }

        return helpItems;
    }

    public class JavascriptBridge {
        public HighlightListener callback;

        @JavascriptInterface
        public void sendFoundHighlights(String number) {
            if (callback != null) {
                try {
                    int highlights = Integer.parseInt(number);
                    UserHelpActivity activity = (UserHelpActivity) ((HighlightCallback) callback).owner;
                    activity.runOnUiThread(new HighlightsFoundRunnable(activity, highlights, 0));
                } catch (NumberFormatException ignored) {
                    UserHelpActivity activity = (UserHelpActivity) ((HighlightCallback) callback).owner;
                    activity.runOnUiThread(new HighlightsFoundRunnable(activity, 0, 0));
                }
            }
        }
    }
}
