/*
 * Robolectric tests of the share screen's photo page, run against the local test backend. setUp
 * saves a run of 2.5 km in 900 s on the server and opens its detail screen. It waits until the
 * duration is on screen, clicks share and builds SharePagerActivity from the intent the detail
 * screen started. Each test then adds a new SharePictureFragment over that screen through
 * showPicturePage. One test grants the camera permission, registers a camera app and follows a
 * photo through to the share. The other withholds the permission and follows the request for it.
 */
package com.belnera.tempo.tracking;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.activitydetail.ActivityDetailActivity;
import com.belnera.tempo.modules.share.SharePagerActivity;
import com.belnera.tempo.modules.share.SharePictureFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;


import static com.belnera.tempo.TestSupport.click;
import static com.belnera.tempo.tracking.Track.app;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SharePictureTest {

    private SharePagerActivity share;
    /**
     * Assigned only by showPicturePage, so it stays null until a test calls that; share is built
     * in setUp before every test.
     */
    private SharePictureFragment picture;

    /** A run of 2.5 km in 15 min on the server, shared from its detail screen; the photo page in the share screen. */
    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        User me = TestSupport.signedIn();
        // 900 s over 2.5 km is a pace of 360 s per km, which the tests find as 6:00, and 900 s is
        // the 00:15:00 they wait for. The call runs synchronously, and the id it returns names the
        // run in the detail screen's extra.
        int id = Colleagues.API.saveActivityToMySQL(me.getId(), 2.5f, 0, 900, "2024-05-02 07:30:00", "run",
                "LineString(-12.1 -77.03,-12.09 -77.03)", -18000, "[]", "1.0", "Android", 0, me.getToken())
                .execute().body().getPayload().getActivityId();
        Intent open = new Intent(app(), ActivityDetailActivity.class).putExtra(ActivityDetailActivity.EXTRA_ACTIVITY,
                "{\"activityId\":\"" + id + "\",\"userId\":" + me.getId() + ",\"activityType\":\"run\"}");
        Activity detail = Robolectric.buildActivity(ActivityDetailActivity.class, open).setup().get();
        // Waiting for the server's duration means the detail screen has loaded the run before its
        // share item is clicked.
        TestSupport.waitFor(() -> TestSupport.visibleTexts(detail).contains("00:15:00"));
        shadowOf(detail).clickMenuItem(R.id.action_share);
        // Robolectric records a started activity without launching it, so the share screen is
        // built from the intent the detail screen asked to start. visible attaches its window so
        // the fragment views added later can be found.
        share = Robolectric.buildActivity(SharePagerActivity.class, shadowOf(detail).getNextStartedActivity())
                .setup().visible().get();
    }

    /** The photo page, shown over the share screen that hosts it. */
    private View showPicturePage() {
        picture = new SharePictureFragment();
        // commitNow attaches the fragment and creates its view before returning, so getView below
        // is not null. The looper is then idled to run anything the page posted while it was being
        // created.
        share.getFragmentManager().beginTransaction().add(android.R.id.content, picture).commitNow();
        ShadowLooper.idleMainLooper();
        return picture.getView();
    }

    @Test
    public void photoUnderTheFiguresIsSharedAsAPicture() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ComponentName cameraApp = new ComponentName("com.example.camera", "Camera");
        // Registering a camera activity lets the package manager resolve the capture intent. An
        // implicit intent only matches filters that include CATEGORY_DEFAULT, hence the added
        // category.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(cameraApp);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
        View root = showPicturePage();
        assertEquals(View.VISIBLE, root.findViewById(R.id.view_preview).getVisibility());

        click(root.findViewById(R.id.iv_take_photo));
        // The fragment's request for a result goes through its host, so the intent is read from
        // the share screen's shadow.
        Intent asked = shadowOf(share).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Plays the camera: a 40 by 30 JPEG is written to the share screen's cache directory under
        // the last segment of the output URI. This relies on that URI naming a file directly in
        // that directory.
        try (FileOutputStream out = new FileOutputStream(new File(share.getCacheDir(), output.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A null data intent is what a camera returns when it was given EXTRA_OUTPUT, so the
        // picture can be found only through the file written above.
        shadowOf(share).receiveResult(asked, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, root.findViewById(R.id.view_taken).getVisibility());
        List<String> texts = TestSupport.visibleTexts(root);
        // The figures drawn over the photo are 2.5 km, 900 s as 00:15:00 and the 6:00 pace. The
        // list is the failure message, so a mismatch shows what was actually visible.
        assertTrue(texts.toString(), texts.contains("2.5") && texts.contains("00:15:00") && texts.contains("6:00"));

        click(root.findViewById(R.id.view_share));
        Track.assertPictureShared(share);
    }

    @Test
    public void withoutTheCameraPermissionThePageAsksForIt() {
        View root = showPicturePage();
        // Robolectric's application starts with no granted permissions, so here the page shows the
        // request text instead of the preview.
        assertEquals(View.GONE, root.findViewById(R.id.view_preview).getVisibility());
        assertTrue(TestSupport.visibleTexts(root).contains("Necesitamos acceso a la cámara para tomar la foto"));

        click(root.findViewById(R.id.view_request_permission));
        // Robolectric records requestPermissions as an intent started for a result, carrying the
        // requested names under the package manager's extra.
        Intent asked = shadowOf(share).getNextStartedActivityForResult().intent;
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        // The answer lists CAMERA with result 0, which is PackageManager.PERMISSION_GRANTED. No
        // grantPermissions call is made, so the grant reaches the page only through this result.
        shadowOf(share).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{0}));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, root.findViewById(R.id.view_preview).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.view_request_permission).getVisibility());
    }
}
