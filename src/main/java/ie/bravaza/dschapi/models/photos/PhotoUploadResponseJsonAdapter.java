/*
 * Converts PhotoUploadResponse objects to and from JSON objects with the two string properties
 * "id" and "location", using Moshi. The constructor builds the name options and one nullable
 * String adapter that both directions share for each property. Reading matches names by index,
 * records which properties appeared, and fills in only those on a fresh default-constructed
 * object. Writing always emits both properties, in a fixed order.
 */
package ie.bravaza.dschapi.models.photos;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moshi adapter for {@link PhotoUploadResponse}.
 */
public final class PhotoUploadResponseJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter nullableStringAdapter;

    public PhotoUploadResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName returns indices in this order, so 0 is "id" and 1 is "location". Reordering these
        // names means swapping the branches below.
        this.options = JsonReader.Options.of("id", "location");
        // One String adapter serves both properties, since both hold strings that may be null.
        JsonAdapter adapter = moshi.adapter(String.class, Collections.emptySet(), "id");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object obj) throws IOException {
        // Bridges the untyped JsonAdapter signature to the typed overload; any argument that is
        // not a PhotoUploadResponse fails the cast with a ClassCastException.
        toJson(writer, (PhotoUploadResponse) obj);
    }

    @Override
    public PhotoUploadResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String str = null;
        // i10 and i11 record whether "id" and "location" appeared. They are kept apart from the
        // values because a property that is present may itself be null.
        int i10 = 0;
        int i11 = 0;
        String str2 = null;
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            if (index != -1) {
                if (index == 0) {
                    str2 = (String) nullableStringAdapter.fromJson(reader);
                    i10 = 1;
                } else if (index == 1) {
                    str = (String) nullableStringAdapter.fromJson(reader);
                    i11 = 1;
                }
            } else {
                // Unknown property: skip its name and value
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        PhotoUploadResponse photoUploadResponse = new PhotoUploadResponse();
        // A missing property keeps the value set by the no-arg constructor, while an explicit null
        // overwrites it. For {"location":"x"}, the id stays at its default and location becomes
        // "x".
        if (i10 == 0) {
            str2 = photoUploadResponse.getId();
        }
        photoUploadResponse.setId(str2);
        if (i11 == 0) {
            str = photoUploadResponse.getLocation();
        }
        photoUploadResponse.setLocation(str);
        return photoUploadResponse;
    }

    public void toJson(JsonWriter writer, PhotoUploadResponse photoUploadResponse) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (photoUploadResponse == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        nullableStringAdapter.toJson(writer, photoUploadResponse.getId());
        writer.name("location");
        nullableStringAdapter.toJson(writer, photoUploadResponse.getLocation());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(PhotoUploadResponse)";
    }
}
