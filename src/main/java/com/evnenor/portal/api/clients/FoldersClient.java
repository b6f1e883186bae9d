/*
 * Wraps the Retrofit FoldersApi in one lazily created shared instance and turns caller arguments
 * into request parameters for listing, reading, creating, editing, moving and deleting folders,
 * presentations, shortcuts, members and folder codes. Each method passes the caller's callback
 * straight to the API, except getFoldersAvailable. That method wraps the callback so the folder
 * list can be filtered before the caller sees it. Sorting always follows the same rule: NAME sends
 * its field name with "asc", any other sort sends only its field name, and no sort sends neither.
 */
package com.evnenor.portal.api.clients;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.evnenor.core.AppContext;
import com.evnenor.portal.api.BaseCallback;
import com.evnenor.portal.api.CommUtils;
import com.evnenor.portal.api.RestClient;
import com.evnenor.portal.api.enums.Embed;
import com.evnenor.portal.api.interfaces.FoldersApi;
import com.evnenor.portal.enums.PresentationSort;
import com.evnenor.portal.model.FolderObject;
import com.evnenor.portal.model.ListResponse;
import com.evnenor.portal.model.PresentationObject;
import com.evnenor.portal.model.RootFolderObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FoldersClient {
    public static final String TUTS_CODE_ANDROID = "GLWPERL";

    private static final String TUTS_CODE_DEFAULT_PROD = "BVXPFRA";
    private static final String TUTS_CODE_DEFAULT_BETA = "CAFFTZI";

    /**
     * Created on the first getClient call and reused afterwards.
     */
    private static FoldersClient foldersClient;

    private final FoldersApi client;

    private FoldersClient() {
        client = RestClient.getRestAdapter()
                           .create(FoldersApi.class);
    }

    public static FoldersClient getClient() {
        if (foldersClient == null) {
            foldersClient = new FoldersClient();
        }

        return foldersClient;
    }

    /**
     * Example: sort NAME sends its field name plus "asc"; a non-NAME sort sends its field name and
     * a null order; a null sort sends null for both.
     */
    public void getFolders(BaseCallback<RootFolderObject> callback, int page, PresentationSort sort, Embed... embeds) {
        if(sort != null && sort == PresentationSort.NAME){
            client.getFolders(page, sort.getFieldName(), "asc", CommUtils.convertEmbedToString(embeds), callback);
        }
        else{
            client.getFolders(page,sort == null ? null : sort.getFieldName(), null , CommUtils.convertEmbedToString(embeds), callback);
        }
    }

    public void getFolders(BaseCallback<RootFolderObject> callback, int page, Embed... embeds) {
        getFolders(callback, page, null, embeds);
    }

    /**
     * Fetches a folder page like getFolders, but removes folders that checkIsTutorials matches
     * before passing the result to the caller's callback.
     */
    public void getFoldersAvailable(final BaseCallback<RootFolderObject> callback, int page, Embed... embeds) {
        Activity activity = AppContext.getInstance().getCurrentActivity();
        // The current activity must be a FragmentActivity, because its support fragment manager is
        // needed to build the wrapping BaseCallback.
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();

        getFolders(new BaseCallback<RootFolderObject>(activity, fragmentManager, null) {
            @Override
            public void onSuccess(RootFolderObject rootFolderObject) {
                // nothing happens here, because of overridden success() method
            }

            @Override
            public void success(RootFolderObject rootFolderObject, Response response) {
                // Filtering runs only when a caller callback exists; with a null callback the
                // result goes unfiltered to BaseCallback's own success handling.
                if (callback != null) {
                    removeUnavailableFolders(rootFolderObject);
                    callback.success(rootFolderObject, response);
                } else {
                    super.success(rootFolderObject, response);
                }
            }

            @Override
            public void failure(RetrofitError exception) {
                // Failures are forwarded unchanged, or handled by BaseCallback itself when there
                // is no caller callback.
                if (callback != null) {
                    callback.failure(exception);
                } else {
                    super.failure(exception);
                }
            }
        }, page, embeds);
    }

    /**
     * Mutates the given object in place. A null folder array is left alone, and the array is
     * replaced only when at least one folder was removed. Example: [A, Tutorials, B] becomes [A,
     * B], while [A, B] keeps its original array instance.
     */
    final void removeUnavailableFolders(RootFolderObject rootFolderObject) {
        FolderObject[] folders = rootFolderObject.getFolders();
        if (folders != null) {
            List<FolderObject> foldersList = new ArrayList<>();
            Collections.addAll(foldersList, folders);
            boolean found = false;
            // An explicit iterator is used so that items can be removed while looping without a
            // ConcurrentModificationException.
            for (final Iterator<FolderObject> iterator = foldersList.iterator(); iterator.hasNext(); ) {
                FolderObject folder = iterator.next();
                if (checkIsTutorials(folder)) {
                    // do not display Tutorials folder
                    iterator.remove();
                    found = true;
                }
            }
            if (found) {
                rootFolderObject.setFolders(foldersList.toArray(new FolderObject[foldersList.size()]));
            }
        }
    }

    /**
     * True when the folder's code string equals either the production or the beta default code; a
     * folder with no code object returns false.
     */
    public boolean checkIsTutorials(FolderObject folder) {
        return folder.getCode() != null && (folder.getCode().getCode().equals(TUTS_CODE_DEFAULT_PROD) ||
                folder.getCode().getCode().equals(TUTS_CODE_DEFAULT_BETA));
    }

    /**
     * Uses the same sort rule as getFolders, scoped to one folder's presentations.
     */
    public void getFolderPresentations(BaseCallback<ListResponse<PresentationObject>> callback, long folderId, int page,
                                       PresentationSort sort, Embed... embeds) {
        if(sort != null && sort == PresentationSort.NAME){
            client.getFolderPresentations(folderId, page, sort.getFieldName(), "asc", CommUtils.convertEmbedToString(embeds), callback);
        }
        else{
            client.getFolderPresentations(folderId, page, sort == null ? null : sort.getFieldName(), null, CommUtils.convertEmbedToString(embeds), callback);
        }
    }

    public void getFolder(BaseCallback<FolderObject> callback, long id, Embed... embeds) {
        client.getFolder(id, CommUtils.convertEmbedToString(embeds), callback);
    }

    public void addFolder(BaseCallback<FolderObject> callback, String name) {
        // Only the name is set, so the request body carries a new folder with every other field
        // null.
        FolderObject folder = new FolderObject();

        folder.setName(name);
        client.addFolder(folder, callback);
    }

    public void editFolder(BaseCallback<FolderObject> callback, long id, FolderObject body) {
        client.editFolder(id, body, callback);
    }

    public void activateCode(BaseCallback<FolderObject> callback, long id) {
        client.activateCode(id, "", callback);
    }

    public void deactivateCode(BaseCallback<FolderObject> callback, long id) {
        client.deactivateCode(id, "", callback);
    }

    public void getFolderByCode(BaseCallback<FolderObject> callback, String code, Embed... embeds) {
        client.getFolderByCode(code, CommUtils.convertEmbedToString(embeds), callback);
    }

    public void join(BaseCallback<FolderObject> callback, String code) {
        client.join(code, "", callback);
    }

    public void removeMember(BaseCallback<FolderObject> callback, long folderId, long userId) {
        client.removeMember(folderId, userId, callback);
    }

    public void movePresentation(BaseCallback<FolderObject> callback, long folderId, long presentationId, long newFolderId) {
        client.movePresentation(folderId, presentationId, newFolderId, "", callback);
    }

    public void moveShortcutPresentation(BaseCallback<FolderObject> callback, long folderId, long shortcutId, long newFolderId) {
        client.moveShortcutPresentation(folderId, shortcutId, newFolderId, "", callback);
    }

    public void addShortcut(BaseCallback<FolderObject> callback, long presentationId, long folderId) {
        client.addShortcut(presentationId, folderId, "", callback);
    }

    /**
     * The API takes folderId before presentationId, the reverse of this method's parameter order.
     */
    public void removeShortcut(BaseCallback<FolderObject> callback, long presentationId, long folderId) {
        client.removeShortcut(folderId, presentationId, callback);
    }

    public void deleteFolder(BaseCallback<Void> callback, long folderId) {
        client.deleteFolder(folderId, callback);
    }

    public void regenerateCode(Long folderId, BaseCallback<FolderObject> callback) {
        client.regenerateCode(folderId, "", callback);
    }
}
