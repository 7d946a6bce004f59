/*
 * Connects an EditProfileActivity to its layout. The constructor finds each required view by id
 * under a root view, casts it to the expected widget type and stores it in the activity's fields.
 * It also gives seven views debouncing click listeners that call the activity's handler methods,
 * and keeps those seven views in this object's own fields. Build it on the UI thread once the
 * layout exists. Call unbind once, usually when the activity is torn down: it clears what the
 * constructor set, and a second call throws.
 */
package com.belnera.tempo.modules.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.belnera.tempo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private EditProfileActivity target;

  /**
   * Each of the seven View fields holds a view that got a click listener, so unbind can remove
   * that listener and then drop the reference.
   */
  private View mBirthdateView;

  private View mSaveView;

  private View mEditPicView;

  private View mTogglePersonalView;

  private View mToggleHealthView;

  private View mToggleLocationView;

  private View mToggleFidelizationView;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Searches from the window's decor view, so setContentView must already have run; otherwise
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    // source is the root searched for every id. Each findRequired call throws if its id is missing
    // or the view has the wrong type, and the quoted description names the field or method in that
    // error.
    this.target = target;

    // Reused for views that need a listener, and also a field in some cases, so the same lookup
    // serves the cast, the listener and the kept reference.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImageViewProfile = Utils.findRequiredViewAsType(source, R.id.civ_profile, "field 'mImageViewProfile'", CircleImageView.class);
    target.mTextViewFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'mTextViewFirstName'", TextView.class);
    target.mTextViewLastName = Utils.findRequiredViewAsType(source, R.id.tv_last_name, "field 'mTextViewLastName'", TextView.class);
    target.mSpinnerSexo = Utils.findRequiredViewAsType(source, R.id.spinner_gender, "field 'mSpinnerSexo'", Spinner.class);
    target.mSpinnerPais = Utils.findRequiredViewAsType(source, R.id.spinner_country, "field 'mSpinnerPais'", Spinner.class);
    target.mSpinnerCiudad = Utils.findRequiredViewAsType(source, R.id.spinner_city, "field 'mSpinnerCiudad'", Spinner.class);
    target.mSpinnerProvincia = Utils.findRequiredViewAsType(source, R.id.spinner_province, "field 'mSpinnerProvincia'", Spinner.class);
    target.mSpinnerDistrito = Utils.findRequiredViewAsType(source, R.id.spinner_district, "field 'mSpinnerDistrito'", Spinner.class);
    target.mSpinnerShoeSize = Utils.findRequiredViewAsType(source, R.id.spinner_shoe_size, "field 'mSpinnerShoeSize'", Spinner.class);
    target.mSpinnerSizeFormat = Utils.findRequiredViewAsType(source, R.id.spinner_shoe_size_format, "field 'mSpinnerSizeFormat'", Spinner.class);
    // The birthdate view is both a field and a click target, so it is looked up once as a plain
    // View, cast for the field and remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tv_birthdate, "field 'mTextViewFechaNacimiento' and method 'pickBirthDate'");
    target.mTextViewFechaNacimiento = Utils.castView(view, R.id.tv_birthdate, "field 'mTextViewFechaNacimiento'", TextView.class);
    mBirthdateView = view;
    // A DebouncingOnClickListener drops further clicks until the main thread runs a reset it posts
    // after the first one. A fast double tap therefore calls pickBirthDate only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind removes the listener.
        target.pickBirthDate();
      }
    });
    target.mEditTextAltura = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'mEditTextAltura'", EditText.class);
    target.mEditTextPeso = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'mEditTextPeso'", EditText.class);
    target.mEditTextPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEditTextPhone'", EditText.class);
    target.mEditTextPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_country_phone_code, "field 'mEditTextPhoneCode'", EditText.class);
    target.mSpinnerPrivacy = Utils.findRequiredViewAsType(source, R.id.spinner_privacy, "field 'mSpinnerPrivacy'", Spinner.class);
    target.mSpinnerDocumentType = Utils.findRequiredViewAsType(source, R.id.spinner_document_type, "field 'mSpinnerDocumentType'", Spinner.class);
    target.mEditTextDocumentNumber = Utils.findRequiredViewAsType(source, R.id.et_document_number, "field 'mEditTextDocumentNumber'", TextView.class);
    target.mEditTextLatamNumber = Utils.findRequiredViewAsType(source, R.id.et_latam_number, "field 'mEditTextLatamNumber'", EditText.class);
    target.mSpinnerExerciseStatus = Utils.findRequiredViewAsType(source, R.id.spinner_exercise_status, "field 'mSpinnerExerciseStatus'", Spinner.class);
    target.mSpinnerExerciseFrequency = Utils.findRequiredViewAsType(source, R.id.spinner_exercise_frequency, "field 'mSpinnerExerciseFrequency'", Spinner.class);
    target.mSpinnerExerciseIntensity = Utils.findRequiredViewAsType(source, R.id.spinner_exercise_intensity, "field 'mSpinnerExerciseIntensity'", Spinner.class);
    target.mViewMyInfo = Utils.findRequiredViewAsType(source, R.id.view_my_info, "field 'mViewMyInfo'", ExpandableLinearLayout.class);
    target.mViewHealthInfo = Utils.findRequiredViewAsType(source, R.id.view_health_info, "field 'mViewHealthInfo'", ExpandableLinearLayout.class);
    target.mViewLocation = Utils.findRequiredViewAsType(source, R.id.view_location, "field 'mViewLocation'", ExpandableLinearLayout.class);
    target.mViewFidelizationPrograms = Utils.findRequiredViewAsType(source, R.id.view_fidelization_programas, "field 'mViewFidelizationPrograms'", ExpandableLinearLayout.class);
    // The save view follows the same pattern as birthdate: it is a field on the activity and also
    // triggers onSaveClicked.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTextViewSave' and method 'onSaveClicked'");
    target.mTextViewSave = Utils.castView(view, R.id.tv_save, "field 'mTextViewSave'", TextView.class);
    mSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    target.mTextViewEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTextViewEmail'", TextView.class);
    // The edit-picture view is bound only to a method and has no activity field, so mEditPicView
    // is its only reference here.
    view = Utils.findRequiredView(source, R.id.iv_edit_pic, "method 'pickImage'");
    mEditPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickImage();
      }
    });
    // The four toggle headers are bound like the edit-picture view: each has a listener and no
    // activity field.
    view = Utils.findRequiredView(source, R.id.view_toggle_personal, "method 'togglePersonalInfo'");
    mTogglePersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePersonalInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_toggle_health_info, "method 'toggleHealthInfo'");
    mToggleHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleHealthInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_toggle_location, "method 'toggleLocation'");
    mToggleLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_toggle_fidelization_programs, "method 'toggleFidelization'");
    mToggleFidelizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleFidelization();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied into a local and this.target is cleared first, so the state check below
    // fires on any later call.
    EditProfileActivity target = this.target;
    // Guards against a double unbind. Nulling the fields and listeners twice would otherwise hit
    // already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field the constructor set, so the activity stops holding views from
    // its old layout.
    target.mToolbar = null;
    target.mImageViewProfile = null;
    target.mTextViewFirstName = null;
    target.mTextViewLastName = null;
    target.mSpinnerSexo = null;
    target.mSpinnerPais = null;
    target.mSpinnerCiudad = null;
    target.mSpinnerProvincia = null;
    target.mSpinnerDistrito = null;
    target.mSpinnerShoeSize = null;
    target.mSpinnerSizeFormat = null;
    target.mTextViewFechaNacimiento = null;
    target.mEditTextAltura = null;
    target.mEditTextPeso = null;
    target.mEditTextPhone = null;
    target.mEditTextPhoneCode = null;
    target.mSpinnerPrivacy = null;
    target.mSpinnerDocumentType = null;
    target.mEditTextDocumentNumber = null;
    target.mEditTextLatamNumber = null;
    target.mSpinnerExerciseStatus = null;
    target.mSpinnerExerciseFrequency = null;
    target.mSpinnerExerciseIntensity = null;
    target.mViewMyInfo = null;
    target.mViewHealthInfo = null;
    target.mViewLocation = null;
    target.mViewFidelizationPrograms = null;
    target.mTextViewSave = null;
    target.mTextViewEmail = null;

    // Listeners are removed before the references are dropped, because each listener captures the
    // activity and would keep it alive through the view.
    mBirthdateView.setOnClickListener(null);
    mBirthdateView = null;
    mSaveView.setOnClickListener(null);
    mSaveView = null;
    mEditPicView.setOnClickListener(null);
    mEditPicView = null;
    mTogglePersonalView.setOnClickListener(null);
    mTogglePersonalView = null;
    mToggleHealthView.setOnClickListener(null);
    mToggleHealthView = null;
    mToggleLocationView.setOnClickListener(null);
    mToggleLocationView = null;
    mToggleFidelizationView.setOnClickListener(null);
    mToggleFidelizationView = null;
  }
}
