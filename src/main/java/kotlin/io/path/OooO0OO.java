/*
 * Wraps a list, two three-argument functions and three paths, fixed at construction, as a
 * one-argument function. Invoking it casts its argument to FileVisitorBuilder and passes that
 * builder with all six captured values to PathsKt__PathRecursiveFunctionsKt.Oooo0O0, returning
 * that call's result unchanged.
 */
package kotlin.io.path;

import java.nio.file.Path;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class OooO0OO implements Function1 {
    public final ArrayList o00000O0;
    public final Function3 o00000O;
    public final Path o00000OO;
    public final Path o00000Oo;
    public final Path o00000o0;
    public final Function3 o0000Ooo;

    public OooO0OO(final ArrayList o00000O0, final Function3 o00000O, final Path o00000OO, final Path o00000Oo, final Path o00000o0, final Function3 o0000Ooo) {
        this.o00000O0 = o00000O0;
        this.o00000O = o00000O;
        this.o00000OO = o00000OO;
        this.o00000Oo = o00000Oo;
        this.o00000o0 = o00000o0;
        this.o0000Ooo = o0000Ooo;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object fileVisitorBuilder) {
        // The cast throws ClassCastException for any argument that is not a FileVisitorBuilder.
        return PathsKt__PathRecursiveFunctionsKt.Oooo0O0(this.o00000O0, this.o00000O, this.o00000OO, this.o00000Oo, this.o00000o0, this.o0000Ooo, (FileVisitorBuilder) fileVisitorBuilder);
    }
}
