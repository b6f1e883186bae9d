/*
 * Builds a typed holder for a user-profile layout whose root is a RoundCorneredLinearLayout and
 * which must contain 33 specific descendant views. inflate creates the layout from R.layout.q0,
 * optionally adds it to a parent, and hands it to bind. bind looks up every required id under the
 * root in one fixed order, casts each hit to its expected widget type, and passes all of them by
 * position to the constructor. If an id is absent, the lookup chain stops at that id and the
 * failure path reports its resource name, so a returned binding has every field filled. The fields
 * are final, so a binding keeps pointing at the views it was built with.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.RoundCorneredLinearLayout;
import com.evnenor.gui.views.NoImageTextInputEditText;
import com.evnenor.userprofile.views.UserProfileAvatarImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.NullPointerStringThrower;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; everything else is
 * reached through the public final fields, which the constructor sets once.
 */
public final class DriveUserProfileLayoutBinding implements ViewBinding {
    /**
     * The layout root; bind fills it by casting the view it was given, so that view itself must be
     * a RoundCorneredLinearLayout or the cast throws ClassCastException.
     */
    public final RoundCorneredLinearLayout rootView;
    /**
     * Found under R.id.P, the eighth lookup in bind.
     */
    public final Button actionButton;
    /**
     * Found under R.id.y1; the layout must declare a UserProfileAvatarImageView or a subclass at
     * that id.
     */
    public final UserProfileAvatarImageView avatarImage;
    /**
     * Found under R.id.bq.
     */
    public final Button backButton;
    /**
     * Found under R.id.O; typed as plain View, so any widget with that id satisfies the lookup.
     */
    public final View bottomDivider;
    /**
     * Found under R.id.kd.
     */
    public final Button cancelButton;
    /**
     * Found under R.id.Pn.
     */
    public final Button confirmButton;
    /**
     * Found under R.id.H3.
     */
    public final FrameLayout containerFrame;
    /**
     * Found under R.id.Ve.
     */
    public final ConstraintLayout contentContainer;
    /**
     * Found under R.id.g.
     */
    public final LinearLayout contentLayout;
    /**
     * Found under R.id.ff.
     */
    public final Button deleteButton;
    /**
     * Found under R.id.G3.
     */
    public final Button editButton;
    /**
     * Found under R.id.kv; shares its widget type with nameInput.
     */
    public final NoImageTextInputEditText emailInput;
    /**
     * Found under R.id.lv, the last id bind checks, so it is only tested once all 32 earlier
     * lookups have succeeded.
     */
    public final TextInputLayout emailInputLayout;
    /**
     * Found under R.id.fd.
     */
    public final TextView errorText;
    /**
     * Found under R.id.jd; plain View, so no cast is applied.
     */
    public final View footerDivider;
    /**
     * Found under R.id.Zo.
     */
    public final LinearLayout footerLayout;
    /**
     * Found under R.id.e.
     */
    public final LinearLayout headerLayout;
    /**
     * Found under R.id.d, the first id bind checks; plain View, so no cast is applied.
     */
    public final View headerDivider;
    /**
     * Found under R.id.ml; the same widget type as progressIndicator, but looked up from a
     * different id.
     */
    public final CircularProgressIndicator loadingIndicator;
    /**
     * Found under R.id.l3.
     */
    public final Button logoutButton;
    /**
     * Found under R.id.R7.
     */
    public final NoImageTextInputEditText nameInput;
    /**
     * Found under R.id.V7.
     */
    public final TextInputLayout nameInputLayout;
    /**
     * Found under R.id.Vu.
     */
    public final Button nextButton;
    /**
     * Found under R.id.ue.
     */
    public final CircularProgressIndicator progressIndicator;
    /**
     * Found under R.id.T7.
     */
    public final Button saveButton;
    /**
     * Found under R.id.Od.
     */
    public final ScrollView scrollView;
    /**
     * Found under R.id.il.
     */
    public final Button secondaryActionButton;
    /**
     * Found under R.id.Yo; plain View, so no cast is applied.
     */
    public final View sectionDivider;
    /**
     * Found under R.id.ll.
     */
    public final TextView statusText;
    /**
     * Found under R.id.j.
     */
    public final TextView subtitleText;
    /**
     * Found under R.id.f.
     */
    public final TextView titleText;
    /**
     * Found under R.id.h; plain View, so no cast is applied.
     */
    public final View topDivider;
    /**
     * Found under R.id.z1.
     */
    public final LinearLayout userInfoLayout;

    /**
     * Stores each argument without checks. The parameter order follows bind's lookup order rather
     * than the field declaration order. With ten Button and five View parameters, swapping two
     * arguments of the same type still compiles and silently wires the wrong widget to a field.
     * bind passes only non-null views; a direct call gets no such check.
     */
    public DriveUserProfileLayoutBinding(RoundCorneredLinearLayout rootView, View headerDivider, LinearLayout headerLayout, TextView titleText, LinearLayout contentLayout, View topDivider, TextView subtitleText, View bottomDivider, Button actionButton, UserProfileAvatarImageView avatarImage, LinearLayout userInfoLayout, Button logoutButton, Button editButton, FrameLayout containerFrame, NoImageTextInputEditText nameInput, Button saveButton, TextInputLayout nameInputLayout, TextView errorText, View footerDivider, Button cancelButton, ScrollView scrollView, CircularProgressIndicator progressIndicator, ConstraintLayout contentContainer, Button deleteButton, Button secondaryActionButton, TextView statusText, CircularProgressIndicator loadingIndicator, Button confirmButton, View sectionDivider, LinearLayout footerLayout, Button backButton, Button nextButton, NoImageTextInputEditText emailInput, TextInputLayout emailInputLayout) {
        this.rootView = rootView;
        this.headerDivider = headerDivider;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.topDivider = topDivider;
        this.subtitleText = subtitleText;
        this.bottomDivider = bottomDivider;
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.userInfoLayout = userInfoLayout;
        this.logoutButton = logoutButton;
        this.editButton = editButton;
        this.containerFrame = containerFrame;
        this.nameInput = nameInput;
        this.saveButton = saveButton;
        this.nameInputLayout = nameInputLayout;
        this.errorText = errorText;
        this.footerDivider = footerDivider;
        this.cancelButton = cancelButton;
        this.scrollView = scrollView;
        this.progressIndicator = progressIndicator;
        this.contentContainer = contentContainer;
        this.deleteButton = deleteButton;
        this.secondaryActionButton = secondaryActionButton;
        this.statusText = statusText;
        this.loadingIndicator = loadingIndicator;
        this.confirmButton = confirmButton;
        this.sectionDivider = sectionDivider;
        this.footerLayout = footerLayout;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.emailInput = emailInput;
        this.emailInputLayout = emailInputLayout;
    }

    /**
     * Each step stores the next id in id before searching, then nests the remaining steps inside
     * the non-null branch, so the first missing view drops out of every level with id still
     * holding that view's id. Example: if R.id.d and R.id.e are found but R.id.f is not, control
     * falls to the failure line with id equal to R.id.f, and the message names that resource. The
     * lookups go through ViewBindings.findChildViewById on view, so they are confined to that
     * view's subtree.
     */
    public static DriveUserProfileLayoutBinding bind(View view) {
        // Starts a chain of 33 lookups; their order decides which id is reported when several are
        // missing, since only the first absent one is named.
        int id = R.id.d;
        // No cast here, so any view type carrying this id passes.
        View headerDivider = ViewBindings.findChildViewById(view, id);
        if (headerDivider != null) {
            id = R.id.e;
            // The cast runs before the null test, so a view with this id that is not a
            // LinearLayout throws ClassCastException here instead of reaching the missing-view
            // message; every cast below behaves the same way.
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (headerLayout != null) {
                id = R.id.f;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = R.id.g;
                    LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (contentLayout != null) {
                        id = R.id.h;
                        View topDivider = ViewBindings.findChildViewById(view, id);
                        if (topDivider != null) {
                            id = R.id.j;
                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (subtitleText != null) {
                                id = R.id.O;
                                View bottomDivider = ViewBindings.findChildViewById(view, id);
                                if (bottomDivider != null) {
                                    id = R.id.P;
                                    Button actionButton = (Button) ViewBindings.findChildViewById(view, id);
                                    if (actionButton != null) {
                                        id = R.id.y1;
                                        // A custom view type; an ordinary ImageView at this id
                                        // would fail the cast.
                                        UserProfileAvatarImageView avatarImage = (UserProfileAvatarImageView) ViewBindings.findChildViewById(view, id);
                                        if (avatarImage != null) {
                                            id = R.id.z1;
                                            LinearLayout userInfoLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (userInfoLayout != null) {
                                                id = R.id.l3;
                                                Button logoutButton = (Button) ViewBindings.findChildViewById(view, id);
                                                if (logoutButton != null) {
                                                    id = R.id.G3;
                                                    Button editButton = (Button) ViewBindings.findChildViewById(view, id);
                                                    if (editButton != null) {
                                                        id = R.id.H3;
                                                        FrameLayout containerFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                        if (containerFrame != null) {
                                                            id = R.id.R7;
                                                            NoImageTextInputEditText nameInput = (NoImageTextInputEditText) ViewBindings.findChildViewById(view, id);
                                                            if (nameInput != null) {
                                                                id = R.id.T7;
                                                                Button saveButton = (Button) ViewBindings.findChildViewById(view, id);
                                                                if (saveButton != null) {
                                                                    id = R.id.V7;
                                                                    TextInputLayout nameInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (nameInputLayout != null) {
                                                                        id = R.id.fd;
                                                                        TextView errorText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (errorText != null) {
                                                                            id = R.id.jd;
                                                                            View footerDivider = ViewBindings.findChildViewById(view, id);
                                                                            if (footerDivider != null) {
                                                                                id = R.id.kd;
                                                                                Button cancelButton = (Button) ViewBindings.findChildViewById(view, id);
                                                                                if (cancelButton != null) {
                                                                                    id = R.id.Od;
                                                                                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
                                                                                    if (scrollView != null) {
                                                                                        id = R.id.ue;
                                                                                        CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, id);
                                                                                        if (progressIndicator != null) {
                                                                                            id = R.id.Ve;
                                                                                            ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                            if (contentContainer != null) {
                                                                                                id = R.id.ff;
                                                                                                Button deleteButton = (Button) ViewBindings.findChildViewById(view, id);
                                                                                                if (deleteButton != null) {
                                                                                                    id = R.id.il;
                                                                                                    Button secondaryActionButton = (Button) ViewBindings.findChildViewById(view, id);
                                                                                                    if (secondaryActionButton != null) {
                                                                                                        id = R.id.ll;
                                                                                                        TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (statusText != null) {
                                                                                                            id = R.id.ml;
                                                                                                            CircularProgressIndicator loadingIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, id);
                                                                                                            if (loadingIndicator != null) {
                                                                                                                id = R.id.Pn;
                                                                                                                Button confirmButton = (Button) ViewBindings.findChildViewById(view, id);
                                                                                                                if (confirmButton != null) {
                                                                                                                    id = R.id.Yo;
                                                                                                                    View sectionDivider = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (sectionDivider != null) {
                                                                                                                        id = R.id.Zo;
                                                                                                                        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (footerLayout != null) {
                                                                                                                            id = R.id.bq;
                                                                                                                            Button backButton = (Button) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (backButton != null) {
                                                                                                                                id = R.id.Vu;
                                                                                                                                Button nextButton = (Button) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (nextButton != null) {
                                                                                                                                    id = R.id.kv;
                                                                                                                                    NoImageTextInputEditText emailInput = (NoImageTextInputEditText) ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (emailInput != null) {
                                                                                                                                        id = R.id.lv;
                                                                                                                                        TextInputLayout emailInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (emailInputLayout != null) {
                                                                                                                                            // Reached only when all 33 lookups succeeded; the
                                                                                                                                            // root is cast after the children, so a root of the
                                                                                                                                            // wrong type throws ClassCastException only once
                                                                                                                                            // every child was found.
                                                                                                                                            return new DriveUserProfileLayoutBinding((RoundCorneredLinearLayout) view, headerDivider, headerLayout, titleText, contentLayout, topDivider, subtitleText, bottomDivider, actionButton, avatarImage, userInfoLayout, logoutButton, editButton, containerFrame, nameInput, saveButton, nameInputLayout, errorText, footerDivider, cancelButton, scrollView, progressIndicator, contentContainer, deleteButton, secondaryActionButton, statusText, loadingIndicator, confirmButton, sectionDivider, footerLayout, backButton, nextButton, emailInput, emailInputLayout);
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the first id that was not found, and getResourceName turns it into its
        // package:type/name form for the message. The return below is reached only if
        // throwNullPointer returns, and then bind yields null.
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Inflates R.layout.q0 with parent supplied but attach set to false, which lets the inflater
     * build layout params from parent without adding the view. The view is then added by hand when
     * attachToParent is true, so parent must be non-null in that case. A null parent with
     * attachToParent false inflates with no parent layout params.
     */
    public static DriveUserProfileLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.q0, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after addView, so if a required view is missing, the root is already attached
        // to parent when the failure path runs.
        return bind(view);
    }

    /**
     * Returns the root stored at construction, typed as RoundCorneredLinearLayout so callers need
     * no cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public RoundCorneredLinearLayout getRoot() {
        return this.rootView;
    }
}
