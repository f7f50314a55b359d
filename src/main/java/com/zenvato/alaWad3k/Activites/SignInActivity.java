/*
 * Runs the sign-in screen, which offers Facebook, Google and Twitter login or an anonymous skip.
 * Each provider's token becomes a Firebase credential that is passed to the auth object from
 * AppController; on success the user's name and id go into PreferenceStore and MainActivity
 * replaces this screen. onCreate configures the Twitter SDK and wires the four buttons to onClick,
 * which starts the chosen flow. Provider results return through onActivityResult, which routes on
 * the twitterLogin flag and the Google request code and hands everything else to the Facebook
 * callback manager. While a credential is checked, showLoading covers the screen with an animated
 * overlay, and goToMain, showSignInFailed and onDestroy all call hideLoading to remove it.
 */
package com.zenvato.alaWad3k.Activites;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.e;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.other.DelayedAction;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;
import com.zenvato.alaWad3k.Utitltes.other.PreferenceStore;
import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.internal.aa;
import com.facebook.login.LoginClient;
import com.facebook.login.f;
import com.facebook.login.f$1;
import com.facebook.login.f$3;
import com.facebook.login.h;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.d;
import com.google.android.gms.common.internal.z;
import com.google.android.gms.tasks.i;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthCredential;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.TwitterAuthCredential;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthException;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.identity.g;
import com.twitter.sdk.android.core.internal.scribe.y;
import com.twitter.sdk.android.core.l;
import com.twitter.sdk.android.core.m;
import com.twitter.sdk.android.core.n;
import com.twitter.sdk.android.core.p;
import com.twitter.sdk.android.core.s;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SignInActivity extends e implements View.OnClickListener, d.c {


    /**
     * Created anew on every Facebook click and null until the first one; onActivityResult forwards
     * to it every result that is neither for Twitter nor for Google.
     */
    private com.facebook.d callbackManager;
    /**
     * Rebuilt on every Google click; the guarded j()/g() pair runs on the previous instance before
     * rebuilding, and again in onStop, onDestroy and the Google failure path.
     */
    private d googleApiClient;

    /**
     * Request code for the Google sign-in intent, matched in onActivityResult to pick the Google
     * branch.
     */
    private final int googleRequestCode = 500;
    /**
     * Set true by a Twitter click and false by Facebook or Google clicks; while true,
     * onActivityResult gives every result to the Twitter auth object and returns before the Google
     * and Facebook branches.
     */
    private Boolean twitterLogin = false;
    @BindView(R.id.karem_icon) ImageView karimicon;
    @BindView(R.id.floatimage) ImageView floatImage;
    @BindView(R.id.googleBtn) LinearLayout googleBtn;
    /**
     * waitAnimator drives the loading overlay image and is cancelled by hideLoading; floatAnimator
     * and scaleAnimator restart themselves forever and are only cancelled in goToMain.
     */
    private ViewPropertyAnimator waitAnimator, floatAnimator, scaleAnimator;
    /**
     * Target of the next horizontal pulse; 1.2 is used only for the first pulse, after which
     * pulseScale toggles it between 1 and 1.3.
     */
    private float scale = 1.2f;

    /**
     * Non-null exactly while the overlay is attached, so repeated showLoading calls never stack a
     * second overlay.
     */
    private View loadingView;
    private g twitterAuth;
    /**
     * True while a tap animation plays on the overlay; touches during that time are consumed
     * without starting another.
     */
    private Boolean touchBusy = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.a(this);
        /////twitter init
        n.a builder = new n.a(this);
        builder.b = new com.twitter.sdk.android.core.d();
        builder.c = new TwitterAuthConfig(getString(R.string.twitter_consumer_key),
                getString(R.string.twitter_consumer_secret));
        AppController.getInstance().isDebug();
        builder.e = false;
        l.a(new n(builder.a, builder.b, builder.c, builder.d, builder.e, (byte) 0));

        final LinearLayout fbButton = (LinearLayout) findViewById(R.id.fbBtn) ;
        final LinearLayout twitterButton = (LinearLayout) findViewById(R.id.twiiterBtn);
        Button skipButton = (Button) findViewById(R.id.skip);

        // The status bar placeholder view stays visible only on API 19 to 22, where the status bar
        // is drawn over the content; other versions hide it.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            findViewById(R.id.statusbar).setVisibility(View.GONE);

        }
        // From Lollipop the window paints its own light grey status bar, and from Marshmallow the
        // light-status-bar flag darkens the icons so they stay readable on that grey.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(Color.parseColor("#e7e7e7"));

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

        }
        fbButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        googleBtn.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        // One g instance serves every Twitter attempt; onClick, onActivityResult and onDestroy all
        // reach into its b field.
        twitterAuth = new g();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Started here rather than in onCreate so both views are attached when their animations
        // begin; the icon floats 20 px up and down and floatImage pulses horizontally.
        animateFloat(karimicon, 20);
        pulseScale(floatImage);
    }

    /**
     * Moves the view to the given translationY over 2 s, then calls itself with the sign flipped,
     * so the view swings between +20 and -20 until floatAnimator is cancelled.
     */
    private void animateFloat(final View view, final float  distance){

         floatAnimator =  view.animate().translationY(distance).setDuration(2000).setInterpolator(new DecelerateInterpolator())
                 .setListener(new AnimatorListenerAdapter() {
                     @Override
                     public void onAnimationEnd(Animator animation) {
                         super.onAnimationEnd(animation);
                         animateFloat(view, -distance);
                     }
                 });
    }
    /**
     * Animates scaleX toward the current target over 2 s, then flips the target and recurses; the
     * targets run 1.2, 1, 1.3, 1, 1.3 and so on, since only an exact 1 switches to 1.3.
     */
    private void pulseScale(final View view){
         scaleAnimator = view.animate().scaleX(scale).setDuration(2000).setInterpolator(new DecelerateInterpolator())
                 .setListener(new AnimatorListenerAdapter() {
                     @Override
                     public void onAnimationEnd(Animator animation) {
                         super.onAnimationEnd(animation);
                         if(scale == 1) scale = 1.3f;
                         else scale = 1;
                         pulseScale(view);

                     }
                 });
    }
    @Override
    public void onStop() {
        super.onStop();
        if(googleApiClient != null && googleApiClient.j())
        googleApiClient.g();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception during routing is printed and swallowed, so a failed result never crashes
        // the screen.
        try{
            if(twitterLogin){
                g twitterAuth = this.twitterAuth;
                l.b();
                new StringBuilder("onActivityResult called with ").append(requestCode).append(" ").append(resultCode);
                // The stored handler is consulted only when twitterAuth.b.b() reports true;
                // otherwise the result is dropped.
                if (!twitterAuth.b.b()) {
                    l.b();
                    return;
                }
                // The handler saved in twitterAuth.b.a gets the raw result, and only when it
                // accepts the result is twitterAuth.b.a() called.
                com.twitter.sdk.android.core.identity.a authHandler = twitterAuth.b.a.get();
                if (authHandler != null && authHandler.a(requestCode, resultCode, data)) {
                    twitterAuth.b.a();
                }
                // Returns in every Twitter case, so Google and Facebook never see a result while
                // twitterLogin is set.
                return;
            }
            if (requestCode == googleRequestCode) {
                // The sign-in result is read from the returned intent; only when result.a.a()
                // holds is the account in result.b used.
                com.google.android.gms.auth.api.signin.d result = com.google.android.gms.auth.api.a.h.a(data);
                if (result.a.a()) {
                    final GoogleSignInAccount account = result.b;
                    if (account != null) {
                        showLoading();
                        // The account's id token becomes a Google credential with a null second
                        // argument; the completion listener is tied to this activity.
                        String idToken = account.b;
                        GoogleAuthCredential credential = new GoogleAuthCredential(idToken, null);
                        AppController.getInstance().getAuth().a(credential).a(this, new com.google.android.gms.tasks.e<AuthResult>() {
                            @Override
                            public void a(i<AuthResult> task) {
                                if (task.b()) {
                                    // A non-null name is stored together with the id; otherwise
                                    // only a non-null id is stored, and either way sign-in moves
                                    // on to MainActivity. The Facebook and Twitter paths use the
                                    // same rule.
                                    String name = account.d, id = String.valueOf(account.e);
                                    if (name != null) {
                                        PreferenceStore.putString("user_name", name);
                                        PreferenceStore.putString("user_id", id);
                                    } else if (id != null) {
                                        PreferenceStore.putString("user_id", id);
                                    }
                                    goToMain(false);
                                } else {
                                    showSignInFailed();
                                }
                            }
                        });
                    } else showSignInFailed();
                }
                else {
                        // On a failed result the client goes through the same guarded j()/g() pair
                        // before the failure toast.
                        if (googleApiClient != null && googleApiClient.j())
                            googleApiClient.g();

                    showSignInFailed();
                }
            } else {
                // Any other request code goes to the callback manager, whose map got the Facebook
                // login callback under the Login request code in onClick.
                callbackManager.a(requestCode, resultCode, data);
            }
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(googleApiClient != null && googleApiClient.j()) googleApiClient.g();
        // Only a Facebook click leaves a non-null callbackManager to pass to f.a().a here.
        if(callbackManager != null) f.a().a(callbackManager);
        if(twitterAuth != null) twitterAuth.b.a();
        // Removes the overlay if a sign-in was still in progress when the activity was destroyed.
        hideLoading();
    }

    @Override
    public void onClick(View view) {
       // Every button, skip included, acts only when AppController reports the device online;
       // otherwise the click does nothing.
       if(AppController.getInstance().isOnline(this)) {

               int i = view.getId();
               if (i == R.id.fbBtn) {
                   twitterLogin = false;
                   callbackManager = new com.facebook.internal.e();
                   f loginManager = f.a();
                   com.facebook.e<com.facebook.login.g> facebookCallback = new com.facebook.e<com.facebook.login.g>() {
                       @Override
                       public void a(com.facebook.login.g result) {
                           // On Facebook success, the token's d field becomes a Facebook
                           // credential for the same auth object used by Google and Twitter.
                           final AccessToken token = result.a;

                           showLoading();
                           FacebookAuthCredential credential = new FacebookAuthCredential(token.d);
                           AppController.getInstance().getAuth().a(credential)
                                   .a(new com.google.android.gms.tasks.f() {
                                              @Override
                                               public void onFailure(Exception e) {
                                                   showSignInFailed();
                                                   e.printStackTrace();
                                               }
                                           }
                                   )
                                   .a(SignInActivity.this, new com.google.android.gms.tasks.e<AuthResult>() {
                                       @Override
                                       public void a(i<AuthResult> task) {
                                           // The completion can arrive after the activity has
                                           // closed, so the UI is touched only while ImageUtils
                                           // reports it alive.
                                           if(ImageUtils.isActivityAlive(SignInActivity.this)) {
                                               if (task.b()) {
                                                   // After Firebase accepts the credential, a Graph
                                                   // request for the token's user fetches the name and
                                                   // id; b() is then called on the request.
                                                   GraphRequest.a(token, new GraphRequest.c() {
                                                       @Override
                                                       public void a(JSONObject object, com.facebook.i response) {
                                                           // When response.b is null or no JSON came back, only
                                                           // an id is stored, if any; for response.b null and
                                                           // object {"id":"42"}, user_id becomes "42" and
                                                           // user_name is not written.
                                                           if (response.b == null || object == null) {
                                                               if (object != null && object.optString("id") != null)
                                                                   PreferenceStore.putString("user_id", object.optString("id"));
                                                               goToMain(false);
                                                           } else {
                                                               // optString returns an empty string for a missing
                                                               // key, so user_name can be stored as empty.
                                                               String name = object.optString("name");
                                                               String id = object.optString("id");
                                                               if (name != null) {
                                                                   PreferenceStore.putString("user_name", name);
                                                                   PreferenceStore.putString("user_id", id);
                                                               } else if (id != null) {
                                                                   PreferenceStore.putString("user_id", id);
                                                               }
                                                               goToMain(false);
                                                           }
                                                       }
                                                   }).b();
                                               } else {
                                                   showSignInFailed();

                                               }
                                           }

                                       }
                                   });
                       }

                       @Override
                       public void a() {
                           // Cancelling the Facebook dialog shows the generic failure toast.
                           showSignInFailed();
                       }

                       @Override
                       public void a(FacebookException error) {
                           // A toast appears only when the message contains "101" or
                           // "CONNECTION_FAILURE"; other errors are only printed.
                           if (error.getLocalizedMessage().contains("101") || error.getLocalizedMessage().contains("CONNECTION_FAILURE"))
                               Toast.makeText(SignInActivity.this, "لا يوجد اتصال بالانترنت", Toast.LENGTH_SHORT).show();
                           error.printStackTrace();
                       }

                   };
                   // register the login callback with the callback manager
                   if (!(callbackManager instanceof com.facebook.internal.e)) {
                       throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
                   }
                   com.facebook.internal.e callbackManagerImpl = (com.facebook.internal.e) callbackManager;
                   int loginRequestCode = com.facebook.internal.e.b.Login.a();
                   f$1 loginCallback = new f$1(loginManager, facebookCallback);
                   aa.a(loginCallback, "callback");
                   callbackManagerImpl.a.put(loginRequestCode, loginCallback);

                   // start the login with read permissions only
                   f readLoginManager = f.a();
                   // Only public_profile is requested; any permission that f.a flags makes the
                   // request throw before login starts.
                   Collection<String> permissions = Collections.singletonList("public_profile");
                   if (permissions != null) {
                       for (String permission : permissions) {
                           if (f.a(permission)) {
                               throw new FacebookException(String.format("Cannot pass a publish or manage permission (%s) to a request for read authorization",
                                       permission));
                           }
                       }
                   }
                   // The permissions are copied into an unmodifiable set, and a random UUID is
                   // added alongside the login manager's own fields.
                   LoginClient.Request request = new LoginClient.Request(readLoginManager.a,
                           Collections.unmodifiableSet(permissions != null ? new HashSet<>(permissions) : new HashSet<>()),
                           readLoginManager.b, readLoginManager.c, com.facebook.f.j(), UUID.randomUUID().toString());
                   // The value stored here is what the log extras report as isReauthorize.
                   request.f = AccessToken.b();
                   h delegate = new f.a(this);
                   com.facebook.login.e loginLogger = f.b.a(delegate.a());
                   if (loginLogger != null) {
                       // When a logger exists, a login-start event goes out with JSON extras under
                       // "6_extras"; if building the JSON fails, the event is still logged without
                       // extras.
                       Bundle bundle = com.facebook.login.e.a(request.e);
                       try {
                           JSONObject extras = new JSONObject();
                           extras.put("login_behavior", request.a.toString());
                           extras.put("request_code", LoginClient.a());
                           extras.put("permissions", TextUtils.join(",", request.b));
                           extras.put("default_audience", request.c.toString());
                           extras.put("isReauthorize", request.f);
                           if (loginLogger.c != null) {
                               extras.put("facebookVersion", loginLogger.c);
                           }
                           bundle.putString("6_extras", extras.toString());
                       } catch (JSONException ignored) {}
                       loginLogger.a.b("fb_mobile_login_start", bundle);
                   }
                   // f$3 for this login manager is registered under the same Login request code as
                   // the per-click callback.
                   com.facebook.internal.e.a(com.facebook.internal.e.b.Login.a(), new f$3(readLoginManager));
                   // If f.a(delegate, request) reports failure, the error is logged through f.a
                   // and the exception is thrown; nothing in onClick catches it.
                   if (!f.a(delegate, request)) {
                       FacebookException exception = new FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
                       f.a(delegate.a(), LoginClient.Result.a.ERROR, null, exception, false, request);
                       throw exception;
                   }

               } else if (i == R.id.googleBtn) {

                   // Any exception while building the Google client or starting its intent shows
                   // the failure toast instead.
                   try {
                       twitterLogin = false;
                       if (googleApiClient != null && googleApiClient.j())
                           googleApiClient.g();

                       // The server client id from default_web_client_id is set on the options
                       // builder; the z.b check rejects a second, different id.
                       GoogleSignInOptions.a optionsBuilder = new GoogleSignInOptions.a(GoogleSignInOptions.f);
                       String clientId = getString(R.string.default_web_client_id);
                       optionsBuilder.b = true;
                       z.a(clientId);
                       z.b(optionsBuilder.c == null || optionsBuilder.c.equals(clientId), "two different server client ids provided");
                       optionsBuilder.c = clientId;
                       GoogleSignInOptions options = optionsBuilder.b();
                       d.a clientBuilder = new d.a(this);
                       com.google.android.gms.common.api.internal.g lifecycleActivity = new com.google.android.gms.common.api.internal.g(this);
                       z.b(true, "clientId must be non-negative");
                       clientBuilder.e = 0;
                       clientBuilder.f = this;
                       clientBuilder.d = lifecycleActivity;
                       googleApiClient = clientBuilder.a(com.google.android.gms.auth.api.a.e, options).a();
                       Intent signInIntent = com.google.android.gms.auth.api.a.h.a(googleApiClient);
                       // The result comes back to onActivityResult under request code 500.
                       startActivityForResult(signInIntent, googleRequestCode);
                       // The button is disabled until DelayedAction's onDelayEnd runs after the
                       // 1000 delay, so a quick second tap does not start a second sign-in intent.
                       googleBtn.setClickable(false);
                       new DelayedAction(googleBtn, 1000) {
                           @Override
                           protected void onDelayEnd() {
                               googleBtn.setClickable(true);
                           }
                       };
                   } catch (Exception e) {
                       showSignInFailed();

                   }

               } else if (i == R.id.skip) {
                   // Skipping stores the anonymous placeholders and opens MainActivity without any
                   // provider.
                   goToMain(true);

               } else if (i == R.id.twiiterBtn) {
                   /// start login
                   twitterLogin = true;
                   twitterAuth.b.a();
                   com.twitter.sdk.android.core.c<s> callback = new com.twitter.sdk.android.core.c<s>() {
                       @Override
                       public void a(com.twitter.sdk.android.core.i<s> result) {
                           final s session = result.a;
                           showLoading();
                           // The session's token is cast to TwitterAuthToken, and its b and c
                           // fields form the Twitter credential.
                           TwitterAuthToken authToken = (TwitterAuthToken)session.a;

                           TwitterAuthCredential credential = new TwitterAuthCredential(authToken.b, authToken.c);
                           AppController.getInstance().getAuth().a(credential).a(SignInActivity.this, new com.google.android.gms.tasks.e<AuthResult>() {
                               @Override
                               public void a(i<AuthResult> task) {
                                   if(task.b()){
                                       p twitterCore = p.a();
                                       // After Firebase succeeds, an m for this session is added
                                       // to twitterCore.f if absent, and its a() object runs
                                       // verifyCredentials to fetch the user's name and id.
                                       if (!twitterCore.f.containsKey(session)) {
                                           twitterCore.f.putIfAbsent(session, new m(session));
                                       }
                                       twitterCore.f.get(session).a().verifyCredentials(false, false, false).a(new com.twitter.sdk.android.core.c<com.twitter.sdk.android.core.a.h>() {
                                           @Override
                                           public void a(com.twitter.sdk.android.core.i<com.twitter.sdk.android.core.a.h> result) {
                                               com.twitter.sdk.android.core.a.h user = result.a;
                                               String name = user.a, id = user.b;
                                               if (name != null) {
                                                   PreferenceStore.putString("user_name", name);
                                                   PreferenceStore.putString("user_id", id);
                                               } else if (id != null) {
                                                   PreferenceStore.putString("user_id", id);
                                               }
                                               goToMain(false);
                                           }

                                           @Override
                                           public void a(TwitterException exception) {
                                               // A failed lookup is only printed, so the screen
                                               // stays where it is.
                                               exception.printStackTrace();
                                           }
                                       });

                                   } else{
                                       showSignInFailed();
                                   }
                               }
                           });
                           c.a.a.a("SUCCCESS IN TWIITER AAAA");

                       }

                       @Override
                       public void a(TwitterException e) {
                           // Login failure shows a fixed toast and prints the error; no overlay is
                           // shown at that point.
                           Toast.makeText(SignInActivity.this, "حدث خطأ بتسجيل الدخول", Toast.LENGTH_SHORT).show();
                           e.printStackTrace();
                       }
                   };
                   Activity act = this;
                   if (act == null) {
                       throw new IllegalArgumentException("Activity must not be null.");
                   }

                   // A finishing activity cannot host the login flow, so the attempt ends without
                   // any callback.
                   if (act.isFinishing()) {
                       l.b();
                       return;
                   }

                   final com.twitter.sdk.android.core.internal.scribe.a scribe = y.a;
                   // Records a login impression event when a scribe client exists.
                   if (scribe != null) {
                       com.twitter.sdk.android.core.internal.scribe.e.a eventBuilder = new com.twitter.sdk.android.core.internal.scribe.e.a();
                       eventBuilder.a = "android";
                       eventBuilder.b = "login";
                       eventBuilder.c = "";
                       eventBuilder.d = "";
                       eventBuilder.e = "";
                       eventBuilder.f = "impression";
                       scribe.a(eventBuilder.a());
                   }

                   // Up to two attempts are made: first with identity.f when a matching app is
                   // installed, then with identity.d; if neither reports success, the wrapper
                   // receives a TwitterAuthException.
                   boolean authSuccess = false;
                   final g.b callbackWrapper = new g.b(twitterAuth.c, callback);

                   // single sign-on needs an installed Twitter app with a matching signature
                   PackageManager packageManager = act.getPackageManager();
                   if (com.twitter.sdk.android.core.identity.f.a(packageManager, "com.twitter.android",
                           "3082025d308201c6a00302010202044bd76cce300d06092a864886f70d01010505003073310b3009060355040613025553310b3009060355040813024341311630140603550407130d53616e204672616e636973636f31163014060355040a130d547769747465722c20496e632e310f300d060355040b13064d6f62696c65311630140603550403130d4c656c616e6420526563686973301e170d3130303432373233303133345a170d3438303832353233303133345a3073310b3009060355040613025553310b3009060355040813024341311630140603550407130d53616e204672616e636973636f31163014060355040a130d547769747465722c20496e632e310f300d060355040b13064d6f62696c65311630140603550403130d4c656c616e642052656368697330819f300d06092a864886f70d010101050003818d003081890281810086233c2e51c62232d49cc932e470713d63a6a1106b38f9e442e01bc79ca4f95c72b2cb3f1369ef7dea6036bff7c4b2828cb3787e7657ad83986751ced5b131fcc6f413efb7334e32ed9787f9e9a249ae108fa66009ac7a7932c25d37e1e07d4f9f66aa494c270dbac87d261c9668d321c2fba4ef2800e46671a597ff2eac5d7f0203010001300d06092a864886f70d0101050500038181003e1f01cb6ea8be8d2cecef5cd2a64c97ba8728aa5f08f8275d00508d64d139b6a72c5716b40a040df0eeeda04de9361107e123ee8d3dc05e70c8a355f46dbadf1235443b0b214c57211afd4edd147451c443d49498d2a7ff27e45a99c39b9e47429a1dae843ba233bf8ca81296dbe1dc5c5434514d995b0279246809392a219b")
                           || com.twitter.sdk.android.core.identity.f.a(packageManager, "com.twitter.android.beta",
                           "308203523082023aa00302010202044fd0006b300d06092a864886f70d0101050500306b310b3009060355040613025553310b3009060355040813024341311630140603550407130d53616e204672616e636973636f3110300e060355040a130754776974746572310f300d060355040b13064d6f62696c65311430120603550403130b4a6f6e617468616e204c65301e170d3132303630373031313431395a170d3339313032343031313431395a306b310b3009060355040613025553310b3009060355040813024341311630140603550407130d53616e204672616e636973636f3110300e060355040a130754776974746572310f300d060355040b13064d6f62696c65311430120603550403130b4a6f6e617468616e204c6530820122300d06092a864886f70d01010105000382010f003082010a028201010089e6cbdfed4288a9c0a215d33d4fa978a5bdd20be426ef4b497d358a9fd1c6efec9684f059f6955e60e5fda1b5910bb2d097e7421a78f9c81e95cd8ef3bf50add7f8d9f073c0478736a6c7fd38c5871559783a76420d37f3f874f2114ec02532e85587791d24037485b1b95ec8cbc75b52042867988b51c7c3589d5b5972fd20a2e8a7c9ced986873f5008a418b2921daa7cfb78afc174eecdb8a79dc0961bea9740d09c4656ac9b8c86263a788e35af1d4a3f86ce053a1aefb5369def91614a390219f896f378712376baa05934a341798950e229f4f735b86004952b259f23cc9fc3b8c1bc8171984884dc92940e91f2e9a78a84a78f0c2946b7e37bbf3b9b0203010001300d06092a864886f70d010105050003820101001cf15250365e66cc87bb5054de1661266cf87907841016b20dfa1f9f59842020cbc33f9b4d41717db0428d11696a0bade6a4950a48cc4fa8ae56c850647379a5c2d977436b644162c453dd36b7745ccb9ff0b5fc070125024de73dab6dcda5c69372e978a49865f569927199ed0f61d7cbee1839079a7da2e83f8c90f7421a8c81b3f17f1cc05d52aedac9acd6e092ffd9ad572960e779a5b91a78e1aeb2b3c7b24464bd223c745e40abd74fc586310809520d183443fcca3c6ade3be458afedbd3325df9c0e552636e35bb55b240eb8c0ba3973c4fb81213f22363be2d70e85014650c2f4fc679747a7ec31ea7b08da7dd9b9ba279a7fbbc1bd440fbe831bf4")) {
                       l.b();
                       authSuccess = twitterAuth.b.a(act, new com.twitter.sdk.android.core.identity.f(twitterAuth.d, callbackWrapper, TwitterAuthConfig.a()));
                   }

                   if (!authSuccess) {
                       l.b();
                       authSuccess = twitterAuth.b.a(act, new com.twitter.sdk.android.core.identity.d(twitterAuth.d, callbackWrapper, TwitterAuthConfig.a()));
                   }

                   if (!authSuccess) {
                       callbackWrapper.a(new TwitterAuthException("Authorize failed."));
                   }
               }
           }
    }


    /**
     * Every successful path and the skip button end here; skip writes "annonymous" to both keys,
     * while a real login keeps the values stored just before.
     */
    private void goToMain( Boolean skip){
        if(skip) {
           PreferenceStore.putString("user_id", "annonymous");
           PreferenceStore.putString("user_name", "annonymous");
       }
            // isSkip is written on every call, so a real login sets it back to false after an
            // earlier skip.
            PreferenceStore.putBoolean("isSkip", skip);
            hideLoading();
            if (floatAnimator != null) {
                floatAnimator.cancel();
                scaleAnimator.cancel();
            }
            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes the sign-in screen from the back stack, so Back from MainActivity
            // does not return here.
            finish();

    }
    /**
     * Shows the generic failure toast and removes the overlay, so the user can pick a provider
     * again.
     */
    void showSignInFailed(){
        Toast.makeText(this, getString(R.string.sign_in_failed), Toast.LENGTH_SHORT).show();
         hideLoading();
    }

    @Override
    public void a(ConnectionResult connectionResult) {
        Toast.makeText(this, "لا يوجد اتصال بالانترنت", Toast.LENGTH_SHORT).show();
        hideLoading();
    }

    /**
     * Adds a full-screen overlay on top of the content view that fades from half to full opacity,
     * starts the sliding image at step 0 and turns touches into a small tap animation.
     */
    private void showLoading(){
        if(loadingView != null) return;
        FrameLayout layout = (FrameLayout) findViewById(android.R.id.content);

        // A sign-in result can arrive after the activity has begun closing, so no overlay is
        // inflated then.
        if(!ImageUtils.isActivityAlive(this)) return;
        else{
            loadingView = View.inflate(this, R.layout.update_lay, null);
            final ImageView waitSisi = (ImageView) loadingView.findViewById(R.id.wait_Sisi);
            final ImageView floatView = (ImageView) loadingView.findViewById(R.id.afloat);
            loadingView.setAlpha(0.5f);
            layout.addView(loadingView);
            loadingView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            loadingView.animate().alpha(1f).start();
            ((TextView) loadingView.findViewById(R.id.text_engae)).setText("ثواني لغايه مالدخول يتسجل \n  وفي الوقت ده دوس علي الشاشه لمفاجأه");
            slideImage(waitSisi, 0);
            loadingView.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(final View v, MotionEvent motionEvent) {
                    if (touchBusy) return true;
                    touchBusy = true;

                    // Centres the floating image on the touch point; a touch at x 300 on a 100 px
                    // wide image puts its left edge at 250.
                    floatView.setX(motionEvent.getX() - (floatView.getWidth() / 2));
                    floatView.setY(motionEvent.getY() - (floatView.getHeight() / 2));
                    // Grows the image to full size in 500 ms, shrinks it to zero over 2 s, then
                    // clears touchBusy to accept the next tap.
                    floatView.animate().scaleX(1).scaleY(1).setDuration(500).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            floatView.animate().scaleY(0).scaleX(0).setDuration(2000).withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    touchBusy = false;
                                }
                            }).start();
                        }
                    }).start();
                    // Consuming every touch keeps taps from reaching the sign-in buttons beneath
                    // the overlay.
                    return true;
                }
            });

        }

    }
    private void hideLoading(){
        // Cancels the sliding image's animator before removing the overlay, and clears loadingView
        // so a later showLoading can add it again.
        if(loadingView != null){
            if(waitAnimator != null) {
                waitAnimator.cancel();
                waitAnimator = null;
            }
           AppController.getInstance().removeView(loadingView);
            loadingView = null;
        }

}
    @SuppressLint("RtlHardcoded")
    private void slideImage(final ImageView image, final int step){
        int width = getResources().getDisplayMetrics().widthPixels;
        // With a 1080 px wide screen the child is 270 px, and x = parent * place - child gives 0,
        // 270, 540 and 810 for places 0.25, 0.5, 0.75 and 1.
        final int parent = width, child = width / 4;
        // Step 0 sets the quarter-width size and starts the image at zero scale; it runs again
        // each time step 3 wraps back to 0.
        if(step == 0){
            image.setLayoutParams(new FrameLayout.LayoutParams(child, FrameLayout.LayoutParams.MATCH_PARENT));
            image.setX(parent * 0.25f - child);
            image.setScaleX(0);
            image.setScaleY(0);
            image.requestLayout();
        }
         waitAnimator = image.animate().scaleX(1).scaleY(1).setDuration(500).withEndAction(new Runnable() {
             @Override
             public void run() {
                 // The shrink phase reuses waitAnimator, which belongs to the same image, so each
                 // cycle grows for 500 ms and shrinks for 500 ms.
                 waitAnimator.scaleX(0).scaleY(0).setDuration(500).withEndAction(new Runnable() {
                     @Override
                     public void run() {
                         int newStep = 0;
                         float place = 0;
                         // Steps cycle 0 to 1 to 2 to 3 and back to 0, each moving the image one
                         // quarter to the right before recursing.
                         switch (step){
                             case 0: newStep = 1; place = 0.5f;break;
                             case 1: newStep = 2; place = 0.75f; break;
                             case 2: newStep = 3; place= 1f; break;
                             case 3: newStep = 0; place = 0.25f;break;

                         }
                         image.setX((parent * place) - child);
                         image.requestLayout();
                         slideImage(image, newStep);
                     }
                 });
                 waitAnimator.start();
             }
         });
        waitAnimator.start();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font handling to every view this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
