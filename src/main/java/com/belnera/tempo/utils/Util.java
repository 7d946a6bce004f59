/*
 * Static helpers for the app: a catalogue of supported fitness-provider integrations, saving
 * Picasso-loaded images into private app storage, a network check, MD5 hashing, and date and
 * duration formatting, parsing and unit conversion. getAvailableApis builds the provider catalogue
 * from string, drawable and layout resources, and getApiDetails and getApiResId scan a newly built
 * copy of it by name. picassoImageTarget writes image files that isProfilePicSaved later looks
 * for, and the two meet through the directory and file-name constants. The class keeps no mutable
 * state, so every method builds what it needs on each call and can be called in any order.
 */
package com.belnera.tempo.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;

import com.belnera.tempo.R;
import com.belnera.tempo.model.Api;
import com.belnera.tempo.model.Notification;
import com.belnera.tempo.model.RunningApp;
import com.belnera.tempo.model.User;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class Util {

    /**
     * Returns a new list each call; the entry built below is never added, so callers currently
     * receive an empty list.
     */
    public static List<RunningApp> getRunningApps(){
        List<RunningApp> runningApps = new ArrayList<>();
        RunningApp runningApp;

        // built but not added to the returned list
        runningApp = new RunningApp();
        runningApp.setName("Strava");
        runningApp.setUrlConnect("");

        return runningApps;
    }

    public static float convertDpToPixel(float dp){
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // densityDpi over the 160 dpi baseline gives the scale factor, e.g. 10 dp on a 480 dpi
        // screen gives 10 * 3 = 30 px.
        float px = dp * (metrics.densityDpi / 160f);
        // Rounds to the nearest whole pixel but keeps the float return type; the metrics come from
        // system resources, so no Context is needed.
        return Math.round(px);
    }

    public static boolean isNetworkAvailable(Context context){
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which the null check below
        // turns into false.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * File name that isProfilePicSaved looks for inside ROOT_PICTURES_DIR; a caller must pass the
     * same pair to picassoImageTarget for that check to see the saved file.
     */
    public static final String PROFILE_PIC = "profile.jpeg";
    public static final String ROOT_PICTURES_DIR = "images";
    public static final String ROOT_PIC2SHARE_DIR = "pics2share";
    /**
     * Builds a Picasso Target that saves the loaded bitmap as imageName inside the app-private
     * directory imageDir.
     */
    public static Target picassoImageTarget(Context context, final String imageDir, final String imageName) {

        Log.d("picassoImageTarget", " picassoImageTarget");
        ContextWrapper cw = new ContextWrapper(context);
        // getDir resolves the directory now, on the calling thread, creating it if it does not
        // exist, so the callback only has to create the file.
        final File directory = cw.getDir(imageDir, Context.MODE_PRIVATE); // path to /data/data/yourapp/app_imageDir

        return new Target() {

            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                // Compressing and writing happen on a new thread so the callback returns at once;
                // nothing tells the caller when the file is complete.
                new Thread(new Runnable() {

                    @Override
                    public void run() {

                        File myImageFile = new File(directory, imageName); // Create image file
                        FileOutputStream myFileOutputStream = null;
                        try {
                            // Opening the stream creates the file or truncates an existing one, so
                            // each save replaces the previous image of the same name.
                            myFileOutputStream = new FileOutputStream(myImageFile);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, myFileOutputStream);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // The stream is null when opening failed, so only a stream that was
                            // opened gets closed.
                            if (myFileOutputStream != null)
                            {
                                try {
                                    myFileOutputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        Log.i("image", "image saved to >>>" + myImageFile.getAbsolutePath());

                    }
                }).start();

            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
    }

    /**
     * Checks the same directory and file name that picassoImageTarget uses when given
     * ROOT_PICTURES_DIR and PROFILE_PIC; getDir may create the empty directory as a side effect.
     */
    public static boolean isProfilePicSaved(Context context){
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir(ROOT_PICTURES_DIR, Context.MODE_PRIVATE); // path to /data/data/yourapp/app_imageDir
        File myImageFile = new File(directory, PROFILE_PIC); // Create image file
        return myImageFile.exists();
    }

    public static void log(String TAG, String s) {
    }

    /**
     * Maps a provider key to its revoke URL; matching is case-insensitive because the key is
     * lower-cased first, and a null key throws NullPointerException.
     */
    public static String getDisconnectApiUrl(String api){
        String url;
        switch (api.toLowerCase()){
            case "strava":
                url = "https://runhub.example/fitness-apis/strava/functions.php?revoke&mobile=1";
                break;
            case "runkeeper":
                url = "https://runhub.example/fitness-apis/runkeeper/functions.php?revoke&mobile=1";
                break;
            case "nike":
                url = "https://runhub.example/fitness-apis/nike/functions.php?revoke&mobile=1";
                break;
            case "fitbit":
                url = "https://runhub.example/fitness-apis/fitbit/functions.php?revoke&mobile=1";
                break;
            case "garmin":
                url = "https://runhub.example/fitness-apis/garmin/functions.php?revoke&mobile=1";
                break;
            case "runtastic":
                url = "https://runhub.example/fitness-apis/runtastic/functions.php?revoke&mobile=1";
                break;
            case "mmf":
                url = "https://runhub.example/fitness-apis/mmf/functions.php?revoke&mobile=1";
                break;

            // Any unmatched key, including an empty one, falls back to the same URL as the
            // runkeeper case.
            default:
                url = "https://runhub.example/fitness-apis/runkeeper/functions.php?revoke&mobile=1";
                break;
        }
        return url;
    }

    /**
     * Builds the full provider catalogue on every call, in a fixed order of eight entries, with
     * descriptions resolved through the given Context.
     */
    public static List<Api>  getAvailableApis(Context context){
        Realm mRealm = Realm.getDefaultInstance();
        // Requires a stored User: findFirst returns null when the table is empty, and getId then
        // throws before the Realm is closed.
        User currentUser = mRealm.where(User.class).findFirst();
        String userId = String.valueOf(currentUser.getId());
        // The Realm instance is closed right after the single read, so no managed Realm object is
        // used past this point.
        mRealm.close();
        List<Api> apis = new ArrayList<>();
        Api api;

        api = new Api();
        api.setName("Strava");
        api.setDescription(context.getResources().getString(R.string.strava_description));
        api.setUrl_connection("https://runhub.example/fitness-apis/strava/functions.php");
        api.setUrl_playstore(String.valueOf("https://play.google.com/store/apps/details?id=com.strava") );
        api.setImageResId(R.drawable.ic_strava_no_borders);
        api.setIsoResId(R.drawable.strava_iso);
        api.setDescripResId(R.string.strava_description);
        api.setPackageName("com.strava");
        api.setFetchingInfoViewId(R.layout.strava_fetching_information);
        apis.add(api);

        api = new Api();
        api.setName("Runkeeper");
        api.setDescription(context.getResources().getString(R.string.runkeeper_description));
        api.setUrl_connection("https://runhub.example/fitness-apis/runkeeper/functions.php");
        api.setUrl_playstore(String.valueOf("https://play.google.com/store/apps/details?id=com.fitnesskeeper.runkeeper.pro") );
        api.setImageResId(R.drawable.ic_runkeeper_no_borders);
        api.setIsoResId(R.drawable.runkeeper_iso);
        api.setDescripResId(R.string.runkeeper_description);
        api.setPackageName("com.fitnesskeeper.runkeeper.pro");
        api.setFetchingInfoViewId(R.layout.runkeeper_fetching_information);
        apis.add(api);

        api = new Api();
        api.setName("Mapmyfitness");
        api.setDescription(context.getResources().getString(R.string.mmf_description));
        api.setUrl_connection("https://runhub.example/fitness-apis/mmf/functions.php");
        api.setUrl_playstore(String.valueOf("https://play.google.com/store/apps/details?id=com.mapmyfitness.android2") );
        api.setImageResId(R.drawable.ic_mmf_no_borders);
        api.setIsoResId(R.drawable.mmf_iso);
        api.setDescripResId(R.string.mmf_description);
        api.setPackageName("com.mapmyfitness.android2");
        api.setFetchingInfoViewId(R.layout.mmf_fetching_information);
        apis.add(api);

        api = new Api();
        api.setName("Fitbit");
        api.setDescription(context.getResources().getString(R.string.fitbit_description));
        api.setUrl_connection("https://runhub.example/fitness-apis/fitbit/functions.php");
        api.setUrl_playstore(String.valueOf("https://play.google.com/store/apps/details?id=com.fitbit.FitbitMobile") );
        api.setImageResId(R.drawable.fitbit_borderless);
        api.setIsoResId(R.drawable.fitbit_iso);
        api.setDescripResId(R.string.fitbit_description);
        api.setPackageName("com.fitbit.FitbitMobile");
        api.setFetchingInfoViewId(R.layout.fitbit_fetching_information);
        apis.add(api);

        api = new Api();
        api.setName("Garmin");
        api.setDescription(context.getResources().getString(R.string.garmin_description));
        api.setUrl_connection("https://runhub.example/modulo/externo/con_garmin.php");
        api.setUrl_playstore(String.valueOf("https://play.google.com/store/apps/details?id=com.garmin.android.apps.connectmobile") );
        api.setImageResId(R.drawable.ic_garmin_no_borders);
        api.setIsoResId(R.drawable.garmin_iso);
        api.setDescripResId(R.string.garmin_description);
        api.setPackageName("com.garmin.android.apps.connectmobile");
        api.setFetchingInfoViewId(R.layout.garmin_fetching_information);
        apis.add(api);

        // This entry has an empty connection URL and sets no fetching-info layout, unlike the
        // entries above it.
        api = new Api();
        api.setName("Polar");
        api.setDescription(context.getResources().getString(R.string.polar_description));
        api.setUrl_playstore(String.valueOf("https://play.google.com/store/apps/details?id=fi.polar.beat") );
        api.setImageResId(R.drawable.ic_polar_no_borders);
        api.setIsoResId(R.drawable.polar_iso);
        api.setUrl_connection("");
        api.setDescripResId(R.string.polar_description);
        api.setPackageName("fi.polar.beat");
        apis.add(api);

        // Only the name and three resource ids are set here; description text, URLs, package name
        // and fetching layout keep whatever Api defaults to.
        api = new Api();
        api.setName("Apple Health");
        api.setImageResId(R.drawable.ic_health);
        api.setIsoResId(R.drawable.apple_iso);
        api.setDescripResId(R.string.apple_description);
        apis.add(api);

        api = new Api();
        api.setName("Runtastic");
        api.setDescription(context.getResources().getString(R.string.runtastic_description));
        api.setUrl_connection("https://runhub.example/modulo/externo/con_runtastic.php");
        api.setUrl_playstore(String.valueOf("https://play.google.com/store/apps/details?id=com.ic_runtastic.android") );
        api.setImageResId(R.drawable.ic_runtastic_no_borders);
        api.setIsoResId(R.drawable.runtastic_iso);
        api.setDescripResId(R.string.runtastic_description);
        api.setPackageName("com.ic_runtastic.android");
        api.setFetchingInfoViewId(R.layout.runtastic_fetching_information);
        apis.add(api);

        return apis;
    }

    /**
     * Case-insensitive match on the display names built above, returning the first match or null;
     * a short key such as mmf matches nothing here because the stored name is Mapmyfitness.
     */
    public static Api getApiDetails(String name, Context context){
        List<Api> apis = getAvailableApis(context);

        // Each lookup rebuilds the whole catalogue, so it also reads Realm and needs a stored
        // User.
        for (Api api : apis){
            if (api.getName().toLowerCase().equals(name.toLowerCase())){
                return api;
            }
        }
        return null;
    }

    public static int getApiResId(Context context, String api_string){
        // Only the exact lowercase key mmf is rewritten to its display name; MMF is not rewritten,
        // matches no entry, and returns the launcher icon.
        if (api_string.equals("mmf")){
            api_string = "Mapmyfitness";
        }
        // Default returned when no catalogue name matches.
        int resId = R.mipmap.ic_launcher;
        List<Api> apis = getAvailableApis(context);
        for (Api api : apis){
            if (api.getName().toLowerCase().equals(api_string.toLowerCase())){
                resId =  api.getImageResId();
                return resId;
            }
        }
        // Checked only after the loop because the catalogue name contains a space and never equals
        // the key apple.
        if (api_string.equals("apple"))
            resId = R.drawable.ic_health;

        return resId;
    }

    /**
     * Returns five list slots holding one and the same Notification instance, so a change made
     * through any slot shows in all five.
     */
    public static List<Notification> generateFakeNotifications(){
        List<Notification> notifications = new ArrayList<>();

        Notification fakeNoti = new Notification();
        fakeNoti.setId("123456");
        fakeNoti.setMessage("XxX te está siguiendo");
        fakeNoti.setImageUrl("https://runhub.example/XxX.png");
        fakeNoti.setRead(true);
        fakeNoti.setRedirectType(1);
        fakeNoti.setRedirectId("123456789");

        // Converts the current time from milliseconds to whole Unix seconds; each fake date is set
        // to 1000 seconds before now.
        long currentDateUnixtime = ((new Date()).getTime())/1000L;

        for (int i=0; i<5; i++){
            fakeNoti.setDateUnixtime((currentDateUnixtime - 1000L));
            notifications.add(fakeNoti);
        }

        return notifications;
    }


    public static String MD5(String s) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            // Signum 1 makes the 16-byte digest read as a non-negative number; getBytes uses the
            // platform default charset, so the hash of non-ASCII input depends on that charset.
            String hash = new BigInteger(1, digest.digest(s.getBytes())).toString(16);
            // toString(16) drops leading zeros, so a digest whose first byte is 0x0f yields 31 hex
            // digits and gets one 0 prepended to reach 32.
            while(hash.length() < 32 ){ hash = "0"+hash; }
            return hash;
        } catch (NoSuchAlgorithmException e) {
            Log.e("MD5", e.getLocalizedMessage());
        }
        // Reached only when the MD5 algorithm is unavailable, in which case callers get null.
        return null;
    }

    public static String formatDate(Date date){
        SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd/MM/yy");
        // Fields are taken in UTC, so a date near midnight can show a different day than in the
        // device zone; weekday names still follow the default locale.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(date);
    }

    /**
     * Builds a Spanish validity-range phrase with month names in the es-PE locale, using the
     * device time zone unlike formatDate.
     */
    public static String formatVigencia(Date dateInit, Date dateFin){
        Calendar calendarInit, calendarFin;

        calendarInit = Calendar.getInstance();
        calendarInit.setTime(dateInit);
        calendarFin = Calendar.getInstance();
        calendarFin.setTime(dateFin);

        String vigencia = "Del ";

        Locale locale = new Locale("ES", "PE");
        // Only the month field is compared, not the year, so the same month in two different years
        // also takes the short branch; e.g. days 3 and 17 give Del 3 al 17 de followed by the
        // month name.
        if (calendarInit.get(Calendar.MONTH) == calendarFin.get(Calendar.MONTH)){
            // mismo mes
            vigencia += (calendarInit.get(Calendar.DAY_OF_MONTH)) + " al " + calendarFin.get(Calendar.DAY_OF_MONTH) +
                    " de " + calendarInit.getDisplayName(Calendar.MONTH, Calendar.LONG, locale);
        }else {
            // diferente mes
            vigencia += (calendarInit.get(Calendar.DAY_OF_MONTH) + " de " +
                    calendarInit.getDisplayName(Calendar.MONTH, Calendar.LONG, locale)) +
                    " al " + calendarFin.get(Calendar.DAY_OF_MONTH) +
                    " de " + calendarFin.getDisplayName(Calendar.MONTH, Calendar.LONG, locale);
        }

        return vigencia;
    }



    public static int getAppVersionCode(Context context){

        // Stays 0 when the package lookup fails, since the exception is swallowed.
        int v = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            v = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return v;
    }

    public static String getAppVersionName(Context context){

        // Stays an empty string when the package lookup fails.
        String version = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    public static double convertNanosecondsToSeconds(long nanoseconds){
        // Floating-point division keeps fractions, e.g. 1500000000 ns gives 1.5 s.
        return nanoseconds/1000000000.0;
    }

    public static double convertMilisecondsToSeconds(long miliseconds){
        return miliseconds/1000.0;
    }

    public static long convertMilisecondsToNanoseconds(long miliseconds){
        // Result is long, e.g. 2 ms gives 2000000 ns.
        return miliseconds*1000000;
    }

    public static double convertSecondsToNanoseconds(long seconds){
        // The long operand makes the multiplication long, then it is widened to double; e.g. 3 s
        // gives 3.0E9.
        return seconds*1000000000;
    }

    public static String formatMinutes(int durationInSeconds){
        StringBuilder time = new StringBuilder();

        // Integer division already truncates, so floor has no effect for non-negative input;
        // minutes are not capped, e.g. 3725 s gives 62:05.
        int minutes = (int) Math.floor(durationInSeconds/60);
        int seconds = durationInSeconds%60;

        time.append(String.valueOf(minutes)).append(':');
        // Pads seconds to two digits, e.g. 125 s gives 2:05.
        if (seconds < 10)
            time.append('0');
        time.append(String.valueOf(seconds));

        return time.toString();
    }

    public static long getDifferenceDays(Date d1, Date d2) {

        long diff = d2.getTime() - d1.getTime();
        // The millisecond difference converts to whole days by truncation toward zero, so 36 hours
        // gives 1 and a d2 earlier than d1 gives a negative count.
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    /**
     * Accepts m:s or h:m:s, e.g. 1:05 gives 65 and 1:02:03 gives 3723; any other part count
     * returns 0, and a non-numeric part throws NumberFormatException.
     */
    public static int getSecondsFromDurationString(String duration){
        String[] parts = duration.split(":");
        int seconds = 0;
        // split drops trailing empty parts, so input such as 5: has one part and returns 0.
        if (parts.length < 2 ||  parts.length > 3) {
            return 0;
        }else if (parts.length == 2){
            seconds = Integer.parseInt(parts[1].trim()) + Integer.parseInt(parts[0].trim())*60;
        }else if (parts.length == 3){
            seconds = Integer.parseInt(parts[2].trim()) +
                        Integer.parseInt(parts[1].trim())*60 +
                        Integer.parseInt(parts[0].trim())*3600;
        }
        return seconds;
    }


    public static String formatDuration(int duration_sec){
        // E.g. 3725 s gives 1 hour, 2 minutes, 5 seconds, formatted as 01:02:05; hours above 99
        // simply print wider.
        int hours = duration_sec/3600;
        int minutes = (duration_sec%3600)/60;
        int seconds = duration_sec%60;

        return String.format("%02d:%02d:%02d", hours, minutes, seconds );
    }

    //Generate a random number in a certain range.
    public static int getRandomNumberInRange(int min, int max) {
        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        if (min >= max) {
            // Equal bounds are rejected too, so a range must span at least two values.
            throw new IllegalArgumentException("max must be greater than min");
        }
        Random r = new Random();
        // The bound max - min + 1 makes both ends reachable, e.g. min 3 and max 5 give nextInt(3)
        // of 0 to 2, then 3 to 5.
        return r.nextInt((max - min) + 1) + min;
    }

}
