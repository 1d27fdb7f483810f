package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calldorado.CalldoradoApplication
import com.calldorado.android.R
import com.calldorado.ui.debug_dialog_items.debug_fragments.DebugFragment

/**
 * `AdsSdkDebugFragment` is a fragment used for debugging ads SDK configurations,
 * displaying ad debugging screens like `AdsDebugScreen`,
 * and providing options for logging and debugging ads in the application.
 * It interacts with both in-app ads debugging and CDO ads debugging functionalities.
 */
class AdsSdkDebugFragment : DebugFragment() {
    private lateinit var inAppAdsDebugRepositoryImpl: SettingsStore
    private lateinit var cdoAdsDebugRepository: SettingsStore2
    private lateinit var calldoradoApplication: CalldoradoApplication

    /**
     * Called immediately after the fragment is attached to its parent activity.
     * Initializes the necessary repositories and retrieves the
     * `CalldoradoApplication` instance for later usage within the fragment.
     *
     * @param context The context of the parent activity or application.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // These are set in onAttach so the lateinit fields are ready before setupView and the
        // click handlers read them. Reading them earlier throws
        // UninitializedPropertyAccessException.
        cdoAdsDebugRepository = AdSettingsImpl(context)
        inAppAdsDebugRepositoryImpl = AdConfigManager(context)
        calldoradoApplication = CalldoradoApplication.getInstance(context)
    }

    /**
     * Sets up the fragment's view by associating the ComposeView and defining
     * the UI composition and logic for displaying the ads debug screen.
     * Interacts with repositories to display necessary data for debugging.
     *
     * @param view The base view on which the fragment's layout is defined.
     * @return The view with the ComposeView initialized and configured.
     */
    override fun setupView(view: View): View {
        // The layout from getLayoutId must contain compose_view; otherwise the lookup returns null
        // and setting the strategy throws.
        val composeView = view.findViewById<ComposeView>(R.id.compose_view)
        composeView.apply {
        // The composition is disposed only when the view tree's lifecycle is destroyed, not when
        // the view is detached from its window, so the content survives detach and reattach while
        // the fragment's view is still alive.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            MaterialTheme {
                // The factory runs only when no DebugMenuViewModel exists yet in the current
                // ViewModelStoreOwner; later recompositions get the stored instance back, with the
                // repository and callbacks it was first given.
                val viewModel: DebugMenuViewModel = viewModel(
                    factory = RepositoryViewModelFactory(
                        repository = cdoAdsDebugRepository,
                        onOpenApplovinDebug = ::onOpenApplovinDebugActivity,
                        onOpenApplovinCreativeDebug = ::onOpenApplovinCreativeDebugActivity,
                        onShareLogs = ::onShareLogs
                    )
                )
                // The second view model has a different class, so it gets its own key and a
                // separate instance in the same store.
                val viewModel2: DebugViewModel = viewModel(
                    factory = NewsDebugViewModelFactory(
                        repository = inAppAdsDebugRepositoryImpl,
                        onOpenApplovinDebug = ::onOpenApplovinDebugActivity,
                        onOpenApplovinCreativeDebug = ::onOpenApplovinCreativeDebugActivity,
                        onShareLogs = ::onShareLogs
                    )
                )
                AdsDebugScreen(viewModel, viewModel2)
            }
        }
    }
    return view
    }

    /**
     * Displays a share sheet to allow the user to share logs as plain text.
     * The logs are passed in as a string and shared through the Android share functionality.
     *
     * @param logs The string containing the logs to be shared.
     */
    private fun onShareLogs(logs: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, logs)
        }
        // The chooser is shown on every share, even if the user has set a default app for plain
        // text.
        startActivity(Intent.createChooser(intent, "Share via"))
    }

    /**
     * Displays the Applovin creative debugger if the ads SDK is available.
     * Shows a toast message if ads SDK is not yet started.
     */
    private fun onOpenApplovinCreativeDebugActivity() {
        // The ads SDK is null until it has been started. The early return keeps the debugger call
        // below from running on null.
        if (calldoradoApplication.getAdsSdk() == null) {
            Toast.makeText(
                context,
                "Please make a call first in order to start the ads sdk",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        calldoradoApplication.getAdsSdk().showApplovinCreativeDebugger()
    }

    /**
     * Displays the Applovin mediation debugger if the ads SDK is available.
     * Shows a toast message if ads SDK is not yet started.
     */
    fun onOpenApplovinDebugActivity() {
        if (calldoradoApplication.getAdsSdk() == null) {
            Toast.makeText(
                context,
                "Please make a call first in order to start the ads sdk",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        calldoradoApplication.getAdsSdk().showApplovinMediationDebugger()
    }

    /**
     * Provides the layout file for the fragment to be used in its UI setup.
     *
     * @return The layout resource ID for the fragment's view.
     */
    override fun getLayoutId(): Int {
        return R.layout.cdo_debug_ads_fragment
    }

    /**
     * Returns the name of the debug fragment to be displayed in debugging interfaces.
     *
     * @return The name of the fragment ("AdsSdk").
     */
    override fun getName(): String {
        return "AdsSdk"
    }

    /**
     * Binds the fragment's layout view.
     * Does nothing for this fragment.
     *
     * @param view The base layout view.
     */
    override fun bindLayout(view: View) {
    }

    // Nothing to refresh for this fragment.
    override fun refresh() {
    }

}
