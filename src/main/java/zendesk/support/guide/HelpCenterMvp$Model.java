/*
 * Declares model operations for loading SDK settings and searching articles, each passing its
 * result to a callback instead of returning it.
 */
package zendesk.support.guide;

import java.util.List;

import com.zendesk.service.ZendeskCallback;

import zendesk.support.SearchArticle;
import zendesk.support.SupportSdkSettings;

public interface HelpCenterMvp$Model {
    void getSettings(ZendeskCallback<SupportSdkSettings> callback);

    /**
     * The query can be narrowed by category ids, section ids and label names.
     */
    void search(List<Long> categoryIds, List<Long> sectionIds, String query, String[] labelNames, ZendeskCallback<List<SearchArticle>> callback);
}
