/*
 * Binds the R.layout.r2 tree, rooted in a LinearLayout, to a final field for each required
 * descendant. inflate builds the tree without attaching it and passes the root to bind. bind
 * resolves each ID in a fixed sequence, casts the root after the R.id.s8 check, and either
 * constructs the binding or stops at the first ID that resolves to nothing. Fields declared as
 * plain View accept any widget. Typed fields such as LinearLayout, TextView, ImageView,
 * AppCompatImageView and ScrollView also constrain the class of the view found.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

/**
 * View binding for layout R.layout.r2 with fifty-one required children; the root LinearLayout
 * is stored as both rootView and linearLayout.
 */
public final class PopupInsertObjectBinding implements ViewBinding {
  /**
   * This is the object bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain ImageView, so an AppCompatImageView under R.id.B would also be accepted as a
   * subclass.
   */
  @NonNull
  public final ImageView buttonPrefLayout;

  @NonNull
  public final LinearLayout buttonPrefLayout2;

  /**
   * Typed as AppCompatImageView, so the view under R.id.a4 must be that class or a subclass; a
   * plain ImageView would throw ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView buttonPrefLayout3;

  @NonNull
  public final LinearLayout capture;

  @NonNull
  public final LinearLayout captureView;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final ImageView divider2;

  /**
   * Plain View, so any widget under R.id.g8 satisfies the lookup, and only a null result fails
   * binding.
   */
  @NonNull
  public final View divider2View;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final LinearLayout dividerD;

  @NonNull
  public final LinearLayout editTitlePref;

  @NonNull
  public final LinearLayout editTitlePrefTopDivider;

  @NonNull
  public final LinearLayout editTitlePrefView;

  @NonNull
  public final View editTitlePrefView2;

  /**
   * Typed as plain View, so bind checks only that R.id.ec is present, not what kind of view it is.
   */
  @NonNull
  public final View fileExplorer;

  @NonNull
  public final LinearLayout fileExplorerView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * A ScrollView found under R.id.mc inside the tree; it is a separate view from the LinearLayout
   * root.
   */
  @NonNull
  public final ScrollView importMedia;

  @NonNull
  public final LinearLayout importMediaView;

  @NonNull
  public final View importMediaView2;

  @NonNull
  public final LinearLayout importMediaView3;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout sector4Title;

  @NonNull
  public final TextView switchPrefLayout;

  @NonNull
  public final View switchPrefView;

  @NonNull
  public final View switchPrefsTopDivider;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final View unselectObjectView;

  @NonNull
  public final LinearLayout unselectObjectView2;

  @NonNull
  public final LinearLayout unselectObjectView3;

  @NonNull
  public final LinearLayout engagementAppsContainer;

  @NonNull
  public final LinearLayout addExistingPhotoContainer;

  @NonNull
  public final LinearLayout insertWebviewContainer;

  @NonNull
  public final LinearLayout insertCameraPictureContainer;

  @NonNull
  public final LinearLayout insertCameraVideoContainer;

  @NonNull
  public final LinearLayout insertEquationContainer;

  @NonNull
  public final LinearLayout stickyNoteContainer;

  @NonNull
  public final LinearLayout insertClipartContainer;

  /**
   * The only TextView among the views from engagementAppsContainer through insertUnsplash; all the
   * others in that run are LinearLayout.
   */
  @NonNull
  public final TextView insertTextboxTextview;

  @NonNull
  public final LinearLayout insertPlaceholderContainer;

  @NonNull
  public final LinearLayout insertExistingAudioContainer;

  @NonNull
  public final LinearLayout insertGoogleCustomSearch;

  @NonNull
  public final LinearLayout youtubeSearch;

  @NonNull
  public final LinearLayout insertUnsplash;

  /**
   * The four separator fields are plain View, so their lookups can fail only because the view is
   * absent, never because of its class.
   */
  @NonNull
  public final View engagementAppsSeparator;

  @NonNull
  public final View googleImageSearchYoutubeSeparator;

  @NonNull
  public final View googleUnsplashSeparator;

  @NonNull
  public final View insertEquationGoogleSearchMenuSeparator;

  /**
   * Parameters follow bind's lookup order, with the root in the first and tenth positions. Adding
   * a view means inserting it at the same position in the signature, the assignments and the call
   * in bind. Many neighbouring parameters share the LinearLayout or View type, so a misplaced one
   * would compile and fill the wrong field.
   */
  public PopupInsertObjectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonPrefLayout, @NonNull LinearLayout buttonPrefLayout2,
      @NonNull AppCompatImageView buttonPrefLayout3, @NonNull LinearLayout capture,
      @NonNull LinearLayout captureView, @NonNull View divider2View,
      @NonNull LinearLayout divider, @NonNull ImageView divider2,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout dividerD,
      @NonNull LinearLayout editTitlePref, @NonNull TextView textView,
      @NonNull LinearLayout editTitlePrefTopDivider, @NonNull View dividerView,
      @NonNull TextView textView2, @NonNull LinearLayout importMediaView,
      @NonNull View fileExplorer, @NonNull LinearLayout editTitlePrefView,
      @NonNull View editTitlePrefView2, @NonNull View importMediaView2,
      @NonNull LinearLayout importMediaView3, @NonNull TextView textView3,
      @NonNull ScrollView importMedia, @NonNull LinearLayout sector4Title,
      @NonNull View switchPrefsTopDivider, @NonNull View dividerView2,
      @NonNull TextView switchPrefLayout, @NonNull LinearLayout fileExplorerView,
      @NonNull View switchPrefView, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayout unselectObjectView2, @NonNull View unselectObjectView,
      @NonNull LinearLayout unselectObjectView3,
      @NonNull LinearLayout engagementAppsContainer,
      @NonNull LinearLayout addExistingPhotoContainer,
      @NonNull LinearLayout insertWebviewContainer,
      @NonNull LinearLayout insertCameraPictureContainer,
      @NonNull LinearLayout insertCameraVideoContainer,
      @NonNull LinearLayout insertEquationContainer,
      @NonNull LinearLayout stickyNoteContainer,
      @NonNull LinearLayout insertClipartContainer,
      @NonNull TextView insertTextboxTextview,
      @NonNull LinearLayout insertPlaceholderContainer,
      @NonNull LinearLayout insertExistingAudioContainer,
      @NonNull LinearLayout insertGoogleCustomSearch,
      @NonNull LinearLayout youtubeSearch,
      @NonNull LinearLayout insertUnsplash,
      @NonNull View engagementAppsSeparator,
      @NonNull View googleImageSearchYoutubeSeparator,
      @NonNull View googleUnsplashSeparator,
      @NonNull View insertEquationGoogleSearchMenuSeparator) {
    // Only references are stored, so each field points at the live view in the inflated tree, and
    // changes made through a field affect that view directly.
    this.rootView = rootView;
    this.buttonPrefLayout = buttonPrefLayout;
    this.buttonPrefLayout2 = buttonPrefLayout2;
    this.buttonPrefLayout3 = buttonPrefLayout3;
    this.capture = capture;
    this.captureView = captureView;
    this.divider2View = divider2View;
    this.divider = divider;
    this.divider2 = divider2;
    this.linearLayout = linearLayout;
    this.dividerD = dividerD;
    this.editTitlePref = editTitlePref;
    this.textView = textView;
    this.editTitlePrefTopDivider = editTitlePrefTopDivider;
    this.dividerView = dividerView;
    this.textView2 = textView2;
    this.importMediaView = importMediaView;
    this.fileExplorer = fileExplorer;
    this.editTitlePrefView = editTitlePrefView;
    this.editTitlePrefView2 = editTitlePrefView2;
    this.importMediaView2 = importMediaView2;
    this.importMediaView3 = importMediaView3;
    this.textView3 = textView3;
    this.importMedia = importMedia;
    this.sector4Title = sector4Title;
    this.switchPrefsTopDivider = switchPrefsTopDivider;
    this.dividerView2 = dividerView2;
    this.switchPrefLayout = switchPrefLayout;
    this.fileExplorerView = fileExplorerView;
    this.switchPrefView = switchPrefView;
    this.imageView = imageView;
    this.unselectObjectView2 = unselectObjectView2;
    this.unselectObjectView = unselectObjectView;
    this.unselectObjectView3 = unselectObjectView3;
    this.engagementAppsContainer = engagementAppsContainer;
    this.addExistingPhotoContainer = addExistingPhotoContainer;
    this.insertWebviewContainer = insertWebviewContainer;
    this.insertCameraPictureContainer = insertCameraPictureContainer;
    this.insertCameraVideoContainer = insertCameraVideoContainer;
    this.insertEquationContainer = insertEquationContainer;
    this.stickyNoteContainer = stickyNoteContainer;
    this.insertClipartContainer = insertClipartContainer;
    this.insertTextboxTextview = insertTextboxTextview;
    this.insertPlaceholderContainer = insertPlaceholderContainer;
    this.insertExistingAudioContainer = insertExistingAudioContainer;
    this.insertGoogleCustomSearch = insertGoogleCustomSearch;
    this.youtubeSearch = youtubeSearch;
    this.insertUnsplash = insertUnsplash;
    this.engagementAppsSeparator = engagementAppsSeparator;
    this.googleImageSearchYoutubeSeparator = googleImageSearchYoutubeSeparator;
    this.googleUnsplashSeparator = googleUnsplashSeparator;
    this.insertEquationGoogleSearchMenuSeparator = insertEquationGoogleSearchMenuSeparator;
  }

  /**
   * Covariant override that returns LinearLayout instead of View, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the layout's own root is returned. When attachToParent is
   * true, parent must be non-null because addView is called on it directly.
   */
  public static PopupInsertObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.r2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets any failed lookup jump straight to the error path while id still holds
   * the failing ID. For example, if R.id.B and R.id.C resolve but R.id.a4 is absent, the message
   * names R.id.a4 and R.id.R6 onward are not searched. If rootView is not a ViewGroup,
   * findChildViewById returns null for the first ID, so R.id.B is reported.
   */
  public static PopupInsertObjectBinding bind(@NonNull View rootView) {
    // Required child views are looked up in layout order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.B;
      ImageView buttonPrefLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrefLayout == null) {
        break missingId;
      }

      id = R.id.C;
      LinearLayout buttonPrefLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrefLayout2 == null) {
        break missingId;
      }

      id = R.id.a4;
      AppCompatImageView buttonPrefLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrefLayout3 == null) {
        break missingId;
      }

      id = R.id.R6;
      LinearLayout capture = ViewBindings.findChildViewById(rootView, id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.e8;
      LinearLayout captureView = ViewBindings.findChildViewById(rootView, id);
      if (captureView == null) {
        break missingId;
      }

      // divider2View is resolved at this point, before divider and divider2, and its constructor
      // parameter sits at the matching position. Its place follows R.id.g8 in the sequence, not
      // the numbering in its name.
      id = R.id.g8;
      View divider2View = ViewBindings.findChildViewById(rootView, id);
      if (divider2View == null) {
        break missingId;
      }

      id = R.id.i8;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.s8;
      ImageView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // The root is obtained by cast because findChildViewById never returns rootView itself.
      // Because the cast comes after the R.id.s8 lookup, a root of another class throws
      // ClassCastException only once the eight preceding IDs have resolved.
      LinearLayout root = (LinearLayout) rootView;

      // Lookups continue on rootView. The cast only produced a typed alias, so the search scope is
      // unchanged.
      id = R.id.Vb;
      LinearLayout dividerD = ViewBindings.findChildViewById(rootView, id);
      if (dividerD == null) {
        break missingId;
      }

      id = R.id.Xb;
      LinearLayout editTitlePref = ViewBindings.findChildViewById(rootView, id);
      if (editTitlePref == null) {
        break missingId;
      }

      id = R.id.Yb;
      // A view under R.id.Yb that is not a TextView throws ClassCastException at this assignment
      // instead of taking the missing-view path.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.Zb;
      LinearLayout editTitlePrefTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (editTitlePrefTopDivider == null) {
        break missingId;
      }

      id = R.id.ac;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.bc;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.cc;
      LinearLayout importMediaView = ViewBindings.findChildViewById(rootView, id);
      if (importMediaView == null) {
        break missingId;
      }

      id = R.id.ec;
      View fileExplorer = ViewBindings.findChildViewById(rootView, id);
      if (fileExplorer == null) {
        break missingId;
      }

      id = R.id.fc;
      LinearLayout editTitlePrefView = ViewBindings.findChildViewById(rootView, id);
      if (editTitlePrefView == null) {
        break missingId;
      }

      id = R.id.gc;
      View editTitlePrefView2 = ViewBindings.findChildViewById(rootView, id);
      if (editTitlePrefView2 == null) {
        break missingId;
      }

      id = R.id.hc;
      View importMediaView2 = ViewBindings.findChildViewById(rootView, id);
      if (importMediaView2 == null) {
        break missingId;
      }

      id = R.id.ic;
      LinearLayout importMediaView3 = ViewBindings.findChildViewById(rootView, id);
      if (importMediaView3 == null) {
        break missingId;
      }

      id = R.id.lc;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.mc;
      // findChildViewById walks the root's children in order and returns the first match. If an ID
      // occurs more than once, the view inside the earliest child subtree wins; here that is the
      // ScrollView under R.id.mc.
      ScrollView importMedia = ViewBindings.findChildViewById(rootView, id);
      if (importMedia == null) {
        break missingId;
      }

      id = R.id.nc;
      LinearLayout sector4Title = ViewBindings.findChildViewById(rootView, id);
      if (sector4Title == null) {
        break missingId;
      }

      id = R.id.oc;
      View switchPrefsTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (switchPrefsTopDivider == null) {
        break missingId;
      }

      id = R.id.rc;
      View dividerView2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView2 == null) {
        break missingId;
      }

      id = R.id.sc;
      TextView switchPrefLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchPrefLayout == null) {
        break missingId;
      }

      // fileExplorerView is a LinearLayout looked up under R.id.vc. fileExplorer is a separate
      // plain View under R.id.ec.
      id = R.id.vc;
      LinearLayout fileExplorerView = ViewBindings.findChildViewById(rootView, id);
      if (fileExplorerView == null) {
        break missingId;
      }

      id = R.id.wc;
      View switchPrefView = ViewBindings.findChildViewById(rootView, id);
      if (switchPrefView == null) {
        break missingId;
      }

      id = R.id.Gj;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // unselectObjectView2 is resolved before unselectObjectView, matching the constructor's
      // parameter order rather than the numbering in the names.
      id = R.id.wr;
      LinearLayout unselectObjectView2 = ViewBindings.findChildViewById(rootView, id);
      if (unselectObjectView2 == null) {
        break missingId;
      }

      id = R.id.xr;
      View unselectObjectView = ViewBindings.findChildViewById(rootView, id);
      if (unselectObjectView == null) {
        break missingId;
      }

      id = R.id.Vv;
      LinearLayout unselectObjectView3 = ViewBindings.findChildViewById(rootView, id);
      if (unselectObjectView3 == null) {
        break missingId;
      }

      // The remaining lookups follow the same pattern. A failure at any of them reports that ID's
      // name, for example a resource name ending in id/engagement_apps_container.
      id = R.id.engagement_apps_container;
      LinearLayout engagementAppsContainer = ViewBindings.findChildViewById(rootView, id);
      if (engagementAppsContainer == null) {
        break missingId;
      }

      id = R.id.add_existing_photo_container;
      LinearLayout addExistingPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (addExistingPhotoContainer == null) {
        break missingId;
      }

      id = R.id.insert_webview_container;
      LinearLayout insertWebviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (insertWebviewContainer == null) {
        break missingId;
      }

      id = R.id.insert_camera_picture_container;
      LinearLayout insertCameraPictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (insertCameraPictureContainer == null) {
        break missingId;
      }

      id = R.id.insert_camera_video_container;
      LinearLayout insertCameraVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (insertCameraVideoContainer == null) {
        break missingId;
      }

      id = R.id.insert_equation_container;
      LinearLayout insertEquationContainer = ViewBindings.findChildViewById(rootView, id);
      if (insertEquationContainer == null) {
        break missingId;
      }

      id = R.id.sticky_note_container;
      LinearLayout stickyNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickyNoteContainer == null) {
        break missingId;
      }

      id = R.id.insert_clipart_container;
      LinearLayout insertClipartContainer = ViewBindings.findChildViewById(rootView, id);
      if (insertClipartContainer == null) {
        break missingId;
      }

      id = R.id.insert_textbox_textview;
      TextView insertTextboxTextview = ViewBindings.findChildViewById(rootView, id);
      if (insertTextboxTextview == null) {
        break missingId;
      }

      id = R.id.insert_placeholder_container;
      LinearLayout insertPlaceholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (insertPlaceholderContainer == null) {
        break missingId;
      }

      id = R.id.insert_existing_audio_container;
      LinearLayout insertExistingAudioContainer = ViewBindings.findChildViewById(rootView, id);
      if (insertExistingAudioContainer == null) {
        break missingId;
      }

      id = R.id.insert_google_custom_search;
      LinearLayout insertGoogleCustomSearch = ViewBindings.findChildViewById(rootView, id);
      if (insertGoogleCustomSearch == null) {
        break missingId;
      }

      id = R.id.youtube_search;
      LinearLayout youtubeSearch = ViewBindings.findChildViewById(rootView, id);
      if (youtubeSearch == null) {
        break missingId;
      }

      id = R.id.insert_unsplash;
      LinearLayout insertUnsplash = ViewBindings.findChildViewById(rootView, id);
      if (insertUnsplash == null) {
        break missingId;
      }

      // Typed as View, so these last four lookups check only for presence.
      id = R.id.engagement_apps_separator;
      View engagementAppsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (engagementAppsSeparator == null) {
        break missingId;
      }

      id = R.id.google_image_search_youtube_separator;
      View googleImageSearchYoutubeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (googleImageSearchYoutubeSeparator == null) {
        break missingId;
      }

      id = R.id.google_unsplash_separator;
      View googleUnsplashSeparator = ViewBindings.findChildViewById(rootView, id);
      if (googleUnsplashSeparator == null) {
        break missingId;
      }

      id = R.id.insert_equation_google_search_menu_separator;
      View insertEquationGoogleSearchMenuSeparator = ViewBindings.findChildViewById(rootView, id);
      if (insertEquationGoogleSearchMenuSeparator == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, so no field of the binding is null.
      // Argument positions must match the constructor's parameter order exactly.
      return new PopupInsertObjectBinding(root, buttonPrefLayout, buttonPrefLayout2,
          buttonPrefLayout3, capture, captureView, divider2View, divider, divider2, root,
          dividerD, editTitlePref, textView, editTitlePrefTopDivider, dividerView, textView2,
          importMediaView, fileExplorer, editTitlePrefView, editTitlePrefView2, importMediaView2,
          importMediaView3, textView3, importMedia, sector4Title, switchPrefsTopDivider,
          dividerView2, switchPrefLayout, fileExplorerView, switchPrefView, imageView,
          unselectObjectView2, unselectObjectView, unselectObjectView3, engagementAppsContainer,
          addExistingPhotoContainer, insertWebviewContainer, insertCameraPictureContainer,
          insertCameraVideoContainer, insertEquationContainer, stickyNoteContainer,
          insertClipartContainer, insertTextboxTextview, insertPlaceholderContainer,
          insertExistingAudioContainer, insertGoogleCustomSearch, youtubeSearch, insertUnsplash,
          engagementAppsSeparator, googleImageSearchYoutubeSeparator, googleUnsplashSeparator,
          insertEquationGoogleSearchMenuSeparator);
    }
    // getResourceName yields the package-qualified name of the failing ID, such as one ending in
    // id/sticky_note_container when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally; bind then returns null.
    return null;
  }
}
