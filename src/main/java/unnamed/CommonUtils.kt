/*
 * Holds stateless inline helpers for building strings, filling a map, creating a ViewModel from a
 * factory, combining hash codes and reading a binder from a Parcel. Each takes everything it needs
 * as arguments and keeps no state between calls.
 */
package unnamed

import android.content.Context
import android.os.Parcel
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.google.android.gms.dynamic.IObjectWrapper
import kotlin.reflect.KClass

object CommonUtils {

    /**
     * Returns the whole builder contents, not just the appended part, and the caller's builder
     * stays modified.
     */
    inline fun StringBuilder.appendIntAndChar(value: Int, char: Char): String {
        append(value)
        append(char)
        return toString()
    }

    inline fun StringBuilder.appendFourStringsToString(part1: String, part2: String, part3: String, part4: String): String {
        append(part1)
        append(part2)
        append(part3)
        append(part4)
        return toString()
    }

    /**
     * Same appends as appendFourStringsToString but returns nothing, leaving the text in the
     * builder.
     */
    inline fun StringBuilder.appendFourStrings(part1: String, part2: String, part3: String, part4: String) {
        append(part1)
        append(part2)
        append(part3)
        append(part4)
    }

    /**
     * Entries are put in order, so if keyA equals keyB the map ends with valueB.
     */
    inline fun putTwoEntries(valueA: Int, dest: HashMap<String, Int>, keyA: String, valueB: Int, keyB: String) {
        dest.put(keyA, valueA)
        dest.put(keyB, valueB)
    }

    inline fun concatThreeToBuilder(part1: String, part2: String, part3: String): StringBuilder {
        return StringBuilder(part1).append(part2).append(part3)
    }

    inline fun concatFiveToBuilder(part1: String, part2: String, part3: String, part4: String, part5: String): StringBuilder {
        return StringBuilder(part1).append(part2).append(part3).append(part4).append(part5)
    }

    /**
     * The result is typed as ViewModel rather than T, so callers needing T must cast.
     */
    inline fun <T : ViewModel> createViewModel(
        viewModelFactory: ViewModelProvider.Factory,
        kClass: KClass<T>,
        creationExtras: MutableCreationExtras,
    ): ViewModel {
        return viewModelFactory.create(kClass.java, creationExtras)
    }

    inline fun maxScaled(offset: Int, numerator: Int, denominator: Int, base: Int, floor: Int): Int {
        // Integer division truncates after the multiply: offset 10, numerator 3, denominator 4,
        // base 5, floor 20 gives 30/4 = 7, plus 5 is 12, raised to 20. A zero denominator throws
        // ArithmeticException.
        return Math.max(offset * numerator / denominator + base, floor)
    }

    inline fun hashUlong(base: Int, multiplier: Int, value: Long): Int {
        // The sum and product use Int arithmetic and wrap on overflow; base 1 and multiplier 31
        // give (h + 1) * 31, where h is the hash code of the ULong.
        return (value.toULong().hashCode() + base) * multiplier
    }

    inline fun deVisibilityArea(lifecycleOwner: LifecycleOwner) {
    }

    inline fun hashList(base: Int, multiplier: Int, list: java.util.List<*>): Int {
        // Uses the same add-then-multiply pattern as hashUlong, over the list's own hash code.
        return (list.hashCode() + base) * multiplier
    }

    inline fun readObjectWrapper(parcel: Parcel): IObjectWrapper? {
        val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
        // The parcel is recycled after the single read, so the caller must not touch it
        // afterwards.
        parcel.recycle()
        return wrapper
    }

    // Element counted back from the end of the list
    inline fun getFromEnd(offset: Int, list: ArrayList<*>): Any? {
        // An offset of 1 returns the last element; an offset of 0 or one larger than the size
        // throws IndexOutOfBoundsException.
        return list.get(list.size - offset)
    }

    inline fun toStringWithCapacity(capacity: Int, text: String): String {
        // capacity only sizes the builder, so the result is just text.
        return StringBuilder(capacity).append(text).toString()
    }

    inline fun appendLongAndString(value: Long, suffix: String, builder: StringBuilder): String {
        // Appends to the caller's builder and returns all of its contents, including anything
        // already present.
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    inline fun getString(
        context: Context,
        value: String?,
        valueExpression: String?,
        resultExpression: String?,
        resId: Int,
    ): String {
        val string = context.getString(resId)
        return string
    }

    inline fun concatClass(type: Class<*>?, prefix: String): String {
        // A null type appears as "null"; otherwise the Class toString form, such as "class Foo",
        // follows the prefix.
        return StringBuilder(prefix).append(type).toString()
    }

    inline fun concatChar(prefix: String, char: Char): String {
        return StringBuilder(prefix).append(char).toString()
    }

    inline fun concatFragment(prefix: String, fragment: Fragment?, suffix: String): String {
        // A null fragment is appended as "null".
        return StringBuilder(prefix).append(fragment).append(suffix).toString()
    }

    inline fun concatFour(part1: String, part2: String, part3: String, part4: String): String {
        return StringBuilder(part1).append(part2).append(part3).append(part4).toString()
    }

    inline fun concatFiveStrings(part1: String, part2: String, part3: String, part4: String, part5: String): String {
        return StringBuilder(part1).append(part2).append(part3).append(part4).append(part5).toString()
    }

}
