/*
 * Each invoke reads from the stored Zipline: kind 0 returns field d, and any other kind returns
 * a.c(), called again on every invoke.
 */
package zipline;

import app.cash.zipline.Zipline;

import kotlin.jvm.functions.Function0;

public final class ZiplineAccessor implements Function0 {
    public final int kind;
    public final Zipline zipline;

    public ZiplineAccessor(Zipline zipline, int kind) {
        this.kind = kind;
        this.zipline = zipline;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            return zipline.d;
        } else {
            return zipline.a.c();
        }
    }
}
