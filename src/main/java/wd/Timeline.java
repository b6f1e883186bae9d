package wd;


/**
 * The timeline of the older editor com.evnenor.core.activities.MainActivity, as the project, the tools and the
 * slide store hold it.
 */
public interface Timeline {
}
