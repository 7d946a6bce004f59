/*
 * Launch screen that shows a random motivational phrase and then sends the user to the right
 * screen. Three routes compete. A "url" extra on the launch intent opens that address in an
 * external viewer at once. A Firebase dynamic link, resolved asynchronously, can open a challenge,
 * a reward or the benefits tab. Otherwise a Handler runs validarLogin after SPLASH_DELAY, which
 * reads the stored User from Realm and picks onboarding, profile completion, the tutorial or
 * MainActivity. The hasDynamicLink flag and the isFinishing checks stop a second screen from
 * starting once one route has navigated, and mRealm and mUser are filled by whichever path needs
 * them first.
 */
package com.belnera.tempo;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.facebook.AccessTokenTracker;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.gson.Gson;
import com.belnera.tempo.http.VolleyUtils;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.challenges.ChallengeDetailActivity;
import com.belnera.tempo.modules.onboarding.OnboardingActivity;
import com.belnera.tempo.modules.rewards.RewardDetailActivity;
import com.belnera.tempo.modules.signup.CompletePersonalInfoActivity;
import com.belnera.tempo.modules.tracking.SyncService;
import com.belnera.tempo.modules.tutorial.InitialTutorialActivity;
import com.belnera.tempo.service.UpdateUserInfoService;
import com.belnera.tempo.utils.PrefUtils;
import com.belnera.tempo.utils.Util;

import io.realm.Realm;

import java.io.File;

public class SplashScreenActivity extends AppCompatActivity {
    private static final String TAG = SplashScreenActivity.class.getSimpleName();

    private AccessTokenTracker mAccessTokenTracker;
    /**
     * Delay in milliseconds before validarLogin runs. A dynamic link must resolve inside this
     * window to take effect, because every path of validarLogin finishes the activity and the link
     * listener ignores results once the activity is finishing.
     */
    private static final long SPLASH_DELAY = 50;

    @BindView(R.id.tv_phrase)
    TextView mTextViewPhrase;
    User mUser;
    Realm mRealm;
    /**
     * Both fields are read from the launch intent in onCreate. screenRedirect is passed on to
     * MainActivity, and a non-empty urlRedirect skips all other routing.
     */
    String screenRedirect;
    String urlRedirect;
    /**
     * Set only when a dynamic link sends a logged-in user onward; the delayed runnable checks it
     * so validarLogin does not also run.
     */
    boolean hasDynamicLink = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Util.log(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        ButterKnife.bind(this);
        String phrases[] = getResources().getStringArray(R.array.motivational_phrases);
        // The index comes from Util in the range 0 to length-1 of motivational_phrases; phrases
        // may hold HTML markup, hence Html.fromHtml.
        String phrase = phrases[Util.getRandomNumberInRange(0, phrases.length - 1)];
        mTextViewPhrase.setText(Html.fromHtml(phrase));

        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // colour.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        // The "screen" and "url" extras may be absent, which leaves the fields null; they are
        // logged for tracing.
        if (getIntent() != null) {
            screenRedirect = getIntent().getStringExtra("screen");
            urlRedirect = getIntent().getStringExtra("url");
            Log.e(TAG, "Screen -> " + screenRedirect);
            Log.e(TAG, "Url -> " + urlRedirect);
        }

        // Asks Firebase Dynamic Links whether this launch carries a link. The listeners are tied
        // to this activity, and their result arrives after onCreate has already scheduled the
        // fallback below.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        Util.log(TAG, "onSuccess");
                        Util.log(TAG, new Gson().toJson(pendingDynamicLinkData));
                        // Get deep link from result (may be null if no link is found)

                        if (pendingDynamicLinkData != null && !isFinishing()) {
                            Uri deepLink = pendingDynamicLinkData.getLink();

                            Util.log(TAG, deepLink.toString());
                            int screen = 0;
                            int id = 0;

                            // A missing or non-numeric parameter makes Integer.valueOf throw, and
                            // the exception is swallowed. If "screen" fails, screen stays 0 and no
                            // branch matches. If only "id" fails, id stays 0 but the route still
                            // runs. Example: ?screen=4&id=12 opens RewardDetailActivity with
                            // extra_reward_id 12.
                            try {
                                screen = Integer.valueOf(deepLink.getQueryParameter("screen"));
                                Util.log(TAG, "Screen -> " + deepLink.getQueryParameter("screen"));
                                id = Integer.valueOf(deepLink.getQueryParameter("id"));
                                Util.log(TAG, "ID -> " + deepLink.getQueryParameter("id"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Screens 3, 4 and 5 follow one pattern. Load the first User from
                            // Realm if that has not been done yet, and treat a non-empty token as
                            // logged in; without one the user goes to onboarding instead of the
                            // linked screen.
                            if (screen == 3) {
                                if (mRealm == null) {
                                    mRealm = Realm.getDefaultInstance();
                                    mUser = mRealm.where(User.class).findFirst();
                                }

                                if (mUser != null &&
                                        mUser.getToken() != null &&
                                        !mUser.getToken().isEmpty()) {
                                    hasDynamicLink = true;
                                    Intent intent = new Intent(SplashScreenActivity.this, ChallengeDetailActivity.class);
                                    intent.putExtra("extra_challenge_id", id);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    startActivity(new Intent(SplashScreenActivity.this, OnboardingActivity.class));
                                    finish();
                                }
                            } else if (screen == 4) {
                                if (mRealm == null) {
                                    mRealm = Realm.getDefaultInstance();
                                    mUser = mRealm.where(User.class).findFirst();
                                }

                                if (mUser != null &&
                                        mUser.getToken() != null &&
                                        !mUser.getToken().isEmpty()) {
                                    hasDynamicLink = true;
                                    Intent intent = new Intent(SplashScreenActivity.this, RewardDetailActivity.class);
                                    intent.putExtra("extra_reward_id", id);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    startActivity(new Intent(SplashScreenActivity.this, OnboardingActivity.class));
                                    finish();
                                }
                            } else if (screen == 5) {
                                if (mRealm == null) {
                                    mRealm = Realm.getDefaultInstance();
                                    mUser = mRealm.where(User.class).findFirst();
                                }

                                if (mUser != null &&
                                        mUser.getToken() != null &&
                                        !mUser.getToken().isEmpty()) {
                                    // Screen 5 also registers the Firebase user before opening
                                    // MainActivity on the benefits fragment, and only this route
                                    // adds FLAG_ACTIVITY_NEW_TASK.
                                    VolleyUtils.registerFirebaseUser(SplashScreenActivity.this);
                                    hasDynamicLink = true;
                                    Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                                    intent.putExtra("extra_fragment", MainActivity.FRAGMENT_BENEFITS);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    startActivity(new Intent(SplashScreenActivity.this, OnboardingActivity.class));
                                    finish();
                                }
                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // A failed lookup is only logged; the delayed login check still routes the
                        // user.
                        Util.log(TAG, "onFailure");
                    }
                });


        // A non-empty url extra wins. The activity finishes at once, so the delayed check is never
        // scheduled and any later dynamic-link result sees isFinishing.
        if(urlRedirect != null && !urlRedirect.isEmpty()){
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(urlRedirect));
            startActivity(i);
            finish();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips if a dynamic link already navigated or some route has finished the
                    // activity.
                    if (!hasDynamicLink && !isFinishing()) {
                        validarLogin();
                    }
                }
            }, SPLASH_DELAY);
        }

        // Preference counter bumped on every onCreate, so a recreated activity also counts as an
        // open.
        PrefUtils.putInt(this, "times_opened",
                PrefUtils.getInt(this, "times_opened", 0) + 1);
        Util.log(TAG, PrefUtils.getInt(this, "times_opened") + " times opened");
    }

    /**
     * Chooses the destination from the stored User. No User, or any exception, leads to
     * onboarding. A missing or empty token clears local session data through logout and also goes
     * to onboarding. A missing first or last name goes to CompletePersonalInfoActivity. Otherwise
     * sync starts and the user sees the tutorial once, or MainActivity after that. Every branch
     * calls finish, which the dynamic-link listener relies on through isFinishing.
     */
    private void validarLogin() {
        try {
            if (mRealm == null) {
                Util.log(TAG, "Initializing realm");
                mRealm = Realm.getDefaultInstance();
                Util.log(TAG, "Realm initialized");
            }

            mUser = mRealm.where(User.class)
                    .findFirst();

            if (mUser != null) {
                if (mUser.getToken() == null || mUser.getToken().isEmpty()) {
                    Util.log(TAG, "Token not found");
                    logout();
                    startActivity(new Intent(this, OnboardingActivity.class));
                    finish();
                    return;
                }

                if (mUser.getFirstName() == null || mUser.getFirstName().isEmpty() ||
                        mUser.getLastName() == null || mUser.getLastName().isEmpty()){
                    Util.log(TAG, "Missing data");
                    startActivity(new Intent(this, CompletePersonalInfoActivity.class));
                    finish();
                } else {
                    Util.log(TAG, "Full name" + mUser.getFullName());

                    try {
                        PackageManager manager = this.getPackageManager();
                        PackageInfo info = manager.getPackageInfo(
                                this.getPackageName(), 0);
                        int versionCode = info.versionCode;
                        String versionName = info.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    try {
                        // A failure to start the sync service is logged and does not block
                        // navigation.
                        startService(new Intent(this, SyncService.class));
                    } catch (Exception e){
                        Util.log(TAG, "Couldnt start sync service");
                    }

                    // Defaults to true, so the first run shows InitialTutorialActivity and then
                    // stores false; the screen extra is not forwarded on that path.
                    boolean shouldShowInitialTutorial = PrefUtils.getBoolean(SplashScreenActivity.this,
                            "com.belnera.show_initial_tutorial", true);

                    // Tags crash reports with the user's id as a string.
                    Crashlytics.setUserIdentifier("" + mUser.getId());

                    if (shouldShowInitialTutorial) {
                        Intent intent = new Intent(this, InitialTutorialActivity.class);
                        startActivity(intent);
                        PrefUtils.putBoolean(SplashScreenActivity.this, "com.belnera.show_initial_tutorial", false);
                        finish();
                    } else {
                        Intent in = new Intent(SplashScreenActivity.this, MainActivity.class);

                        // Passes the launch intent's screen extra through unchanged and leaves it
                        // out when null.
                        if(screenRedirect != null){
                            in.putExtra("screen", screenRedirect);
                        }

                        VolleyUtils.registerFirebaseUser(this);

                        //Poll for fresh user data
                        startService(new Intent(this, UpdateUserInfoService.class));

                        startActivity(in);
                        finish();
                    }
                }
            } else {
                Util.log(TAG, "User is null");
                startActivity(new Intent(this, OnboardingActivity.class));
                finish();
            }
        } catch (Exception e) {
            // Any failure, including Realm initialisation, falls back to onboarding.
            Log.e("Error: ", e.toString());
            startActivity(new Intent(this, OnboardingActivity.class));
            finish();
        }
    }

    /**
     * Clears the local session. It uses its own Realm instance, separate from the mRealm field, to
     * unregister the Firebase user and delete every stored User in a transaction. It then removes
     * profile.jpeg from the app-private images directory; a missing file is simply not deleted.
     */
    private void logout() {
        Realm mRealm = Realm.getDefaultInstance();
        VolleyUtils.unregisterFirebaseUser(this);
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(User.class);
            }
        });

        File directory = new ContextWrapper(getApplicationContext()).getDir("images", Context.MODE_PRIVATE);
        File myImageFile = new File(directory, "profile.jpeg");
        if (myImageFile.delete()) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");

        // Stops the Facebook token tracker only if one was assigned.
        if (mAccessTokenTracker != null) {
            mAccessTokenTracker.stopTracking();
        }
    }
}
