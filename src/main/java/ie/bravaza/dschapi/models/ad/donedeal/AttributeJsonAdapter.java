/*
 * Converts JSON objects with "name" and "value" keys to and from Attribute, reading and writing
 * both as nullable strings through one string adapter obtained from Moshi. Reading tracks whether
 * each key appeared, so a key given explicitly as null stays null, while an absent key takes its
 * value from a default-constructed Attribute. Unknown keys are skipped, and writing emits both
 * keys in a fixed order.
 */
package ie.bravaza.dschapi.models.ad.donedeal;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public final class AttributeJsonAdapter extends JsonAdapter<Attribute> {

    private final Options options;
    private final JsonAdapter<String> nullableStringAdapter;

    public AttributeJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order here fixes the indexes selectName returns: 0 for "name", 1 for "value", and -1
        // for any other key.
        this.options = Options.of("name", "value");
        this.nullableStringAdapter = moshi.adapter(String.class, Collections.emptySet(), "name");
    }

    @Override
    public Attribute fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // These flags separate an absent key from one present with null: {"name":null} sets name
        // to null with nameSet true, so the default is not used.
        boolean nameSet = false;
        String name = null;
        String value = null;
        boolean valueSet = false;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        continue;
                    } else {
                        value = this.nullableStringAdapter.fromJson(reader);
                        valueSet = true;
                    }
                } else {
                    // If a key repeats, each read overwrites the earlier one, so the last
                    // occurrence wins.
                    name = this.nullableStringAdapter.fromJson(reader);
                    nameSet = true;
                }
            } else {
                // The unknown key's value must be skipped too, or the next selectName would land
                // on that value instead of a key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Default values come from the constructor with all default arguments applied
        Attribute from = new Attribute();
        // For example, {"value":"x"} gives an Attribute whose name comes from the default
        // constructor and whose value is "x".
        return new Attribute(nameSet ? name : from.getName(), valueSet ? value : from.getValue());
    }

    @Override
    public void toJson(JsonWriter writer, Attribute value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Attribute is rejected; callers wanting null written as JSON null must use Moshi's
        // nullSafe wrapper.
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("name");
        this.nullableStringAdapter.toJson(writer, value.getName());
        writer.name("value");
        this.nullableStringAdapter.toJson(writer, value.getValue());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(Attribute)";
    }
}
