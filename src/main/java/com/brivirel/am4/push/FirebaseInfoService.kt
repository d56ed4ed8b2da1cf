package com.brivirel.am4.push

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal object FirebaseInfoService {

    /**
     * Both getters suspend until the Firebase task completes and return null on failure instead of
     * throwing.
     */
    suspend fun getFireBaseInstanceId(): String? = suspendCoroutine { cont ->
        FirebaseInstallations.getInstance().id.addOnCompleteListener(InstanceIdCompleteListener(cont))
    }

    suspend fun getFireBaseToken(): String? = suspendCoroutine { cont ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenCompleteListener(cont))
    }

    private class TokenCompleteListener(
        private val cont: Continuation<String?>
    ) : OnCompleteListener<String> {
        override fun onComplete(task: Task<String>) {
            // A failed task resumes with null, because reading result from a failed task would
            // throw.
            if (!task.isSuccessful) {
                cont.resume(null)
                return
            }

            cont.resume(task.result)
        }

    }

    private class InstanceIdCompleteListener(
        private val cont: Continuation<String?>
    ) : OnCompleteListener<String> {

        override fun onComplete(task: Task<String>) {
            if (!task.isSuccessful) {
                cont.resume(null)
                return
            }

            cont.resume(task.result)
        }

    }
}
