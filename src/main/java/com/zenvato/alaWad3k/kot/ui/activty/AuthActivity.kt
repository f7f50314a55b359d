/*
 * Runs the sign-in screen, offering Facebook, Google and Twitter sign-in and animating its logo
 * and background images. onCreate must run first: it sets up the layout binding, clears any
 * signed-in user and pending requests, and subscribes to the view model's LiveData sources. Each
 * button handler starts one provider flow. Google and Facebook results come back through
 * onActivityResult, which routes them by request code and the view model's ready flag. Twitter and
 * any pending Firebase result report through task listeners instead, and onDestroy unregisters the
 * Facebook callback that the Facebook button registers.
 */
package com.zenvato.alaWad3k.kot.ui.activty

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData

import app.account.UserAccount

import app.auth.ActivityBinding
import app.auth.ScreenViewModel
import app.auth.SignInFailureListener
import app.auth.SignInSuccessListener
import app.auth.TaskCallbackListener

import app.db2.LazyInitializer
import callbacks.SyncAccountListener

import com.zenvato.alaWad3k.R
import com.facebook.FacebookSdk
import com.facebook.appevents.g_2
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider

import app.core.DefaultFlags
import app.core.GoogleSignInHandler

import app.binding.AuthActivityBinding
import app.binding.LoginBinding

import app.util.DensityUtils

import app.init.AppConstants

import app.internal.k_2

import app.ui.AuthResultHandler
import app.ui.BaseTaskDescriptionActivity
import app.ui.CallbackWrapper

@Suppress("LocalVariableName", "DEPRECATION")
class AuthActivity : BaseTaskDescriptionActivity() {

    /**
     * Set in onCreate. onAttachedToWindow reads it, so that code depends on onCreate having
     * already run.
     */
    lateinit var bi: AuthActivityBinding

    val viewModel: ScreenViewModel by lazy(LazyInitializer(this, 2))

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Everything below runs inside the try, so a failed cast or a failed handler ends in the
        // catch and does not escape this callback.
        super.onActivityResult(requestCode, resultCode, data)

        val backStack = viewModel.backStack
        try {
            val signInHandler = backStack.c as GoogleSignInHandler
            // 500 is the request code used for the Google sign-in intent
            if (requestCode == 500) {
                signInHandler.onSignInResult(
                    this,
                    data
                )
            } else {
                // ready is false only after the Facebook button and true after the Twitter button.
                // Only a Facebook flow passes its result to the callback manager.
                if (!viewModel.ready) {
                    viewModel.callbackManager.onActivityResult(
                        requestCode,
                        resultCode,
                        data
                    )
                }
            }
        } catch (e: Exception) {
            k_2.t(e)
            backStack.u()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // For each image, two infinite, reversing 2000 ms animators target the same property, one
        // per value in propertyValues, and are started together.
        run {
            val w = bi.logoImage
            val propertyValues = floatArrayOf(30f, -30f)
            val theAnimatorSet = AnimatorSet()

            var animator: ObjectAnimator
            val array = ArrayList<Animator>()
            (0..1).forEach { i ->
                animator = ObjectAnimator.ofFloat(w, "translationY", propertyValues[i])
                animator.duration = 2000.toLong()
                animator.repeatCount = ObjectAnimator.INFINITE
                animator.repeatMode = ValueAnimator.REVERSE
                array.add(animator)
            }
            theAnimatorSet.playTogether(array)
            theAnimatorSet.start()
        }

        run {
            val w = bi.backImage
            val propertyValues = floatArrayOf(1f, 1.3f)
            val theAnimatorSet = AnimatorSet()

            var animator: ObjectAnimator
            val array = ArrayList<Animator>()
            (0..1).forEach { i ->
                animator = ObjectAnimator.ofFloat(w, "scaleX", propertyValues[i])
                animator.duration = 2000.toLong()
                animator.repeatCount = ObjectAnimator.INFINITE
                animator.repeatMode = ValueAnimator.REVERSE
                array.add(animator)
            }
            theAnimatorSet.playTogether(array)
            theAnimatorSet.start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The SDK setup is wrapped so that a failure is only passed to k_2.t and the screen still
        // opens.
        try {
            FacebookSdk.sdkInitialize(
                applicationContext
            )
        } catch (e: Exception) {
            k_2.t(e)
        }

        bi = DataBindingUtil.setContentView(this, R.layout.activity_sign_in)

        // attach this activity to the layout binding
        val bindingImpl = bi as LoginBinding
        // The activity is handed to the binding. Bit 1 is set under the binding's own lock before
        // notifyChange, and executePendingBindings then applies the change right away instead of
        // on a later frame.
        bindingImpl.mActivity = this
        synchronized(bindingImpl) {
            bindingImpl.dirtyFlags = bindingImpl.dirtyFlags or 1L
        }
        bindingImpl.notifyChange()
        bindingImpl.executePendingBindings()

        // Signing in starts with no current user and no requests left over from before.
        UserAccount.currentUser = null
        AppConstants.pendingRequests.clear()
        (viewModel.backStack.f as LiveData<*>)
            .observe(this, CallbackWrapper(AuthResultHandler(this, 0), 0))
        (viewModel.backStack.e_3 as LiveData<*>)
            .observe(this, CallbackWrapper(AuthResultHandler(this, 1), 0))
        (viewModel.backStack.d as LiveData<*>)
            .observe(this, CallbackWrapper(AuthResultHandler(this, 2), 0))
        (viewModel.backStack.g as LiveData<*>)
            .observe(this, CallbackWrapper(AuthResultHandler(this, 3), 0))
        viewModel.loadingState
            .observe(this, CallbackWrapper(AuthResultHandler(this, 4), 0))
        viewModel.errorState
            .observe(this, CallbackWrapper(AuthResultHandler(this, 5), 0))

        // From Marshmallow on, the placeholder for the status bar area is hidden and the window
        // draws its own status bar background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val x =
                findViewById(
                    R.id.activity_login_status_bar_placement
                ) as View
            x.visibility = View.GONE
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            with(window) {
                clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                )
                addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                )
                statusBarColor = Color.parseColor("#e7e7e7")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // This assignment replaces every other system UI flag with the light status
                    // bar flag, so the icons are drawn dark on the light gray bar.
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }

        // With the flag off, the right layout is hidden and the center layout gets a 15 dp right
        // margin, converted to pixels for this screen.
        if (!DefaultFlags.trueFlag) {

            bi.rightLayout.visibility = View.GONE

            val params: ConstraintLayout.LayoutParams =
                bi.centerLayout
                    .layoutParams as ConstraintLayout.LayoutParams
            params.rightMargin = DensityUtils.dpToPx(
                this,
                15
            )
        }

        // finish a sign-in that is still pending from an earlier launch
        val model = viewModel
        try {
            // pendingAuthResult is null when no provider flow is waiting, and the safe calls then
            // skip both listeners. Failure index 0 sets this path apart from the Twitter path's
            // index 1.
            FirebaseAuth.getInstance().pendingAuthResult
                ?.addOnSuccessListener(SignInSuccessListener(model, this))
                ?.addOnFailureListener(SignInFailureListener(model, 0))
        } catch (e: Exception) {
            k_2.t(e)
        }
        UserAccount.attach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        val model = viewModel
        // The Facebook button registers this callback manager each time it is clicked. It is
        // unregistered here so LoginManager stops holding it after the activity is gone.
        LoginManager.getInstance().unregisterCallback(model.callbackManager)
        g_2.h(this)
    }

    fun onFacebookButtonClicked(v: View?) {
        val width = resources
            .getDimensionPixelSize(R.dimen.com_facebook_profilepictureview_preset_size_normal)
        viewModel.backStack.b = width
        // This sets up the Facebook branch in onActivityResult.
        viewModel.ready = false
        with(LoginManager.getInstance()) {
            registerCallback(
                viewModel.callbackManager,
                ActivityBinding(viewModel, this@AuthActivity)
            )
            logInWithReadPermissions(
                this@AuthActivity,
                listOf("public_profile")
            )
        }
    }

    /**
     * The request code 500 used here must match the check in onActivityResult. The ID token is
     * requested with the web client ID so that the sign-in result carries a token along with the
     * email.
     */
    fun onGoogleButtonClicked(v: View?) {
        val backStack = viewModel.backStack
        (backStack.c as GoogleSignInHandler).viewModel = backStack
        val signInClient = GoogleSignIn.getClient(
            this@AuthActivity,
            GoogleSignInOptions
                .Builder(
                    GoogleSignInOptions.DEFAULT_SIGN_IN
                )
                .requestIdToken(
                    getString(R.string.default_web_client_id)
                )
                .requestEmail()
                .build()
        )
        startActivityForResult(signInClient.signInIntent, 500)
    }

    fun onTwitterButtonClicked(v: View?) {

        // true keeps onActivityResult from sending results to the Facebook callback manager. The
        // Twitter flow reports only through the listeners attached below.
        viewModel.ready = true

        val provider = OAuthProvider
            .newBuilder("twitter.com")
            .build()
        val firebaseAuth = FirebaseAuth
            .getInstance()
        firebaseAuth
            .startActivityForSignInWithProvider(
                this@AuthActivity,
                provider
            )
            .addOnSuccessListener(
                TaskCallbackListener(
                    SyncAccountListener(
                        2,
                        viewModel,
                        this@AuthActivity
                    ),
                    0
                )
            )
            .addOnFailureListener(
                SignInFailureListener(
                    viewModel,
                    1
                )
            )
    }
}
