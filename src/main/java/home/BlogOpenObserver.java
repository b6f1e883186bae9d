package home;

import androidx.lifecycle.Observer;

import com.evnenor.core.fragments.LearnPageFragment;

/**
 * A blog post to open, from the learn view model: opens its address in the blog post dialog.
 */
public final class BlogOpenObserver implements Observer<String> {
    private final LearnPageFragment fragment;

    public BlogOpenObserver(LearnPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String uri) {
        if (uri != null) {
            fragment.openBlogPost(uri);
        }
    }
}
