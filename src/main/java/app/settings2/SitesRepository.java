package app.settings2;

import app.browser2.Bookmark;

import app.icons.SiteIcons;

import iu.o_2;

import kotlinx.coroutines.flow.m0_2;
import kotlinx.coroutines.flow.o0_2;
import kotlinx.coroutines.flow.y_2;

/**
 * Ten fixed bookmarks, ordered alphabetically by title. Nothing in this class changes the list
 * after construction.
 */
public final class SitesRepository implements SitesSource {
    private final y_2 sites = o0_2.a(o_2.k(new Bookmark[]{new Bookmark("Amazon", "https://amazon.com", SiteIcons.amazon), new Bookmark("Facebook", "https://facebook.com", SiteIcons.facebook), new Bookmark("Gmail", "https://gmail.com", SiteIcons.gmail), new Bookmark("Google", "https://google.com", SiteIcons.google), new Bookmark("Instagram", "https://instagram.com", SiteIcons.instagram), new Bookmark("LinkedIn", "https://linkedin.com", SiteIcons.linkedin), new Bookmark("TikTok", "https://tiktok.com", SiteIcons.tiktok), new Bookmark("Twitter", "https://twitter.com", SiteIcons.twitter), new Bookmark("Yahoo", "https://yahoo.com", SiteIcons.yahoo), new Bookmark("YouTube", "https://youtube.com", SiteIcons.youtube)}));
    private final m0_2 sitesFlow;

    public SitesRepository() {
        // Built once here, so every getSites call returns the same instance.
        this.sitesFlow = kotlinx.coroutines.flow.i_2.d(sites);
    }

    @Override
    public m0_2 getSites() {
        return sitesFlow;
    }
}
