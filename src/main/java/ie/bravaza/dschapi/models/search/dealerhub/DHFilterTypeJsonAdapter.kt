package ie.bravaza.dschapi.models.search.dealerhub

import com.squareup.moshi.JsonDataException

import np.w_2

import uk.a_2

import zl.b0_2
import zl.h0_2
import zl.r_2
import zl.u_2

public class DHFilterTypeJsonAdapter(
  moshi: h0_2
) : r_2<DHFilterType>() {
  /**
   * Positions in this list are the branch numbers in fromJson: 0 reads id and 1 reads name, so
   * reordering the names means renumbering the branches.
   */
  private val options: u_2 = u_2.a("id", "name")

  private val intAdapter: r_2<Int> = moshi.c(Int::class.javaPrimitiveType, w_2.a, "id")

  private val nullableStringAdapter: r_2<String?> = moshi.c(String::class.java, w_2.a, "name")

  override fun toString(): String = "GeneratedJsonAdapter(DHFilterType)"

  override fun fromJson(reader: zl.w_2): DHFilterType {
    var id: Int? = null
    var name: String? = null
    var nameSet: Boolean = false
    reader.c()
    while (reader.t()) {
      when (reader.m0(options)) {
        -1 -> {
          reader.o0()
          reader.p0()
        }
        0 -> {
          id = intAdapter.fromJson(reader)
          // A JSON null for id is rejected here, while a missing id key is accepted and leaves the
          // default.
          if (id == null) {
            throw JsonDataException(a_2.n(reader, StringBuilder("Non-null value 'id' was null at ")))
          }

        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          nameSet = true
        }
        else -> Unit
      }
    }
    reader.g()
    val result = DHFilterType()
    result.id = id ?: result.id
    // nameSet tells an explicit JSON null apart from an absent key, so only a present key
    // overwrites the default.
    result.name = if (nameSet) name else result.name
    return result
  }

  override fun toJson(writer: b0_2, value: DHFilterType?): Unit {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.I("id")
    intAdapter.toJson(writer, value.id)
    writer.I("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.k()
  }
}
