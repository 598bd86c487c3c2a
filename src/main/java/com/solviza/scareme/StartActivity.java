/*
 * Entry screen: a Start button opens MainActivity, a More button and six cards hand off to
 * SocailUtils, and a banner ad loads. isFinish is a static flag shared with MainActivity: onCreate
 * clears it, MainActivity sets it after scheduling a delayed scare, and onResume then finishes
 * this screen. The card labels are marked selected so their text scrolls.
 */
package com.solviza.scareme;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static so MainActivity can set it without a reference to this activity; it lasts as long as
     * the process, which is why onCreate resets it.
     */
    public static boolean isFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Cleared on each creation so a flag left from an earlier scheduled scare does not close
        // the new screen at once.
        isFinish=false;
        TextView tvTitle = (TextView)findViewById(R.id.tvTitle);
        Button btnStart = (Button)findViewById(R.id.btnStart);
        Button btnMore = (Button)findViewById(R.id.btnMore);
        TextView tvTrendings = (TextView)findViewById(R.id.tvTrendings);
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/font_metal_macabre.ttf");
        Typeface nightmare = Typeface.createFromAsset(getAssets(), "fonts/font_csnpwt.otf");
        btnStart.setTypeface(nightmare);
        btnMore.setTypeface(nightmare);
        tvTrendings.setTypeface(nightmare);
        tvTitle.setTypeface(custom_font);

        TextView tvCarKeyAlarm = (TextView)findViewById(R.id.tvCarKeyAlarm);
        TextView tvElectricStunGun = (TextView)findViewById(R.id.tvElectricStunGun);
        TextView tvBodyScanner = (TextView)findViewById(R.id.tvBodyScanner);
        TextView tvWifiHacker = (TextView)findViewById(R.id.tvWifiHacker);
        TextView tvPhoneHacker = (TextView)findViewById(R.id.tvPhoneHacker);
        TextView tvSocialNetworkHacker = (TextView)findViewById(R.id.tvSocialNetworkHacker);




        findViewById(R.id.btnStart).setOnClickListener(this);
        findViewById(R.id.btnMore).setOnClickListener(this);

        findViewById(R.id.cvCarKeyAlarm).setOnClickListener(this);
        findViewById(R.id.cvElectricStunGun).setOnClickListener(this);
        findViewById(R.id.cvBodyScanner).setOnClickListener(this);
        findViewById(R.id.cvPhoneHacker).setOnClickListener(this);
        findViewById(R.id.cvSocialNetworkHacker).setOnClickListener(this);
        findViewById(R.id.cvWifiHacker).setOnClickListener(this);

        // selected state lets the marquee text scroll
        tvCarKeyAlarm.setSelected(true);
        tvElectricStunGun.setSelected(true);
        tvBodyScanner.setSelected(true);
        tvWifiHacker.setSelected(true);
        tvPhoneHacker.setSelected(true);
        tvSocialNetworkHacker.setSelected(true);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        // Default request and no listener, so this banner's visibility is not toggled the way the
        // other screens' banners are.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // True when MainActivity finished after scheduling and control came back here; finishing
        // closes the start screen while the alarm waits to launch ScareActivity.
        if(isFinish)
            finish();
    }

    @Override
    public void onClick(View v) {
        // Each id maps to one action; clicks on views not listed fall through and do nothing.
        switch (v.getId()) {
            case R.id.btnStart:
                startActivity(new Intent(this,MainActivity.class));
                break;
            case R.id.btnMore:
                SocailUtils.moreApps(this);
                break;


            // Each card passes its own fixed package name to SocailUtils.openApp.
            case R.id.cvCarKeyAlarm:
                SocailUtils.openApp(this,"com.solviza.carkeyalarm");
                break;

            case R.id.cvElectricStunGun:
                SocailUtils.openApp(this,"com.solviza.stungun");
                break;

            case R.id.cvBodyScanner:
                SocailUtils.openApp(this,"com.solviza.body.scanner");
                break;

            case R.id.cvPhoneHacker:
                SocailUtils.openApp(this,"com.exceptional.ideas.phone.hacker");
                break;

            case R.id.cvSocialNetworkHacker:
                SocailUtils.openApp(this,"com.solviza.socialnetworkhacker");

                break;
            case R.id.cvWifiHacker:
                SocailUtils.openApp(this,"com.solviza.wifipasswordhacker");
                break;
        }

    }
}
