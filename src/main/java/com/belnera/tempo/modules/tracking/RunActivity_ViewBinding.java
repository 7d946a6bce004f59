/*
 * Connects the run screen's layout to RunActivity. The constructor finds views by id, fills the
 * activity's fields and attaches debounced click listeners that call its handler methods. These
 * cover the stop, finish and resume buttons, the map toggle, media controls, camera, music and
 * activity-type buttons. Each view with a listener is also kept here so unbind can detach it. Some
 * views are bound only as fields, some only as click targets, and some as both. unbind clears both
 * kinds of references and must not be called twice.
 */
package com.belnera.tempo.modules.tracking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.belnera.tempo.R;

public class RunActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, and a second unbind relies on that to
   * detect the repeat call.
   */
  private RunActivity target;

  /**
   * These sixteen fields hold exactly the views that received a click listener, whether or not the
   * activity also has a field for them.
   */
  private View stopButtonView;

  private View finishButtonView;

  private View resumeButtonView;

  private View toggleMapButtonView;

  private View previousButtonView;

  private View playPauseButtonView;

  private View nextButtonView;

  private View musicFabView;

  private View cameraItemView;

  private View toggleViewFabView;

  private View openMusicPlayerView;

  private View cameraFabView;

  private View musicItemView;

  private View runningFabView;

  private View walkingFabView;

  private View cyclingFabView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's content are
   * found.
   */
  @UiThread
  public RunActivity_ViewBinding(RunActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunActivity_ViewBinding(final RunActivity target, View source) {
    // Every lookup below throws if its id is absent or its widget has the wrong type, so a layout
    // mismatch fails here rather than as a later null dereference.
    this.target = target;

    View view;
    target.mTextViewPace = Utils.findRequiredViewAsType(source, R.id.textview_pace, "field 'mTextViewPace'", TextView.class);
    target.mTextViewDistance = Utils.findRequiredViewAsType(source, R.id.textview_distance, "field 'mTextViewDistance'", TextView.class);
    // The header_title id fills mTextViewState. Field names and ids need not match; only the id
    // inside R.id decides which view is used.
    target.mTextViewState = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTextViewState'", TextView.class);
    // Each view that is both a field and a click target follows the same steps. It is looked up
    // once, cast to the field's type, remembered for unbind, and given a listener that forwards to
    // one handler.
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'mButtonStop' and method 'stopActivity'");
    target.mButtonStop = Utils.castView(view, R.id.btn_stop, "field 'mButtonStop'", Button.class);
    stopButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mButtonFinish' and method 'finishActivity'");
    target.mButtonFinish = Utils.castView(view, R.id.btn_finish, "field 'mButtonFinish'", Button.class);
    finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resume, "field 'mButtonResume' and method 'resumeActivity'");
    target.mButtonResume = Utils.castView(view, R.id.btn_resume, "field 'mButtonResume'", Button.class);
    resumeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resumeActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_toggle_map, "field 'mButtonToggleMap' and method 'toggleMapView'");
    // mButtonToggleMap and mFabMusic use the support-design FloatingActionButton imported above.
    // mFabCamara and mFabToggleView are cast to the com.github.clans.fab class. The class given to
    // castView must match the widget in the layout, or the cast throws.
    target.mButtonToggleMap = Utils.castView(view, R.id.btn_toggle_map, "field 'mButtonToggleMap'", FloatingActionButton.class);
    toggleMapButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMapView();
      }
    });
    // Containers, the chronometer and the now-playing labels and art are only read or changed by
    // the activity, so they get typed lookups without listeners.
    target.mViewButtons = Utils.findRequiredViewAsType(source, R.id.buttons_container, "field 'mViewButtons'", RelativeLayout.class);
    target.mViewDetails = Utils.findRequiredViewAsType(source, R.id.view_details, "field 'mViewDetails'", LinearLayout.class);
    target.mViewMap = Utils.findRequiredViewAsType(source, R.id.view_map, "field 'mViewMap'", LinearLayout.class);
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometer'", Chronometer.class);
    target.mViewMediaControllers = Utils.findRequiredViewAsType(source, R.id.view_media_controller, "field 'mViewMediaControllers'", RelativeLayout.class);
    target.mTextViewMediaTitle = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'mTextViewMediaTitle'", TextView.class);
    target.mTextViewMediaArtist = Utils.findRequiredViewAsType(source, R.id.tv_music_artist, "field 'mTextViewMediaArtist'", TextView.class);
    target.mTextViewMediaAlbum = Utils.findRequiredViewAsType(source, R.id.tv_music_album, "field 'mTextViewMediaAlbum'", TextView.class);
    target.mImageViewArt = Utils.findRequiredViewAsType(source, R.id.iv_art, "field 'mImageViewArt'", ImageView.class);
    // The previous, play/pause and next images are fields, so the activity can change them, and
    // they are also click targets with separate handlers.
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'mImageViewPrevious' and method 'onPreviuosButtonClicked'");
    target.mImageViewPrevious = Utils.castView(view, R.id.iv_previous, "field 'mImageViewPrevious'", ImageView.class);
    previousButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviuosButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'mImageViewPlayPause' and method 'onPlayButtonClicked'");
    target.mImageViewPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'mImageViewPlayPause'", ImageView.class);
    playPauseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'mImageViewNext' and method 'onNextButtonClicked'");
    target.mImageViewNext = Utils.castView(view, R.id.iv_next, "field 'mImageViewNext'", ImageView.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_music, "field 'mFabMusic' and method 'showMusicController'");
    target.mFabMusic = Utils.castView(view, R.id.fab_music, "field 'mFabMusic'", FloatingActionButton.class);
    musicFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMusicController();
      }
    });
    // menu_item_camera calls takePic, while fab_camera further down calls takePicture. They are
    // two distinct views with distinct handlers.
    view = Utils.findRequiredView(source, R.id.menu_item_camera, "field 'mFabCamara' and method 'takePic'");
    target.mFabCamara = Utils.castView(view, R.id.menu_item_camera, "field 'mFabCamara'", com.github.clans.fab.FloatingActionButton.class);
    cameraItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePic();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_toggle_view, "field 'mFabToggleView' and method 'onFabToggleClicked'");
    target.mFabToggleView = Utils.castView(view, R.id.fab_toggle_view, "field 'mFabToggleView'", com.github.clans.fab.FloatingActionButton.class);
    toggleViewFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabToggleClicked();
      }
    });
    // Both floating action menus are fields only. Their child buttons are bound separately by
    // their own ids.
    target.mFloatingActionMenu = Utils.findRequiredViewAsType(source, R.id.fam_options, "field 'mFloatingActionMenu'", FloatingActionMenu.class);
    target.mFamActivityType = Utils.findRequiredViewAsType(source, R.id.fam_activity_type, "field 'mFamActivityType'", FloatingActionMenu.class);
    // The remaining views have no field in the activity. Only a handler is bound, and the view is
    // kept here solely so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.iv_open_music_player, "method 'openMusicPlayer'");
    openMusicPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMusicPlayer();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_camera, "method 'takePicture'");
    cameraFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicture();
      }
    });
    // menu_item_music calls openPlayer, which is separate from iv_open_music_player and its
    // openMusicPlayer handler above.
    view = Utils.findRequiredView(source, R.id.menu_item_music, "method 'openPlayer'");
    musicItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPlayer();
      }
    });
    // The activity-type buttons are click targets only. RecordActivityFragment_ViewBinding also
    // stores the same ids as fields.
    view = Utils.findRequiredView(source, R.id.fab_running, "method 'runningSelected'");
    runningFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.runningSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_walking, "method 'walkingSelected'");
    walkingFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walkingSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_cycling, "method 'cyclingSelected'");
    cyclingFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cyclingSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared. A second call sees null and throws
    // IllegalStateException.
    RunActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled, including those of views that also had
    // listeners, so the activity keeps no view references.
    target.mTextViewPace = null;
    target.mTextViewDistance = null;
    target.mTextViewState = null;
    target.mButtonStop = null;
    target.mButtonFinish = null;
    target.mButtonResume = null;
    target.mButtonToggleMap = null;
    target.mViewButtons = null;
    target.mViewDetails = null;
    target.mViewMap = null;
    target.mChronometer = null;
    target.mViewMediaControllers = null;
    target.mTextViewMediaTitle = null;
    target.mTextViewMediaArtist = null;
    target.mTextViewMediaAlbum = null;
    target.mImageViewArt = null;
    target.mImageViewPrevious = null;
    target.mImageViewPlayPause = null;
    target.mImageViewNext = null;
    target.mFabMusic = null;
    target.mFabCamara = null;
    target.mFabToggleView = null;
    target.mFloatingActionMenu = null;
    target.mFamActivityType = null;

    // Each remembered view loses its listener and is then forgotten, so no view still holds a
    // listener that refers to the activity.
    stopButtonView.setOnClickListener(null);
    stopButtonView = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
    resumeButtonView.setOnClickListener(null);
    resumeButtonView = null;
    toggleMapButtonView.setOnClickListener(null);
    toggleMapButtonView = null;
    previousButtonView.setOnClickListener(null);
    previousButtonView = null;
    playPauseButtonView.setOnClickListener(null);
    playPauseButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    musicFabView.setOnClickListener(null);
    musicFabView = null;
    cameraItemView.setOnClickListener(null);
    cameraItemView = null;
    toggleViewFabView.setOnClickListener(null);
    toggleViewFabView = null;
    openMusicPlayerView.setOnClickListener(null);
    openMusicPlayerView = null;
    cameraFabView.setOnClickListener(null);
    cameraFabView = null;
    musicItemView.setOnClickListener(null);
    musicItemView = null;
    runningFabView.setOnClickListener(null);
    runningFabView = null;
    walkingFabView.setOnClickListener(null);
    walkingFabView = null;
    cyclingFabView.setOnClickListener(null);
    cyclingFabView = null;
  }
}
