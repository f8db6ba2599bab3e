package app.lambdas;

import android.graphics.Typeface;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import ie.lanveza.compose.components.ui.theme.DimenKt;
import ie.lanveza.compose.components.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.json.JsonArraySerializer;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonNullSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

import okhttp3.OkHttpClient;

import unnamed.ColorKt;

/**
 * Returns a fixed value chosen by kind. The choices are null, the theme's colors, dimensions,
 * extra-property defaults or font, a two-element int array, a sans-serif Typeface, Unit, one of
 * several kotlinx JSON serializer instances, or an OkHttpClient for any kind above 12. Kind 5 and
 * the default build a new object on every call.
 */
public final class DefaultValueSupplier implements Function0 {

    public final int kind;

    public DefaultValueSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return null;
            case 1:
                // Reading this static field makes the JVM initialise ThemeKt before the value is
                // returned; cases 2 to 4 do the same.
                StaticProvidableCompositionLocal staticProvidableCompositionLocal = ThemeKt.localColors;
                return ColorKt.colors;
            case 2:
                StaticProvidableCompositionLocal staticProvidableCompositionLocal2 = ThemeKt.localColors;
                return DimenKt.dimensions;
            case 3:
                StaticProvidableCompositionLocal staticProvidableCompositionLocal3 = ThemeKt.localColors;
                return ie.lanveza.compose.components.ui.theme.ExtraPropertiesKt.defaults;
            case 4:
                StaticProvidableCompositionLocal staticProvidableCompositionLocal4 = ThemeKt.localColors;
                return ie.lanveza.compose.components.ui.theme.type.FontKt.font;
            case 5:
                // A new zeroed array on each call, so callers never share it.
                return new int[2];
            case 6:
                // Style 0 is Typeface.NORMAL.
                return Typeface.create("sans-serif", 0);
            case 7:
                return Unit.a;
            case 8:
                // Reading JsonElementSerializer.a initialises that class before the serializer is
                // returned; cases 9 to 11 repeat this.
                JsonElementSerializer jsonElementSerializer = JsonElementSerializer.a;
                return JsonPrimitiveSerializer.b;
            case 9:
                JsonElementSerializer jsonElementSerializer2 = JsonElementSerializer.a;
                return JsonNullSerializer.b;
            case 10:
                JsonElementSerializer jsonElementSerializer3 = JsonElementSerializer.a;
                return JsonObjectSerializer.b;
            case 11:
                JsonElementSerializer jsonElementSerializer4 = JsonElementSerializer.a;
                return JsonArraySerializer.b;
            case 12:
                JsonNull jsonNull = JsonNull.INSTANCE;
                return JsonNullSerializer.a;
            default:
                // Every kind outside 0 to 12 lands here, and each call builds a separate
                // OkHttpClient with its own connection pool and dispatcher.
                return new OkHttpClient();
        }
    }
}
