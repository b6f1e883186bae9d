/*
 * Shows the GDPR details page inside the consent dialog. It inflates a layout, fills four text
 * views with HTML built from string resources so their links respond to taps, and routes two
 * button clicks. The accept button calls acceptTerms on the GDPRInfoViewModel taken from the
 * activity scope, which is the same instance the hosting dialog observes, so accepting here is
 * what lets that dialog close. The other button opens a feedback email through WebUtility.
 */
package com.evnenor.gdpr.fragments;

import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.R;
import com.evnenor.gdpr.viewmodel.GDPRInfoViewModel;
import com.evnenor.utility.WebUtility;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import unnamed.IllegalArgumentStringThrower;

public class GDPRDetailsInfoFragment extends Fragment implements View.OnClickListener{

    public GDPRInfoViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.a1, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View actionbtn = requireView().findViewById(R.id.s6);
        actionbtn.setOnClickListener(this);
        View manageBtn = requireView().findViewById(R.id.da);
        manageBtn.setOnClickListener(this);

        // Scoping the provider to the activity rather than this fragment makes get return the
        // GDPRInfoViewModel already held for that activity, which GDPRInfoDialog also uses.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        viewModel = viewModelProvider.get(GDPRInfoViewModel.class);
        // Runs after the view exists, since setupLinkTexts looks up its views with requireView.
        setupLinkTexts();
    }


    public final void setupLinkTexts() {
        // Each text is a format string resource filled with one or two other string resources and
        // parsed as HTML; the BetterLinkMovementMethod set on the view is what makes the resulting
        // link spans respond to taps.
        android.text.Spanned innerText = HtmlCompat.fromHtml(getString(R.string.e, getString(R.string.f)), HtmlCompat.FROM_HTML_MODE_LEGACY);
        TextView tos = requireView().findViewById(R.id.v6);
        tos.setText(innerText);
        tos.setMovementMethod(BetterLinkMovementMethod.getInstance());

        android.text.Spanned privacyText = HtmlCompat.fromHtml(getString(R.string.g, getString(R.string.h)), HtmlCompat.FROM_HTML_MODE_LEGACY);
        TextView priv = requireView().findViewById(R.id.Au);
        priv.setText(privacyText);
        priv.setMovementMethod(BetterLinkMovementMethod.getInstance());

        android.text.Spanned youthText = HtmlCompat.fromHtml(getString(R.string.i, getString(R.string.j)), HtmlCompat.FROM_HTML_MODE_LEGACY);
        TextView yout = requireView().findViewById(R.id.jh);
        yout.setText(youthText);
        yout.setMovementMethod(BetterLinkMovementMethod.getInstance());

        android.text.Spanned privacyContentText = HtmlCompat.fromHtml(getString(R.string.k, getString(R.string.l), getString(R.string.m)), HtmlCompat.FROM_HTML_MODE_LEGACY);
        TextView privacyContent = requireView().findViewById(R.id.Qu);
        privacyContent.setText(privacyContentText);
        privacyContent.setMovementMethod(BetterLinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons registered in onViewCreated have handlers; any other view id goes
        // to the thrower.
        if(v.getId() ==R.id.s6)
            viewModel.acceptTerms();
        else if(v.getId()==R.id.da)
            WebUtility.sendFeedbackEmail(requireContext());
        else
            IllegalArgumentStringThrower.throwIllegalArgument("Not implemented");
    }
}
