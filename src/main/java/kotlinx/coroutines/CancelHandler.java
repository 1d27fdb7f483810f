/*
 * Declares a callback that receives a cancellation cause, which may be null, and gives one
 * implementation that hands that cause straight to a wrapped function.
 */
package kotlinx.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CancelHandler extends NotCompleted {
    void OooO0OO(@Nullable Throwable throwable);

    /**
     * Cancel handler that forwards to a user-supplied function.
     */
    final class UserSupplied implements CancelHandler {
        @NotNull
        public final Function1<Throwable, Unit> o00000O0;

        public UserSupplied(@NotNull Function1<? super Throwable, Unit> o00000O0) {
            // The wildcard parameter is narrowed by an unchecked cast so that invoke accepts a
            // Throwable; generics are erased, so the cast costs nothing at runtime.
            this.o00000O0 = (Function1<Throwable, Unit>) o00000O0;
        }

        @Override // kotlinx.coroutines.CancelHandler
        public void OooO0OO(@Nullable Throwable throwable) {
            this.o00000O0.invoke(throwable);
        }

        @Override
        @NotNull
        public String toString() {
            // Builds a debug label from DebugStringsKt results for the wrapped function and for
            // this handler, joined by '@' inside brackets.
            return "CancelHandler.UserSupplied[" + DebugStringsKt.OooO00o(this.o00000O0) + '@' + DebugStringsKt.OooO0O0(this) + ']';
        }
    }
}
