/*
 * Casts its input to a list and returns a new list holding the wrapped function's result for each
 * element, in order.
 */
package daft.paging.diff

import androidx.arch.core.util.Function

class ListMapFunction(val function: Function<Any, Any>, origin: Int) : Function<Any, Any> {

  val mode = origin

  override fun apply(input: Any): Any {
    val list = input as List<Any>
    return when (mode) {
      0 -> list.map { function.apply(it) }
      else -> list.map { function.apply(it) }
    }
  }
}
