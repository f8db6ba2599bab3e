/*
 * Modes 0 and unlisted map the function over each list element; modes 1 and 2 pass the whole list
 * and cast the result to a list. On task completion, only a successful result reaches the
 * function.
 */
package daft.paging.diff

import androidx.arch.core.util.Function
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ListTransformFunction(origin: Int, val function: (Any) -> Any?) :
  Function<Any, Any>,
  OnCompleteListener<Any> {

  val mode = origin

  override fun apply(input: Any): Any {
    val list = input as List<Any>
    return when (mode) {
      0 -> list.map(function)
      1 -> function(list) as List<Any>
      2 -> function(list) as List<Any>
      else -> list.map(function)
    }
  }

  override fun onComplete(task: Task<Any>) {
    if (task.isSuccessful) {
      val results = task.result
      function(results)
    }
  }
}
