/*
 * Launch screen that measures the display, stores its size in landscape order in the shared myData
 * object, loads the font and seeds default profile preferences when get_FirstTime reports true. It
 * then copies the stored chip count into myData and, one second later, opens DashBoard_Screen and
 * closes itself. Later screens such as MoreGames scale their views from the Width and Height set
 * here.
 */
package com.welritia.tonkplay;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.eveo.rummy.lin.R;

import utils.C;
import utils.PreferenceManager;

public class Login extends BaseActivity_New {

    C myData = C.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Only the root activity of its task goes on; any other instance finishes and returns
        // before the layout or shared values are touched.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        setContentView(R.layout.login);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        myData.Height = displayMetrics.heightPixels;
        myData.Width = displayMetrics.widthPixels;

        myData.isAdsDisplayOrNot = false;

        // Forces landscape order with the larger value as Width, so a 1080x2340 portrait reading
        // becomes Width 2340 and Height 1080, the order that the 1280x720-based scaling in
        // MoreGames assumes.
        if (myData.Height > myData.Width) {
            myData.Width = displayMetrics.heightPixels;
            myData.Height = displayMetrics.widthPixels;
        }

        myData.typeface = Typeface.createFromAsset(this.getAssets(), "font/PoetsenOne-Regular.ttf");

        if (PreferenceManager.get_FirstTime()){

            PreferenceManager.setUserName("Guest");
            PreferenceManager.setChips(0L);
            PreferenceManager.set_id("1000");
            PreferenceManager.setprofilepic(R.drawable.menew );
            PreferenceManager.setcontrol(true);
            PreferenceManager.setNotification(true);
            PreferenceManager.setisshowAd(true);
            PreferenceManager.setGameplayed(0);
            PreferenceManager.SetQuestGinClaimCountLife(0);
            PreferenceManager.SetQuestKnockClaimCountLife(0);
            PreferenceManager.SetQuestAutoWinClaimCountLife(0);
            PreferenceManager.SetQuestRemoveAdsClaimCountLife(0);
        }


        // Read after the first-run block, so a new install gets the 0 written just above.
        myData.Chips = PreferenceManager.getChips();

        // The Handler is created on the main thread, so the Runnable runs there 1000 ms later;
        // finishing after startActivity keeps Back from returning to this screen.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                startActivity(new Intent(Login.this, DashBoard_Screen.class));
                finish();

            }
        }, 1000);


    }

}
