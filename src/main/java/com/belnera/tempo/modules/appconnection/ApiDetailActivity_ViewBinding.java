/*
 * Connects ApiDetailActivity's annotated fields and click handlers to the views in its layout. The
 * constructor looks up each view by id, assigns the fields and attaches click listeners that
 * forward to connectApp, goToTutorial and disconnect. It keeps the three clickable views so unbind
 * can detach their listeners. unbind clears every field and listener and may be called only once.
 */
package com.belnera.tempo.modules.appconnection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class ApiDetailActivity_ViewBinding implements Unbinder {
  private ApiDetailActivity target;

  private View viewConnect;

  private View viewWatchTutorial;

  private View viewDisconnect;

  @UiThread
  public ApiDetailActivity_ViewBinding(ApiDetailActivity target) {
    // An activity binding searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApiDetailActivity_ViewBinding(final ApiDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view has the wrong type, so a layout change shows up here rather than as a later null.
    target.mTextViewApiDescription = Utils.findRequiredViewAsType(source, R.id.tv_api_description, "field 'mTextViewApiDescription'", TextView.class);
    target.mImageApi = Utils.findRequiredViewAsType(source, R.id.iv_iso, "field 'mImageApi'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImageApiConnected = Utils.findRequiredViewAsType(source, R.id.imageview_api_connected, "field 'mImageApiConnected'", ImageView.class);
    target.mViewApiDetail = Utils.findRequiredView(source, R.id.view_api_detail, "field 'mViewApiDetail'");
    target.mViewSuccess = Utils.findRequiredView(source, R.id.view_success_api_connected, "field 'mViewSuccess'");
    target.mViewsStubFetchingInfo = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'mViewsStubFetchingInfo'", ViewStub.class);
    // One lookup serves both the field and the click method; the description string names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.tv_connect, "field 'mTextViewConnect' and method 'connectApp'");
    target.mTextViewConnect = Utils.castView(view, R.id.tv_connect, "field 'mTextViewConnect'", TextView.class);
    viewConnect = view;
    // The debouncing listener drops further clicks until the main thread has run a queued reset,
    // so a quick double tap opens the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_watch_tutorial, "field 'mTextViewWatchTutorial' and method 'goToTutorial'");
    target.mTextViewWatchTutorial = Utils.castView(view, R.id.tv_watch_tutorial, "field 'mTextViewWatchTutorial'", TextView.class);
    viewWatchTutorial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToTutorial();
      }
    });
    target.mViewFitbitNote = Utils.findRequiredView(source, R.id.view_fitbit_note, "field 'mViewFitbitNote'");
    // The disconnect view has no field; it is kept only in viewDisconnect so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_disconnect, "method 'disconnect'");
    viewDisconnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disconnect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApiDetailActivity target = this.target;
    // A second unbind throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewApiDescription = null;
    target.mImageApi = null;
    target.mToolbar = null;
    target.mImageApiConnected = null;
    target.mViewApiDetail = null;
    target.mViewSuccess = null;
    target.mViewsStubFetchingInfo = null;
    target.mTextViewConnect = null;
    target.mTextViewWatchTutorial = null;
    target.mViewFitbitNote = null;

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes hold.
    viewConnect.setOnClickListener(null);
    viewConnect = null;
    viewWatchTutorial.setOnClickListener(null);
    viewWatchTutorial = null;
    viewDisconnect.setOnClickListener(null);
    viewDisconnect = null;
  }
}
