/*
 * Adapts a one-argument undelivered-element callback and its element into a three-argument
 * function that runs the callback for the stored element in the coroutine context passed as the
 * third argument.
 */
package app.channels;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.internal.OnUndeliveredElementKt;

public final class UndeliveredElementHandler implements Function3 {
    public final Function1 function;
    public final Object element;

    public UndeliveredElementHandler(Function1 function1, Object obj) {
        this.function = function1;
        this.element = obj;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument must be a Throwable or null, or the cast throws; the second argument
        // is never read.
        Throwable th = (Throwable) obj;
        CoroutineContext coroutineContext = (CoroutineContext) obj3;
        OnUndeliveredElementKt.callUndeliveredElement(this.function, this.element, coroutineContext);
        return Unit.INSTANCE;
    }
}
