/*
 * Shows a class code and, when one is set, its supervisor in a scrolling text view built in code.
 * setCodeDetails packs all the details into the fragment's arguments and onCreateView reads them
 * back, so the values return when the system recreates the fragment.
 */
package com.evnenor.gui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evnenor.portal.webservice.model.enums.AccountType;
import com.evnenor.portal.webservice.model.enums.CodeType;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Shows the details of a class code: the code itself and its supervisor. The details are kept in
 * the arguments, so they survive the fragment being recreated.
 */
@AndroidEntryPoint
public class CodeDetailsFragment extends Hilt_CodeDetailsFragment {
    private static final String ARG_CODE = "code";
    private static final String ARG_TYPE = "type";
    private static final String ARG_ACCOUNT_TYPE = "accountType";
    private static final String ARG_SUPERVISOR = "supervisor";
    private static final String ARG_GROUP_FULL = "groupFull";
    private static final String ARG_REGISTERED = "registered";

    /**
     * Replaces any earlier arguments; as with any fragment, setArguments must be called before the
     * fragment's state is saved.
     */
    public void setCodeDetails(String code, CodeType type, AccountType accountType, String supervisor,
                               boolean isGroupFull, boolean isRegistered) {
        Bundle args = new Bundle();
        args.putString(ARG_CODE, code);
        args.putSerializable(ARG_TYPE, type);
        args.putSerializable(ARG_ACCOUNT_TYPE, accountType);
        args.putString(ARG_SUPERVISOR, supervisor);
        args.putBoolean(ARG_GROUP_FULL, isGroupFull);
        args.putBoolean(ARG_REGISTERED, isRegistered);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments an empty bundle stands in, so the view shows empty text rather than
        // failing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ScrollView root = new ScrollView(inflater.getContext());
        TextView details = new TextView(inflater.getContext());
        // getString with a default also returns an empty string when a null supervisor was stored.
        String supervisor = args.getString(ARG_SUPERVISOR, "");
        // For example, code ABC123 with a supervisor name gives two lines, the code and then the
        // name; an empty supervisor gives just ABC123.
        details.setText(supervisor.isEmpty() ? args.getString(ARG_CODE, "")
                : args.getString(ARG_CODE, "") + "\n" + supervisor);
        root.addView(details);
        return root;
    }
}
