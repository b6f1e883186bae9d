/*
 * Shows one folder's details: the owner's name and round avatar, the folder code, its shared
 * status, creation date and presentation count. It also offers three actions: copy the code, share
 * an invitation, and regenerate the code, which is offered only to the folder's owner. The folder
 * arrives through setFolder or from the saved instance state, and onViewCreated fills every view
 * from it. The owner's avatar needs two asynchronous steps: a short user lookup by owner id, then
 * an image load through the shared Coil caching utility. Sharing first fetches the current user so
 * the invitation can carry that user's name.
 */
package com.evnenor.gui.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import coil3.ImageLoader;
import coil3.transform.CircleCropTransformation;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.evnenor.R;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.api.FoldersClient;
import com.evnenor.portal.webservice.api.UsersClient;
import com.evnenor.portal.webservice.model.DriveFolderObject;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.UserObject;
import com.evnenor.sources.rest.RestCallback;
import com.evnenor.utility.CoilUtility;
import com.evnenor.utility.ShareIntentHelper;
import com.evnenor.utility.imagecaching.CoilCachingUtility;
import com.evnenor.utility.imagecaching.CoilRequestConfiguration;
import com.evnenor.utility.imagecaching.ImageBitmapResult;
import com.evnenor.utility.imagecaching.ImageCachingUtility;
import com.google.android.material.snackbar.Snackbar;
import com.evnenor.gui.dialogs.DialogFactory;

import java.text.DateFormat;

import retrofit2.Call;
import retrofit2.Response;

public class MyDiscoverFolderDetailsFragment extends Fragment implements View.OnClickListener
{
    /**
     * Must be set through setFolder, or restored in onCreate, before onViewCreated runs, because
     * that method reads it without a null check. A successful code regeneration replaces it with
     * the server's copy.
     */
    private DriveFolderObject folder;
    private View rootView;
    /**
     * Filled only when the owner lookup returns an avatar. The share action passes it to the share
     * helper only if it is already set, so sharing before the lookup finishes leaves it out.
     */
    private String avatarUrl;
    /**
     * Kept as a field because the regeneration callback in onClick writes the new code here long
     * after view setup.
     */
    private TextView codeText;

    public MyDiscoverFolderDetailsFragment()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.M1, container, false);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The bundle is non-null only when the fragment is recreated. A fresh instance depends on
        // setFolder instead.
        if (savedInstanceState != null) {
            folder = (DriveFolderObject) savedInstanceState.getSerializable("folder");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Saving the folder means a recreated fragment does not need setFolder again. This
        // requires the folder to be Serializable.
        outState.putSerializable("folder", folder);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        rootView.findViewById(R.id.sg).setVisibility(View.VISIBLE);

        TextView ownerNameText = rootView.findViewById(R.id.vg);
        codeText = rootView.findViewById(R.id.kg);
        TextView statusText = rootView.findViewById(R.id.ug);
        TextView dateText = rootView.findViewById(R.id.tg);

        rootView.findViewById(R.id.lg).setOnClickListener(this);
        rootView.findViewById(R.id.qg).setOnClickListener(this);
        rootView.findViewById(R.id.ig).setOnClickListener(this);

        // The owner is looked up only when it has a real id, since -1 marks a missing id. If the
        // lookup is skipped, the avatar view keeps whatever the layout gives it.
        if (folder.getOwner() != null && folder.getOwner().getUserIdOrId() != -1) {
            UsersClient usersClient = new UsersClient();
            usersClient.getUserShort(folder.getOwner().getUserIdOrId(), new RestCallback<UserObject>() {

                @Override
                public void onSuccess(Call call, Response response) {
                    // The avatar is cropped to a circle and loaded asynchronously. A missing body
                    // or a missing avatar falls through to the default drawable in the else
                    // branch.
                    if (response.body() != null && ((UserObject)response.body()).getAvatar() != null) {
                        avatarUrl = ((UserObject)response.body()).getAvatar();
                        CoilRequestConfiguration avatarRequestConfiguration = new CoilRequestConfiguration(avatarUrl);
                        avatarRequestConfiguration.setTransformation(new CircleCropTransformation());
                        CoilCachingUtility.getSharedInstance().loadAsync(new ImageCachingUtility.ImageArrivalListener() {
                            // A failed image load shows the same default drawable as the other
                            // failure paths.
                            @Override
                            public void onLoadFailed(boolean b) {
                                ImageLoader imageLoader = CoilUtility.getImageLoader(getContext(), false);
                                CoilUtility.newRequestBuilder(getContext(), imageLoader, R.drawable.W1).into((ImageView) rootView.findViewById(R.id.jg));
                            }
                            @Override
                            public void onLoadStarted() {

                            }
                            @Override
                            public void onImageArrived(ImageCachingUtility.ICacheResult iCacheResult) {
                                ((ImageView) rootView.findViewById(R.id.jg)).setImageBitmap(((ImageBitmapResult) iCacheResult).getBitmap());
                            }
                        }, avatarRequestConfiguration, "Default");
                    }
                    else {
                        ImageLoader imageLoader = CoilUtility.getImageLoader(getContext(), false);
                        CoilUtility.newRequestBuilder(getContext(), imageLoader, R.drawable.W1).into((ImageView) rootView.findViewById(R.id.jg));
                    }
                }

                @Override
                public void onFail(Call call, Response response) {
                    // A failed user request also leaves the default avatar, so each path through
                    // this lookup sets some image.
                    ImageLoader imageLoader = CoilUtility.getImageLoader(getContext(), false);
                    CoilUtility.newRequestBuilder(getContext(), imageLoader, R.drawable.W1).into((ImageView) rootView.findViewById(R.id.jg));
                }
            });
        }

        // With no owner the name field is cleared, not left with layout text.
        ownerNameText.setText(folder.getOwner() == null ? "" : folder.getOwner().getName());

        // Without a code, four related views are hidden. The copy action then copies an empty
        // string and the share text carries an empty code.
        if (folder.getCode() != null) {
            codeText.setText(folder.getCode());
        }
        else {
            rootView.findViewById(R.id.mg).setVisibility(View.GONE);
            rootView.findViewById(R.id.og).setVisibility(View.GONE);
            rootView.findViewById(R.id.pg).setVisibility(View.GONE);
            rootView.findViewById(R.id.ng).setVisibility(View.GONE);
        }

        statusText.setText(folder.isShared() ? R.string.Qf : R.string.Td);

        // Formats with the device locale's default date style, for example 3 Mar 2024 or Mar 3,
        // 2024.
        dateText.setText(DateFormat.getDateInstance().format(folder.getCreationDate()));

        ((TextView) rootView.findViewById(R.id.rg)).setText(String.valueOf(folder.getPresentationsCount()));

        // The regenerate control is visible only when isOwnFolder matches the owner against the
        // cached signed-in user.
        if (isOwnFolder(folder)) {
            rootView.findViewById(R.id.ig).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.ig).setVisibility(View.GONE);
        }

        TooltipCompat.setTooltip(rootView, getString(R.string.I2));
    }

    /**
     * Owner id 42 with cached user id 42 gives true. Owner id -1 gives false even if the cached
     * user's id were also -1, and no cached user gives false.
     */
    public final boolean isOwnFolder(DriveFolderObject folder) {
        return folder.getOwner() != null
            && folder.getOwner().getUserIdOrId() != -1
            && DiscoverUserManager.getCachedUser() != null
            && folder.getOwner().getUserIdOrId() == DiscoverUserManager.getCachedUser().getUserIdOrId();
    }

    @Override
    public void onClick(View v)
    {
        // Both values stay empty strings unless the folder has a code. The url is read only in
        // that case.
        String code = "";
        String url = "";
        if (folder != null && folder.getCode() != null) {
            code = folder.getCode();
            url = folder.getUrl();
        }

        if (v.getId() == R.id.lg) {

            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(getString(R.string.l0), code);
            clipboard.setPrimaryClip(clip);

            // The snackbar appears only on API 32 and below. Newer Android versions show their own
            // system confirmation after a clipboard copy.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                Snackbar.make(rootView, R.string.s3, Snackbar.LENGTH_LONG).show();
            }
        } else if (v.getId() == R.id.qg) {
            // Without a cached user, or when the fragment is detached, the share click does
            // nothing.
            if (DiscoverUserManager.getCachedUser() != null && isAdded()) {
                // Copied into locals so the anonymous callback below can capture them.
                String finalCode = code;
                String finalUrl = url;
                UsersClient usersClient = new UsersClient();
                // Fetches the current user's profile. The user's name goes into the subject, title
                // and body of the share.
                usersClient.getUser(new ErrorFriendlyRestCallback<UserObject>() {
                    @Override
                    public void onSuccess(Call call, Response response)
                    {
                        // Re-checked because the response arrives asynchronously and the fragment
                        // may have been detached or its folder cleared since the click.
                        if (folder != null && isAdded()) {

                            ShareIntentHelper intentHelper = ShareIntentHelper.getInstance();

                            if (avatarUrl != null) {
                                intentHelper.setUrl(avatarUrl);
                            }

                            // R.string.Lf is formatted with the user's name and the folder name
                            // and is used for both subject and title.
                            intentHelper.setSubject(getResources().getString(R.string.Lf, ((UserObject) response.body()).getName(), folder.getName()));

                            intentHelper.setTitle(getResources().getString(R.string.Lf, ((UserObject) response.body()).getName(), folder.getName()));

                            // The body string takes the user name, folder name and code, followed
                            // by two fixed store links.
                            intentHelper.setText(getResources().getString(R.string.Mf, ((UserObject) response.body()).getName(), folder.getName(), finalCode, "https://play.google.com/store/apps/details?id=com.evnenor.evnenor", "https://chrome.google.com/webstore/detail/explain-everything-whiteb/abgfnbfplmdnhfnonljpllnfcobfebag"));

                            // The share is plain text (subject, title and text); the avatar url only
                            // gives the chooser its thumbnail.
                            intentHelper.usePlainTextType();

                            // The classroom target is added whenever the url is non-null, which
                            // includes the empty-string default.
                            if (finalUrl != null) {
                                intentHelper.addClassroomTarget(requireActivity(), finalUrl);
                            }

                            intentHelper.share(requireActivity());
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String errorMessage)
                    {
                        // Only the server's message is carried. The error is reported even when
                        // the fragment is detached, but the dialog needs it attached.
                        ErrorData errorData = new ErrorData(null, null, null, errorMessage);
                        UserErrorService errorService = new UserErrorService();
                        errorService.reportError(errorData);
                        if (isAdded()) {
                            DialogFactory.showErrorDialog(requireActivity().getSupportFragmentManager(), errorData);
                        }
                    }
                });
            }
        } else if (v.getId() == R.id.ig) {
            FoldersClient foldersClient = new FoldersClient();

            foldersClient.regenerateCode(folder.getId(), new ErrorFriendlyRestCallback<DriveFolderObject>() {
                @Override
                public void onFail(int statusCode, String errorMessage) {
                    // Tagged as a known code-regeneration failure, with the class name prefixed to
                    // the server message.
                    ErrorData errorData = new ErrorData(KnownError.CodeRegenerationFailed, null, null, "", "MyDiscoverFolderDetailsFragment: " + errorMessage);
                    UserErrorService errorService = new UserErrorService();
                    errorService.reportError(errorData);
                    DialogFactory.showErrorDialog(requireActivity().getSupportFragmentManager(), errorData);
                }

                @Override
                public void onSuccess(Call call, Response response) {
                    // Replacing the whole folder makes later copy, share and saved-state calls use
                    // the new code as well as the label.
                    folder = (DriveFolderObject) response.body();
                    codeText.setText(folder.getCode());
                }
            });
        }
    }

    /**
     * Must run before the view is created, because onViewCreated dereferences the folder directly.
     */
    public void setFolder(DriveFolderObject folder)
    {
        this.folder = folder;
    }
}
