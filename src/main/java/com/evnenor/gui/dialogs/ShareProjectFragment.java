/*
 * Shows a search field, a share button and a grid of project thumbnails, all tied to the
 * activity-scoped HomeScreenViewModel. Submitting text from the keyboard's Go action or the Enter
 * key hides the keyboard and pushes the query into the view model. The view model's search-results
 * LiveData then feeds the thumbnail adapter. Tapping a thumbnail runs the SHARE library action on
 * that project, while the share button only asks the host listener to dismiss. setHomePageListener
 * must be called before the button is tapped, since onShareClicked uses the listener without a
 * null check.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.ShareProjectLayoutBinding;
import com.evnenor.explainplayer.LibraryActionUiPerformer;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.activities.LibraryObjectAction;
import com.evnenor.gui.adapters.localprojects.ProjectsThumbnailsAdapter;
import com.evnenor.gui.adapters.localprojects.SimpleClickListener;
import com.evnenor.gui.adapters.localprojects.viewHolder.ViewHolder;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.utility.AndroidUtility;

import java.util.List;

public class ShareProjectFragment extends Fragment implements TextView.OnEditorActionListener
{

    public HomePageDialogListener homePageListener;

    public ShareProjectLayoutBinding layoutBinding;

    public ProjectsThumbnailsAdapter thumbnailsAdapter;

    /**
     * Built against requireActivity(), so each call returns the same activity-scoped instance that
     * the activity's other screens share; it throws if the fragment is not attached.
     */
    private HomeScreenViewModel getHomeScreenViewModel()
    {
        return new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(HomeScreenViewModel.class);
    }

    private void onShareClicked(View clickedView)
    {
        homePageListener.requestDismiss();
    }


    public final void submitSearch(final String query)
    {
        getHomeScreenViewModel().setSearchQuery(query);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        layoutBinding = ShareProjectLayoutBinding.inflate(inflater, container, false);
        TooltipCompat.setTooltip(layoutBinding.imageView, getString(R.string.o8));
        layoutBinding.imageView.setOnClickListener(view-> onShareClicked(view));
        layoutBinding.editText.setOnEditorActionListener(this);
        // Must run after inflation, since the focus listener is set on the binding's editText.
        setupFocusListener();
        thumbnailsAdapter = new ProjectsThumbnailsAdapter(getActivity());
        thumbnailsAdapter.setThumbnailLabelsVisible(false);
        layoutBinding.recyclerView.setAdapter(thumbnailsAdapter);
        layoutBinding.recyclerView.setNestedScrollingEnabled(false);
        thumbnailsAdapter.setItemClickListener(new SimpleClickListener()
        {
            @Override
            public void onThumbnailHolderClick(ViewHolder viewHolder, int index)
            {
                // The index comes from the tapped holder, so getItem(index) resolves to the
                // project shown in that cell.
                LibraryActionUiPerformer.performAction(LibraryObjectAction.SHARE, thumbnailsAdapter.getItem(index), requireActivity());
            }

            @Override
            public boolean onThumbnailLongClick(ViewHolder viewHolder, int index)
            {
                // Returning true consumes the long press, so nothing else reacts to it.
                return true;
            }
        });
        getHomeScreenViewModel().updateSearchState(true, true);
        // Tied to the view lifecycle, so delivery stops once the view is destroyed; each new
        // result list replaces the adapter's items.
        getHomeScreenViewModel().getSearchResultsLiveData().observe(getViewLifecycleOwner(), projects-> submitProjects(projects));
        return layoutBinding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        // The keyboard is hidden before the binding is cleared because the editText is only
        // reachable through the binding.
        AndroidUtility.hideKeyboard(layoutBinding.editText);
        layoutBinding = null;
        super.onDestroyView();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Go arrives as an action id with a possibly null event, while a hardware Enter key
        // arrives as an event matched by key code; the null check keeps the IME case from
        // throwing.
        if (actionId == EditorInfo.IME_ACTION_GO || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
        {
            hideKeyboard(v);
            submitSearch(v.getText().toString());
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the search.
        return false;
    }


    public final void hideKeyboard(View view)
    {
        final InputMethodManager inputManager = requireActivity().getSystemService(InputMethodManager.class);
        // HIDE_NOT_ALWAYS leaves the keyboard up if the user explicitly forced it open.
        inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public final void onFocusChanged(View view, boolean hasFocus)
    {
        // Only losing focus hides the keyboard; gaining focus is left to the system.
        if (!hasFocus)
        {
            hideKeyboard(view);
        }
    }

    public final void submitProjects(final List projects)
    {
        thumbnailsAdapter.setItems(projects);
    }

    public final void setupFocusListener()
    {
        layoutBinding.editText.setOnFocusChangeListener((view, b)-> onFocusChanged(view, b));
    }

    public void setHomePageListener(final HomePageDialogListener listener)
    {
        homePageListener = listener;
    }
}
