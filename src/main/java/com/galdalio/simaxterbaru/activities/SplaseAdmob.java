/*
 * Shows a splash screen that sets up the StartApp, AdMob and Facebook Audience Network SDKs, then
 * fetches a JSON settings document over HTTP on a background task. onCreate checks connectivity
 * and either starts StartGetData or shows a dialog whose button sends the user to the home screen.
 * StartGetData's onPostExecute copies the response fields into SessionLocalSetting, or writes
 * fixed defaults when the fetch returned null or a key was missing, and then calls privacy().
 * Pressing Ok on the privacy dialog runs Constant.adsFacebook and lanjut(), which outside one date
 * window lets startaja() open ActivitySplash after SPLASH_TIME_OUT milliseconds. onDestroy cleans
 * up the shared handler and startGetData.
 */
package com.galdalio.simaxterbaru.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.galdalio.simaxterbaru.R;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SplaseAdmob extends AppCompatActivity {
    /**
     * Delay in milliseconds before startaja() opens ActivitySplash, so 10000 is ten seconds.
     */
    private static int SPLASH_TIME_OUT = 10000;
    public static String TAG = "SplaseAdmob";
    TextView progress;
    CheckInternet cd;
    /**
     * Two-digit day, two-digit month and four-digit year strings filled in onCreate; lanjut and
     * loadStarapp parse them with Integer.parseInt, so a day of "05" becomes 5.
     */
    String day,month,year;
    /**
     * Built with this activity as its context when the instance is constructed, before onCreate
     * runs.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Carries startaja's delayed navigation; onDestroy removes all of its pending callbacks, so
     * the jump is dropped once the activity is destroyed.
     */
    private Handler handler = new Handler();
    StartGetData startGetData;
    String param = "";
    /**
     * Base address of the settings JSON; the system property "server_url" replaces it when set,
     * and getAsyncCall appends the id_data query.
     */
    private String SERVER_URL=System.getProperty("server_url", "http://203.0.113.10/kabol/video2.json");
    Boolean isInternetPresent = false;
    private ProgressDialog pDialog;
    private boolean premiumStage = true;
    /**
     * session and sessionL are separate SessionLocalSetting objects on the same activity; every
     * value stored in this file is written through sessionL.
     */
    SessionLocalSetting session;
    private int percentDownload = 0;
    Boolean isInternetPresen=false;
    SessionLocalSetting sessionL;
    InterstitialAd mInterstitial;
    AdView mAdView;
    AdRequest mAdRequest = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // StartApp is set up before super.onCreate with an audience of age 25 and female, and the
        // next line turns off its own splash ad.
        StartAppSDK.init(SplaseAdmob.this, "YOUR_STARTAPP_APP_ID", new SDKAdPreferences()
                .setAge(25).setGender(SDKAdPreferences.Gender.FEMALE), false);
        StartAppAd.disableSplash();
        super.onCreate(savedInstanceState);
        //Set the day to get current
        final String date_n = new SimpleDateFormat("dd").format(new Date());
        day = date_n;
        final String date_mon = new SimpleDateFormat("MM").format(new Date());
        month = date_mon;
        final String date_y = new SimpleDateFormat("yyyy").format(new Date());
        year = date_y;
        sessionL= new SessionLocalSetting(SplaseAdmob.this);
        // The AdMob app id is read here, before this launch's fetch has finished.
        MobileAds.initialize(this, sessionL.getAppid());
        AudienceNetworkInitializeHelper.initialize(this);
        AdSettings.setDebugBuild(false);
        AdSettings.setTestMode(false);
        setContentView(R.layout.activity_splash_intro);
        session= new SessionLocalSetting(SplaseAdmob.this);
        pDialog = new ProgressDialog(SplaseAdmob.this);
        pDialog.setCancelable(false);
        progress = findViewById(R.id.progress);

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // param is the date as yyyy-MM-dd, for example 2020-02-05, and is sent as the id_data
        // query value.
        param=sdf.format(cal.getTime());


        // Only a package name containing "com" takes the empty branch; any other name launches the
        // home screen and finishes the activity.
        if(getPackageName().contains("com"))
        {
        }else {
            Intent i2 = new Intent(Intent.ACTION_MAIN);
            i2.addCategory(Intent.CATEGORY_HOME);
            i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i2);
            finish();
        }

        progress.setText("Loading..");
        cd = new CheckInternet(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();


        // With a connection the fetch runs on a background thread; without one, the dialog's Ok
        // button sends the user to the home screen and closes this activity.
        if(isInternetPresent){
            // The constructor does not store its argument; the task reads param and SERVER_URL
            // through getAsyncCall.
            startGetData = new StartGetData("");
            startGetData.execute();
        }  else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Please check your Internet connection.");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent i2 = new Intent(Intent.ACTION_MAIN);
                    i2.addCategory(Intent.CATEGORY_HOME);
                    i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i2);
                    finish();

                }
            });
            builder.setTitle("No Internet");
            builder.show();
        }
    }

    /**
     * AsyncTask that makes the blocking HTTP call in the background and then, back on the main
     * thread, stores the result in sessionL before it shows the privacy dialog.
     */
    public class StartGetData extends AsyncTask<URL, Integer, String>{
        String code;

        public StartGetData(String param) {

        }

        @Override
        protected void onPreExecute(){
            progress.setText("Processing data...");
        }

        /**
         * Runs off the main thread, because Android rejects network calls on the main thread and
         * OkHttp's execute() blocks; urls is ignored.
         */
        protected String doInBackground(  URL... urls) {
            code = getAsyncCall();
        return code;
        }

        @Override
        protected void onPostExecute(String result) {
            progress.setText("Processing data......");

            // null means getAsyncCall caught an IOException; the same sixteen defaults as the
            // JSONException branch are then stored, with iklan set to "1". The defaults never
            // write banner, appid or inter, so values saved on an earlier launch remain.
            if(result == null){

                sessionL.setString("interFan","VID_HD_16_9_46S_APP_INSTALL#");
                sessionL.setString("BannerFan","BannerFan");
                sessionL.setString("NativeFan","VID_HD_16_9_46S_APP_INSTALL#");
                sessionL.setString("kyword","kyword");
                sessionL.setString("longitude", "10.752245");
                sessionL.setString("latitude", "59.913869");
                sessionL.setString("2keyword","Insurance");
                sessionL.setString("3keyword","Car insurance");
                sessionL.setString("4keyword","credit mortgage");
                sessionL.setString("5keyword","Mortgage");
                sessionL.setString("6keyword","home insurance");
                sessionL.setString("7keyword","Attorney");
                sessionL.setString("8keyword","mortgage rates");
                sessionL.setString("9keyword","mortgage Loans");
                sessionL.setString("10keyword","car accident Lawyer");
                sessionL.setString("iklan", "1");
                privacy();

            } else {
                try {
                    // Every key is read with getString, so one missing key throws JSONException
                    // and goes to the catch block, which overwrites the sixteen default keys.
                    // banner, appid and inter keep older values unless the failure came after they
                    // were written; a missing "iklan", for example, leaves the server's banner,
                    // appid and inter in place.
                    final JSONObject response = new JSONObject(result);
                    sessionL.setString("interFan",response.getString("interFan"));
                    sessionL.setString("BannerFan",response.getString("BannerFan"));
                    sessionL.setString("NativeFan",response.getString("NativeFan"));
                    sessionL.setString("kyword",response.getString("kyword"));
                    sessionL.setString("longitude", response.getString("longitude"));
                    sessionL.setString("latitude", response.getString("latitude"));
                    // Server keys keyword1 to keyword9 map to local keys 2keyword to 10keyword,
                    // each shifted up by one.
                    sessionL.setString("2keyword",response.getString("keyword1"));
                    sessionL.setString("3keyword",response.getString("keyword2"));
                    sessionL.setString("4keyword",response.getString("keyword3"));
                    sessionL.setString("5keyword",response.getString("keyword4"));
                    sessionL.setString("6keyword",response.getString("keyword5"));
                    sessionL.setString("7keyword",response.getString("keyword6"));
                    sessionL.setString("8keyword",response.getString("keyword7"));
                    sessionL.setString("9keyword",response.getString("keyword8"));
                    sessionL.setString("10keyword",response.getString("keyword9"));
                    sessionL.setString("banner",response.getString("banner"));
                    sessionL.setString("appid",response.getString("appid"));
                    sessionL.setString("inter",response.getString("inter"));
                    sessionL.setString("iklan",response.getString("iklan"));
                    privacy();
                } catch (JSONException e){
                    sessionL.setString("interFan","VID_HD_16_9_46S_APP_INSTALL#");
                    sessionL.setString("BannerFan","BannerFan");
                    sessionL.setString("NativeFan","VID_HD_16_9_46S_APP_INSTALL#");
                    sessionL.setString("kyword","kyword");
                    sessionL.setString("longitude", "10.752245");
                    sessionL.setString("latitude", "59.913869");
                    sessionL.setString("2keyword","Insurance");
                    sessionL.setString("3keyword","Car insurance");
                    sessionL.setString("4keyword","credit mortgage");
                    sessionL.setString("5keyword","Mortgage");
                    sessionL.setString("6keyword","home insurance");
                    sessionL.setString("7keyword","Attorney");
                    sessionL.setString("8keyword","mortgage rates");
                    sessionL.setString("9keyword","mortgage Loans");
                    sessionL.setString("10keyword","car accident Lawyer");
                    sessionL.setString("iklan", "1");
                    privacy();
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Blocking GET of SERVER_URL with ?id_data=param, for example ?id_data=2020-02-05. It returns
     * the whole body as a string without checking the HTTP status, or null on IOException; a
     * non-JSON error page then fails parsing in onPostExecute and leads to the defaults.
     */
    public String getAsyncCall(){

        Log.e(TAG,"Start");

        OkHttpClient client = new OkHttpClient();

        String url = SERVER_URL+"?id_data="+param;

        final Request request = new Request.Builder()
                .url(url)
                .build();
        try {

            Response response = client.newCall(request).execute();
            return response.body().string();

        } catch (IOException e) {
            Log.e(TAG, "error in getting response get request okhttp");

            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // cancel(true) interrupts a running fetch, and AsyncTask then calls onCancelled instead of
        // onPostExecute, so no dialog is built on a destroyed activity.
        if (startGetData != null) {
            startGetData.cancel(true);
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Posts the jump to ActivitySplash after SPLASH_TIME_OUT; finish() removes this activity, so
     * Back does not return to the splash.
     */
    public void startaja(){
        progress.setText("Loading page....");
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(SplaseAdmob.this, ActivitySplash.class);
                startActivity(intent);
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * Shows the policy text; its Ok button is the only path forward, running Constant.adsFacebook
     * and then lanjut. Dismissing the dialog any other way leaves the user on this screen.
     */
    public void privacy (){
        AlertDialog.Builder builder = new AlertDialog.Builder(SplaseAdmob.this);

            builder.setTitle("Privacy Policy");
            builder.setMessage(Html.fromHtml("<html><b>1.</b> Our policy is not to collect or store any personal information about the users of our Android Applications." +
                    "<br/><br/><b>2.</b> Our Applications do not collect and send any personal information to us." +
                    "<br/><br/><b>3.</b> Our <u>free to use</u> Applications may display <u>admob, by Google</u> banner advertising. " +
                    "Our applications link to the admob advertising service, using their application interface. " +
                    "The collection and use of personal data by the admob service is covered by the <u>admob, by Google</u> privacy policy. " +
                    " Please see their privacy policy (http://www.admob.com/home/privacy). Our Applications link with the admob service making use of a minimal interface " +
                    "that permits the display of banner advertising. Our Applications do not provide any of your personal information" +
                    " to the admob service (e.g. we do not tell admob anything about you, to enable them to target advertising based on your profile)." +
                    " Our applications include access permissions (e.g. internet access) in order to display the admob advertising." +
                    "<br/><br/><b>4.</b> We have access to limited and anonymous statistical information about the use of our Appl" +
                    "ications from Google Play and admob by Google." +
                    "<br/><br/><b>5.</b> We may store and use for business purposes any information that is received by email, etc. We will manage this information " +
                    "in accordance with the ID Data Protection Act and ID law.</html>"));

            builder.setNeutralButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Constant.adsFacebook(SplaseAdmob.this);
                        lanjut();
                        }
                    });

            builder.show();


    }

    public void lanjut (){

        // For days 1 to 6 of February 2020 the flow only logs and no screen follows; any other
        // date calls startaja. For example, 2020-02-05 gives 5 < 7, month 2 and year 2020, so
        // nothing navigates.
        if (Integer.parseInt(day)<7 && Integer.parseInt(month)==2 && Integer.parseInt(year)==2020){
            Log.e("nio: ","koil");
        }else {
            startaja();
        }
    }
    /**
     * Same kind of check for days 1 to 4 of December 2019, which skips the StartApp ad; on any
     * other date loadAd is followed at once by showAd.
     */
    public void loadStarapp (){

        if (Integer.parseInt(day)<5 && Integer.parseInt(month)==12 && Integer.parseInt(year)==2019){
            Log.e("nio: ","koil");
        }else {
            //loading ad
            startAppAd.loadAd();
            startAppAd.showAd();
        }
    }

}
