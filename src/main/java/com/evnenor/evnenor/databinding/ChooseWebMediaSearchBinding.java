/*
 * Binds the view tree of layout R.layout.v, whose root must be a LinearLayout, to typed fields,
 * including a nested InsertChoiceHeaderBinding built from the header child. inflate creates the
 * tree and passes it to bind. bind resolves nine child ids in a fixed order, stops at the first
 * missing one, and only then calls the constructor, which stores the references.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class ChooseWebMediaSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Holds a nested binding rather than a View. bind passes the view found at R.id.Na, not
   * rootView, to InsertChoiceHeaderBinding.bind.
   */
  @NonNull
  public final InsertChoiceHeaderBinding header;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;
  /**
   * This and the other three service buttons are typed as plain View and found by named ids such
   * as R.id.google_search_button, so any widget class in the layout satisfies them.
   */
  @NonNull
  public final android.view.View googleSearchButton;
  @NonNull
  public final android.view.View youtubeButton;
  @NonNull
  public final android.view.View unsplashButton;
  @NonNull
  public final android.view.View klipyButton;





  /**
   * Stores the references without checks. The fields are assigned in a different order from the
   * parameters, which does not matter because each store is independent.
   */
  public ChooseWebMediaSearchBinding(@NonNull final LinearLayout rootLayout,
      @NonNull final InsertChoiceHeaderBinding header, @NonNull final TextView titleText,
      @NonNull final TextView subtitleText, @NonNull final LinearLayout firstContainer,
      @NonNull final LinearLayout secondContainer, @NonNull android.view.View googleSearchButton, @NonNull android.view.View youtubeButton, @NonNull android.view.View unsplashButton, @NonNull android.view.View klipyButton) {
    this.klipyButton = klipyButton;
    this.unsplashButton = unsplashButton;
    this.youtubeButton = youtubeButton;
    this.googleSearchButton = googleSearchButton;
    this.rootLayout = rootLayout;
    this.header = header;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ChooseWebMediaSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseWebMediaSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id holding the missing id. For example, a missing
    // R.id.youtube_button leaves id equal to it, and the message ends with that resource's name.
    missingId: {
      id = com.evnenor.evnenor.R.id.Na;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested header binding is built right after the header check, so it is created before
      // titleText and the later ids are checked.
      InsertChoiceHeaderBinding binding_headerBinding = InsertChoiceHeaderBinding.bind(header);

      id = com.evnenor.evnenor.R.id.jc;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.uc;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Gd;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.rw;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.google_search_button;
      android.view.View googleSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSearchButton == null) {
        break missingId;
      }

      id = R.id.youtube_button;

      android.view.View youtubeButton = ViewBindings.findChildViewById(rootView, id);

      if (youtubeButton == null) {

        break missingId;

      }


      id = R.id.unsplash_button;


      android.view.View unsplashButton = ViewBindings.findChildViewById(rootView, id);


      if (unsplashButton == null) {


        break missingId;


      }



      id = R.id.klipy_button;



      android.view.View klipyButton = ViewBindings.findChildViewById(rootView, id);



      if (klipyButton == null) {



        break missingId;



      }




      // The cast requires rootView to be a LinearLayout. The arguments must follow the
      // constructor's parameter order.
      return new ChooseWebMediaSearchBinding((LinearLayout) rootView, binding_headerBinding,
          titleText, subtitleText, firstContainer, secondContainer, googleSearchButton, youtubeButton, unsplashButton, klipyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported through a helper call, so the return after it is still needed for
    // the method to compile.
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
