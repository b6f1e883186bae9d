/*
 * A fragment that builds the discover screen: a category slider with page dots above a grid of
 * presentations that loads page by page. If the connection state reports the network disabled, it
 * inflates a reduced layout and only sets a toolbar title; otherwise it fetches server categories,
 * maps them onto the slider entries, and requests the first page of presentations. The search box,
 * the category picker, the sort dialog and the slider's default-category callback all clear the
 * grid and reload from page 0 using the shared filter fields searchText, selectedCategory,
 * sortOrder and allCategories. onCreateView must set rootView and networkDisabled before
 * onViewCreated reads them, and setupGridHeader must run before any page load, because the load
 * callbacks write into presentationAdapter and headerView.
 */
package com.evnenor.core.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.core.AppContext;
import com.evnenor.gui.activities.UserHelpActivity;
import com.evnenor.core.persistent.mcie2.DiscoverPresenter;
import com.evnenor.core.persistent.mcie2.PresenterAware;
import com.evnenor.core.utility.DeviceUtils;
import com.evnenor.core.utility.ScrollListener;
import com.evnenor.evnenor.R;
import com.evnenor.gui.ToolBarTitle;
import com.evnenor.gui.dialogs.CategoryListener;
import com.evnenor.gui.dialogs.CategoryPickerDialog;
import com.evnenor.gui.dialogs.PresentationDetailDialog;
import com.evnenor.gui.dialogs.SortDialog;
import com.evnenor.gui.dialogs.SortListener;
import com.evnenor.portal.api.BaseCallback;
import com.evnenor.portal.api.clients.CategoriesClient;
import com.evnenor.portal.api.clients.PresentationsClient;
import com.evnenor.portal.api.enums.Embed;
import com.evnenor.portal.enums.PresentationSort;
import com.evnenor.portal.enums.PresentationStatus;
import com.evnenor.portal.model.CategoryObject;
import com.evnenor.portal.model.CodeObject;
import com.evnenor.portal.model.ListResponse;
import com.evnenor.portal.model.PresentationObject;
import com.evnenor.sources.acp.ConnectionManager;
import com.evnenor.sources.acp.ConnectionState;

import discover.CategoryPagerAdapter;
import discover.DiscoverCategory;
import discover.DiscoverPagerListener;
import discover.PresentationGridAdapter;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

import retrofit.RetrofitError;

public final class DiscoverFragment extends Fragment implements View.OnClickListener, TextView.OnEditorActionListener, DiscoverPagerListener, PresenterAware, SortListener, CategoryListener
{
	/**
	 * Index of the first page requested from the server, also used as the slider's starting item.
	 */
	private static final int PAGE_START = 0;

	/**
	 * Image alpha, out of 255, for dots of slider pages that are not selected; ALPHA_FULL marks
	 * the selected one.
	 */
	private static final int ALPHA_DIM = 100;

	private static final int ALPHA_FULL = 255;

	private static final String SELECTED_CATEGORY_ID = "selectedCategoryId";

	/**
	 * Set when selectDefaultCategory starts a reload and cleared only when a presentations page
	 * succeeds, so repeated slider callbacks are ignored until then.
	 */
	boolean loading = false;

	View headerView;

	private String searchText;

	/**
	 * Null means no category filter, in which case the header shows the staff picks label instead
	 * of a count.
	 */
	CategoryObject selectedCategory;

	/**
	 * Index into DiscoverCategory.values(), kept in step with the slider by its page change
	 * listener.
	 */
	int sliderPosition = 0;

	PresentationGridAdapter presentationAdapter;

	/**
	 * Last page number requested; the scroll listener increments it to fetch the next page.
	 */
	int page;

	/**
	 * True from the start of a page request until its success or failure, which keeps the scroll
	 * listener from stacking requests.
	 */
	private boolean pageLoading = false;

	/**
	 * Maps server category ids, both top-level and child ids, to the slider entry they belong to,
	 * so a category chosen in the picker can move the slider.
	 */
	Map<Long, DiscoverCategory> categoryIdMap = new HashMap<>();

	private ViewPager sliderPager;

	private PresentationSort sortOrder = PresentationSort.DATE;

	/**
	 * Sent with each presentations request, but only while the search text is empty.
	 */
	private boolean allCategories = true;

	/**
	 * Decided in onCreateView and read in onViewCreated to choose between the toolbar-only setup
	 * and the full one.
	 */
	private boolean networkDisabled = false;

	DiscoverPresenter presenter;

	View rootView;

	public DiscoverFragment()
	{

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// A null connection state counts as enabled and leads to the full layout.
		ConnectionState connectionState = ConnectionManager.getInstance().getConnectionState();

		if (connectionState != null && !connectionState.isEnabled())
		{
			inflateRootView(R.layout.fragment_disabled_my_discover, inflater, container);
			networkDisabled = true;
		}
		else
		{
			inflateRootView(R.layout.fragment_discover, inflater, container);
			// Prepares the no-network views inside the full layout by hiding the still image and
			// loading the animated drawable into the GIF view.
			showNoNetworkView();
		}

		return rootView;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Detaches the search and grid listeners, which point back into this fragment, so those
		// views stop calling it after destruction.
		if (rootView != null)
		{
			EditText edSearch = (EditText) rootView.findViewById(R.id.fragment_discover_search);
			if (edSearch != null)
			{
				edSearch.setOnEditorActionListener(null);
			}

			GridViewWithHeaderAndFooter grid = (GridViewWithHeaderAndFooter) rootView.findViewById(R.id.fragment_discover_grid);
			if (grid != null)
			{
				grid.setOnItemClickListener(null);
			}
		}
	}

	private void inflateRootView(int layoutId, LayoutInflater inflater, ViewGroup container)
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = (View) inflater.inflate(layoutId, container, false);
	}

	private void showNoNetworkView()
	{
		ImageView stillImage = (ImageView) rootView.findViewById(R.id.nonet_image);
		GifImageView animImage = (GifImageView) rootView.findViewById(R.id.nonet_anim);

		stillImage.setVisibility(View.GONE);
		animImage.setImageResource(R.drawable.nonet_anim);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		if (networkDisabled)
		{
			// The disabled layout gets only its toolbar title; no categories or presentations are
			// requested.
			final ToolBarTitle toolBarTitleView = new ToolBarTitle(getContext(), rootView.findViewById(R.id.tool_bar));
			toolBarTitleView.init();
			toolBarTitleView.setTitle(R.string.discover_header_txt);
		}
		else
		{
			// Categories are requested and the icon is tinted even when offline; the early return
			// below then skips the listeners, the header and the first page, so no grid adapter is
			// created.
			loadCategories();

			tintCategoriesIcon();

			if (!DeviceUtils.getInstance().isOnline(getActivity()))
			{
				return;
			}

			// Each new view gets its own header, adapter and listeners; a late response from the
			// previous view still finds the old header.
			bindClickListeners();

			setupGridHeader();

			// Must follow setupGridHeader, since the success callback writes into
			// presentationAdapter and headerView.
			loadPresentations(PAGE_START);
		}
	}

	public void loadCategories()
	{
		// No progress view is passed, so category loading shows no spinner.
		BaseCallback catCallback = new BaseCallback(getContext(), getFragmentManager(), null)
		{
			@Override
			public void onSuccess(Object response)
			{
				final ListResponse<CategoryObject> catItems = (ListResponse<CategoryObject>) response;
				mapCategories(catItems);
			}

			private void mapCategories(ListResponse<CategoryObject> response)
			{
				for (CategoryObject categoryObject : response.getItems())
				{
					// Stops mapping once the fragment is detached, because getString below needs
					// an attached fragment.
					if (!isAdded())
						return;

					// Matches server names against each slider entry's localized label, ignoring
					// case; a match stores the server id in the enum constant and maps that id and
					// every child id to the entry, e.g. id 5 with children 12 and 13 maps 5, 12
					// and 13 to the same entry.
					for (DiscoverCategory category : DiscoverCategory.values())
					{
						if (getString(category.getNameResId()).equalsIgnoreCase(categoryObject.getName()))
						{
							category.setCategoryId(categoryObject.getId());
							categoryIdMap.put(categoryObject.getId(), category);
							if (categoryObject.getChildren() != null)
							{
								for (CategoryObject child : categoryObject.getChildren())
								{
									categoryIdMap.put(child.getId(), category);
								}
							}
						}
					}
				}
			}

			@Override
			public void onLoginSuccess()
			{
				super.onLoginSuccess();
				// After a re-login the same category request is sent again.
				loadCategories();
			}

			@Override
			public void onNoServerConnection()
			{
				showConnectionUnavailable();
			}
		};

		CategoriesClient client = CategoriesClient.getClient();
		client.getCategories(catCallback, true, Embed.CHILDREN);
	}

	private void tintCategoriesIcon()
	{
		final TextView categoriesTv = (TextView) rootView.findViewById(R.id.fragment_discover_categories);
		// Index 0 of getCompoundDrawables is the left drawable, so the label must have one set;
		// SRC_IN repaints its opaque pixels in the pressed colour.
		final Drawable topIcon = categoriesTv.getCompoundDrawables()[0];
		topIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.button_pressed_color), PorterDuff.Mode.SRC_IN);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

	}

	private void loadPresentations(final int pageNumber)
	{
		// Records the requested page so the scroll listener continues counting from it.
		page = pageNumber;
		pageLoading = true;

		BaseCallback presentationsCbk = new BaseCallback(getActivity(), getFragmentManager(), rootView.findViewById(R.id.fragment_discover_progress))
		{
			@Override
			public void onSuccess(Object response)
			{
				final ListResponse<PresentationObject> presItems = (ListResponse<PresentationObject>) response;

				// Both flags are released here, allowing the next scroll page and the next slider
				// selection.
				loading = false;
				pageLoading = false;
				// Only presentations in allowed states are appended; the adapter keeps adding
				// across pages until clearPresentations is called.
				List<PresentationObject> items = filterCompressed(presItems);
				presentationAdapter.addPresentations(items);
				presentationAdapter.notifyDataSetChanged();
				// With a category, the header shows the number of items loaded so far and the
				// category path, e.g. 24 items in child X of parent Y gives "24" and "Y / X";
				// without one it shows the staff picks label and hides the category line.
				if (selectedCategory != null)
				{
					((TextView) headerView.findViewById(R.id.fragment_discover_staff_pics_tv)).setText(String.valueOf(presentationAdapter.getCount()));
					((TextView) headerView.findViewById(R.id.fragment_discover_projects_tv)).setText(R.string.projects_in);

					StringBuilder categoryName = new StringBuilder();

					if (selectedCategory.getParent() != null)
					{
						categoryName.append(selectedCategory.getParent().getName()).append(" / ");
					}
					categoryName.append(selectedCategory.getName());

					((TextView) headerView.findViewById(R.id.fragment_discover_category_tv)).setText(categoryName.toString());
					headerView.findViewById(R.id.fragment_discover_category_tv).setVisibility(View.VISIBLE);
				}
				else
				{
					((TextView) headerView.findViewById(R.id.fragment_discover_staff_pics_tv)).setText(R.string.staff_pciks);
					((TextView) headerView.findViewById(R.id.fragment_discover_projects_tv)).setText("");
					headerView.findViewById(R.id.fragment_discover_category_tv).setVisibility(View.GONE);
				}

			}

			// Performs the same header update as onSuccess but leaves pageLoading unchanged.
			private void showPresentations(ListResponse<PresentationObject> presItems)
			{
				loading = false;
				List<PresentationObject> items = filterCompressed(presItems);
				presentationAdapter.addPresentations(items);
				presentationAdapter.notifyDataSetChanged();
				if (selectedCategory != null)
				{
					((TextView) headerView.findViewById(R.id.fragment_discover_staff_pics_tv)).setText(String.valueOf(presentationAdapter.getCount()));
					((TextView) headerView.findViewById(R.id.fragment_discover_projects_tv)).setText(R.string.projects_in);

					StringBuilder categoryName = new StringBuilder();

					if (selectedCategory.getParent() != null)
					{
						categoryName.append(selectedCategory.getParent().getName()).append(" / ");
					}
					categoryName.append(selectedCategory.getName());

					((TextView) headerView.findViewById(R.id.fragment_discover_category_tv)).setText(categoryName.toString());
					headerView.findViewById(R.id.fragment_discover_category_tv).setVisibility(View.VISIBLE);
				}
				else
				{
					((TextView) headerView.findViewById(R.id.fragment_discover_staff_pics_tv)).setText(R.string.staff_pciks);
					((TextView) headerView.findViewById(R.id.fragment_discover_projects_tv)).setText("");
					headerView.findViewById(R.id.fragment_discover_category_tv).setVisibility(View.GONE);
				}
			}

			@Override
			public void failure(RetrofitError error)
			{
				// A failed request does not stop later scrolls from loading pages.
				pageLoading = false;
				super.failure(error);
			}

			@Override
			public void onLoginSuccess()
			{
				super.onLoginSuccess();
				// Retries the same page number once login has succeeded.
				loadPresentations(pageNumber);
			}

			@Override
			public void onNoServerConnection()
			{
				showConnectionUnavailable();
			}
		};

		PresentationsClient presClient = PresentationsClient.getClient();
		// An empty search is sent as null, and the all-categories flag is sent as true only
		// without search text, e.g. the search "cats" with allCategories true sends false.
		presClient.getPresentations(presentationsCbk,
		                            searchText == null || searchText.isEmpty() ? null : searchText,
		                            selectedCategory == null ? null : selectedCategory.getId(),
		                            pageNumber,
		                            sortOrder,
		                            (searchText == null || searchText.isEmpty()) && allCategories,
		                            Embed.XPL_SCENES,
		                            Embed.CODE);
	}

	/**
	 * Keeps, in their original order, only items whose status is COMPRESSED, COMPRESSING or
	 * PENDING, so a page can add fewer items than the server returned.
	 */
	private static List<PresentationObject> filterCompressed(ListResponse<PresentationObject> presItems)
	{
		final List<PresentationObject> filteredItems = new ArrayList<>();
		for (PresentationObject item : presItems.getItems())
		{
			if (item.getStatus() == PresentationStatus.COMPRESSED ||
			    item.getStatus() == PresentationStatus.COMPRESSING || item.getStatus() == PresentationStatus.PENDING)
			{
				filteredItems.add(item);
			}
		}

		return filteredItems;
	}

	/**
	 * The categories label, the search box's editor action and the toolbar help button all route
	 * to this fragment's handlers.
	 */
	private void bindClickListeners()
	{
		rootView.findViewById(R.id.fragment_discover_categories).setOnClickListener(this);

		((EditText) rootView.findViewById(R.id.fragment_discover_search)).setOnEditorActionListener(this);

		rootView.findViewById(R.id.tool_bar_help).setOnClickListener(this);
	}

	private void setupGridHeader()
	{

		// Inflated without a parent, so the grid provides its layout params when the header is
		// added below.
		headerView = LayoutInflater.from(AppContext.getInstance().getContext()).inflate(R.layout.fragment_discover_grid_header, null);

		headerView.findViewById(R.id.fragment_discover_sort).setOnClickListener(this);

		final LinearLayout sliderDots = (LinearLayout) headerView.findViewById(R.id.fragment_discover_dots);

		sliderPager = (ViewPager) headerView.findViewById(R.id.fragment_discover_slider);
		final CategoryPagerAdapter adapter = new CategoryPagerAdapter(getActivity(), this);

		sliderPager.setAdapter(adapter);
		sliderPager.setCurrentItem(PAGE_START);

		// Highlights the dot at the selected position, dims the others, and stores the position
		// that selectDefaultCategory later reads; it relies on there being one dot per slider
		// page.
		sliderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				for (int i = 0; i < sliderDots.getChildCount(); i++)
				{
					if (i == position)
					{
						((ImageView) sliderDots.getChildAt(position)).setImageAlpha(ALPHA_FULL);
					}
					else
					{
						((ImageView) sliderDots.getChildAt(i)).setImageAlpha(ALPHA_DIM);
					}
				}
				sliderPosition = position;
			}

			@Override
			public void onPageScrolled(int position, float arg1, int arg2)
			{ /* Ignore */
			}

			@Override
			public void onPageScrollStateChanged(int arg0)
			{ /* Ignore */
			}
		});

		// Creates one dot per slider page, and only the first starts at full alpha, matching
		// setCurrentItem(PAGE_START) above.
		for (int i = 0; i < adapter.getCount(); i++)
		{
			ImageView dot = new ImageView(getActivity());
			dot.setImageResource(R.drawable.discover_player_slide_point);
			dot.setScaleType(ScaleType.CENTER);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
			                                                                 LinearLayout.LayoutParams.WRAP_CONTENT);
			// Integer division halves the spacing on every side, e.g. 16px gives 8px and 15px
			// gives 7px.
			int padding = getResources().getDimensionPixelSize(R.dimen.my_discover_spacing) / 2;
			params.setMargins(padding, padding, padding, padding);
			if (i == 0)
			{
				dot.setImageAlpha(ALPHA_FULL);
			}
			else
			{
				dot.setImageAlpha(ALPHA_DIM);
			}

			sliderDots.addView(dot, params);
		}

		presentationAdapter = new PresentationGridAdapter(getActivity());
		GridViewWithHeaderAndFooter presentationsGrid = (GridViewWithHeaderAndFooter) rootView.findViewById(R.id.fragment_discover_grid);

		presentationsGrid.addHeaderView(headerView);

		presentationsGrid.setAdapter(presentationAdapter);
		presentationsGrid.setOnScrollListener(new ScrollListener()
		{
			@Override
			public void onScrolledToEnd(int firstVisibleItem)
			{
				// Fetch the next page once the grid has been scrolled far enough
				if (firstVisibleItem >= 20 && !pageLoading)
				{
					// No further page is requested until the previous page returns.
					loadPresentations(++page);
				}
			}
		});
		presentationsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				final Long presentationId = presentationAdapter.getPresentation(position).getId();
				// May be null when the presentation carries no code object.
				String code = getPresentationCode(position);

				PresentationDetailDialog.showDialog(getFragmentManager(), presentationId, code, presenter);
			}
		});

	}

	/**
	 * Returns null when the adapter has no item at the position or the item has no code.
	 */
	private String getPresentationCode(int position)
	{
		PresentationObject item = presentationAdapter.getPresentation(position);
		if (item != null)
		{
			CodeObject codeObject = item.getCode();
			return codeObject != null ? codeObject.getCode() : null;
		}
		return null;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		boolean handled = false;

		// Only the search action is consumed; any other action returns false so the editor's
		// default handling still runs.
		if (actionId == EditorInfo.IME_ACTION_SEARCH)
		{
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

			// The new text replaces the previous search, and an empty string removes the search
			// filter on the next request.
			searchText = v.getText().toString();
			presentationAdapter.clearPresentations();
			loadPresentations(PAGE_START);
			handled = true;
		}

		return handled;
	}

	@Override
	public void selectDefaultCategory()
	{
		// The guard stays set until a presentations page succeeds, so a failed request leaves
		// later calls ignored.
		if (loading)
			return;

		loading = true;

		// A slider entry that loadCategories never matched, or whose id is 0 or less, falls to the
		// all-categories branch.
		if (DiscoverCategory.values()[sliderPosition].getCategoryId() > 0)
		{
			allCategories = false;
			CategoriesClient client = CategoriesClient.getClient();
			BaseCallback catCallback = new BaseCallback(getActivity(), getFragmentManager(), rootView.findViewById(R.id.discover_categories_progress))
			{
				@Override
				public void onSuccess(Object response)
				{
					final CategoryObject catItems = (CategoryObject) response;
					applyCategory(catItems);
				}

				private void applyCategory(CategoryObject category)
				{
					selectedCategory = category;
					presentationAdapter.clearPresentations();
					loadPresentations(PAGE_START);
				}

				@Override
				public void onNoServerConnection()
				{
					showConnectionUnavailable();
				}
			};
			// The category is fetched with its children and parent so the header can show the
			// "Parent / Name" path.
			client.getCategory(catCallback, DiscoverCategory.values()[sliderPosition].getCategoryId(), Embed.CHILDREN, Embed.PARENT);
		}
		else
		{
			allCategories = true;
			selectedCategory = null;
			presentationAdapter.clearPresentations();
			loadPresentations(PAGE_START);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.fragment_discover_categories:
			{
				showCategoryPicker(v);
			}
			break;

			case R.id.fragment_discover_sort:
			{
				showSortPicker(v);
			}
			break;

			case R.id.tool_bar_help:
			{
				getActivity().startActivity(new Intent(getActivity(), UserHelpActivity.class));
			}
			break;

		}
	}

	private void showCategoryPicker(View v)
	{
		CategoryPickerDialog dialog = new CategoryPickerDialog();
		dialog.init(v, this);
		// Pre-selects the current filter in the picker; null means no category is chosen.
		dialog.setSelectedCategory(selectedCategory);
		dialog.show(getFragmentManager(), null);
	}

	private void showSortPicker(View v)
	{
		SortDialog dialog = new SortDialog();
		dialog.init(v, this);
		dialog.show(getFragmentManager(), null);
	}

	@Override
	public void onCategorySelected(CategoryObject category)
	{
		// A null selection means all categories and returns the slider to its first page; a known
		// id, including a child id through categoryIdMap, moves the slider to its entry, while an
		// unknown id leaves the slider where it is.
		if (category != null)
		{
			selectedCategory = category;
			allCategories = false;
			DiscoverCategory disCategory = categoryIdMap.get(category.getId());
			if (disCategory != null)
			{
				sliderPager.setCurrentItem(disCategory.getPagePosition());
			}
		}
		else
		{
			selectedCategory = null;
			allCategories = true;
			sliderPager.setCurrentItem(PAGE_START);
		}
		// Every picker result clears the grid and restarts from the first page.
		presentationAdapter.clearPresentations();
		loadPresentations(PAGE_START);
	}

	@Override
	public void onSortSelected(PresentationSort sortOrder)
	{
		// Shows the chosen order's label in the header and stores the order before reloading from
		// the first page.
		TextView sortTv = (TextView) headerView.findViewById(R.id.fragment_discover_sort);
		sortTv.setText(sortOrder.getResId());
		this.sortOrder = sortOrder;
		presentationAdapter.clearPresentations();
		loadPresentations(PAGE_START);
	}

	private void showConnectionUnavailable()
	{
		// INVISIBLE keeps the grid's layout space while the connection-unavailable view is shown
		// over it.
		View v = rootView.findViewById(R.id.fragment_discover_grid);
		v.setVisibility(View.INVISIBLE);

		v = rootView.findViewById(R.id.connection_unavailable);
		v.setVisibility(View.VISIBLE);
	}

	@Override
	public void setPresenter(DiscoverPresenter presenter)
	{
		// Stored and passed to each presentation detail dialog opened from the grid.
		this.presenter = presenter;
	}
}
