package ie.bravaza.dschapi.models.photos;

import dp.v_2;

import gj.a_2;

import ul.d0_2;
import ul.l0_2;
import ul.t_2;
import ul.w_2;
import ul.y_2;

/**
 * Moshi adapter for {@link PhotoUploadResponse}.
 */
public final class PhotoUploadResponseJsonAdapter extends t_2 {
    private final w_2 options;
    private final t_2 nullableStringAdapter;

    public PhotoUploadResponseJsonAdapter(l0_2 moshi) {
        a_2.n(moshi, "moshi");
        // H0 returns indices in this order, so 0 is "id" and 1 is "location". Reordering these
        // names means swapping the branches below.
        this.options = w_2.a("id", "location");
        t_2 adapter = moshi.c(String.class, v_2.a, "id");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public void toJson(d0_2 writer, Object obj) {
        toJson(writer, (PhotoUploadResponse) obj);
    }

    @Override
    public PhotoUploadResponse fromJson(y_2 reader) {
        a_2.n(reader, "reader");
        reader.c();
        String str = null;
        // i10 and i11 record whether "id" and "location" appeared. This tells an explicit JSON
        // null apart from an absent key.
        int i10 = 0;
        int i11 = 0;
        String str2 = null;
        while (reader.j()) {
            int H0 = reader.H0(options);
            if (H0 != -1) {
                if (H0 == 0) {
                    str2 = (String) nullableStringAdapter.fromJson(reader);
                    i10 = 1;
                } else if (H0 == 1) {
                    str = (String) nullableStringAdapter.fromJson(reader);
                    i11 = 1;
                }
            } else {
                // Unknown property: skip its name and value
                reader.J0();
                reader.K0();
            }
        }
        reader.f();
        PhotoUploadResponse photoUploadResponse = new PhotoUploadResponse();
        // An absent key keeps whatever the no-arg constructor set, while a present key, even with
        // a null value, overwrites it.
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

    public void toJson(d0_2 writer, PhotoUploadResponse photoUploadResponse) {
        a_2.n(writer, "writer");
        // A null object is rejected rather than written as JSON null, so callers with nullable
        // values must wrap this adapter.
        if (photoUploadResponse == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.c();
        writer.r("id");
        nullableStringAdapter.toJson(writer, photoUploadResponse.getId());
        writer.r("location");
        nullableStringAdapter.toJson(writer, photoUploadResponse.getLocation());
        writer.g();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(PhotoUploadResponse)";
    }
}
