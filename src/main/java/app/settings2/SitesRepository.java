/*
 * Supplies a fixed list of ten bookmarks, each with a title, address and icon, through a read-only
 * StateFlow. Nothing in the class writes to the backing flow, so getSites readers always see that
 * same list.
 */
package app.settings2;

import app.browser2.Bookmark;

import app.icons.SiteIcons;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SitesRepository implements SitesSource {
    /**
     * The ten entries are in alphabetical order by title.
     */
    private final MutableStateFlow sites = StateFlowKt.MutableStateFlow(CollectionsKt.listOf(new Bookmark[]{new Bookmark("Amazon", "https://amazon.com", SiteIcons.amazon), new Bookmark("Facebook", "https://facebook.com", SiteIcons.facebook), new Bookmark("Gmail", "https://gmail.com", SiteIcons.gmail), new Bookmark("Google", "https://google.com", SiteIcons.google), new Bookmark("Instagram", "https://instagram.com", SiteIcons.instagram), new Bookmark("LinkedIn", "https://linkedin.com", SiteIcons.linkedin), new Bookmark("TikTok", "https://tiktok.com", SiteIcons.tiktok), new Bookmark("Twitter", "https://twitter.com", SiteIcons.twitter), new Bookmark("Yahoo", "https://yahoo.com", SiteIcons.yahoo), new Bookmark("YouTube", "https://youtube.com", SiteIcons.youtube)}));
    private final StateFlow sitesFlow;

    public SitesRepository() {
        // asStateFlow hides the mutable type, so getSites callers cannot set a new list through
        // it.
        this.sitesFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(sites);
    }

    @Override
    public StateFlow getSites() {
        return sitesFlow;
    }
}
