/*
 * Runnable that calls NewsDetailFragment.callSetupParagraphs on the fragment captured when it was
 * constructed.
 */
package unnamed;

public final class RefreshRunnable implements Runnable {
    public final NewsDetailFragment fragment;

    public RefreshRunnable(NewsDetailFragment newsDetailFragment) {
        this.fragment = newsDetailFragment;
    }

    @Override
    public final void run() {
        NewsDetailFragment.callSetupParagraphs(this.fragment);
    }
}
