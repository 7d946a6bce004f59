/*
 * Runs a three-two-one countdown: each number view is shown with a drop-in animation one second
 * apart, then RunActivity starts and this screen finishes. The activity type string from the
 * launching intent is read in onCreate.
 */
package com.belnera.tempo.modules.tracking;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnera.tempo.R;
import com.belnera.tempo.utils.AnimUtils;

public class CountdownActivity extends AppCompatActivity {

  /**
   * Intent extra key under which callers pass the activity type string.
   */
  public static String EXTRA_ACTIVITY_TYPE = "extra_activity_type";

  String activtyType;

  @BindView(R.id.tv_1) TextView mTextView1;
  @BindView(R.id.tv_2) TextView mTextView2;
  @BindView(R.id.tv_3) TextView mTextView3;

  private final Handler mHandler = new Handler();

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_countdown);
    ButterKnife.bind(this);

    if (getIntent() != null) {
      activtyType = getIntent().getStringExtra(EXTRA_ACTIVITY_TYPE);
    }
  }

  @Override protected void onResume() {
    super.onResume();

    // All four steps are posted from onResume, with delays counted from the same moment, so they
    // fire at 1, 2, 3 and 4 seconds. tv_3 appears first, and each later step hides the previous
    // number, so only one shows at a time.
    mHandler.postDelayed(new Runnable() {
      @Override public void run() {
        mTextView3.setVisibility(View.VISIBLE);
        AnimUtils.animateViewFromTopToBottom(mTextView3, 200, 0);
      }
    }, 1000);

    mHandler.postDelayed(new Runnable() {
      @Override public void run() {
        mTextView2.setVisibility(View.VISIBLE);
        AnimUtils.animateViewFromTopToBottom(mTextView2, 200, 0);
        mTextView3.setVisibility(View.GONE);
      }
    }, 2000);

    mHandler.postDelayed(new Runnable() {
      @Override public void run() {
        mTextView1.setVisibility(View.VISIBLE);
        AnimUtils.animateViewFromTopToBottom(mTextView1, 200, 0);
        mTextView2.setVisibility(View.GONE);
      }
    }, 3000);

    // After the countdown, hand over to the tracking screen
    mHandler.postDelayed(new Runnable() {
      // At 4 seconds the last number slides out leftwards and RunActivity starts with
      // extra_start_key set to 1. finish() keeps the countdown off the back stack.
      @Override public void run() {
        AnimUtils.animateViewFromRightToLeft(mTextView1);
        Intent startNewTrackingSessionIntent = new Intent(CountdownActivity.this, RunActivity.class);
        startNewTrackingSessionIntent.putExtra("extra_start_key", 1);
        startActivity(startNewTrackingSessionIntent);
        finish();
      }
    }, 4000);
  }

  @Override protected void onPause() {
    mHandler.removeCallbacksAndMessages(null);
    super.onPause();
  }
}
