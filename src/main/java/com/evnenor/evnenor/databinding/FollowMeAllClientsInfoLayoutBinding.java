/*
 * Gives typed access to the children of a layout whose root is a ScrollView. These children are
 * text, image, button, container and divider views, plus one included sub-layout bound through
 * FollowMeHostRestrictionsSublayoutBinding. inflate creates the tree without attaching it, adds it
 * to the parent only on request, and passes it to bind. bind resolves twenty-nine children one id
 * at a time in a fixed order and ends at the first one it cannot find. The instance is built only
 * after all of them are found, so every field of a bound instance refers to a view in that tree.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

/**
 * View binding for the follow-me layout with information about all clients.
 */
public final class FollowMeAllClientsInfoLayoutBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to ScrollView. It is not found by id, because the
     * search in bind covers only the descendants of this root.
     */
    public final ScrollView scrollRoot;

    public final TextView titleText;

    public final FrameLayout frameContainer;

    /** Recycler view with follow-me clients. */
    public final RecyclerView recyclerClients;

    /**
     * Each TextView field is checked as a TextView when it is assigned in bind, so a view of
     * another class under the same id throws ClassCastException at that assignment rather than
     * later.
     */
    public final TextView clientNameText;

    public final TextView clientCountText;

    /**
     * The lookup asserts AppCompatImageView, so the view under this id must be that class or a
     * subclass of it.
     */
    public final AppCompatImageView clientIcon;

    public final TextView clientStatusText;

    /**
     * ConstraintLayout fields refer to inner containers; the root of this layout is the
     * ScrollView, not a ConstraintLayout.
     */
    public final ConstraintLayout clientRow;

    public final AppCompatImageView clientAvatar;

    /**
     * Divider fields are typed as plain View, so their lookups accept any view class.
     */
    public final View clientDivider;

    public final TextView clientSubtitleText;

    public final LinearLayout clientListLayout;

    public final ConstraintLayout clientInfoLayout;

    public final View infoDivider;

    /**
     * This class sets no listeners, text or state on any of these views; it only exposes them.
     */
    public final Button muteButton;

    public final LinearLayout muteLayout;

    public final TextView muteLabelText;

    public final TextView muteDescriptionText;

    public final ConstraintLayout restrictionsLayout;

    public final FrameLayout restrictionsFrame;

    public final TextView restrictionsText;

    /** Bound host restrictions sub-layout. */
    public final FollowMeHostRestrictionsSublayoutBinding restrictionsBinding;

    /**
     * The three restrictions dividers come from three distinct ids, and each may be any View
     * subclass.
     */
    public final View restrictionsDividerA;

    public final View restrictionsDividerB;

    public final View restrictionsDividerC;

    public final Button hostButton;

    public final TextView hostStatusText;

    public final LinearLayout hostLayout;

    /**
     * This is the last child that bind resolves; if an earlier id is missing, it is never looked
     * up.
     */
    public final Button hostActionButton;

    /**
     * Takes the root plus the twenty-nine children in exactly the order bind passes them, and
     * stores them without null or type checks. Instances built directly therefore lack the
     * guarantee that bind gives.
     */
    public FollowMeAllClientsInfoLayoutBinding(ScrollView scrollRoot, TextView titleText, FrameLayout frameContainer,
                                               RecyclerView recyclerClients, TextView clientNameText,
                                               TextView clientCountText, AppCompatImageView clientIcon,
                                               TextView clientStatusText, ConstraintLayout clientRow,
                                               AppCompatImageView clientAvatar, View clientDivider,
                                               TextView clientSubtitleText, LinearLayout clientListLayout,
                                               ConstraintLayout clientInfoLayout, View infoDivider,
                                               Button muteButton, LinearLayout muteLayout, TextView muteLabelText,
                                               TextView muteDescriptionText, ConstraintLayout restrictionsLayout,
                                               FrameLayout restrictionsFrame, TextView restrictionsText,
                                               FollowMeHostRestrictionsSublayoutBinding restrictionsBinding, View restrictionsDividerA,
                                               View restrictionsDividerB, View restrictionsDividerC, Button hostButton,
                                               TextView hostStatusText, LinearLayout hostLayout,
                                               Button hostActionButton)
    {
        this.scrollRoot = scrollRoot;
        this.titleText = titleText;
        this.frameContainer = frameContainer;
        this.recyclerClients = recyclerClients;
        this.clientNameText = clientNameText;
        this.clientCountText = clientCountText;
        this.clientIcon = clientIcon;
        this.clientStatusText = clientStatusText;
        this.clientRow = clientRow;
        this.clientAvatar = clientAvatar;
        this.clientDivider = clientDivider;
        this.clientSubtitleText = clientSubtitleText;
        this.clientListLayout = clientListLayout;
        this.clientInfoLayout = clientInfoLayout;
        this.infoDivider = infoDivider;
        this.muteButton = muteButton;
        this.muteLayout = muteLayout;
        this.muteLabelText = muteLabelText;
        this.muteDescriptionText = muteDescriptionText;
        this.restrictionsLayout = restrictionsLayout;
        this.restrictionsFrame = restrictionsFrame;
        this.restrictionsText = restrictionsText;
        this.restrictionsBinding = restrictionsBinding;
        this.restrictionsDividerA = restrictionsDividerA;
        this.restrictionsDividerB = restrictionsDividerB;
        this.restrictionsDividerC = restrictionsDividerC;
        this.hostButton = hostButton;
        this.hostStatusText = hostStatusText;
        this.hostLayout = hostLayout;
        this.hostActionButton = hostActionButton;
    }

    /**
     * Returns the root view of this layout.
     *
     * @return The root scroll view.
     */
    @Override
    public ScrollView getRoot()
    {
        return scrollRoot;
    }

    /**
     * Inflates the layout into a view.
     *
     * @param inflater    The layout inflater.
     * @param parent      Optional parent view.
     * @param attachToParent Whether to attach to parent.
     * @return A new instance of {@link FollowMeAllClientsInfoLayoutBinding}.
     */
    public static FollowMeAllClientsInfoLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        // Inflates with attachToParent false even when the caller asks for attachment. The parent
        // still supplies layout parameters, and the tree is added exactly once, by the addView
        // call below.
        View root = inflater.inflate(R.layout.I0, parent, false);
        // parent must be non-null on this branch because addView is called on it; when
        // attachToParent is false, parent may be null.
        if (attachToParent)
        {
            parent.addView(root);
        }
        // The result of bind is the same whether or not the tree was attached, since bind searches
        // from the root view it is given.
        return bind(root);
    }

    /**
     * Binds the layout to an existing view.
     *
     * @param view The inflated root view.
     * @return A new instance of {@link FollowMeAllClientsInfoLayoutBinding}.
     */
    public static FollowMeAllClientsInfoLayoutBinding bind(View view)
    {
        int id;

        // Lookups run top to bottom and the first missing id ends bind. The id variable keeps each
        // value so that the message can name the resource that was not found.
        id = R.id.D;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null)
        {
            // getResourceName maps the numeric id back to its package:type/name string, and concat
            // appends that to the fixed prefix to form the message.
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            // This runs only if the call above returns normally, and bind then yields null instead
            // of a binding.
            return null;
        }

        id = R.id.E;
        FrameLayout frameContainer = ViewBindings.findChildViewById(view, id);
        if (frameContainer == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Z;
        // The RecyclerView is bound only as a view reference; no adapter or layout manager is set
        // here.
        RecyclerView recyclerClients = ViewBindings.findChildViewById(view, id);
        if (recyclerClients == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.D5;
        TextView clientNameText = ViewBindings.findChildViewById(view, id);
        if (clientNameText == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        // The resource field here is literally named id. It is a separate value from the local int
        // variable of the same name, which reads it through the R.id qualifier.
        id = R.id.id;
        TextView clientCountText = ViewBindings.findChildViewById(view, id);
        if (clientCountText == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.ld;
        // The generic return type of findChildViewById is inferred from the variable, so the check
        // against AppCompatImageView happens at this assignment.
        AppCompatImageView clientIcon = ViewBindings.findChildViewById(view, id);
        if (clientIcon == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.md;
        TextView clientStatusText = ViewBindings.findChildViewById(view, id);
        if (clientStatusText == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Yg;
        // An inner ConstraintLayout found by id, separate from the ScrollView root.
        ConstraintLayout clientRow = ViewBindings.findChildViewById(view, id);
        if (clientRow == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Gi;
        AppCompatImageView clientAvatar = ViewBindings.findChildViewById(view, id);
        if (clientAvatar == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Hi;
        View clientDivider = ViewBindings.findChildViewById(view, id);
        if (clientDivider == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Ii;
        TextView clientSubtitleText = ViewBindings.findChildViewById(view, id);
        if (clientSubtitleText == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Ki;
        LinearLayout clientListLayout = ViewBindings.findChildViewById(view, id);
        if (clientListLayout == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Li;
        ConstraintLayout clientInfoLayout = ViewBindings.findChildViewById(view, id);
        if (clientInfoLayout == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Mi;
        View infoDivider = ViewBindings.findChildViewById(view, id);
        if (infoDivider == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Bk;
        // The view found under this id must be a Button or a subclass; otherwise the assignment
        // throws before the null check is reached.
        Button muteButton = ViewBindings.findChildViewById(view, id);
        if (muteButton == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Ck;
        LinearLayout muteLayout = ViewBindings.findChildViewById(view, id);
        if (muteLayout == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Dk;
        TextView muteLabelText = ViewBindings.findChildViewById(view, id);
        if (muteLabelText == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Ek;
        TextView muteDescriptionText = ViewBindings.findChildViewById(view, id);
        if (muteDescriptionText == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Fk;
        // Another inner container; like every lookup here, it must exist or bind stops before
        // anything is built.
        ConstraintLayout restrictionsLayout = ViewBindings.findChildViewById(view, id);
        if (restrictionsLayout == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Hk;
        FrameLayout restrictionsFrame = ViewBindings.findChildViewById(view, id);
        if (restrictionsFrame == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.in;
        TextView restrictionsText = ViewBindings.findChildViewById(view, id);
        if (restrictionsText == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        // The same id names the restrictions include in other bindings of this package. Each
        // search starts at its own root, so matches in other layouts do not interfere.
        id = R.id.kn;
        // Taken as a plain View; the typed children inside it are resolved by
        // FollowMeHostRestrictionsSublayoutBinding.bind.
        View restrictionsInclude = ViewBindings.findChildViewById(view, id);
        if (restrictionsInclude == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }
        // A failure inside the included layout surfaces from this nested bind call, after every
        // earlier lookup here has already succeeded.
        FollowMeHostRestrictionsSublayoutBinding restrictionsBinding = FollowMeHostRestrictionsSublayoutBinding.bind(restrictionsInclude);

        // The three dividers are looked up under three separate ids. Mo is also used in
        // FollowHostNotFollowedByAnybodyFragmentLayoutBinding, which is fine because each search
        // starts at its own root.
        id = R.id.Lo;
        View restrictionsDividerA = ViewBindings.findChildViewById(view, id);
        if (restrictionsDividerA == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Mo;
        View restrictionsDividerB = ViewBindings.findChildViewById(view, id);
        if (restrictionsDividerB == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Qo;
        View restrictionsDividerC = ViewBindings.findChildViewById(view, id);
        if (restrictionsDividerC == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.yp;
        Button hostButton = ViewBindings.findChildViewById(view, id);
        if (hostButton == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Cp;
        TextView hostStatusText = ViewBindings.findChildViewById(view, id);
        if (hostStatusText == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Dp;
        LinearLayout hostLayout = ViewBindings.findChildViewById(view, id);
        if (hostLayout == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        // This is the final lookup, so a missing view here is reported only after the previous
        // twenty-eight lookups succeeded.
        id = R.id.Su;
        Button hostActionButton = ViewBindings.findChildViewById(view, id);
        if (hostActionButton == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        // The root is cast, not looked up, so a root that is not a ScrollView throws
        // ClassCastException here after all lookups have passed. Arguments follow the
        // constructor's order exactly; because several share a type, swapping two would still
        // compile but wire fields to the wrong views.
        return new FollowMeAllClientsInfoLayoutBinding((ScrollView) view, titleText, frameContainer, recyclerClients, clientNameText,
                clientCountText, clientIcon, clientStatusText, clientRow, clientAvatar, clientDivider, clientSubtitleText,
                clientListLayout, clientInfoLayout, infoDivider, muteButton, muteLayout, muteLabelText, muteDescriptionText,
                restrictionsLayout, restrictionsFrame, restrictionsText, restrictionsBinding, restrictionsDividerA,
                restrictionsDividerB, restrictionsDividerC, hostButton, hostStatusText, hostLayout, hostActionButton);
    }
}
