/*
 * Binds ConnectAppDialogFragment's WebView field from the fragment's inflated layout, throwing
 * IllegalStateException if the view is missing or not a WebView; unbind clears the field again.
 */
package com.belnera.tempo.modules.appconnection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class ConnectAppDialogFragment_ViewBinding implements Unbinder {
  private ConnectAppDialogFragment target;

  @UiThread
  public ConnectAppDialogFragment_ViewBinding(ConnectAppDialogFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_fragment, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectAppDialogFragment target = this.target;
    // A second call fails because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
