/*
 * Binds a prize row holder's name text and image to views in the row layout, and clears them on
 * unbind. Both lookups are required and typed. A row layout that lacks either id, or uses another
 * view type, fails at construction with a message naming the field. unbind nulls target first, so
 * a second call throws.
 */
package com.belnera.tempo.modules.events.olympics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class OlympicPrizeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OlympicPrizeAdapter.ViewHolder target;

  @UiThread
  public OlympicPrizeAdapter$ViewHolder_ViewBinding(OlympicPrizeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTextViewPrizeName = Utils.findRequiredViewAsType(source, R.id.tv_prize_name, "field 'mTextViewPrizeName'", TextView.class);
    target.mImageViewPrize = Utils.findRequiredViewAsType(source, R.id.iv_prize, "field 'mImageViewPrize'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OlympicPrizeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewPrizeName = null;
    target.mImageViewPrize = null;
  }
}
