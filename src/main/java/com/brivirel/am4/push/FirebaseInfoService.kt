/*
 * Makes the Firebase installation id and the messaging token available to coroutines by turning
 * each Firebase Task into a suspending call that resumes through a completion listener.
 */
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
     * throwing, also when no Firebase app is set up in this process.
     */
    suspend fun getFireBaseInstanceId(): String? = suspendCoroutine { cont ->
        runCatching { FirebaseInstallations.getInstance() }.getOrNull()
            ?.id?.addOnCompleteListener(InstanceIdCompleteListener(cont)) ?: cont.resume(null)
    }

    suspend fun getFireBaseToken(): String? = suspendCoroutine { cont ->
        runCatching { FirebaseMessaging.getInstance() }.getOrNull()
            ?.token?.addOnCompleteListener(TokenCompleteListener(cont)) ?: cont.resume(null)
    }

    /**
     * Resumes the continuation with the task result on success or with null on failure, and
     * returns right after the failure case because resuming a continuation twice throws.
     */
    private class TokenCompleteListener(
        private val cont: Continuation<String?>
    ) : OnCompleteListener<String> {
        override fun onComplete(task: Task<String>) {
            if (!task.isSuccessful) {
                cont.resume(null)
                return
            }

            // The result is read only after the success check, since reading the result of a
            // failed task throws.
            cont.resume(task.result)
        }

    }

    /**
     * Handles the installation id task the same way TokenCompleteListener handles the token task.
     */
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
