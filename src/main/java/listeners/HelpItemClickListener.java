package listeners;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.evnenor.gui.activities.UserHelpActivity;

/**
 * Click on a help item in the drawer: scrolls the help page to that item's section and closes the
 * drawer.
 */
public final class HelpItemClickListener implements AdapterView.OnItemClickListener {
    private final UserHelpActivity activity;

    public HelpItemClickListener(UserHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.scrollToSection2(activity.helpItems.get(position).key);
        activity.drawerLayout.closeDrawer(Gravity.START);
    }
}
