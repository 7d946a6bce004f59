/*
 * Robolectric tests for changing the signed-in user's profile picture, from the gallery and from
 * the camera. Both tests use openOwnPicture to reach the picture screen from the profile tab and
 * open its source chooser. Both use photo to write a real JPEG that the screen can decode. The
 * gallery test follows the upload to the backend and reads the new picture URL back. The camera
 * test checks that storage permission is asked for first and that the captured file is read from
 * the path the screen stored in preferences.
 */
package com.belnera.tempo.profile;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.modules.profile.ProfilePictureActivity;
import com.belnera.tempo.utils.PrefUtils;
import com.belnera.tempo.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfilePictureTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * Writes an 800 by 600 image filled with one colour as a JPEG at quality 90, creating missing
     * parent folders, and returns the same file so callers can use it inline.
     */
    static File photo(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 40, 40));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static Activity openOwnPicture() {
        Activity main = TestSupport.tab(R.id.nav_profile);
        main.findViewById(R.id.civ_profile).performClick();
        // The intent the profile tab started is replayed into a real ProfilePictureActivity, since
        // Robolectric only records started activities and does not launch them.
        Activity picture = Robolectric.buildActivity(ProfilePictureActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The edit icon must be visible here, which holds when the picture shown is the signed-in
        // user's own.
        assertEquals(View.VISIBLE, picture.findViewById(R.id.iv_edit).getVisibility());
        picture.findViewById(R.id.iv_edit).performClick();
        // Idling lets the chooser fragment tagged ChooseSource be added before callers look it up.
        shadowOf(Looper.getMainLooper()).idle();
        return picture;
    }

    @Test
    public void galleryPictureIsUploadedAndKept() throws Exception {
        TestSupport.signedIn();
        Activity picture = openOwnPicture();
        picture.getFragmentManager().findFragmentByTag("ChooseSource").getView().findViewById(R.id.view_open_gallery).performClick();
        // The gallery is opened through a chooser, so the real request is the intent wrapped in
        // the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(picture).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        File chosen = photo(new File(picture.getCacheDir(), "elegida.jpg"));
        // The chosen image comes back as a file URI in the result data; the save action must be
        // visible once it has been received.
        shadowOf(picture).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        assertEquals(View.VISIBLE, picture.findViewById(R.id.tv_save).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        picture.findViewById(R.id.tv_save).performClick();

        // Saving uploads the image and then finishes the screen, so isFinishing marks the end of
        // the request.
        TestSupport.waitFor(picture::isFinishing);
        Map<String, String> sent = BackendServer.lastParams("service.php", "update_profile_pic");
        // The upload carries the image as text in encoded_image; more than 100 characters shows
        // that real image data was sent, not an empty value.
        assertTrue(sent.get("encoded_image").length() > 100);
        assertTrue(Util.isProfilePicSaved(picture));
        // The token the app sent is reused to ask the backend for the user's info, so the check
        // reads the URL the server stored, not the app's local copy.
        String url = Colleagues.API.getMyInfo(sent.get("token"), 0).execute().body().getPayload().getUser().getProfilePicUrl();
        assertTrue(url, url.contains("/uploads/"));
    }

    @Test
    public void cameraNeedsStoragePermissionThenShowsThePhoto() throws Exception {
        TestSupport.signedIn();
        Application app = RuntimeEnvironment.getApplication();
        // As on a phone, the public Pictures folder lies in the external storage.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        Activity picture = openOwnPicture();
        picture.getFragmentManager().findFragmentByTag("ChooseSource").getView().findViewById(R.id.view_take_photo).performClick();
        // With the permission not yet granted, tapping take photo requests write access to
        // external storage first.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(picture).getLastRequestedPermission().requestedPermissions[0]);
        // Clears any pending started-for-result record so that the later read returns the capture
        // intent.
        shadowOf(picture).getNextStartedActivityForResult();

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A camera activity is registered for ACTION_IMAGE_CAPTURE so that the capture intent
        // resolves in the test's package manager.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(Looper.getMainLooper()).idle();
        // The chooser is opened again now that the permission is granted.
        picture.findViewById(R.id.iv_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picture.getFragmentManager().findFragmentByTag("ChooseSource").getView().findViewById(R.id.view_take_photo).performClick();
        Intent capture = shadowOf(picture).getNextStartedActivityForResult().intent;
        // The output location is handed to the camera as a content URI, not as a file path.
        assertEquals("content", ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());

        // The screen stored the file path behind that URI under current_photo_path; writing a
        // photo there plays the camera's part before the OK result arrives with no data.
        photo(new File(PrefUtils.getString(picture, "current_photo_path", "")));
        shadowOf(picture).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, picture.findViewById(R.id.tv_save).getVisibility());
    }
}
