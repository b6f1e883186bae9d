/*
 * Binds a CollaborationBarController to views inside a root view. The constructor looks up
 * required views by id, stores them in the controller's fields and attaches debounced click
 * handlers. Those handlers read the controller's listener, selfClient, followedClient and
 * canStartSession only when a click arrives. Tapping either client avatar opens a
 * FollowMeClientDialog for that client's id. The session-management view either starts a session
 * or passes the click to the listener. unbind undoes all of this and can run only once.
 */
package com.evnenor.workspaces;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.core.activities.MainActivity;
import com.evnenor.evnenor.R;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.EEDriveLoginUtility;
import com.evnenor.tools.followme.FollowMeClientDialog;

import com.evnenor.freemiumLimits.limits.LimitType;

import i2.LimitDialogs;

import i5.ClientInfo;

import v5.SessionObserver;
import v5.SessionStarter;

public final class CollaborationBarController_ViewBinding implements Unbinder {
    /**
     * The controller being bound; the first unbind sets it to null, and a null here is what makes
     * a second unbind throw.
     */
    public CollaborationBarController controlBarTarget;
    /**
     * The views that received click listeners are kept so unbind can detach the listeners from
     * exactly those views.
     */
    public View followedClientClickView;
    public View selfClientClickView;
    public View sessionManagementView;

    public CollaborationBarController_ViewBinding(final CollaborationBarController collaborationBarController, View view) {
        this.controlBarTarget = collaborationBarController;
        // Utils.findRequiredView throws IllegalStateException naming the quoted field when the id
        // is absent, so a layout missing any of these ids fails at bind time.
        collaborationBarController.clientsIconView = Utils.findRequiredView(view, R.id.clients_icon, "field 'clientsIconView'");
        collaborationBarController.codeView = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.code, "field 'codeView'"), R.id.code, "field 'codeView'", TextView.class);
        collaborationBarController.clientsCountView = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.clients_count, "field 'clientsCountView'"), R.id.clients_count, "field 'clientsCountView'", TextView.class);
        // One lookup feeds both the typed selfClientView field and the untyped
        // selfClientClickView, so they always refer to the same view.
        View findRequiredView = Utils.findRequiredView(view, R.id.self_client, "field 'selfClientView' and method 'onSelfClick'");
        collaborationBarController.selfClientView = (ImageView) Utils.castView(findRequiredView, R.id.self_client, "field 'selfClientView'", ImageView.class);
        this.selfClientClickView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                // The listener is read at click time, not bind time, and a null listener turns the
                // click into a no-op; a non-null listener must be a MainActivity, since it is cast
                // to one.
                CollaborationBarController.Listener listener = collaborationBarController.listener;
                if (listener != null) {
                    ClientInfo selfClient = collaborationBarController.selfClient;
                    // The dialog is anchored to the clicked view and receives selfClient's
                    // clientId as it is at click time.
                    FollowMeClientDialog.show(((MainActivity) listener).getSupportFragmentManager(), view2, selfClient.clientId);
                }
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.followed_client, "field 'followedClientView' and method 'onFollowedClientClick'");
        collaborationBarController.followedClientView = (ImageView) Utils.castView(findRequiredView2, R.id.followed_client, "field 'followedClientView'", ImageView.class);
        this.followedClientClickView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                CollaborationBarController.Listener listener = collaborationBarController.listener;
                if (listener != null) {
                    // Same path as the self avatar, but it uses followedClient.
                    ClientInfo followedClient = collaborationBarController.followedClient;
                    FollowMeClientDialog.show(((MainActivity) listener).getSupportFragmentManager(), view2, followedClient.clientId);
                }
            }
        });
        // This view is bound only for its click handler, so the controller gets no field for it.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.session_managent, "method 'onManagementClick'");
        this.sessionManagementView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                // canStartSession picks the branch: when true a session is started, and when false
                // the clicked view goes to listener.onManageSession.
                if (collaborationBarController.canStartSession) {
                    CollaborationBarController.Listener listener = collaborationBarController.listener;
                    if (listener != null) {
                        MainActivity activity = (MainActivity) listener;
                        // The slide limit is checked before either session path, so a reached
                        // limit blocks online and local sessions alike.
                        if (activity.getSubscriptionLimits().isSlidesLimitReached()) {
                            LimitDialogs.showLimitDialog(activity.getSupportFragmentManager(), LimitType.SlidesCount);
                        } else if (activity.shouldStartOnlineSession()) {
                            // An online session needs a signed-in user first
                            if (!DiscoverUserManager.isLogged()) {
                                // Login is delegated with activity.onLoggedInForSession as the
                                // callback, so this branch never calls startOnlineSession itself.
                                EEDriveLoginUtility.Companion.loginAutomaticallyOrShowDialog(activity,
                                        activity.getSupportFragmentManager(), () -> activity.onLoggedInForSession());
                            } else {
                                activity.startOnlineSession(false);
                            }
                        } else {
                            // A fresh SessionStarter is wrapped in an observer, with the activity
                            // as lifecycle owner, before requestSession is called.
                            SessionStarter sessionStarter = new SessionStarter(activity);
                            activity.getCollaborationViewModel().sessionStartEvent.observe(activity, new SessionObserver(activity, sessionStarter));
                            activity.getCollaborationViewModel().requestSession();
                        }
                    }
                } else {
                    CollaborationBarController.Listener listener = collaborationBarController.listener;
                    if (listener != null) {
                        listener.onManageSession(view2);
                    }
                }
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        CollaborationBarController collaborationBarController = this.controlBarTarget;
        if (collaborationBarController != null) {
            this.controlBarTarget = null;
            collaborationBarController.clientsIconView = null;
            collaborationBarController.codeView = null;
            collaborationBarController.clientsCountView = null;
            collaborationBarController.selfClientView = null;
            collaborationBarController.followedClientView = null;
            // Listeners are removed before the view references are dropped, since afterwards these
            // views could no longer be reached from here.
            this.selfClientClickView.setOnClickListener(null);
            this.selfClientClickView = null;
            this.followedClientClickView.setOnClickListener(null);
            this.followedClientClickView = null;
            this.sessionManagementView.setOnClickListener(null);
            this.sessionManagementView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
