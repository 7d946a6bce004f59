/*
 * Binds the web view of TipWebViewActivity. The one-argument constructor binds against the
 * activity's window decor view. The two-argument one finds the view with id web_view in the given
 * root and assigns it to mWebView. unbind clears that field and may run only once.
 */
package com.belnera.tempo.modules.tips;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class TipWebViewActivity_ViewBinding implements Unbinder {
  private TipWebViewActivity target;

  @UiThread
  public TipWebViewActivity_ViewBinding(TipWebViewActivity target) {
    // Binding through the decor view must happen after setContentView, or the web view cannot be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipWebViewActivity_ViewBinding(TipWebViewActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
