package m4;


/**
 * Extra entries an activity adds to the app's menus.
 */
public interface MenuExtension {
}
