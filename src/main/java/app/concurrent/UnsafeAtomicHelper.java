package app.concurrent;

import com.google.common.util.concurrent.AbstractFuture;

import sun.misc.Unsafe;

public abstract class UnsafeAtomicHelper {
    // Retries the swap as long as the field still holds the expected value
    public static boolean compareAndSwapValue(Unsafe unsafe, AbstractFuture abstractFuture, long offset, Object expected, Object newValue) {
        do {
            if (unsafe.compareAndSwapObject(abstractFuture, offset, expected, newValue)) {
                return true;
            }
        } while (unsafe.getObject(abstractFuture, offset) == expected);
        // Returns false only once the field holds a different reference; the check is identity,
        // not equals.
        return false;
    }
}
