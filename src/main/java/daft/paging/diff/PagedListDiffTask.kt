/*
 * Computes a DiffUtil result between the storages of an old and a new paged list, using a callback
 * taken from the differ. It records whether any old item survives and wraps both in a
 * PlaceholderPaddedDiffResult. It then hands that result, with the generation, frozen list and
 * recording callback, to a runnable passed to ArchTaskExecutor.
 */
package daft.paging.diff

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.paging.PlaceholderPaddedDiffResult
import androidx.paging.`PlaceholderPaddedListDiffHelperKt$computeDiff$diffResult$1`
import androidx.paging.RecordingCallback
import androidx.recyclerview.widget.DiffUtil

class PagedListDiffTask(
  val oldList: PagedList<*>,
  val newList: PagedList<*>,
  val differ: AsyncPagedListDiffer<*>,
  val generation: Int,
  val frozenList: PagedList<*>?,
  val recordingCallback: RecordingCallback
) : Runnable {

    override fun run() {
      val oldStorage = oldList.d_3
      val diffCallback = differ.b.b
      val newStorage = newList.d_3
      val diffResult = DiffUtil.a(
        `PlaceholderPaddedListDiffHelperKt$computeDiff$diffResult$1`(
          oldStorage, newStorage, diffCallback, oldStorage.f, newStorage.f
        )
      )
      // True when any old item still has a position in the new list
      val hasOverlap = (0 until oldStorage.f).any { diffResult.a(it) != -1 }
      // With three old items all mapped to -1, hasOverlap is false; a single surviving index makes
      // it true.
      val placeholderResult = PlaceholderPaddedDiffResult(diffResult, hasOverlap)
      ArchTaskExecutor.a().b(
        androidx.paging.a_2(
          differ, generation, frozenList, newList, placeholderResult, recordingCallback, oldList
        )
      )
    }
}
