/*
 * Holds direct references to the views of one inflated screen layout, so callers can reach them
 * without repeated id lookups. Callers either use inflate, which builds the view tree and hands it
 * to bind, or call bind on a tree they already have. bind looks up thirteen child views by id in a
 * fixed order and builds an instance only when every one is found. The constructor stores its
 * arguments as given, and getRoot returns the top frame, which bind also stores as container.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import unnamed.NullPointerStringThrower;

public final class CyvenorHomeScreenLayoutBinding implements ViewBinding {

    /**
     * Top of the view tree; bind sets it to the same object as container, so a change made through
     * either field acts on one frame.
     */
    public final FrameLayout rootView;

    public final LinearLayout contentLayout;

    public final Button button;

    public final MaterialButton materialButton;

    public final TextView titleText;

    public final TextView subtitleText;

    public final FragmentContainerView fragmentContainer;

    public final Button secondaryButton;

    public final CircularProgressIndicator progressIndicator;

    public final ScrollView scrollView;

    public final MaterialCardView firstCard;

    public final MaterialCardView secondCard;

    public final MaterialCardView thirdCard;

    public final ConstraintLayout constraintLayout;

    /**
     * Same instance as rootView when built through bind; only a direct constructor call can make
     * the two fields differ.
     */
    public final FrameLayout container;

    /**
     * Stores each argument unchanged and checks none of them for null, so a direct caller must
     * pass views that belong together; bind is the path that verifies each one exists.
     */
    public CyvenorHomeScreenLayoutBinding(
        FrameLayout rootView,
        LinearLayout contentLayout,
        Button button,
        MaterialButton materialButton,
        TextView titleText,
        TextView subtitleText,
        FragmentContainerView fragmentContainer,
        Button secondaryButton,
        CircularProgressIndicator progressIndicator,
        ScrollView scrollView,
        MaterialCardView firstCard,
        MaterialCardView secondCard,
        MaterialCardView thirdCard,
        ConstraintLayout constraintLayout,
        FrameLayout container
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.button = button;
        this.materialButton = materialButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.fragmentContainer = fragmentContainer;
        this.secondaryButton = secondaryButton;
        this.progressIndicator = progressIndicator;
        this.scrollView = scrollView;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.constraintLayout = constraintLayout;
        this.container = container;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CyvenorHomeScreenLayoutBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflates with attachToRoot false even when attaching: passing parent still lets the
        // inflater build layout params that suit the parent, and the addView below does the
        // attaching. A true attachToParent with a null parent fails at addView with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.J2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root whether or not it was attached, so a layout that lacks any
        // required id is reported here too.
        return bind(root);
    }

    public static CyvenorHomeScreenLayoutBinding bind(View rootView) {
        // Declared outside the labelled block so that after a break it still holds the id whose
        // lookup failed, which the error message turns into a resource name.
        int id;
        missingId: {
            // Lookups run in this fixed order and stop at the first null; for example, if the
            // first four ids are found and the fifth is not, id is left at R.id.Qa and the later
            // ids are never searched.
            id = R.id.Y2;
            // findChildViewById searches the subtrees of rootView's children, not rootView itself.
            // Its generic result is cast to the declared type at assignment, so a view of the
            // wrong class under this id fails with a ClassCastException, not with the missing-view
            // message.
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.X5;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.fa;
            MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
            if (materialButton == null) {
                break missingId;
            }

            id = R.id.Pa;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.Qa;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.rb;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.Cd;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.te;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.Yn;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.pr;
            MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, id);
            if (firstCard == null) {
                break missingId;
            }

            id = R.id.qr;
            MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
            if (secondCard == null) {
                break missingId;
            }

            id = R.id.rr;
            MaterialCardView thirdCard = ViewBindings.findChildViewById(rootView, id);
            if (thirdCard == null) {
                break missingId;
            }

            id = R.id.sr;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            // The root frame is bound both as the root and as the container
            FrameLayout container = (FrameLayout) rootView;
            // Passing one cast reference twice keeps rootView and container identical. The cast
            // runs only after all thirteen lookups succeed, and it throws a ClassCastException if
            // the inflated root is not a FrameLayout.
            return new CyvenorHomeScreenLayoutBinding(
                container,
                contentLayout,
                button,
                materialButton,
                titleText,
                subtitleText,
                fragmentContainer,
                secondaryButton,
                progressIndicator,
                scrollView,
                firstCard,
                secondCard,
                thirdCard,
                constraintLayout,
                container
            );
        }

        // Reports the first view that could not be found
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
