package customlocation

import com.tornemex.ie.db.SPCustomLocationRepository
import com.tornemex.ie.model.entities.SPCreateCustomLocationModel
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * Runs a custom location write on subscribe. Mode 0 deletes the location and emits the number of
 * rows removed; every other value saves it and emits its row id.
 */
class CustomLocationDeleter(
    private val repository: SPCustomLocationRepository,
    private val customLocation: SPCreateCustomLocationModel,
    private val mode: Int,
) : SingleOnSubscribe<Int> {
    override fun subscribe(emitter: SingleEmitter<Int>) {
        emitter.onSuccess(
            if (mode == 0) repository.deleteCustomLocation(customLocation)
            else repository.insertCustomLocation(customLocation)
        )
    }
}
