/*
 * Renders the fixed label "Preload amount" as a composable lambda body inside Compose skip and
 * tracing checks. AdsDebugComposables2 exposes the shared instance.
 */
package unnamed;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class PreloadAmountLambda implements Function2 {
    public static final PreloadAmountLambda instance = new PreloadAmountLambda();

    public PreloadAmountLambda() {}

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void Content(Composer composer, int i) {
        // Low two changed bits of 2 plus a skipping composer means the previous output is reused.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // The key matches the registration of this lambda in AdsDebugComposables2.
            ComposerKt.traceEventStart(-1004010081, i, -1, "com.calldorado.ui.debug_dialog_items.adsdebug.ComposableSingletons$CommonComposablesKt.lambda-1.<anonymous> (CommonComposables.kt:79)");
        }
        new AdProviderItemContent("Preload amount").renderText(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // A Composer and a Number are required; other types fail the casts.
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
