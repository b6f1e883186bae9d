/*
 * Provides a YouTube export destination inside an export dialog. The constructor fills in a form
 * with privacy, category, title and description, registers this fragment as the project session's
 * export listener and starts a sign-in. onExportRequested checks the request, fills VideoMetadata
 * and starts the app exporter. onExportFinished then signs in again and runs a YoutubeRequest on a
 * new thread. isExporting blocks overlapping requests and is cleared on cancel, on either sign-in
 * result, or on an empty title. release detaches the session listener.
 */
package com.evnenor.core.fragments;

import accounts.Account;

import android.animation.LayoutTransition;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import api.YoutubeApi;

import app.AppContextHolder;

import auth.SignInCallback;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.PublicTypeBarView;
import com.evnenor.portal.enums.PublicTypes;

import dialogs.NoInternetDialog;
import dialogs.UploadTask;

import events.ErrorEvent;
import events.ErrorPublisher;
import events.ErrorType;
import events.TipEntry;
import events.TipTracker;
import events.TrackedAction;

import export.ExportDialog;

import formats.ExportFormat;

import fragments.CategoryButtonClickListener;
import fragments.CompactLayoutTask;
import fragments.ExportDestinationFragment;
import fragments.WideLayoutTask;
import fragments.YoutubeRequestCallback;
import fragments.YoutubeSignInCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import network.NetworkMonitor;

import oauth.Credential;

import prefs.AppPreferences;

import project.ProjectSession;

import session.SessionState;

import signin.SignInManager;

import sources.SourceOption;

import toolbar.ToolbarItem;

import upload.UploadCallback;
import upload.VideoMetadata;

import utils.ViewUtils;

import youtube.YoutubeAuth;
import youtube.YoutubeClient;
import youtube.YoutubeRequest;
import youtube.YoutubeService;

public class YoutubeFragment extends ExportDestinationFragment {
	public PublicTypeBarView<PublicTypes> publicTypeBar;
	public TextView categoryButton;
	public ListView categoryList;
	public TextView titleInput;
	public TextView descriptionInput;
	public ProjectSession youtubeSession;
	/**
	 * This is set when an accepted request starts, and it makes further onExportRequested calls
	 * return early until it is cleared.
	 */
	public boolean isExporting;
	public File videoFile;
	public UploadTask uploadTask;
	public VideoMetadata videoMetadata;
	public UploadCallback uploadCallback;

	public ErrorPublisher eventPublisher;

	/**
	 * Switches between compact and wide arrangements by screen width whenever its bounds change.
	 */
	public static class YouTubeLayout extends ConstraintLayout {
		public Runnable mCompactLayoutTask = new CompactLayoutTask(this);
		public Runnable mWideLayoutTask = new WideLayoutTask(this);

		public YouTubeLayout(Context context) {
			this(context, null, 0);
		}

		@Override
		public void onLayout(boolean changed, int l, int t, int r, int b) {
			super.onLayout(changed, l, t, r, b);
			// The check runs only when bounds change. For example, 411 dp posts the compact task
			// and 600 dp posts the wide one. Posting runs the task after the current layout pass
			// instead of inside it.
			if (changed) {
				int screenWidthDp = getContext().getResources().getConfiguration().screenWidthDp;
				if (screenWidthDp < 530) {
					post(mCompactLayoutTask);
				} else {
					post(mWideLayoutTask);
				}
			}
		}

		public YouTubeLayout(Context context, AttributeSet attrs) {
			this(context, attrs, 0);
		}

		public YouTubeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
			LayoutTransition transition = getLayoutTransition();
			// A LayoutTransition exists only when the layout enables animated changes. In that
			// case, size changes of children are also animated.
			if (transition != null) {
				transition.enableTransitionType(LayoutTransition.CHANGING);
			}
		}
	}

	public YoutubeFragment(ExportDialog exportDialog, RelativeLayout frame) {
		super(exportDialog, frame);
		videoFile = null;
		uploadTask = null;
		videoMetadata = null;
		uploadCallback = null;
		// Each fragment gets its own publisher, which showError and the empty-title path publish
		// to.
		eventPublisher = new ErrorPublisher();
		frame.addView(View.inflate(exportDialog.getActivity(), R.layout.export_project_youtube_fragment, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		publicTypeBar = (PublicTypeBarView<PublicTypes>) findView(R.id.export_project_yt_public_type);
		// The values are set before select, so PUBLIC can be found among them.
		publicTypeBar.setValues(PublicTypes.values());
		publicTypeBar.select(PublicTypes.PUBLIC);
		categoryButton = (TextView) findView(R.id.export_project_yt_category_btn);
		categoryList = (ListView) findView(R.id.export_project_yt_category);
		categoryButton.setText(R.string.youtube_tap_to_list_categories_message);
		categoryButton.setOnClickListener(new CategoryButtonClickListener(this));
		titleInput = (TextView) findView(R.id.export_project_yt_name);
		// A null title leaves the name field as the layout defines it.
		String projectName = AppContextHolder.getInstance().getProjectSession().getTitle();
		if (projectName != null) {
			titleInput.setText(projectName);
		}
		descriptionInput = (TextView) findView(R.id.export_project_yt_description);
		// The session is kept so release can clear the listener set on it.
		youtubeSession = AppContextHolder.getInstance().getProjectSession();
		youtubeSession.setExportListener(this);
		((TextView) findView(R.id.terms_of_service)).setMovementMethod(LinkMovementMethod.getInstance());
		((TextView) findView(R.id.google_privacy_policy)).setMovementMethod(LinkMovementMethod.getInstance());
		((TextView) findView(R.id.google_security_settings)).setMovementMethod(LinkMovementMethod.getInstance());
		SignInManager.signIn(new YoutubeSignInCallback(this));
	}

	/**
	 * Each error is both published and displayed, with the given message as the last ErrorEvent
	 * argument.
	 */
	public static void showError(YoutubeFragment fragment, ErrorType type, String message) {
		ErrorEvent event = new ErrorEvent(type, null, null, message);
		fragment.eventPublisher.publish(event);
		ViewUtils.showError(event);
	}

	@Override
	public void onExportFinished(String path) {
		// A null path returns before sign-in and tracking.
		if (path == null) {
			return;
		}
		videoFile = new File(path);
		SignInManager.signIn(new SignInCallback() {
			@Override
			public void onSignedIn(Account googleAccountCredential) {
				AppPreferences.getInstance().edit().putBoolean("AccountstYoutubeLogin", true).commit();
				YoutubeFragment fragment = YoutubeFragment.this;
				YoutubeService service = YoutubeService.getInstance();
				YoutubeRequestCallback ep = new YoutubeRequestCallback(fragment);
				YoutubeApi uploader = service.api;
				Credential credentials = ((YoutubeAuth) service.auth).credential;
				YoutubeClient client = (YoutubeClient) uploader;
				// The request runs on a new thread, off the calling one. isExporting is cleared as
				// soon as the thread starts, not when the request ends.
				new Thread(new YoutubeRequest(client, credentials, ep)).start();
				YoutubeFragment.this.isExporting = false;
			}

			@Override
			public void onSignInFailed(String str) {
				YoutubeFragment.this.isExporting = false;
			}
		});
		ArrayList<TipEntry> trackedTips = TipTracker.entries;
		TipTracker tracker = TipTracker.instance;
		// Tracking runs right after sign-in is started, whatever the sign-in outcome.
		TipTracker.track("YouTube", TrackedAction.EXPORT_MP4);
	}

	@Override
	public void onSourceOptionsChanged(Set<SourceOption> accountList) {
	}

	@Override
	public void onExportRequested(File file, ExportFormat type) {
		// Requests are ignored while an export is running and for any format other than Video.
		if (isExporting || type != ExportFormat.Video) {
			return;
		}
		boolean isConnected;
		if (NetworkMonitor.getInstance().isConnected(container.getContext())) {
			isConnected = true;
		} else {
			// Without a connection, only the dialog is shown and isExporting stays false.
			NoInternetDialog.show(container.getContext());
			isConnected = false;
		}
		if (isConnected) {
			isExporting = true;
			videoMetadata = new VideoMetadata(titleInput.getText().toString(), descriptionInput.getText().toString());
			// The bar's position maps onto YouTube's privacy status values
			int ordinal = PublicTypes.valueOf(publicTypeBar.getSelected().name()).ordinal();
			if (ordinal == 0) {
				videoMetadata.privacyStatus = "private";
			} else if (ordinal == 1) {
				videoMetadata.privacyStatus = "unlisted";
			} else if (ordinal == 2) {
				videoMetadata.privacyStatus = "public";
			}
			videoMetadata.callback = uploadCallback;
			// An empty title publishes YouTubeTitleCantBeEmpty and clears isExporting, so the user
			// can fix the title and submit again.
			if (!videoMetadata.title.isEmpty()) {
				AppContextHolder.getInstance().getExporter().startExport();
			} else {
				ErrorEvent event = new ErrorEvent(ErrorType.YouTubeTitleCantBeEmpty, null, null, "");
				eventPublisher.publish(event);
				ViewUtils.showError(event);
				isExporting = false;
			}
			ArrayList<TipEntry> trackedTips = TipTracker.entries;
			TipTracker tracker = TipTracker.instance;
			// This runs for every connected request, including one rejected for an empty title.
			TipTracker.trackExportStarted();
		}
	}

	@Override
	public void onExportStarted() {
	}

	@Override
	public void onSessionStateChanged(SessionState session) {
	}

	@Override
	public void onExportCancelled() {
		// Clearing the flag lets a new export request through after a cancel.
		isExporting = false;
	}

	@Override
	public void release() {
		// A null session means there is nothing to detach.
		ProjectSession youtubeSession = this.youtubeSession;
		if (youtubeSession != null) {
			youtubeSession.setExportListener(null);
		}
	}

	@Override
	public List<ToolbarItem> getToolbarItems() {
		return null;
	}

	@Override
	public void refresh() {
	}
}
