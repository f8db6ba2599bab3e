/*
 * Computes one of three values for a plugin-generated kotlinx.serialization descriptor on demand,
 * chosen by caseIndex. Index 0 and index 1 each have their own branch, and any index from 2 up
 * takes the last branch.
 */
package serialdescriptor

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.Platform_commonKt
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt

// caseIndex selects which value of the descriptor is computed.
class SerialDescriptorProvider(
    val descriptor: PluginGeneratedSerialDescriptor,
    val caseIndex: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> descriptor.b.d()
            1 -> Platform_commonKt.a(ArrayList<Any?>(0))
            else -> PluginGeneratedSerialDescriptorKt.a(
                descriptor,
                (descriptor.j as Lazy<*>).value as Array<SerialDescriptor>
            )
        }
    }
}
