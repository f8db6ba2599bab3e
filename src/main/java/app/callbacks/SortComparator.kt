package app.callbacks

import androidx.compose.ui.node.LayoutNode
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.google.internal.firebase.inappmessaging.v1.CampaignProto
import java.io.File

// Comparators selected by kind:
// 0 -> ThickContent: test campaigns first, then by priority
// 1 -> LayoutNode: by z-index, then by placement order
// 2 -> Pair<Number, Number>: by span (second - first)
// 3 -> File: newest modification time first
// 4 -> CustomAttribute: by key
// 5 -> File: by name, descending
// else -> File: by name prefix of the persistence's prefix length
class SortComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(t1: Any?, t2: Any?): Int {
        return when (kind) {
            0 -> {
                val left = t1 as CampaignProto.ThickContent
                val right = t2 as CampaignProto.ThickContent
                // When both or neither carry the F() flag, the order falls back to H().D(),
                // ascending.
                if (left.F() && !right.F()) -1
                else if (right.F() && !left.F()) 1
                else left.H().D().compareTo(right.H().D())
            }
            1 -> {
                val left = t1 as LayoutNode
                val right = t2 as LayoutNode
                val leftZ = left.I.r.I
                val rightZ = right.I.r.I
                // Equal z-index values fall back to u(), so nodes on the same layer keep a stable
                // relative order.
                if (leftZ == rightZ) left.u().compareTo(right.u()) else leftZ.compareTo(rightZ)
            }
            // For example, pair (2, 5) has span 3 and pair (1, 3) has span 2, so the result is 1
            // and the wider pair sorts later.
            2 -> {
                val left = t1 as Pair<*, *>
                val right = t2 as Pair<*, *>
                (left.second as Number).toInt() - (left.first as Number).toInt() -
                        ((right.second as Number).toInt() - (right.first as Number).toInt())
            }
            // Swapping the arguments gives descending order. Files with equal times compare as 0.
            3 -> (t2 as File).lastModified().compareTo((t1 as File).lastModified())
            4 -> (t1 as CrashlyticsReport.CustomAttribute).b()
                .compareTo((t2 as CrashlyticsReport.CustomAttribute).b())
            5 -> {
                val s1 = (t1 as File).name
                val s2 = (t2 as File).name
                // Descending order follows String.compareTo, which is case-sensitive.
                s2.compareTo(s1)
            }
            else -> {
                // A name shorter than f throws StringIndexOutOfBoundsException. Names that share
                // the first f characters compare as equal.
                val s1 = (t1 as File).name.substring(0, CrashlyticsReportPersistence.f)
                val s2 = (t2 as File).name.substring(0, CrashlyticsReportPersistence.f)
                s1.compareTo(s2)
            }
        }
    }

}
