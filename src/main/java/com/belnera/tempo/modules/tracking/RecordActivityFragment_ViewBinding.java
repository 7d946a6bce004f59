/*
 * Connects the record screen's layout to RecordActivityFragment. The constructor finds each view
 * by id under the given root, stores it in the fragment's field and attaches listeners that
 * forward to the fragment's handler methods. Views that carry a listener are also kept in this
 * object's own fields so that unbind can detach those listeners later. The constructor needs a
 * layout that is already inflated, and unbind may run only once. After unbind, neither the
 * fragment's fields nor the views' listeners refer to each other.
 */
package com.belnera.tempo.modules.tracking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.maps.MapView;
import com.belnera.tempo.R;

public class RecordActivityFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled and whose handlers are called. unbind sets it to null,
   * which is how a second unbind is detected.
   */
  private RecordActivityFragment target;

  /**
   * Each of these view fields holds a view that received a listener, so unbind can remove that
   * listener again.
   */
  private View startButtonView;

  private View runningFabView;

  private View walkingFabView;

  private View cyclingFabView;

  private View musicPlayerView;

  private View switchTTSView;

  /**
   * source is the root searched for every id. An id missing from it makes findRequiredView throw
   * at once, and the description string names the field or method, so no field is left silently
   * null.
   */
  @UiThread
  public RecordActivityFragment_ViewBinding(final RecordActivityFragment target, View source) {
    this.target = target;

    View view;
    // btn_start is both a field and a click target, so it is looked up once as a plain View and
    // then cast to Button. castView throws if the layout uses a different widget type.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mButtonStart' and method 'startActivity'");
    target.mButtonStart = Utils.castView(view, R.id.btn_start, "field 'mButtonStart'", Button.class);
    startButtonView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has run its re-enable step, so a quick double tap calls startActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startActivity();
      }
    });
    // Views with no handler need only a typed lookup.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
    target.mTextViewGpsStatus = Utils.findRequiredViewAsType(source, R.id.textview_gps_status, "field 'mTextViewGpsStatus'", TextView.class);
    target.mFamActivityType = Utils.findRequiredViewAsType(source, R.id.fam_activity_type, "field 'mFamActivityType'", FloatingActionMenu.class);
    view = Utils.findRequiredView(source, R.id.fab_running, "field 'mFabRunning' and method 'runningSelected'");
    target.mFabRunning = Utils.castView(view, R.id.fab_running, "field 'mFabRunning'", FloatingActionButton.class);
    runningFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.runningSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_walking, "field 'mFabWalking' and method 'walkingSelected'");
    target.mFabWalking = Utils.castView(view, R.id.fab_walking, "field 'mFabWalking'", FloatingActionButton.class);
    walkingFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walkingSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_cycling, "field 'mFabCycling' and method 'cyclingSelected'");
    target.mFabCycling = Utils.castView(view, R.id.fab_cycling, "field 'mFabCycling'", FloatingActionButton.class);
    cyclingFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cyclingSelected();
      }
    });
    // The TTS switch gets a plain, undebounced OnCheckedChangeListener. Every change of checked
    // state reaches target.onCheckedChanged with the button and its new state, including a change
    // made from code through setChecked.
    view = Utils.findRequiredView(source, R.id.switch_tts, "field 'mSwitchTTS' and method 'onCheckedChanged'");
    target.mSwitchTTS = Utils.castView(view, R.id.switch_tts, "field 'mSwitchTTS'", SwitchCompat.class);
    switchTTSView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // view_music has no field in the fragment, so only its click handler is bound and the view is
    // reachable only through musicPlayerView.
    view = Utils.findRequiredView(source, R.id.view_music, "method 'goToMusicPlayer'");
    musicPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMusicPlayer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared, so the lines below can still reach
    // the fragment. A repeated call finds null and throws IllegalStateException.
    RecordActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected even while the fragment
    // object itself stays alive.
    target.mButtonStart = null;
    target.mMapView = null;
    target.mRootView = null;
    target.mTextViewGpsStatus = null;
    target.mFamActivityType = null;
    target.mFabRunning = null;
    target.mFabWalking = null;
    target.mFabCycling = null;
    target.mSwitchTTS = null;

    // Removing each listener breaks the view-to-listener-to-fragment link. The switch needs the
    // cast and a null checked-change listener, because it never had a click listener.
    startButtonView.setOnClickListener(null);
    startButtonView = null;
    runningFabView.setOnClickListener(null);
    runningFabView = null;
    walkingFabView.setOnClickListener(null);
    walkingFabView = null;
    cyclingFabView.setOnClickListener(null);
    cyclingFabView = null;
    ((CompoundButton) switchTTSView).setOnCheckedChangeListener(null);
    switchTTSView = null;
    musicPlayerView.setOnClickListener(null);
    musicPlayerView = null;
  }
}
