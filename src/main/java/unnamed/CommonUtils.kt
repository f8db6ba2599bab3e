package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.SizeKt
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.internal.zzv
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzdo
import com.google.android.gms.internal.ads.zzgww
import com.google.android.gms.internal.gtm.zzzi
import com.google.android.recaptcha.internal.zzln
import kotlin.reflect.KClass

object CommonUtils {

    inline fun reportIntMessage(anchor: Int, tag: String, builderPart: String) {
        // The second argument is tag followed by the number in decimal: tag "count=" with anchor 3
        // gives "count=3".
        zzdo.zzf(builderPart, StringBuilder(tag).append(anchor).toString())
    }

    /**
     * Returns the whole builder contents, including anything appended before this call.
     */
    inline fun StringBuilder.appendIntAndChar(value: Int, char: Char): String {
        append(value)
        append(char)
        return toString()
    }

    inline fun reportConcatMessage(numericPart: String?, tag: String, message: String) {
        // A null numericPart is appended as the text "null".
        zzdo.zzf(message, tag + numericPart)
    }

    inline fun StringBuilder.appendFourStringsToString(part1: String, part2: String, part3: String, part4: String): String {
        append(part1)
        append(part2)
        append(part3)
        append(part4)
        return toString()
    }

    inline fun StringBuilder.appendFourStrings(part1: String, part2: String, part3: String, part4: String) {
        append(part1)
        append(part2)
        append(part3)
        append(part4)
    }

    inline fun putTwoEntries(valueA: Int, dest: HashMap<String, Int>, keyA: String, valueB: Int, keyB: String) {
        // If keyA equals keyB, valueB is the one kept because it is put last.
        dest.put(keyA, valueA)
        dest.put(keyB, valueB)
    }

    inline fun computeHashSumA(hash1: Int, base: Int, extra: Int): Int {
        return zzzi.zzC(hash1) + base + extra
    }

    inline fun computeHashSumB(hash1: Int, base: Int, extra: Int): Int {
        return zzln.zzA(hash1) + base + extra
    }

    inline fun computeHashSumC(hash1: Int, base: Int, extra: Int): Int {
        return zzgww.zzD(hash1) + base + extra
    }

    inline fun computeHashSumD(hash1: Int, base: Int, extra: Int, offset: Int): Int {
        return CodedOutputStream.v(hash1) + base + extra + offset
    }

    inline fun concatThreeToBuilder(part1: String, part2: String, part3: String): StringBuilder {
        return StringBuilder(part1).append(part2).append(part3)
    }

    inline fun concatFiveToBuilder(part1: String, part2: String, part3: String, part4: String, part5: String): StringBuilder {
        return StringBuilder(part1).append(part2).append(part3).append(part4).append(part5)
    }

    inline fun <T : ViewModel> createViewModel(
        viewModelFactory: ViewModelProvider.Factory,
        kClass: KClass<T>,
        creationExtras: MutableCreationExtras,
    ): ViewModel {
        // The result is typed as ViewModel, not T, so callers must cast it.
        return viewModelFactory.create(kClass.java, creationExtras)
    }

    inline fun putCurrentTime(bundle: Bundle, key: String) {
        // Overwrites any value already stored under key.
        bundle.putLong(key, zzv.zzC().currentTimeMillis())
    }

    /**
     * Integer division truncates toward zero before base is added: offset 7, numerator 3,
     * denominator 2, base 0 gives 10. A denominator of 0 throws ArithmeticException, and offset *
     * numerator wraps on Int overflow.
     */
    inline fun maxScaled(offset: Int, numerator: Int, denominator: Int, base: Int, floor: Int): Int {
        return Math.max(offset * numerator / denominator + base, floor)
    }

    inline fun hashUlong(base: Int, multiplier: Int, value: Long): Int {
        // Int arithmetic wraps on overflow, which is acceptable for a hash.
        return (value.toULong().hashCode() + base) * multiplier
    }

    inline fun deVisibilityArea(lifecycleOwner: LifecycleOwner) {
    }

    inline fun drawPathWithBrush(
        drawScope: DrawScope,
        path: Path,
        brush: Brush,
        alpha: Float,
        style: Stroke?,
        flags: Int,
    ) {
        // Each set bit in flags replaces one argument with a fixed value: 4 forces alpha 1.0, 8
        // forces Fill, and 32 picks blend mode 3 instead of 0.
        val finalAlpha = if ((flags and 4) != 0) 1.0f else alpha
        val finalStyle = if ((flags and 8) != 0) Fill else style
        val finalBlendMode = if ((flags and 32) != 0) 3 else 0
        drawScope.U(path, brush, finalAlpha, finalStyle, null, finalBlendMode)
    }

    inline fun drawSolidColor(
        drawScope: LayoutNodeDrawScope,
        solidColor: SolidColor,
        offset: Long,
        size: Long,
        brushSize: Long,
        style: DrawStyle?,
        flags: Int,
    ) {
        // Flag 2 is resolved first so that flag 4 subtracts the final offset, not the caller's.
        // Alpha is always 1.0 and blend mode always 3.
        val finalOffset = if ((flags and 2) != 0) 0L else offset
        val finalSize = if ((flags and 4) != 0) sizeMinusOffset(drawScope.g(), finalOffset) else size
        val finalStyle = if ((flags and 32) != 0) Fill else style
        drawScope.d(solidColor, finalOffset, finalSize, brushSize, 1.0f, finalStyle, null, 3)
    }

    inline fun drawFilledRect(
        alpha: Float,
        flags: Int,
        color: Long,
        size: Long,
        drawScope: DrawScope,
    ) {
        // The rect always starts at offset 0 and is always filled. Flag 4 sizes it from
        // drawScope.g(), flag 8 forces alpha 1.0, and flag 64 picks blend mode 3.
        val finalSize = if ((flags and 4) != 0) sizeMinusOffset(drawScope.g(), 0L) else size
        val finalAlpha = if ((flags and 8) != 0) 1.0f else alpha
        drawScope.v(color, 0L, finalSize, finalAlpha, Fill, null, if ((flags and 64) != 0) 3 else 0)
    }

    inline fun drawBitmapWithFilter(drawScope: LayoutNodeDrawScope, imageBitmap: ImageBitmap, colorFilter: BlendModeColorFilter?) {
        val canvas: CanvasDrawScope = drawScope.a
        // Draws at offset 0 with Fill, alpha 1.0 and blend mode 3. Only the colour filter varies.
        canvas.a.c.f(imageBitmap, 0L, canvas.b(null, Fill, 1.0f, colorFilter, 3, 1))
    }

    inline fun drawBitmap(
        drawScope: DrawScope,
        imageBitmap: ImageBitmap,
        srcOffset: Long,
        srcSize: Long,
        dstSize: Long,
        alpha: Float,
        colorFilter: ColorFilter?,
        filterQuality: Int,
        flags: Int,
    ) {
        // The destination offset is always 0. Flag 16 draws at the source size, and flag 512
        // forces filter quality 1.
        val finalSrcOffset = if ((flags and 2) != 0) 0L else srcOffset
        val finalDstSize = if ((flags and 16) != 0) srcSize else dstSize
        val finalAlpha = if ((flags and 32) != 0) 1.0f else alpha
        val finalFilterQuality = if ((flags and 512) != 0) 1 else filterQuality
        drawScope.j0(imageBitmap, finalSrcOffset, srcSize, 0L, finalDstSize, finalAlpha, Fill, colorFilter, 3, finalFilterQuality)
    }

    inline fun hashList(base: Int, multiplier: Int, list: java.util.List<*>): Int {
        // The result depends on the current elements, so it changes if the list is mutated.
        return (list.hashCode() + base) * multiplier
    }

    // Width and height of the size, each reduced by the matching offset coordinate
    inline fun sizeMinusOffset(size: Long, offset: Long): Long {
        // Nothing is clamped: size 100x50 with offset (10, 5) gives 90x45, and an offset larger
        // than the size gives a negative dimension.
        return SizeKt.a(Size.d(size) - Offset.d(offset), Size.b(size) - Offset.e(offset))
    }

    inline fun drawFill(
        radius: Float,
        flags: Int,
        color: Long,
        center: Long,
        drawScope: DrawScope,
    ) {
        // Flag 4 centres the circle on drawScope.g0(). Alpha is always 1.0, with Fill and blend
        // mode 3.
        val finalCenter = if ((flags and 4) != 0) drawScope.g0() else center
        drawScope.z(color, radius, finalCenter, 1.0f, Fill, null, 3)
    }

    inline fun drawBrushWithStyle(
        contentDrawScope: ContentDrawScope,
        brush: Brush,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle?,
        flags: Int,
    ) {
        // As in drawSolidColor, the topLeft is resolved before the size that depends on it. Any
        // ContentDrawScope that is not a LayoutNodeDrawScope fails the cast.
        val finalTopLeft = if ((flags and 2) != 0) 0L else topLeft
        val finalSize = if ((flags and 4) != 0) {
            sizeMinusOffset((contentDrawScope as LayoutNodeDrawScope).g(), finalTopLeft)
        } else size
        val finalAlpha = if ((flags and 8) != 0) 1.0f else alpha
        val finalStyle = if ((flags and 16) != 0) Fill else style
        (contentDrawScope as LayoutNodeDrawScope).c(brush, finalTopLeft, finalSize, finalAlpha, finalStyle, null, 3)
    }

    inline fun readObjectWrapper(parcel: Parcel): IObjectWrapper? {
        val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
        // The binder is read before the parcel is recycled. The parcel belongs to this call from
        // here on, so callers must not touch it afterwards.
        parcel.recycle()
        return wrapper
    }

    // Element counted back from the end of the list
    inline fun getFromEnd(offset: Int, list: ArrayList<*>): Any? {
        // An offset of 1 returns the last element. An offset of 0, or one larger than the size,
        // throws IndexOutOfBoundsException.
        return list.get(list.size - offset)
    }

    inline fun buildWithCapacity(capacity: Int, text: String): String {
        // Capacity only presizes the buffer. A negative capacity throws
        // NegativeArraySizeException.
        return StringBuilder(capacity).append(text).toString()
    }

    inline fun appendLongAndString(value: Long, suffix: String, builder: StringBuilder): String {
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

    inline fun appendRecyclerViewLabel(view: RecyclerView, builder: StringBuilder): String {
        builder.append(view.C())
        return builder.toString()
    }

    inline fun concatClass(type: Class<*>?, prefix: String): String {
        // A null type appends "null", and a Class appends its toString, such as "class Foo".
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

    inline fun concatFive(part1: String, part2: String, part3: String, part4: String, part5: String): String {
        return StringBuilder(part1).append(part2).append(part3).append(part4).append(part5).toString()
    }

}
