package app.listeners

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Completion of the start-up remote config fetch: logs whether newly fetched values were
 * activated into [config].
 */
class ConfigCompleteListener(private val config: FirebaseRemoteConfig) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            Log.d("DaftApp", "Config params updated: ${task.result}")
        }
    }
}
