/*
 * Comparator whose behaviour depends on a mode: mode 0 treats the operand as an array of selector
 * functions and compares the two elements by each selector in order, while any other mode passes
 * the operand, as a two-argument function, to w3_2.b.
 */
package app.sort;

import io.didomi.sdk.w3_2;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CompositeComparator implements Comparator {
    public final int mode;
    public final Object operand;

    public CompositeComparator(Object operand, int mode) {
        this.mode = mode;
        this.operand = operand;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (mode) {
            case 0: {
                // Compares by each selector in turn; the first non-zero result wins
                Function1[] functions = (Function1[]) operand;
                int result = 0;
                for (Function1 function : functions) {
                    // compareValues ranks null below any non-null value, so a selector may return
                    // null without throwing.
                    int comparison = ComparisonsKt.compareValues((Comparable) function.invoke(first), (Comparable) function.invoke(second));
                    if (comparison != 0) {
                        result = comparison;
                        break;
                    }
                }
                // An empty selector array, or selectors that all tie, give 0, so the two elements
                // count as equal.
                return result;
            }
            default:
                return w3_2.b((Function2) operand, first, second);
        }
    }
}
