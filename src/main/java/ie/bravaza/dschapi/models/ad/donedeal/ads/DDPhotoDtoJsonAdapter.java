/*
 * Converts JSON objects to and from DDPhotoDto, which requires both an "id" and a "smallWebp"
 * string. Reading loops over the object's keys and reads each known key through one string adapter
 * from Moshi, skipping unknown keys. It throws JsonDataException with the reader's path in two
 * cases: as soon as either key holds null, and after the object closes if either key never
 * appeared. Writing emits both fields in a fixed order and rejects a null DTO.
 */
package ie.bravaza.dschapi.models.ad.donedeal.ads;

import com.squareup.moshi.JsonDataException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public final class DDPhotoDtoJsonAdapter extends JsonAdapter<DDPhotoDto> {

    private final Options options;
    private final JsonAdapter<String> stringAdapter;

    public DDPhotoDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order gives "id" index 0 and "smallWebp" index 1 in selectName results; -1 means any
        // other key.
        this.options = Options.of("id", "smallWebp");
        this.stringAdapter = moshi.adapter(String.class, Collections.emptySet(), "id");
    }

    @Override
    public DDPhotoDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String smallWebp = null;
        String id = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    // The assignment and null check share one condition, so an explicit null fails
                    // immediately rather than being treated as missing.
                    if (selectName == 1 && (smallWebp = this.stringAdapter.fromJson(reader)) == null) {
                        throw new JsonDataException("Non-null value 'smallWebp' was null at " + reader.getPath());
                    }
                } else if ((id = this.stringAdapter.fromJson(reader)) == null) {
                    throw new JsonDataException("Non-null value 'id' was null at " + reader.getPath());
                }
            } else {
                reader.skipName();
                // Both the unknown name and its value are consumed so the loop stays aligned on
                // the next key.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Explicit nulls have already thrown, so a null here can only mean the key was absent. For
        // example, {"id":"a"} passes this check but fails on the missing "smallWebp".
        if (id == null) {
            throw new JsonDataException("Required property 'id' missing at " + reader.getPath());
        } else if (smallWebp != null) {
            return new DDPhotoDto(id, smallWebp);
        } else {
            throw new JsonDataException("Required property 'smallWebp' missing at " + reader.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter writer, DDPhotoDto value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, value.getId());
        writer.name("smallWebp");
        this.stringAdapter.toJson(writer, value.getSmallWebp());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(DDPhotoDto)";
    }
}
