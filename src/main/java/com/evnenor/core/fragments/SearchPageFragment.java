/*
 * Runs a project search page with a text field and two result grids, one for local items and one
 * for My Drive items. onCreateView inflates and binds the layout, creates both adapters and
 * attaches observers to the activity-scoped HomeViewModel for errors, search state, progress and
 * results. Submitting non-empty text calls search on the view model, and incoming results are
 * split between the two adapters by source type. Tapping a result opens it, the info control opens
 * details, and the options control shows an anchored dialog. onCreateView registers a keyboard
 * listener on the activity and onDestroyView removes it.
 */
package com.evnenor.core.fragments;

import adapters.ItemClickListener;
import adapters.ItemsAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;

import decorations.SpacingItemDecoration;

import details.DetailsLauncher;

import dialogs.OptionsDialog;

import events.ErrorEvent;
import events.ErrorType;

import fragments.AnchorDeselectListener;
import fragments.HomePageFragment;
import fragments.ItemOptionsListener;
import fragments.KeyboardVisibilityListener;
import fragments.OpenProjectObserver;
import fragments.OpenProjectStatusObserver;
import fragments.SearchErrorObserver;
import fragments.SearchFocusListener;
import fragments.SearchProgressObserver;
import fragments.SearchStateObserver;

import info.InfoMode;

import items.DriveProjectItem;
import items.FolderItem;
import items.LibraryItem;
import items.ProjectItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import layouts.DisplayMode;
import layouts.ItemViewHolder;

import search.SearchError;

import sources.SourceType;

import ui.RecyclerViewHelper;

import utils.ViewUtils;

import androidx.lifecycle.ViewModelProvider;

import viewmodels.HomeViewModel;
import viewmodels.ViewModelFactoryProvider;

public class SearchPageFragment extends HomePageFragment implements TextView.OnEditorActionListener {
	/**
	 * SearchPageFragment_ViewBinding fills these fields and sets them back to null in its unbind.
	 */
	@BindView
	public TintableImageView mClearSearchButton;
	@BindView
	public EditText mSearchProjectEditText;
	@BindView
	public View mLocalResultsContainer;
	@BindView
	public View mMyDriveResultsContainer;
	@BindView
	public TextView mLocalResultsHeader;
	@BindView
	public TextView mCloudResultsHeader;
	@BindView
	public TextView mLocalNoResultsText;
	@BindView
	public TextView mMyDriveNoResultsText;
	@BindView
	public View mSeparatorView;

	@BindDimen
	public int mThumbnailsSpacing;

	/**
	 * Both adapters are created anew on every onCreateView, so results do not carry over to a
	 * recreated view.
	 */
	public ItemsAdapter driveResultsAdapter;
	public ItemsAdapter localResultsAdapter;
	/**
	 * The listener is kept so onDestroyView can remove the same instance. The null check in
	 * onCreateView stops a second one from being registered.
	 */
	public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

	public static HomeViewModel getViewModel(SearchPageFragment fragment) {
		return fragment.obtainViewModel();
	}

	/**
	 * A null collection is ignored entirely, including the onSearchResultsAdded notice. Otherwise
	 * each item is added as its own one-item list, which keeps collection order per adapter. For
	 * example, local A, drive B, local C gives local [A, C] and drive [B].
	 */
	public static void addSearchResults(SearchPageFragment frag, Collection items) {
		if (items != null) {
			// Each result goes to the local list or the My Drive list
			for (LibraryItem item : (Collection<LibraryItem>) items) {
				if (item.getSourceType().isLocal()) {
					ArrayList<LibraryItem> list = new ArrayList<>();
					list.add(item);
					frag.localResultsAdapter.addItems(list);
				} else {
					ArrayList<LibraryItem> list = new ArrayList<>();
					list.add(item);
					frag.driveResultsAdapter.addItems(list);
				}
			}
			// The notice runs once per batch, after every item of the batch is placed.
			frag.obtainViewModel().onSearchResultsAdded();
		}
	}

	/**
	 * My Drive items go straight to openDriveProject. Other items go on only when
	 * prepareProjectOpening returns true. Then a progress observer and a status observer, both
	 * tied to the fragment, are passed to e on openProgress and on openStatus.
	 */
	public static void onResultSelected(SearchPageFragment frag, ProjectItem item, int i) {
		if (item.getSourceType() == SourceType.SourceTypeMyDrive) {
			frag.obtainViewModel().openDriveProject((DriveProjectItem) item);
		} else if (frag.obtainViewModel().prepareProjectOpening(item)) {
			// The same observer instance is passed to the status observer.
			OpenProjectObserver ep = new OpenProjectObserver(frag, item, i);
			HomeViewModel vm = frag.obtainViewModel();
			vm.openProgress.e(frag, ep);
			vm.openStatus.e(frag, new OpenProjectStatusObserver(frag, item, ep));
		}
	}

	/**
	 * Only UnknownError and NoInternetConnection produce an event, and any other SearchError is
	 * dropped. The no-connection event carries the fragment name as its message, and the unknown
	 * one carries an empty string.
	 */
	public static void showSearchError(SearchPageFragment fragment, SearchError error) {
		ErrorType event = null;
		String msg = "";
		if (error == SearchError.UnknownError) {
			event = ErrorType.UnknownError;
		} else if (error == SearchError.NoInternetConnection) {
			event = ErrorType.NoInternetConnection;
			msg = "SearchPageFragment";
		}
		if (event != null) {
			HomeViewModel vm = fragment.obtainViewModel();
			ErrorEvent eventObject = new ErrorEvent(event, msg);
			vm.errorPublisher.publish(eventObject);
			// The event is also passed to k on errors, the same value that onCreateView attaches
			// SearchErrorObserver to.
			vm.errors.k(eventObject);
		}
	}

	/**
	 * The dialog's options come from the view model, with a flag for whether the item is a
	 * FolderItem. anchorPoint is cleared and anchorView is set, so the dialog is placed against
	 * the tapped view. That view stays selected after show, and the dismiss listener is built
	 * around it.
	 */
	public static void showSearchResultDialog(SearchPageFragment frag, LibraryItem searchable, View anchor) {
		OptionsDialog docOptions = ViewUtils.createOptionsDialog(frag.obtainViewModel().getItemOptions(searchable), searchable instanceof FolderItem, frag.getContext(), new ItemOptionsListener(frag, searchable));
		docOptions.anchorPoint = null;
		docOptions.anchorView = anchor;
		docOptions.setStyle(0, R.style.DialogFullScreen);
		docOptions.dismissListener = new AnchorDeselectListener(anchor);
		docOptions.show(frag.requireFragmentManager(), null);
		anchor.setSelected(true);
	}

	public final void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The flag value 2 is InputMethodManager.HIDE_NOT_ALWAYS.
		imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 2);
	}

	/**
	 * Each call builds a new provider, but the provider is scoped to the activity, so it returns
	 * the same HomeViewModel instance every time while the activity lives.
	 */
	private HomeViewModel obtainViewModel() {
		return new ViewModelProvider(requireActivity(), ViewModelFactoryProvider.getFactory()).get(HomeViewModel.class);
	}

	public final void setSearchFieldFocused(boolean hasFocus) {
		if (hasFocus) {
			mSearchProjectEditText.setBackgroundResource(R.drawable.home_screen_focused_edit_text_background);
		} else {
			mSearchProjectEditText.setBackgroundResource(R.drawable.home_screen_edit_text_shape);
		}
	}

	/**
	 * The position given to each handler indexes adapter.items. onItemClick casts the item to
	 * ProjectItem, so a list whose items are not ProjectItems would throw there. Long clicks
	 * return false, so they are not handled.
	 */
	public final void setupResultsList(RecyclerView list, ItemsAdapter adapter) {
		adapter.setDisplayMode(DisplayMode.DETAILED_GRID, true);
		adapter.listener = new ItemClickListener() {
			@Override
			public void onInfoClick(View view, int position) {
				LibraryItem item = adapter.items.get(position);
				DetailsLauncher.show(InfoMode.DETAILS, item, SearchPageFragment.this.getActivity());
			}

			@Override
			public void onItemClick(ItemViewHolder holder, int position) {
				ProjectItem item = (ProjectItem) adapter.items.get(position);
				SearchPageFragment.onResultSelected(SearchPageFragment.this, item, position);
			}

			@Override
			public void onOptionsClick(View view, int position) {
				LibraryItem item = adapter.items.get(position);
				SearchPageFragment.showSearchResultDialog(SearchPageFragment.this, item, view);
			}

			@Override
			public boolean onItemLongClick(ItemViewHolder holder, int position) {
				return false;
			}
		};
		list.setAdapter(adapter);
		list.addItemDecoration(new SpacingItemDecoration(mThumbnailsSpacing));
		RecyclerViewHelper.setUp(list, 1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view from super is discarded, and this fragment inflates its own layout.
		super.onCreateView(inflater, container, savedInstanceState);
		View root = inflater.inflate(R.layout.home_screen_search_page_layout, container, false);
		// Binding must come before the lines below, because they read the bound fields.
		ButterKnife.bind(this, root);
		mSearchProjectEditText.setOnEditorActionListener(this);
		if (globalLayoutListener == null) {
			globalLayoutListener = ViewUtils.addKeyboardListener(requireActivity(), new KeyboardVisibilityListener(this));
		}
		mSearchProjectEditText.setOnFocusChangeListener(new SearchFocusListener(this));
		localResultsAdapter = new ItemsAdapter(getActivity());
		driveResultsAdapter = new ItemsAdapter(getActivity());
		// The two result containers are used as the RecyclerViews for each adapter.
		setupResultsList(root.findViewById(R.id.local_results_container), localResultsAdapter);
		setupResultsList(root.findViewById(R.id.mdrive_results_container), driveResultsAdapter);
		obtainViewModel().errors.e(getViewLifecycleOwner(), new SearchErrorObserver(this));
		// initSearch runs before the state, progress and results observers are attached.
		obtainViewModel().initSearch();
		Objects.requireNonNull(obtainViewModel());
		obtainViewModel().searchState.e(getViewLifecycleOwner(), new SearchStateObserver(this));
		obtainViewModel().searchProgress.e(getViewLifecycleOwner(), new SearchProgressObserver(this));
		// The observers use the view lifecycle owner, so they stop with the view rather than the
		// fragment.
		obtainViewModel().searchResults.e(getViewLifecycleOwner(), results -> addSearchResults(this, results));
		return root;
	}

	@Override
	public void onDestroyView() {
		if (globalLayoutListener != null) {
			// The reference is cleared so the next onCreateView registers a fresh listener.
			ViewUtils.removeKeyboardListener(globalLayoutListener, requireActivity());
			globalLayoutListener = null;
		}
		super.onDestroyView();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String text = mSearchProjectEditText.getText().toString();
		// actionId 2 is EditorInfo.IME_ACTION_GO. The Enter key also submits. Blank text does
		// nothing, and returning false leaves the event to default handling.
		if (actionId == 2 || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			if (!text.isEmpty()) {
				hideKeyboard(v);
				obtainViewModel().search(text);
			}
		}
		return false;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Each time the page is shown again, it refocuses the field, shows the clear button and
		// highlight, and opens the keyboard.
		if (!hidden) {
			mSearchProjectEditText.requestFocus();
			mSearchProjectEditText.requestFocus();
			mClearSearchButton.setVisibility(View.VISIBLE);
			setSearchFieldFocused(true);
			ViewUtils.showKeyboard(mSearchProjectEditText, null);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mSearchProjectEditText.setOnEditorActionListener(this);
		mClearSearchButton.setVisibility(View.INVISIBLE);
		mSearchProjectEditText.requestFocus();
		mClearSearchButton.setVisibility(View.VISIBLE);
		setSearchFieldFocused(true);
		ViewUtils.showKeyboard(mSearchProjectEditText, null);
	}
}
