/*
 * Holds five composable lambdas, one per ad debug setting label, created once when the class loads
 * and handed out through getters. Each wraps a stateless singleton from its own class and is
 * registered under the key that singleton passes to its trace call. Every caller therefore gets
 * the same lambda object.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class AdsDebugComposables2 {

    @NotNull
    public static final AdsDebugComposables2 instance = new AdsDebugComposables2();

    /**
     * The fields are public and not final, so assigning one changes what its getter returns to
     * every later caller.
     */
    @NotNull
    public static Function2<Composer, Integer, Unit> preloadAmountLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(-1004010081, false, PreloadAmountLambda.instance);

    @NotNull
    public static Function2<Composer, Integer, Unit> failThresholdLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(1835674390, false, FailThresholdLambda.INSTANCE);

    @NotNull
    public static Function2<Composer, Integer, Unit> backFillDelayLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(1060578839, false, BackFillDelayLambda.instance);

    @NotNull
    public static Function2<Composer, Integer, Unit> initialBackFillDelayLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(285483288, false, InitialBackFillDelayLambda.instance);

    @NotNull
    public static Function2<Composer, Integer, Unit> adMobReloadDelayLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(-164293204, false, AdMobReloadDelayLambda.instance);

    /**
     * Returns the shared lambda for the AdMob reload delay label. The other getters follow the
     * same pattern for their own fields.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getAdMobReloadDelayLambda() {
        return adMobReloadDelayLambda;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getBackFillDelayLambda() {
        return backFillDelayLambda;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getFailThresholdLambda() {
        return failThresholdLambda;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getInitialBackFillDelayLambda() {
        return initialBackFillDelayLambda;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getPreloadAmountLambda() {
        return preloadAmountLambda;
    }
}
