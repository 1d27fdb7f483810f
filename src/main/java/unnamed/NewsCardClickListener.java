/*
 * Forwards a news card click, identified by its type string, to
 * NewsDetailFragment.callOpenNewsCardOneAhead, together with the fragment and card layout it was
 * built with.
 */
package unnamed;

import com.calldorado.ui.news.NewsCardLayout;

public final class NewsCardClickListener implements NewsCardLayout.OnCardClickedListener {
   public final NewsDetailFragment host;
   public final NewsCardLayout layout;

   public NewsCardClickListener(NewsDetailFragment host, NewsCardLayout layout) {
      this.host = host;
      this.layout = layout;
   }

   @Override
   public final void mvI(String type) {
      NewsDetailFragment.callOpenNewsCardOneAhead(this.host, this.layout, type);
   }
}
