/*
 * Gathers small shared helpers: string and StringBuilder concatenation shortcuts, Density and
 * FontScaling unit conversions between dp, px, sp and their sizes, Path and Canvas shortcuts for
 * AndroidPath, a Firebase protobuf field-descriptor builder, and a composable-invoking wrapper.
 * The sp conversions are an inverse pair that share the same 1.03 threshold and the same linear
 * fallback when no converter exists. The path helpers write into scratch RectF and radii objects
 * kept on the AndroidPath, so each call overwrites what the previous call left there.
 */
package app.compose.util

import android.graphics.RectF
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.PreconditionsKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.FontScaling
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory
import androidx.compose.ui.unit.sp
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import java.util.Collections
import java.util.HashMap
import kotlin.jvm.internal.Intrinsics

/**
 * Returns the builder rather than a String so the caller can keep appending.
 */
fun concatToBuilder(prefix: String, result: String): StringBuilder = StringBuilder().append(prefix).append(result)
/**
 * Appends errors, head, tail and suffix in that order and passes the text to PreconditionsKt.b; if
 * that call returns, a NullPointerException is thrown, so the Nothing return type always holds.
 */
fun throwWithMessage(sb: StringBuilder, errors: Int, head: String, tail: String, suffix: String): Nothing { sb.append(errors); sb.append(head); sb.append(tail); sb.append(suffix); PreconditionsKt.b(sb.toString()); throw NullPointerException() }
/**
 * Example: 2 dp at density 2.625 gives 5.25 px, which rounds to 5. Both infinities, including
 * negative, map to Int.MAX_VALUE, and NaN rounds to 0.
 */
fun roundDpToPx(dp: Float, density: Density): Int { val px = with(density) { Dp(dp).toPx() }; return if (px.isInfinite()) Int.MAX_VALUE else Math.round(px) }
/**
 * Comparing identity with the empty Modifier companion returns this unchanged instead of wrapping
 * it in a CombinedModifier.
 */
fun Modifier.combine(other: Modifier): Modifier = if (other !== Modifier) CombinedModifier(this, other) else this

fun FontScaling.spToPx(sp: TextUnit): Float {
    // Em or Unspecified units fail here with IllegalStateException.
    check(sp.type == TextUnitType.Sp) { "Only Sp can convert to Px" }
    // Non-linear font scaling applies from a font scale of 1.03 upwards.
    if (fontScale >= 1.03f) {
        // Only density-free font scaling is applied here, unlike textUnitToPx. Below the threshold
        // the scaling is linear, e.g. 10 sp at 1.02 gives 10.2; if no converter exists, the linear
        // product is used as well.
        val converter = FontScaleConverterFactory.forScale(fontScale)
        return if (converter == null) fontScale * sp.value else converter.convertSpToDp(sp.value)
    }
    return fontScale * sp.value
}

/**
 * Unspecified passes through; otherwise each side is divided by density, so 300 px at density 3
 * gives 100 dp.
 */
fun sizeToDpSize(size: Size, density: Density): DpSize = if (size != Size.Unspecified) with(density) { DpSize(size.width.toDp(), size.height.toDp()) } else DpSize.Unspecified
/**
 * Goes through toDp and then toPx, so both font scale and density apply.
 */
fun textUnitToPx(sp: TextUnit, density: Density): Float { check(sp.type == TextUnitType.Sp) { "Only Sp can convert to Px" }; return with(density) { sp.toDp().toPx() } }
fun dpSizeToSize(dpSize: DpSize, density: Density): Size = if (dpSize != DpSize.Unspecified) with(density) { Size(dpSize.width.toPx(), dpSize.height.toPx()) } else Size.Unspecified

fun FontScaling.pxToSp(px: Float): TextUnit {
    // Non-linear font scaling applies from a font scale of 1.03 upwards.
    if (fontScale < 1.03f) return (px / fontScale).sp
    val converter = FontScaleConverterFactory.forScale(fontScale)
    // A missing converter falls back to the same linear division used below the threshold.
    return (if (converter != null) converter.convertDpToSp(px) else px / fontScale).sp
}

/**
 * The direction is fixed to counter-clockwise, so the when below always takes the CCW branch. A
 * Path that is not an AndroidPath fails the cast with ClassCastException.
 */
fun Path.addRect(rect: Rect) {
    val direction = Path.Direction.CounterClockwise
    val androidPath = this as AndroidPath
    // The NaN check runs before the shared RectF is touched, so an invalid rectangle leaves the
    // path unchanged.
    if (rect.left.isNaN() || rect.top.isNaN() || rect.right.isNaN() || rect.bottom.isNaN()) {
        throw IllegalStateException("Invalid rectangle, make sure no value is NaN")
    }
    // The RectF is allocated lazily and then reused by every later addRect and addRoundRect call
    // on this path.
    if (androidPath.rectF == null) {
        androidPath.rectF = RectF()
    }
    androidPath.rectF!!.set(rect.left, rect.top, rect.right, rect.bottom)
    val platformDirection = when (direction) {
        Path.Direction.CounterClockwise -> android.graphics.Path.Direction.CCW
        Path.Direction.Clockwise -> android.graphics.Path.Direction.CW
    }
    androidPath.internalPath.addRect(androidPath.rectF!!, platformDirection)
}

/**
 * Unlike addRect, this function has no NaN check.
 */
fun Path.addRoundRect(roundRect: RoundRect) {
    val direction = Path.Direction.CounterClockwise
    val androidPath = this as AndroidPath
    if (androidPath.rectF == null) {
        androidPath.rectF = RectF()
    }
    androidPath.rectF!!.set(roundRect.left, roundRect.top, roundRect.right, roundRect.bottom)
    // The eight values are x,y corner-radius pairs, clockwise from the top-left, which is the
    // layout the platform addRoundRect reads.
    if (androidPath.radii == null) {
        androidPath.radii = FloatArray(8)
    }
    val radii = androidPath.radii!!
    radii[0] = roundRect.topLeftCornerRadius.x
    radii[1] = roundRect.topLeftCornerRadius.y
    radii[2] = roundRect.topRightCornerRadius.x
    radii[3] = roundRect.topRightCornerRadius.y
    radii[4] = roundRect.bottomRightCornerRadius.x
    radii[5] = roundRect.bottomRightCornerRadius.y
    radii[6] = roundRect.bottomLeftCornerRadius.x
    radii[7] = roundRect.bottomLeftCornerRadius.y
    val platformDirection = when (direction) {
        Path.Direction.CounterClockwise -> android.graphics.Path.Direction.CCW
        Path.Direction.Clockwise -> android.graphics.Path.Direction.CW
    }
    androidPath.internalPath.addRoundRect(androidPath.rectF!!, androidPath.radii!!, platformDirection)
}

/**
 * Intersect keeps only the parts of later drawing that fall inside the path.
 */
fun Canvas.clipPath(path: Path) { clipPath(path, ClipOp.Intersect) }

/**
 * The built annotation is keyed by its annotation class, so a second annotation of the same type
 * replaces the first.
 */
fun AtProtobuf.buildFieldDescriptor(builder: FieldDescriptor.Builder): FieldDescriptor {
    val annotation: Annotation = build()
    if (builder.properties == null) {
        builder.properties = HashMap()
    }
    builder.properties!!.put(annotation.annotationClass.java, annotation)
    // The descriptor receives an unmodifiable copy, so later changes to the builder's map do not
    // reach it.
    val properties: Map<Class<*>, Any> =
        if (builder.properties == null) Collections.emptyMap() else Collections.unmodifiableMap(HashMap(builder.properties))
    return FieldDescriptor(builder.name, properties)
}

/**
 * Example: (7, "n=", "!") gives "n=7!".
 */
fun concatWithInt(errors: Int, prefix: String, result: String): String = "$prefix$errors$result"
fun concatPair(prefix: String, result: String): String = "$prefix$result"
fun concatTriple(a: String, b: String, c: String): String = "$a$b$c"
fun concatQuad(a: String, b: String, c: String, d: String): String = "$a$b$c$d"
/**
 * This mutates the caller's builder as well as returning its text.
 */
fun appendToString(sb: StringBuilder, a: Int, b: String): String { sb.append(a); sb.append(b); return sb.toString() }
/**
 * The body comes first: a builder holding "ab" with body "c" gives "cab".
 */
fun prependBuilder(builder: StringBuilder, body: String): String = StringBuilder(body).append(builder).toString()
fun appendCharToString(builder: StringBuilder, prefix: String, result: Char): String { builder.append(prefix); builder.append(result); return builder.toString() }
/**
 * Example: (5, "[", "]") gives "[5]".
 */
fun newBuilderWithLong(value: Long, prefix: String, suffix: String): StringBuilder = StringBuilder(prefix).append(value).append(suffix)
fun newBuilder(prefix: String): StringBuilder = StringBuilder().append(prefix)
/**
 * The value and name go only to Intrinsics.e; the returned builder is always new and empty.
 */
fun checkedNewBuilder(value: String?, name: String?): StringBuilder { Intrinsics.e(value, name); return StringBuilder() }
fun singletonMap(key: String?, value: String?): Map<String?, String?> = mapOf(Pair(key, value))
/**
 * content runs with the changed value passed through unchanged, and composer.q is called with flag
 * only afterwards.
 */
fun invokeComposable(changed: Int, content: ComposableLambdaImpl, composer: ComposerImpl, flag: Boolean) { content.invoke(composer, changed); composer.q(flag) }
/**
 * Appends to the caller's builder in the order a, b, c, d.
 */
fun appendIntsAndStrings(sb: StringBuilder, a: Int, b: String, c: Int, d: String) { sb.append(a); sb.append(b); sb.append(c); sb.append(d) }
fun appendTextParts(sb: StringBuilder, a: Int, b: String, c: String, d: String) { sb.append(a); sb.append(b); sb.append(c); sb.append(d) }
fun concatWithBuilder(first: String, second: String, third: String): String = StringBuilder(first).append(second).append(third).toString()
