/*
 * Converts ReportAdReason to and from a JSON object with the keys id, title and text, passing each
 * value to adapters obtained from the Moshi instance. While reading, it records which keys
 * appeared, so absent keys take the class defaults while keys given as null keep null. Writing
 * always emits all three keys, nulls included.
 */
package ie.bravaza.dschapi.models.ad;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ReportAdReasonJsonAdapter extends JsonAdapter<ReportAdReason> {
   /**
    * The key order here fixes the indexes that selectName returns (0 id, 1 title, 2 text), which
    * the switch in fromJson relies on.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<Integer> nullableIntAdapter;
   private final JsonAdapter<String> nullableStringAdapter;

   public ReportAdReasonJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      this.options = JsonReader.Options.of(new String[]{"id", "title", "text"});
      Set noAnnotations = Collections.emptySet();
      this.nullableIntAdapter = moshi.adapter(Integer.class, noAnnotations, "id");
      // One String adapter serves both title and text.
      this.nullableStringAdapter = moshi.adapter(String.class, noAnnotations, "title");
   }

   public String toString() {
      return "GeneratedJsonAdapter(ReportAdReason)";
   }

   public ReportAdReason fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // These flags tell a key given as null apart from a key that was not given at all.
      int idSet = 0;
      int textSet = 0;
      Integer id = null;
      String title = null;
      String text = null;
      int titleSet = 0;

      int index;
      while(reader.hasNext()) {
         index = reader.selectName(this.options);
         if (index != -1) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            switch (index) {
               case 0:
                  id = (Integer)this.nullableIntAdapter.fromJson(reader);
                  idSet = 1;
                  break;
               case 1:
                  title = (String)this.nullableStringAdapter.fromJson(reader);
                  titleSet = 1;
                  break;
               case 2:
                  text = (String)this.nullableStringAdapter.fromJson(reader);
                  textSet = 1;
            }
         } else {
            // Unknown keys are skipped along with their values rather than rejected.
            reader.skipName();
            reader.skipValue();
         }
      }

      reader.endObject();
      // Supplies the defaults for fields missing from the JSON
      ReportAdReason tmpResult = new ReportAdReason(null, null, null, 7, null);
      // For {"title":"Spam"} this gives id 0, title Spam and text null; for {"id":null} the id
      // stays null because idSet is 1.
      return new ReportAdReason(idSet != 0 ? id : tmpResult.getId(), titleSet != 0 ? title : tmpResult.getTitle(), textSet != 0 ? text : tmpResult.getText());
   }

   public void toJson(JsonWriter writer, ReportAdReason value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("id");
      this.nullableIntAdapter.toJson(writer, value.getId());
      writer.name("title");
      this.nullableStringAdapter.toJson(writer, value.getTitle());
      writer.name("text");
      this.nullableStringAdapter.toJson(writer, value.getText());
      writer.endObject();
   }
}
