package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calldorado.configs.Configs;
import com.calldorado.configs.PdM;
import com.pelririx.adssdk.ads.manager.AvAds;
import com.pelririx.adssdk.ads.model.ads.AdModel;

/**
 * Stand-in for the caller-ID SDK's native ad views on its news pages (the SDK is not in the tree):
 * the ads SDK's ads never fill, so no ad gives a view (the pages hide their ad row), and no
 * setting holds a load back.
 */
public class AdViewFactory {

    /** Where an ad shows; its key names the ad slot of that place. */
    public enum Placement {
        INCOMING("incoming");

        public final String key;

        Placement(String key) {
            this.key = key;
        }
    }

    /** An ad's view and the network that served it. */
    public static class AdViewResult {
        private final View view;
        private final String adNetwork;

        public AdViewResult(View view, String adNetwork) {
            this.view = view;
            this.adNetwork = adNetwork;
        }

        public View getView() {
            return view;
        }

        public String getAdProvider() {
            return adNetwork;
        }

        public String getAdNetwork() {
            return adNetwork;
        }
    }

    public static AdViewResult createAdView(Context context, AvAds ads, AdModel ad) {
        return null;
    }

    /** The ad view for an image's place; no ad fills, so none. */
    public static AdViewResult create(ImageView imageView) {
        return null;
    }

    public static boolean shouldSkipAdLoad(PdM debugConfig, Configs.CallInfoConfig callInfoConfig) {
        return false;
    }

    public static boolean isAdLoadBlocked(PdM debugConfig, Configs.CallInfoConfig callInfoConfig) {
        return false;
    }
}
