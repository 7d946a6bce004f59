/*
 * Wires a SignupActivity to its layout. The constructor looks up each required view, stores it in
 * the activity's fields, and attaches click listeners that forward to the activity's handler
 * methods. Views that get a listener are also kept in private fields here, so unbind can later
 * remove those listeners. unbind reverses the work by clearing every activity field and listener,
 * and it may run only once per binding.
 */
package com.belnera.tempo.modules.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SignupActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that null to detect a second call.
   */
  private SignupActivity target;

  /**
   * Kept only so unbind can detach this view's listener; the same holds for the seven view fields
   * below.
   */
  private View viewBirthdate;

  private View viewProfile;

  private View viewNext;

  private View viewShow1;

  private View viewShow2;

  private View viewTerms;

  private View viewChooseFromGallery;

  private View viewChooseFromAvatars;

  /**
   * Searches the window's decor view, so lookups cover the whole activity layout; the content must
   * already be set, or the required lookups fail.
   */
  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variant throw if the id is absent, and the typed one also
    // throws if the view is of another class; the quoted text names the field or method in that
    // error.
    target.mTextViewWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'mTextViewWelcome'", TextView.class);
    target.mEditTextFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'mEditTextFirstName'", EditText.class);
    target.mEditTextLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'mEditTextLastName'", EditText.class);
    // A view that is both a field and a click target is fetched once untyped, then cast for the
    // field, and the same reference is stored and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_birthdate, "field 'mTextViewBirthdate' and method 'pickBirthDate'");
    target.mTextViewBirthdate = Utils.castView(view, R.id.tv_birthdate, "field 'mTextViewBirthdate'", TextView.class);
    viewBirthdate = view;
    // The debouncing listener suppresses a second click that arrives before the first has been
    // processed, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.pickBirthDate();
      }
    });
    target.mSpinnerGender = Utils.findRequiredViewAsType(source, R.id.spinner_gender, "field 'mSpinnerGender'", Spinner.class);
    target.mEditTextPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEditTextPassword'", EditText.class);
    target.mEditTextRepeatPassword = Utils.findRequiredViewAsType(source, R.id.et_repeat_password, "field 'mEditTextRepeatPassword'", EditText.class);
    target.mEditTextEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEditTextEmail'", EditText.class);
    // The round profile image calls chanegeProfilePic, while the gallery icon further down calls
    // changeProfilePic; these are two distinct activity methods.
    view = Utils.findRequiredView(source, R.id.civ_profile, "field 'mImageViewProfile' and method 'chanegeProfilePic'");
    target.mImageViewProfile = Utils.castView(view, R.id.civ_profile, "field 'mImageViewProfile'", CircleImageView.class);
    viewProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.chanegeProfilePic();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTextViewNext' and method 'signup'");
    target.mTextViewNext = Utils.castView(view, R.id.tv_next, "field 'mTextViewNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.signup();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show1, "field 'mImageViewShow1' and method 'showHidePw1'");
    target.mImageViewShow1 = Utils.castView(view, R.id.iv_show1, "field 'mImageViewShow1'", ImageView.class);
    viewShow1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showHidePw1();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show2, "field 'mImageViewShow2' and method 'showHidePw2'");
    target.mImageViewShow2 = Utils.castView(view, R.id.iv_show2, "field 'mImageViewShow2'", ImageView.class);
    viewShow2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showHidePw2();
      }
    });
    // The terms link and the two picker icons are bound only for clicks, so no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.tv_terms, "method 'goToTnC'");
    viewTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goToTnC();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_from_gallery, "method 'changeProfilePic'");
    viewChooseFromGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeProfilePic();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_from_avatars, "method 'showAvatarPicker'");
    viewChooseFromAvatars = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showAvatarPicker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target before clearing it, so a second unbind sees null and throws instead of
    // touching released views.
    SignupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the old view hierarchy be freed even if the activity
    // instance lives on.
    target.mTextViewWelcome = null;
    target.mEditTextFirstName = null;
    target.mEditTextLastName = null;
    target.mTextViewBirthdate = null;
    target.mSpinnerGender = null;
    target.mEditTextPassword = null;
    target.mEditTextRepeatPassword = null;
    target.mEditTextEmail = null;
    target.mImageViewProfile = null;
    target.mTextViewNext = null;
    target.mImageViewShow1 = null;
    target.mImageViewShow2 = null;

    // Listeners are removed before the references are dropped, since each anonymous listener holds
    // the activity and would keep it reachable from any view that outlives the binding.
    viewBirthdate.setOnClickListener(null);
    viewBirthdate = null;
    viewProfile.setOnClickListener(null);
    viewProfile = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewShow1.setOnClickListener(null);
    viewShow1 = null;
    viewShow2.setOnClickListener(null);
    viewShow2 = null;
    viewTerms.setOnClickListener(null);
    viewTerms = null;
    viewChooseFromGallery.setOnClickListener(null);
    viewChooseFromGallery = null;
    viewChooseFromAvatars.setOnClickListener(null);
    viewChooseFromAvatars = null;
  }
}
