/*
 * The first screen of a user who is not logged in: pages through the four onboarding pages of
 * OnboardingPagerAdapter and offers log-in (LoginActivity) and sign-up, whose first step is the ID
 * validation (IDValidationActivity). The committed OnboardingActivity_ViewBinding wires the two
 * buttons.
 */
package com.belnera.tempo.modules.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.belnera.tempo.R;
import com.belnera.tempo.modules.login.LoginActivity;
import com.belnera.tempo.modules.signup.IDValidationActivity;

public class OnboardingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        ButterKnife.bind(this);

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new OnboardingPagerAdapter(getFragmentManager()));
    }

    public void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void goToRegister() {
        startActivity(new Intent(this, IDValidationActivity.class));
    }
}
