/*
 * Finishes one of several asynchronous flows once a Task completes. The integer kind picks the
 * flow, and the three untyped fields carry its inputs, cast back in each branch. Kinds 0 and 1 use
 * an uploaded image's download URL to push a logo request or fill a template request. Kind 2
 * follows a login with a Graph API profile request. Any other kind runs a stored Continuation and
 * passes its outcome to a TaskCompletionSource.
 */
package app.callbacks

import android.app.Activity
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.widget.y_2
import androidx.lifecycle.MutableLiveData
import com.zenvato.alaWad3k.kot.model.other.LogoRequest
import com.zenvato.alaWad3k.kot.model.other.TemplateRequest
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.appevents.g_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.storage.StorageTask
import app.firebase.FirebaseHolder as Environment
import handlers.RequestCallback
import database.DatabaseHelper

class MultiTaskCompleteListener : OnCompleteListener<Any> {

    val kind : Int
    val storagePath : Any?
    val payload : Any?
    val owner : Any?

    constructor(logoPicUrl: String, logoRequestFramgent: LogoRequestFragment,storageRef: String) {
        this.kind = 0
        this.storagePath = logoPicUrl
        this.payload = storageRef
        this.owner = logoRequestFramgent
    }

    constructor(templateRequest: TemplateRequest,storageRef: String, requestTemplateFragment: RequestTemplateFragment) {
        this.kind = 1
        this.storagePath = storageRef
        this.payload = templateRequest
        this.owner = requestTemplateFragment
    }

    /**
     * Nothing checks that the values match kind, so a mismatch only shows up as a
     * ClassCastException in onComplete.
     */
    constructor(storagePath: Any?, payload: Any?, owner: Any?, kind: Int) {
        this.kind = kind
        this.storagePath = storagePath
        this.payload = payload
        this.owner = owner
    }

    override fun onComplete(task: Task<Any>) {

        // kind selects which request this listener completes
        when (kind) {
            0 -> {
                // These bare casts smart-cast the vals for the rest of the branch. They throw
                // ClassCastException if the listener was built for another kind.
                storagePath as String
                owner as LogoRequestFragment
                payload as String

                if (task.isSuccessful) {
                    val downloadUri = task.result as Uri
                    // A selected item is required, since the !! throws otherwise. A missing
                    // binding or input gives an empty name.
                    val request = LogoRequest(storagePath, owner.selected!!, downloadUri.toString(), payload, owner.binding?.nameInput?.text?.toString() ?: "")
                    if (Environment.reference == null) {
                        Environment.reference = DatabaseHelper.getReference("Production")
                    }
                    val completionListener = ResultCompleteListener<Void>(owner, 0) as OnCompleteListener<Void>
                    // push() makes a new unique child under logo_request. ResultCompleteListener
                    // kind 0 then reports the write's outcome to the same fragment.
                    Environment.reference!!.child("logo_request").push().updateChildren(request.toHashMap()).addOnCompleteListener(completionListener)
                } else {
                    g_2.i(owner.requireActivity())
                    Toast.makeText(owner.requireContext(), "فشل إرسال الطلب", Toast.LENGTH_LONG).show()
                }

            }
            1 -> {
                owner as RequestTemplateFragment
                payload as TemplateRequest
                storagePath as String

                if (task.isSuccessful) {
                    val downloadUri = task.result as Uri
                    // The payload is filled in place, so saveRequest receives the same object with
                    // its storage path and image URL set.
                    payload.storageRef = storagePath
                    payload.imageUrl = downloadUri.toString()
                    owner.saveRequest(payload)
                } else {
                    owner.onSubmitFailed()
                }
            }
            2 -> {
                val loginModel = storagePath as y_2
                val loginResult = payload as AccessToken
                val activity = owner as Activity
                if (task.isSuccessful) {
                    // Only id, name and email are requested, and RequestCallback kind 8 receives
                    // the login model and activity.
                    val request = GraphRequest.newMeRequest(loginResult, RequestCallback(8, loginModel, activity))
                    request.parameters.putString("fields", "id,name,email")
                    request.executeAsync()
                } else {
                    task.exception!!
                    (loginModel.d as MutableLiveData<Any?>).value = true
                }

            }

            else -> {
                // The continuation runs against the stored task, not the one passed in, which here
                // only signals when to proceed.
                val storageTask = storagePath as StorageTask<*>
                val continuation = payload as Continuation<Any?, Any?>
                val taskCompletionSource = owner as TaskCompletionSource<Any?>
                var result: Any?
                try {
                    result = continuation.then(storageTask as Task<Any?>)
                } catch (e: RuntimeExecutionException) {
                    val cause = e.cause
                    if (cause is Exception) {
                        taskCompletionSource.setException(cause)
                        return
                    }
                    taskCompletionSource.setException(e)
                    return
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                    return
                }
                // The continuation may already have completed the source, and setting a result
                // twice would throw.
                if (!taskCompletionSource.task.isComplete) {
                    taskCompletionSource.setResult(result)
                }
            }
        }
    }
}
