/*
 * The test builds the view model through the app's ViewModelFactory, scoped to the host activity,
 * and feeds the adapter two entries that differ in which of the link and code slots is filled. It
 * lays them out in a horizontal RecyclerView sized by hand, taps each card, and checks that the
 * view model's two LiveData hold the very same entry objects.
 */
package com.evnenor.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import java.util.Arrays;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The remote config cards of the home and learn pages: each entry shows as a titled card, and a
 * tap hands a blog post (an entry with a link) or a shared project (an entry with a code) to the
 * page through the activity's view model.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigAdapterTest {
    @Test
    public void cardsShowTitlesAndTapsOpenPostOrProject() {
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        RemoteConfigViewModel viewModel =
                new ViewModelProvider(host, ViewModelFactory.getInstance()).get(RemoteConfigViewModel.class);
        // Both cards below use the "fromOurBlog" type string, matching the FromOurBlog type given
        // to the adapter.
        RemoteConfigAdapter adapter = new RemoteConfigAdapter(host, new ColorDrawable(), RemoteConfigType.FromOurBlog, viewModel);
        // The post has a link and a null code; the project has a null link and a code. That
        // difference alone decides which LiveData a tap fills.
        RemoteConfigEntry post = new RemoteConfigEntry(1, new Date(), "fromOurBlog", "Post", "https://img/1", "https://blog/1", null);
        RemoteConfigEntry project = new RemoteConfigEntry(2, new Date(), "fromOurBlog", "Project", "https://img/2", null, "ABC123");
        adapter.setPosts(Arrays.asList(post, project));

        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        // Attaching the list as content, then measuring and laying it out at 4000 by 1000, leaves
        // room for both cards side by side. With too narrow a width the second child might not be
        // created, and getChildAt(1) would be null.
        host.setContentView(list);
        list.measure(0, 0);
        list.layout(0, 0, 4000, 1000);

        assertEquals(2, list.getChildCount());
        assertEquals("Post", ((TextView) list.getChildAt(0).findViewById(R.id.o2)).getText().toString());
        assertEquals("Project", list.getChildAt(1).getContentDescription());

        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        // Idling delivers any posted LiveData values. assertSame checks identity, so the adapter
        // must hand on the tapped object itself.
        ShadowLooper.idleMainLooper();
        assertSame(post, viewModel.getBlogPostData().getValue());
        assertSame(project, viewModel.getProjectData().getValue());
    }
}
