/*
 * Wraps the YouTube Data API to list video categories, check that the account has a linked
 * channel, search videos, and upload a video with progress reporting. Category listing, channel
 * checks and uploads each start a new thread and report through listeners, while search runs on
 * the caller's thread and returns a page directly. Each call builds its own YouTube client from
 * the shared transport and JSON factory. Account-based calls authorize requests with the given
 * GoogleAccountCredential, whereas search uses an API key plus signing headers. A single upload is
 * tracked at a time through uploadStream and uploadCancelled, which cancel uses to abort it and to
 * suppress the failure report that follows.
 */
package com.evnenor.sources.youtube;

import com.evnenor.sources.SourcesContextProvider;
import com.evnenor.sources.interfaces.IUploadCallback;
import com.evnenor.sources.keys.ApiKeysStoreKt;
import com.evnenor.sources.youtube.interfaces.IYoutubeAPIHelper;
import com.evnenor.sources.youtube.interfaces.OnCancelableUploadListener;
import com.evnenor.sources.youtube.interfaces.OnChannelAvailabilityListener;
import com.evnenor.sources.youtube.interfaces.OnListCategoriesListener;
import com.evnenor.sources.youtube.interfaces.OnListVideosListener;
import com.evnenor.sources.youtube.model.YoutubeCategoryItemObject;
import com.evnenor.sources.youtube.model.YoutubeSearchItemObject;
import com.evnenor.sources.youtube.model.YoutubeSearchPageObject;
import com.evnenor.sources.youtube.model.YoutubeUploadUserMetaDataObject;
import com.evnenor.utility.PackageManagerUtilityKt;
import com.evnenor.utility.RestUtility;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;
import com.google.api.client.http.HttpBackOffIOExceptionHandler;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.InputStreamContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.ChannelListResponse;
import com.google.api.services.youtube.model.ChannelStatus;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoCategory;
import com.google.api.services.youtube.model.VideoCategoryListResponse;
import com.google.api.services.youtube.model.VideoListResponse;
import com.google.api.services.youtube.model.VideoSnippet;
import com.google.api.services.youtube.model.VideoStatus;

import io.sentry.instrumentation.file.SentryFileInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.SingletonListFactory;
import unnamed.ThreeItemListFactory;

public class YoutubeAPIHelper implements IYoutubeAPIHelper, OnCancelableUploadListener
{
    //HTTP connections
    public final HttpTransport httpTransport = new NetHttpTransport();
    /**
     * Shared by every YouTube client this helper builds.
     */
    public final JsonFactory jsonFactory = new GsonFactory();

    /**
     * Holds the stream of the upload in progress; each performUpload replaces it, so when uploads
     * overlap, cancel closes only the latest one.
     */
    public FileInputStream uploadStream = null;
    /**
     * Reset to false at the start of every upload and set by cancel, so the IOException caused by
     * closing the stream is not reported as a failure.
     */
    public boolean uploadCancelled = false;

    @Override
    public void onCancel()
    {
        // Delegates so that the listener path and the interface path of cancel behave the same.
        cancel();
    }

    @Override
    public void cancel()
    {
        if ( uploadStream != null )
        {
            try
            {
                // Closing the stream makes the uploader's next read throw an IOException, which
                // ends videoInsert.execute inside performUpload.
                uploadStream.close();
            }
            catch ( IOException e )
            {
            }
        }
        uploadCancelled = true;
    }

    @Override
    public void listCategories( final GoogleAccountCredential credential, final OnListCategoriesListener listener )
    {
        // Runs on a new thread, so the listener is called off the caller's thread.
        new Thread( () -> loadCategories( credential, listener ) ).start();
    }

    @Override
    public void checkChannelAvailability( final GoogleAccountCredential credential, final OnChannelAvailabilityListener listener )
    {
        new Thread( () -> checkChannelLinked( credential, listener ) ).start();
    }

    @Override
    public YoutubeSearchPageObject searchVideos( final String query, final String nextPageToken, final OnListVideosListener listener ) throws IOException
    {
        try
        {
            // Search uses no user credential: requests carry the API key and signing headers built
            // from the app's signing data, and retry I/O errors with exponential back-off.
            YouTube youtubeService = new YouTube.Builder( httpTransport, jsonFactory, request -> {
                request.setIOExceptionHandler( new HttpBackOffIOExceptionHandler( new ExponentialBackOff() ) );
                RestUtility.addSigningHeaders( request, PackageManagerUtilityKt.getSigningData( SourcesContextProvider.getContext() ) );
            } ).build();

            YouTube.Search.List search = youtubeService.search()
                                                               .list( SingletonListFactory.singletonList( "snippet" ) ).setKey( ApiKeysStoreKt.getGoogleApiKey() );

            // Each page holds at most 10 results; a null nextPageToken requests the first page.
            search.setMaxResults( 10L );
            search.setQ( query );
            // Restricting the type to video means each result's id carries the video id used below
            // and in the duration lookup.
            search.setType( SingletonListFactory.singletonList( "video" ) );
            search.setPageToken( nextPageToken );
            // The region follows the device locale's country code, and strict safe search filters
            // restricted content.
            search.setRegionCode( Locale.getDefault().getCountry() );
            search.setSafeSearch( "strict" );

            SearchListResponse response = search.execute();
            List<SearchResult> searchResultList = response.getItems();
            List<YoutubeSearchItemObject> result = new ArrayList<>();
            for ( SearchResult sResult : searchResultList )
            {
                // The duration starts empty and is filled in by the second request below.
                result.add( new YoutubeSearchItemObject( sResult.getId().getVideoId(), sResult.getSnippet().getTitle(), pickThumbnailUrl( sResult ), "" ) );
            }

            // Skips the duration request when there are no ids to look it up for.
            if ( result.isEmpty() )
            {
                return new YoutubeSearchPageObject( result, response.getNextPageToken() );
            }

            // A second call fetches contentDetails for all result ids at once, because search
            // results carry no duration.
            YouTube.Videos.List durationRequest = youtubeService.videos().list( SingletonListFactory.singletonList( "contentDetails" ) );
            durationRequest.setKey( ApiKeysStoreKt.getGoogleApiKey() );
            durationRequest.setId( collectVideoIds( result ) );

            VideoListResponse durationResponse = durationRequest.execute();

            // Durations are matched to results by position, so the videos response must list the
            // ids in request order with none missing.
            applyDurations( result, durationResponse );

            return new YoutubeSearchPageObject( result, response.getNextPageToken() );
        }
        catch ( UserRecoverableAuthIOException e )
        {
            // An authorization prompt goes to the listener through the recovery intent, and an
            // empty page is returned; any other IOException propagates to the caller.
            listener.onAuthorizationRequired( e.getIntent() );
        }
        return new YoutubeSearchPageObject( Collections.emptyList(), null );
    }

    @Override
    public void uploadVideo( final File file, final GoogleAccountCredential credential, final YoutubeUploadUserMetaDataObject metaData, IUploadCallback uploadCallback )
    {
        // The upload runs on its own thread, and every upload callback is invoked from that
        // thread.
        new Thread( () -> runUpload( file, credential, metaData, uploadCallback ) ).start();
    }

    public final void runUpload( final File file, final GoogleAccountCredential credential, final YoutubeUploadUserMetaDataObject metaData, IUploadCallback uploadCallback )
    {
        // The thread body only forwards to performUpload.
        performUpload(file, credential, metaData, uploadCallback);
    }

    public final void performUpload( final File fileToUpload, final GoogleAccountCredential credential, final YoutubeUploadUserMetaDataObject metaData, IUploadCallback uploadCallback )
    {
        try
        {
            // Cleared first so that a cancel from an earlier upload does not hide this upload's
            // failures.
            uploadCancelled = false;
            // Call the API's videos.insert method to upload the video.
            YouTube youtubeService = new YouTube.Builder( httpTransport, jsonFactory, request -> {
                // Requests carry the account's OAuth credential, and I/O failures are handled by
                // YoutubeHttpBackOffIOExceptionHandler with exponential back-off.
                credential.initialize( request );
                request.setIOExceptionHandler( new YoutubeHttpBackOffIOExceptionHandler( new ExponentialBackOff() ) );
            } ).build();

            // Add extra information to the video before uploading.
            Video videoObjectDefiningMetadata = new Video();

            VideoStatus status = new VideoStatus();
            // Privacy status, title and description come straight from the user's metadata.
            status.setPrivacyStatus( metaData.getPrivacyStatus() );
            videoObjectDefiningMetadata.setStatus( status );

            VideoSnippet snippet = new VideoSnippet();
            snippet.setTitle( metaData.getTitle() );
            snippet.setDescription( metaData.getDescription() );
            final YoutubeCategoryItemObject category = metaData.getCategory();
            // The category is optional; without an id, the snippet's category is left unset.
            if ( category != null && category.getId() != null )
            {
                snippet.setCategoryId( category.getId() );
            }

            // A fixed set of tags is attached to every upload, whatever the metadata says.
            List<String> tags = new ArrayList();
            tags.add( "EvneNor" );
            tags.add( "explain everything" );
            tags.add( "explain" );
            tags.add( "everything" );
            tags.add( "android" );
            snippet.setTags( tags );

            videoObjectDefiningMetadata.setSnippet( snippet );

            // The part parameter specifies a comma-separated list of
            // one or more video resource properties that the API response
            // will include.
            //
            // If the parameter identifies a property that contains child
            // properties, the child properties will be included in the response.
            // For example, in a video resource, the snippet property contains
            // the channelId, title, description, tags and categoryId properties.
            // However, because the snippet property is included in the part
            // parameter value, all of its child properties are also included in
            // the response.
            uploadStream = SentryFileInputStream.Factory.create(new FileInputStream( fileToUpload), fileToUpload);
            // The length is set from the file size because MediaHttpUploader needs a known content
            // length to compute getProgress.
            final InputStreamContent content = new InputStreamContent( "video/*", uploadStream );
            content.setLength( fileToUpload.length() );

            // These are the response parts requested for the inserted video; the snippet and
            // status built above are sent with the insert.
            final List<String> itemListOfStrings = ThreeItemListFactory.listOfThree( "snippet", "statistics", "status" );
            YouTube.Videos.Insert videoInsert = youtubeService.videos()
                                                              .insert( itemListOfStrings, videoObjectDefiningMetadata, content );

            MediaHttpUploader uploader = videoInsert.getMediaHttpUploader();
            // Uses a resumable, chunked upload instead of a single request, so progress arrives
            // per chunk and cancel can cut the upload off between reads.
            uploader.setDirectUploadEnabled( false );
            // The minimum chunk size gives the most frequent progress callbacks, at the cost of
            // more requests.
            uploader.setChunkSize( MediaHttpUploader.MINIMUM_CHUNK_SIZE);

            MediaHttpUploaderProgressListener progressListener = uploader1 -> {
                switch ( uploader1.getUploadState() )
                {
                    case MEDIA_IN_PROGRESS:
                        // getProgress is a fraction from 0.0 to 1.0, so 0.42 becomes 42; the other
                        // states report nothing, and completion is signalled only through
                        // onUploadSuccess.
                        uploadCallback.onProgress( (int) ( uploader1.getProgress() * 100 ) );
                        break;
                    case INITIATION_STARTED:
                    case INITIATION_COMPLETE:
                    case MEDIA_COMPLETE:
                    case NOT_STARTED:
                    default:
                        break;
                }
            };

            uploader.setProgressListener( progressListener );
            //Call the API and upload the video.
            videoInsert.execute();
            // Reached only when execute returns normally.
            uploadCallback.onUploadSuccess();
        }
        catch ( IOException e )
        {
            // After cancel, the IOException is the expected result of closing the stream, so it is
            // not reported and the caller hears nothing more about that upload.
            if ( !uploadCancelled )
            {
                uploadCallback.onUploadFail( e.toString() );
            }
        }
        catch ( Exception e )
        {
            // Any non-IO exception is reported whether or not cancel was called.
            uploadCallback.onUploadFail( e.toString() );
        }
    }

    public final void applyDurations( final List<YoutubeSearchItemObject> result, final VideoListResponse durationResponse )
    {
        for ( int i = 0; i < result.size(); i++ )
        {
            // Index i of the search results and of the videos response must refer to the same
            // video.
            result.get( i ).setDuration( durationResponse.getItems().get( i ).getContentDetails().getDuration() );

        }
    }

    public final String pickThumbnailUrl( final SearchResult sResult )
    {
        String thumbUrl = null;

        try
        {
            // Prefers the medium thumbnail, then default, then high; a missing size surfaces as an
            // exception from the call chain, which moves on to the next choice.
            thumbUrl = sResult.getSnippet().getThumbnails().getMedium().getUrl();
        }
        catch ( Exception e )
        {
            try
            {
                thumbUrl = sResult.getSnippet().getThumbnails().getDefault().getUrl();
            }
            catch ( Exception ex )
            {
                try
                {
                    thumbUrl = sResult.getSnippet().getThumbnails().getHigh().getUrl();
                }
                catch ( Exception ee )
                {
                }
            }
        }

        // Null when none of the three sizes can be read.
        return thumbUrl;
    }

    public final List<String> collectVideoIds( final List<YoutubeSearchItemObject> result )
    {
        // Keeps the search order so that applyDurations can match durations back by index.
        List<String> ids = new ArrayList<>();
        for ( YoutubeSearchItemObject item : result )
        {
            ids.add( item.getVideoId() );
        }

        return ids;
    }

    public final void checkChannelLinked( final GoogleAccountCredential credential, final OnChannelAvailabilityListener listener )
    {
        try
        {
            //check whether a channel is setup
            YouTube youtubeService = new YouTube.Builder( httpTransport, jsonFactory, request -> {
                credential.initialize( request );
                request.setIOExceptionHandler( new HttpBackOffIOExceptionHandler( new ExponentialBackOff() ) );
            } ).build();

            YouTube.Channels.List channelList = youtubeService.channels()
                                                              .list( SingletonListFactory.singletonList( "status" ) );

            // setMine(true) limits the list to the credential's own channels, and only the status
            // part is fetched, which is all the loop reads.
            ChannelListResponse responseC = channelList.setMine( true ).execute();

            List<Channel> list = responseC.getItems();
            boolean isChannelLinked = false;
            // A null item list counts the same as having no linked channel.
            if ( list != null )
            {
                for ( Channel em : list )
                {
                    ChannelStatus status = em.getStatus();
                    if ( status != null )
                    {
                        // Auto-unboxing: a status without isLinked gives null here and throws, and
                        // the outer catch reports that as onChannelError.
                        boolean isLinked = status.getIsLinked();
                        if ( isLinked )
                        {
                            // Stops at the first linked channel, so at most one channel id is
                            // reported.
                            listener.onChannelFound( em.getId() );
                            isChannelLinked = true;
                            break;
                        }
                    }
                }
            }

            if ( !isChannelLinked )
            {
                listener.onChannelNotFound();
            }
        }
        catch ( Exception e )
        {
            // Every failure, including an auth error that needs user action, is reduced to
            // onChannelError with no detail.
            listener.onChannelError();
        }
    }

    public final void loadCategories( final GoogleAccountCredential credential, final OnListCategoriesListener listener )
    {
        try
        {
            YouTube youtubeService = new YouTube.Builder( httpTransport, jsonFactory, request -> {
                credential.initialize( request );
                // Authorized with the account credential, unlike search, which uses an API key.
                request.setIOExceptionHandler( new HttpBackOffIOExceptionHandler( new ExponentialBackOff() ) );
            } ).build();

            YouTube.VideoCategories.List categoryRequest = youtubeService.videoCategories().list( SingletonListFactory.singletonList( "snippet" ) );
            // Categories are requested for the device locale's country.
            categoryRequest.setRegionCode( Locale.getDefault().getCountry() );

            VideoCategoryListResponse response = categoryRequest.execute();
            List<VideoCategory> searchResultList = response.getItems();
            List<YoutubeCategoryItemObject> result = new ArrayList<>();
            for ( VideoCategory sResult : searchResultList )
            {
                result.add( new YoutubeCategoryItemObject( sResult.getId(), sResult.getSnippet().getTitle() ) );
            }

            listener.onCategoriesLoaded( result );
        }
        catch ( UserRecoverableAuthIOException e )
        {
            // The intent lets the caller ask the user to grant access and then try again.
            listener.onResolutionRequired( e.getIntent() );
        }
        catch ( Exception e )
        {
            // Any other failure is reported as a cancellation, with no error detail.
            listener.onCancelled();
        }
    }
}
