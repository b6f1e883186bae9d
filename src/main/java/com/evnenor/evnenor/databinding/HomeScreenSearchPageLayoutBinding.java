/*
 * Wraps an inflated home_screen_search_page_layout and exposes its LinearLayout root, the search
 * field, the buttons, three RecyclerViews and the section and empty-view containers as final
 * fields. Callers get a binding through either inflate overload, both of which inflate the layout
 * and pass its root to bind, or by calling bind on a root they already have. bind searches below
 * the root for each id in a fixed order and constructs the binding only after all are found. At
 * the first missing id it reports that id's resource name instead. The binding keeps no state
 * beyond these fixed references.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import unnamed.NullPointerStringThrower;

/**
 * Binds home_screen_search_page_layout.xml: its root and the views its callers use, each found by id.
 */
public final class HomeScreenSearchPageLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields follow the constructor's parameter order and bind's lookup order; a new view must be
   * added in all three places.
   */
  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final Button localSeeAllButton;

  @NonNull
  public final Button cloudSeeAllButton;

  /**
   * bind sets no adapter or layout manager on localRecyclerView, cloudRecyclerView or
   * allResultsRecyclerView; whatever they hold comes from the layout or from callers.
   */
  @NonNull
  public final RecyclerView localRecyclerView;

  @NonNull
  public final RecyclerView cloudRecyclerView;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final LinearLayout cloudSection;

  /**
   * Each empty view is its own LinearLayout, found by id independently of its section; bind sets
   * no visibility on either.
   */
  @NonNull
  public final LinearLayout cloudEmptyView;

  @NonNull
  public final LinearLayout localSection;

  @NonNull
  public final LinearLayout localEmptyView;

  @NonNull
  public final RecyclerView allResultsRecyclerView;

  @NonNull
  public final TextView allResultsTitle;

  @NonNull
  public final LinearLayout searchHeader;

  @NonNull
  public final LinearLayout searchResultsContainer;

  @NonNull
  public final LinearLayout allResultsContainer;

  /**
   * Private, so only bind creates instances; it stores each argument unchecked and relies on bind
   * to pass only found views.
   */
  private HomeScreenSearchPageLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEditText, @NonNull Button searchButton, @NonNull Button localSeeAllButton, @NonNull Button cloudSeeAllButton, @NonNull RecyclerView localRecyclerView, @NonNull RecyclerView cloudRecyclerView, @NonNull LinearLayout searchContainer, @NonNull LinearLayout cloudSection, @NonNull LinearLayout cloudEmptyView, @NonNull LinearLayout localSection, @NonNull LinearLayout localEmptyView, @NonNull RecyclerView allResultsRecyclerView, @NonNull TextView allResultsTitle, @NonNull LinearLayout searchHeader, @NonNull LinearLayout searchResultsContainer, @NonNull LinearLayout allResultsContainer) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.searchButton = searchButton;
    this.localSeeAllButton = localSeeAllButton;
    this.cloudSeeAllButton = cloudSeeAllButton;
    this.localRecyclerView = localRecyclerView;
    this.cloudRecyclerView = cloudRecyclerView;
    this.searchContainer = searchContainer;
    this.cloudSection = cloudSection;
    this.cloudEmptyView = cloudEmptyView;
    this.localSection = localSection;
    this.localEmptyView = localEmptyView;
    this.allResultsRecyclerView = allResultsRecyclerView;
    this.allResultsTitle = allResultsTitle;
    this.searchHeader = searchHeader;
    this.searchResultsContainer = searchResultsContainer;
    this.allResultsContainer = allResultsContainer;
  }

  /**
   * Narrows ViewBinding.getRoot to LinearLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent-generated LayoutParams
   * until the caller attaches it.
   */
  @NonNull
  public static HomeScreenSearchPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenSearchPageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from the root's layout_
    // attributes while still returning the layout's own root, which bind needs, instead of parent.
    View root = inflater.inflate(R.layout.home_screen_search_page_layout, parent, false);
    // parent must be non-null here, since it is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenSearchPageLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // Lookups search the root's descendants in this order; for example, if search_edit_text
      // exists but search_button does not, id is R.id.search_button when the block exits and no
      // later id is tried.
      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }
      id = R.id.search_button;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }
      id = R.id.local_see_all_button;
      Button localSeeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (localSeeAllButton == null) {
        break missingId;
      }
      id = R.id.cloud_see_all_button;
      Button cloudSeeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (cloudSeeAllButton == null) {
        break missingId;
      }
      id = R.id.local_recycler_view;
      RecyclerView localRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (localRecyclerView == null) {
        break missingId;
      }
      id = R.id.cloud_recycler_view;
      RecyclerView cloudRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cloudRecyclerView == null) {
        break missingId;
      }
      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }
      id = R.id.cloud_section;
      LinearLayout cloudSection = ViewBindings.findChildViewById(rootView, id);
      if (cloudSection == null) {
        break missingId;
      }
      id = R.id.cloud_empty_view;
      LinearLayout cloudEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (cloudEmptyView == null) {
        break missingId;
      }
      id = R.id.local_section;
      LinearLayout localSection = ViewBindings.findChildViewById(rootView, id);
      if (localSection == null) {
        break missingId;
      }
      id = R.id.local_empty_view;
      LinearLayout localEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (localEmptyView == null) {
        break missingId;
      }
      id = R.id.all_results_recycler_view;
      RecyclerView allResultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (allResultsRecyclerView == null) {
        break missingId;
      }
      id = R.id.all_results_title;
      TextView allResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (allResultsTitle == null) {
        break missingId;
      }
      id = R.id.search_header;
      LinearLayout searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }
      id = R.id.search_results_container;
      LinearLayout searchResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsContainer == null) {
        break missingId;
      }
      id = R.id.all_results_container;
      LinearLayout allResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (allResultsContainer == null) {
        break missingId;
      }
      // Every lookup succeeded; the cast throws ClassCastException if the layout's top view is not
      // a LinearLayout.
      return new HomeScreenSearchPageLayoutBinding((LinearLayout) rootView, searchEditText, searchButton, localSeeAllButton, cloudSeeAllButton, localRecyclerView, cloudRecyclerView, searchContainer, cloudSection, cloudEmptyView, localSection, localEmptyView, allResultsRecyclerView, allResultsTitle, searchHeader, searchResultsContainer, allResultsContainer);
    }
    // getResourceName gives a name of the form package:id/entry, so the message shows the missing
    // view's id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Java needs this return because the compiler treats the call above as one that may complete
    // normally.
    return null;
  }
}
