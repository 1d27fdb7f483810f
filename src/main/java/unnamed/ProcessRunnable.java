/*
 * Running it passes the captured fragment to NewsDetailFragment.callClearMoreContainer.
 */
package unnamed;

public final class ProcessRunnable implements Runnable {
    public final NewsDetailFragment fragment;

    public ProcessRunnable(final NewsDetailFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public final void run( ) {
        NewsDetailFragment.callClearMoreContainer(fragment);
    }
}
