package listeners;

import android.view.View;

/**
 * The editor behind the older navigation bar: told when the user asks to invite people to the open project, taps
 * the project name, leaves the project or opens the project's context menu (each with the view tapped where the
 * bar passes it).
 */
public interface ProjectListener {
    void onInviteRequested();

    void onProjectNameClick(View view);

    void onLeaveProject();

    void onContextMenuClick(View anchor);
}
