/*
 * Supplies six debug fragments to a ViewPager, creating each on first request and caching it in
 * fragmentCache for later requests. getItem fills the cache in ascending position order.
 * fragmentAt and getPageTitle both go through getItem, so either can trigger creation.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calldorado.ui.debug_dialog_items.debug_fragments.Cai;
import com.calldorado.ui.debug_dialog_items.debug_fragments.ConfigFragment;
import com.calldorado.ui.debug_dialog_items.debug_fragments.DebugFragment;
import com.calldorado.ui.debug_dialog_items.debug_fragments.StatsFragment;
import com.calldorado.ui.debug_dialog_items.debug_fragments.bgT;
import com.calldorado.ui.debug_dialog_items.debug_fragments.sTG;

public class DebugPagerAdapter extends FragmentPagerAdapter {
    public static final String TAG = "JFL";
    public IndexCheckingList fragmentCache = new IndexCheckingList();

    public DebugPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public DebugFragment getItem(int i) {
        DebugFragment currentFragment;
        // Before building position i, every lower position is requested first, so add is called in
        // position order 0, 1, 2 and so on. For example, a first call with 2 creates and caches 0
        // and 1, then 2.
        if (fragmentCache.hasIndex(i)) {
            FileLogger.debug(TAG, "Fragment exists, returning it");
            currentFragment = (DebugFragment) fragmentCache.get(i);
            return currentFragment;
        }

        FileLogger.debug(TAG, "Fragment does not exists, making new");
        for (int j = 0; j < i; j++) {
            getItem(j);
        }
        currentFragment = null;
        switch (i) {
            case 0:
                currentFragment = Cai.KoI();
                break;
            case 1:
                currentFragment = new AdsSdkDebugFragment();
                break;
            case 2:
                currentFragment = StatsFragment.tGn();
                break;
            case 3:
                currentFragment = ConfigFragment.LIX();
                break;
            case 4:
                currentFragment = sTG._HL();
                break;
            case 5:
               currentFragment = bgT.dRj();
                break;

            // Positions outside 0 to 5 leave currentFragment null, which is still added to the
            // cache and returned; getCount keeps the pager within range.
            default:
                break;
        }
        fragmentCache.add(currentFragment);
        return currentFragment;
    }

    public DebugFragment fragmentAt(int position) {
        // Fragment may already be cached
        return getItem(position);
    }

    @Override
    public int getCount() {
        return 6;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // Asking for a title creates and caches the fragment if it does not exist yet.
        return getItem(i).getName();
    }

}
