/*
 * About page of the context menu dialog: it inflates its layout, points every button at this
 * fragment's onClick and fills in the app version and store name. onClick sorts clicks by view id.
 * Two buttons swap to another page of the same dialog through pageSwappable. The others open a
 * blog dialog, a web page, Twitter or the Play Store and then close the dialog through
 * dismissable.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.remoteconfig.BlogPostDialog;
import com.evnenor.utility.DeviceUtility;
import com.weltaren.common.featureaccess.DeviceContext;
import com.evnenor.utility.EEUtility;
import com.evnenor.utility.WebUtility;

public class NavBarCtxMenuAboutPage extends CustomDialogPageFragment<ContextMenuDialog.ContextMenuDialogPage> implements View.OnClickListener
{
    public static final int layoutId = R.layout.P1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(layoutId, container, false);

        bindClickListeners(view);
        bindVersionInfo(view);

        // The back button gets the same tooltip resource that the player fragment uses on its
        // author image.
        TooltipCompat.setTooltip(view.findViewById(R.id.pn), getString(R.string.l8));

        return view;
    }

    private void bindClickListeners(View view)
    {
        view.findViewById(R.id.pn).setOnClickListener(this);
        view.findViewById(R.id.Qg).setOnClickListener(this);
        view.findViewById(R.id.Ng).setOnClickListener(this);
        view.findViewById(R.id.Tg).setOnClickListener(this);
        view.findViewById(R.id.Og).setOnClickListener(this);
        // The Play Store button is wired only on Play Store tablets and hidden everywhere else, so
        // its branch in onClick can only fire there.
        if (DeviceContext.isPlayStoreTablet())
        {
            view.findViewById(R.id.Pg).setOnClickListener(this);
        } else
        {
            view.findViewById(R.id.Pg).setVisibility(View.GONE);
        }
        onViewsBound(view);
    }

    public final void onViewsBound(View view)
    {

    }

    public final void bindVersionInfo(View view)
    {
        // Both texts come from EEUtility; false is passed through to getStoreName unchanged.
        TextView textView = (TextView) view.findViewById(R.id.ov);
        textView.setText(EEUtility.getAppVersionName(requireContext()));
        TextView storeVariantView = view.findViewById(R.id.Y5);
        storeVariantView.setText(EEUtility.getStoreName(false));
    }

    // View.OnClickListener
    @Override
    public void onClick(View view)
    {
        // Ids not listed fall through with no effect. The page-swapping branches keep the dialog
        // open, while each branch that opens something external then dismisses it.
        int viewId = view.getId();
        if(viewId == R.id.pn)
        {
            pageSwappable.swapPage(ContextMenuDialog.ContextMenuDialogPage.MAIN, true, true);
        }
        else if(viewId == R.id.Qg)
        {
            // The support page opens in a BlogPostDialog on the activity's fragment manager, so it
            // stays shown after this dialog is dismissed.
            BlogPostDialog.Companion.show(requireActivity().getSupportFragmentManager(), "https://support.example/s/contact-us?language=en_US");
            dismissable.dismiss();
        }
        else if(viewId == R.id.Ng)
        {
            pageSwappable.swapPage(ContextMenuDialog.ContextMenuDialogPage.NEWSLETTER, true, false);
        }
        else if(viewId == R.id.Tg)
        {
            WebUtility.openUrl(getResources().getString(R.string.hc), requireContext());
            dismissable.dismiss();
        }
        else if(viewId == R.id.Og)
        {
            WebUtility.openTwitter(requireContext());
            dismissable.dismiss();
        }
        else if(viewId == R.id.Pg)
        {
            WebUtility.openPlayStore(requireContext());
            dismissable.dismiss();
        }
    }
}
