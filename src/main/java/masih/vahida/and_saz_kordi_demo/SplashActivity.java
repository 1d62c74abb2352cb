package masih.vahida.and_saz_kordi_demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends Activity {
    InterstitialAd mInterstitialAd;
    private ImageView Loading_image;
    private float CurrentDegree = 0.0f;
    private boolean One_time_flag = false;
    private boolean IsPremium = false;
    private boolean Ad_status_ready = false;
    private String Tag = "Splash Activity";
    private final Handler Focus_handler = new Handler();

    public void show_interstitial_ad() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        } else {
            // Ad wasn't loaded, so skip straight to the main screen
            goto_main_activity();

        }
    }
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Loading_image = findViewById(R.id.Splash_Loading_Image);
        Context con = getApplicationContext();

        SharedPreferences sp_share = con.getSharedPreferences("sazarabidat", Context.MODE_PRIVATE);
        // A missing key reads as false, so the user is treated as non-premium and gets the ad
        // path.
        IsPremium = sp_share.getBoolean("arabiactdat", false);


        //ADMOB**************************************************************************
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.ADMOB_INTERSTITIAL_AD_UNIT_ID));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                goto_main_activity();

                Log.i(Tag, "Interstitial Ad closed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                if (Ad_status_ready==false)
                    next_step();

                Ad_status_ready = true;

                Log.i(Tag, "Interstitial Ad Failed");


            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                if (Ad_status_ready==false)
                next_step();

                Ad_status_ready = true;
                Log.i(Tag, "Interstitial Ad loaded");
            }
        });

        LoadingAnimationCountDownTimer.start(); //Rotate Loading
    }

    // This method runs as soon as this Window appeared
    @Override
    public void onWindowFocusChanged (boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // Waits 2000 ms after the window gains focus. Focus can return several times: the
            // premium branch is guarded by One_time_flag, while the non-premium branch sends a
            // fresh ad request each time. onStop drops a pending wait, and focus on return posts it
            // again.
            Focus_handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (IsPremium) {
                        if (One_time_flag == false) {
                            One_time_flag = true;
                            prepare_for_main_activity();
                        }
                    } else {
                        requestNewInterstitial();
                    }
                }
            }, 2000);
        }

    }//End of onWindowFocusChanged

    /**
     * Runs prepare_for_main_activity at most once, whichever of the premium timer or the first ad
     * callback arrives first.
     */
    void next_step(){
        if (One_time_flag==false)
        {
            One_time_flag=true;
            prepare_for_main_activity();

        }

    }

    void prepare_for_main_activity(){
        // Non-premium users see the ad if it loaded and reach the main screen when it closes. If
        // the load failed, show_interstitial_ad goes straight to the main screen.
        if (IsPremium==false)
            show_interstitial_ad();
        else
            goto_main_activity();

    }

    void goto_main_activity(){
        Intent MainTent = new Intent(SplashActivity.this , MainActivity.class);
        startActivity(MainTent);
        // Must come right after startActivity so the fade replaces the default transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        exit();

    }

    void exit()
    {
        LoadingAnimationCountDownTimer.cancel();
        LoadingAnimationCountDownTimer=null;
        finish();
    }

    @Override
    protected void onStop(){
        super.onStop();
        Focus_handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving by back never calls exit(), so the rotation loop is stopped here too
        if (LoadingAnimationCountDownTimer != null)
            LoadingAnimationCountDownTimer.cancel();
    }

    //CountDownTimer Proccess ################

    // Restarts itself every 50 ms and rotates the loading image by 10 degrees each time
    private CountDownTimer LoadingAnimationCountDownTimer = new CountDownTimer(50, 1000){
        public void onTick (long millisUntilFinished){
        }

        public void onFinish() {
            // Restarting first keeps the roughly 50 ms rotation loop going. exit() and onDestroy
            // cancel it to stop the loop.
            LoadingAnimationCountDownTimer.start();
            Log.i(Tag, "Rotated " + CurrentDegree);
            float newDegree = CurrentDegree + 10;
            RotateAnimation rotate = new RotateAnimation(CurrentDegree, newDegree,
                    RotateAnimation.RELATIVE_TO_SELF, .50f, RotateAnimation.RELATIVE_TO_SELF, .50f );
            // A 1 ms duration with fill-after makes each step an instant 10 degree jump that
            // holds, pivoting on the image centre.
            rotate.setDuration(1);
            rotate.setFillAfter(true);//Remain in the last position of the animation
            Loading_image.startAnimation(rotate);
            CurrentDegree = CurrentDegree + 10 ;
            // For example, 360 becomes 370 and resets to 0, so the next step animates from 0 to
            // 10.
            if(CurrentDegree>360)
                CurrentDegree=0;

        }
    };//End of LoadingAnimationCountDownTimer
}
