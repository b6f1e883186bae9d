/*
 * Declares the asynchronous Retrofit calls on folders: reading, creating, editing and deleting
 * them, paging folders and their presentations, moving presentations or shortcuts between folders,
 * and managing a folder's join code and members. Results arrive through each callback, for most
 * calls as the folder's metadata. Identifiers go in the path, options in the query string, and
 * several POST and PUT calls also take a String body parameter that is sent as the request body.
 */
package com.evnenor.portal.api.interfaces;

import com.evnenor.portal.api.BaseCallback;
import com.evnenor.portal.enums.PresentationStatus;
import com.evnenor.portal.model.ListResponse;
import com.evnenor.portal.model.MyDriveFolderMetadata;
import com.evnenor.portal.model.PresentationObject;
import com.evnenor.portal.model.RootFolderObject;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface FoldersApi {

    @GET("/folders/{id}")
    void getFolder(@Path("id") long folderId, @Query("embed") String[] embedded, BaseCallback<MyDriveFolderMetadata> cb);

    /**
     * Sends the whole folder object as the body to the folder named by the path id; the callback
     * receives the folder the server returns.
     */
    @PUT("/folders/{id}")
    void editFolder(@Path("id") long folderId, @Body MyDriveFolderMetadata folder,
                    BaseCallback<MyDriveFolderMetadata> cb);

    @POST("/folders")
    void addFolder(@Body MyDriveFolderMetadata folder, BaseCallback<MyDriveFolderMetadata> cb);

    @DELETE("/folders/{id}")
    void deleteFolder(@Path("id") long folderId, BaseCallback<Void> cb);

    /**
     * The source folder goes in the path, while the presentation and destination folder go in the
     * query; the String body is sent as given.
     */
    @PUT("/folders/{id}/movepresentation")
    void movePresentation(@Path("id") long sourceFolderId, @Query("presentationId") long presentationId,
                          @Query("destinationFolderId") long destinationFolderId, @Body String noBody,
                          BaseCallback<MyDriveFolderMetadata> cb);

    /**
     * Same parameters as movePresentation, but on the moveshortcut endpoint.
     */
    @PUT("/folders/{id}/moveshortcut")
    void moveShortcutPresentation(@Path("id") long sourceFolderId, @Query("presentationId") long presentationId,
                          @Query("destinationFolderId") long destinationFolderId, @Body String noBody,
                          BaseCallback<MyDriveFolderMetadata> cb);

    /**
     * Every primitive query value is always sent, while each embeds entry and each status in types
     * becomes its own repeated query parameter; a null array or list leaves that parameter out.
     */
    @GET("/folders")
    void getFolders(@Query("pageNum") int pageNum,
                    @Query("sort") String sort,
                    @Query("order") String order,
                    @Query("embed") String[] embeds,
                    @Query("includeErroredPresentations") boolean includeErroredPresentations,
                    @Query("includeStatuses") List<PresentationStatus> types,
                    BaseCallback<RootFolderObject> cb);

    /**
     * Pages one folder's presentations with the same query options as getFolders.
     */
    @GET("/folders/{id}/presentations")
    void getFolderPresentations(@Path("id") long folderId,
                                @Query("pageNum") int pageNum,
                                @Query("sort") String sort,
                                @Query("order") String order,
                                @Query("embed") String[] embeds,
                                @Query("includeErroredPresentations") boolean includeErroredPresentations,
                                @Query("includeStatuses") List<PresentationStatus> types,
                                BaseCallback<ListResponse<PresentationObject>> cb);

    /**
     * Joins by a code passed in the query string rather than by folder id.
     */
    @POST("/folders/join")
    void join(@Query("code") String code, @Body String noBody,
              BaseCallback<MyDriveFolderMetadata> cb);
    
    @POST("/folders/{id}/activate")
    void activateCode(@Path("id") long folderId, @Body String noBody, 
                        BaseCallback<MyDriveFolderMetadata> cb);

    @POST("/folders/{id}/deactivate")
    void deactivateCode(@Path("id") long folderId, @Body String nobody,
                        BaseCallback<MyDriveFolderMetadata> cb);
    
    /**
     * The C-style embeds[] declaration is the same String array type as elsewhere.
     */
    @GET("/folders/bycode/{code}")
    void getFolderByCode(@Path("code") String code, @Query("embed") String embeds[],
                         BaseCallback<MyDriveFolderMetadata> cb);

    @POST("/folders/{id}/regeneratecode")
    void regenerateCode(@Path("id") final long folderId, @Body String noBody,
                        BaseCallback<MyDriveFolderMetadata> cb);

    /**
     * Both the folder id and the presentation id are path segments of this DELETE, and no body is
     * sent.
     */
    @DELETE("/folders/{folderId}/removeshortcut/{presentationId}")
    void removeShortcut(@Path("folderId") final long folderId, @Path("presentationId") final long presentationId,
                        BaseCallback<MyDriveFolderMetadata> cb);

    @DELETE("/folders/{folderId}/removemember/{userId}")
    void removeMember(@Path("folderId") final long folderId, @Path("userId") final long userId,
                      BaseCallback<MyDriveFolderMetadata> cb);
}
