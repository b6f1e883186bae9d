/*
 * Builds the learn page: it inflates the layout, wires scroll, focus and hover handling on the two
 * large cards, and fills a blog slider whose posts load on a background thread. The view model is
 * shared at activity scope. Three observers tied to the view lifecycle react to the loading state,
 * the post list and requests to open a post.
 */
package com.evnenor.core.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import blog.BlogAdapter;
import blog.BlogPost;
import blog.BlogSource;
import blog.LearnViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnenor.evnenor.R;
import com.evnenor.remoteconfig.BlogPostDialog;

import tooltip.TooltipHelper;

import layout.LayoutUtils;

import visual.ViewElevation;

import home.BaseFragment;
import home.BlogLoadRunnable;
import home.BlogOpenObserver;
import home.BlogPostsObserver;
import home.CardHoverListener;
import home.LearnStateObserver;
import home.ScrollListener;

import java.util.List;

import decoration.SpacingItemDecoration;

import library.ViewModelFactoryProvider;

import providers.ViewModels;

import factories.ViewModelFactory;

public class LearnPageFragment extends BaseFragment {
    public ViewModelFactory viewModelFactory;
    @BindView(R.id.page_header)
    public View mPageHeaderView;
    @BindView(R.id.page_title)
    public View mVolatilePageTitle;
    public List<BlogPost> blogPosts;
    public LearnViewModel viewModel;

    /**
     * Opens the given address in the blog post dialog on the fragment's own manager;
     * requireFragmentManager throws if the fragment is detached.
     */
    public final void openBlogPost(String uri) {
        BlogPostDialog.launcher.show(requireFragmentManager(), uri);
    }

    public final void onCardFocusChanged(View view, boolean focus) {
        // A focused card rises to 1.5 times the default elevation and grows by 5 percent; with a 4
        // px default, for example, focus gives 6 px and scale 1.05, and losing focus restores 4 px
        // and 1.0.
        ViewElevation.set(view, focus ? 1.5f * getResources().getDimensionPixelSize(R.dimen.default_view_elevation) : getResources().getDimensionPixelSize(R.dimen.default_view_elevation));
        float scale = focus ? 1.05f : 1.0f;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.home_screen_learn_page_layout, container, false);
        // Fills the annotated header and title fields from this root.
        ButterKnife.bind(this, root);

        ObservableScrollView observableScrollView = root.findViewById(R.id.learn_page_scroll_view);
        LayoutUtils.applyScrollDefaults(observableScrollView);
        observableScrollView.setListener(new ScrollListener(this));

        View helpCenterButton = root.findViewById(R.id.help_center_button);
        // Both cards share onCardFocusChanged for focus and CardHoverListener for hover, so they
        // behave the same.
        helpCenterButton.setOnFocusChangeListener(this::onCardFocusChanged);

        helpCenterButton.setOnHoverListener(new CardHoverListener(this));

        View academyButton = root.findViewById(R.id.ee_academy_button);
        academyButton.setOnFocusChangeListener(this::onCardFocusChanged);

        academyButton.setOnHoverListener(new CardHoverListener(this));
        TooltipHelper.attach(root.findViewById(R.id.ee_context_menu_button), getString(R.string.common_message_more_options));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup ViewModel and observers
        viewModel = ViewModels.forActivity(requireActivity(), ViewModelFactoryProvider.instance())
                .get(LearnViewModel.class);
        // Activity scope means any fragment asking the same activity for LearnViewModel gets this
        // instance; observers tied to getViewLifecycleOwner detach when the view is destroyed, so
        // a recreated view subscribes again without duplicates.
        viewModel.loadingState.observe(getViewLifecycleOwner(), new LearnStateObserver(this));
        viewModel.blogPosts.observe(getViewLifecycleOwner(), new BlogPostsObserver(this));
        viewModel.openPost.observe(getViewLifecycleOwner(), new BlogOpenObserver(this));

        // Configure the recycler
        RecyclerView sliderView = view.findViewById(R.id.from_our_blog_slider);
        LayoutUtils.applyRecyclerDefaults(sliderView, 1);
        // The adapter's drawable is read from a view in the layout.
        Drawable drawable = ((ImageView) view.findViewById(R.id.drawable_provider)).getDrawable();
        sliderView.setAdapter(new BlogAdapter(requireContext(), drawable, BlogSource.FromOurBlog));
        int spacing = getResources().getDimensionPixelSize(R.dimen.blog_post_entries_spacing);
        sliderView.addItemDecoration(new SpacingItemDecoration(spacing));
        // Loading starts only after the adapter and spacing are in place, because the runnable is
        // handed the slider.
        loadBlogPostsInBackground();
    }

    public final void loadBlogPostsInBackground() {
        // Returns quietly when there is no view, since requireView would throw.
        if (getView() == null) {
            return;
        }
        RecyclerView sliderView = requireView().findViewById(R.id.from_our_blog_slider);
        // Each call starts a new thread, so repeated calls run loads in parallel.
        new Thread(new BlogLoadRunnable(this, sliderView)).start();
    }
}
