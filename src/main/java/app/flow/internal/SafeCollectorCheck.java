/*
 * Fits CoroutineContext.fold's (count, element) shape, comparing one context element against the
 * SafeCollector's context and returning the updated count. A non-job element must be the very
 * instance that safeCollector.g returns for its key. A Job is accepted only if it is the
 * collector's job or reaches it through ScopeCoroutine parents; otherwise an IllegalStateException
 * is thrown.
 */
package app.flow.internal;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class SafeCollectorCheck implements kotlin.jvm.functions.Function2 {
    public final SafeCollector safeCollector;

    public SafeCollectorCheck(SafeCollector safeCollector) {
        this.safeCollector = safeCollector;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj).intValue();
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;
        SafeCollector safeCollector = this.safeCollector;
        CoroutineContext.Key key = element.getKey();
        CoroutineContext.Element element2 = safeCollector.g.get(key);
        if (key == Job.Key) {
            Job job = (Job) element2;
            Job job2 = (Job) element;
            // Walk up through scope coroutines until the collector's job or a non-scope job is reached
            while (true) {
                if (job2 != null) {
                    if (job2 == job || !(job2 instanceof ScopeCoroutine)) {
                        break;
                    }
                    ChildHandle childHandle = (ChildHandle) JobSupport.b.get((ScopeCoroutine) job2);
                    if (childHandle != null) {
                        job2 = childHandle.getParent();
                    } else {
                        job2 = null;
                    }
                } else {
                    job2 = null;
                    break;
                }
            }
            // Example: with collector job J, an element that is a ScopeCoroutine whose parent
            // handle leads to J ends the walk at J and adds one. If the collector has no job and
            // the walk ends at null, the count is returned unchanged.
            if (job2 == job) {
                if (job != null) {
                    return Integer.valueOf(intValue + 1);
                }
                return Integer.valueOf(intValue);
            }
            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + job2 + ", expected child of " + job + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
        }
        if (element != element2) {
            // Integer.MIN_VALUE marks a mismatch, and later steps that add one leave the total far
            // below any real element count.
            return Integer.MIN_VALUE;
        }
        return Integer.valueOf(intValue + 1);
    }
}
