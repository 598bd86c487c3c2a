/*
 * Lets the user pick a scare image, a delay and a sound from three spinners, then either opens
 * ScareActivity at once or schedules it through AlarmManager. Spinner positions link everything:
 * imagesId with titles and soundsId with scarySound are parallel arrays, and onClick turns each
 * selected position into a resource id for the intent extras. The Start path sets
 * StartActivity.isFinish and finishes this activity, so the alarm later brings up the scare screen
 * on its own. onCreate also loads a banner ad and prepares an interstitial, and
 * InitializeIntertial must run before loadInterstitial because loadInterstitial uses the object
 * that method creates.
 */
package com.solviza.scareme;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class MainActivity extends Activity implements View.OnClickListener ,AdapterView.OnItemSelectedListener{
    Spinner spImage,spTime,spSound;
    private InterstitialAd mInterstitial;

    /**
     * Drawable ids indexed by image spinner position; the order must match titles (both hold 14
     * entries), or rows and previews pair a picture with the wrong title.
     */
    private	int[] imagesId = new int[]{
            R.drawable.p1,
            R.drawable.p2,
            R.drawable.p3,
            R.drawable.p4,
            R.drawable.p5,
            R.drawable.p6,
            R.drawable.p7,
            R.drawable.p8,
            R.drawable.p9,
            R.drawable.p10,
            R.drawable.p11,
            R.drawable.p12,
            R.drawable.p13,
            R.drawable.p14
    };

    /**
     * Raw sound ids indexed by sound spinner position, parallel to scarySound; both hold 8
     * entries.
     */
    private	int[] soundsId = new int[]{
            R.raw.s1,
            R.raw.s2,
            R.raw.s3,
            R.raw.s4,
            R.raw.s5,
            R.raw.s6,
            R.raw.s7,
            R.raw.s8
    };

    String [] titles ={"Halloween Face","Attacking Witch","Ghost Army"
        ,"Changing Halloween","Witch Laughing" ,"Silent Witch","Single Eye","Steet Ghost","Graveyard Ghost","Stoping","Forest","Blood in door","Open Door","Hangman"};
    /**
     * Delay labels; onClick parses the number out of the chosen label, so each must stay an
     * integer followed by the word seconds.
     */
    String [] time = {"10 seconds","20 seconds","30 seconds","40 seconds","50 seconds","60 seconds"};
    String [] scarySound = {"Night Evil","Witch Screaming","Witch Long Screaming","Ghost Screaming","Witch Weeping"
            ,"Man slaughter","Ghost calling","Ghost Crying"};



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Typeface nightmare = Typeface.createFromAsset(getAssets(), "fonts/font_csnpwt.otf");
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/font_metal_macabre.ttf");
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        TextView tvSelectImage = (TextView) findViewById(R.id.tvSetImage);
        tvTitle.setTypeface(custom_font);
        tvSelectImage.setTypeface(nightmare);
        TextView tvTime = (TextView) findViewById(R.id.tvTime);
        TextView tvSound = (TextView) findViewById(R.id.tvSounds);
        tvTime.setTypeface(nightmare);
        tvSound.setTypeface(nightmare);

        Button btnPreview = (Button) findViewById(R.id.btnPreview);
        Button btnStart = (Button) findViewById(R.id.btnStart);
        btnPreview.setTypeface(nightmare);
        btnStart.setTypeface(nightmare);

        spImage = (Spinner) findViewById(R.id.spImage);
        spTime = (Spinner) findViewById(R.id.spTime);
        spSound = (Spinner) findViewById(R.id.spSound);

        spTime.setAdapter(getTimeAdapter());
        spSound.setAdapter(getSoundAdapter());
        // The image spinner gets its own adapter so each row shows the picture from imagesId
        // beside its title.
        spImage.setAdapter(new SpinnerImageAdapter(this,R.layout.custom_spinner,titles));


        findViewById(R.id.btnPreview).setOnClickListener(this);
        findViewById(R.id.btnStart).setOnClickListener(this);
        loadAdd();
        InitializeIntertial();
        loadInterstitial();

    }

    @Override
    public void onClick(View v) {
        // Both buttons build the same intent from the current selections; only how it is delivered
        // differs by button.
        Intent scareIntent = new Intent(this,ScareActivity.class);
        scareIntent.putExtra(ScareActivity.KEY_IMAGE, imagesId[spImage.getSelectedItemPosition()]);
        scareIntent.putExtra(ScareActivity.KEY_SOUND, soundsId[spSound.getSelectedItemPosition()]);
        switch (v.getId()) {
            case R.id.btnPreview:
                startActivity(scareIntent);
                break;
            case R.id.btnStart:
                // schedule the scare screen after the chosen number of seconds
                String text = time[spTime.getSelectedItemPosition()];
                Calendar calendar = Calendar.getInstance();
                // Strips the word and parses the rest; for example 30 seconds becomes 30, so the
                // trigger time is the current wall-clock time plus 30000 ms.
                calendar.add(Calendar.SECOND, Integer.parseInt(text.replace("seconds", "").trim()));
                long triggerAtMillis = calendar.getTimeInMillis();

                // The current time cast to int is the request code, so Start calls made at
                // different milliseconds get separate PendingIntents; if codes do match,
                // FLAG_UPDATE_CURRENT replaces the older extras with these.
                PendingIntent sender = PendingIntent.getActivity(this,(int)System.currentTimeMillis(), scareIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                // From M on, setExactAndAllowWhileIdle still fires in Doze. setExact keeps the
                // exact time from KitKat on, where plain set may be batched and delivered late;
                // before KitKat plain set is exact.
                if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M) {
                    am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, sender);
                }else if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.KITKAT) {
                    am.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, sender);
                }else{
                    am.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, sender);
                }
                // StartActivity checks this flag when it resumes, so finishing here also closes
                // the start screen instead of returning to it.
                StartActivity.isFinish  = true;
                finish();
                break;
        }

    }


    /**
     * Delay spinner adapter: the closed view uses the platform item layout and the open list uses
     * the app's own dropdown row layout.
     */
    public ArrayAdapter getTimeAdapter(){
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, time);
        dataAdapter.setDropDownViewResource(R.layout.simple_spiner_dropdown_item);
        return dataAdapter;
    }


    /**
     * Same arrangement as getTimeAdapter, but over scarySound.
     */
    public ArrayAdapter getSoundAdapter(){
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, scarySound);
        dataAdapter.setDropDownViewResource(R.layout.simple_spiner_dropdown_item);
        return dataAdapter;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Loads the banner; ToastAdListener makes the AdView visible when an ad loads and removes it
     * from the layout when loading fails.
     */
    public void loadAdd(){
        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setAdListener(new ToastAdListener(this, mAdView));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Creates the interstitial with the unit id from string resources; its listener only forwards
     * to the base callbacks.
     */
    public void InitializeIntertial(){
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getResources().getString(R.string.intertial_ad_unit_id));

        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    public void loadInterstitial(){

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        mInterstitial.loadAd(adRequest);
    }

    /**
     * Shows the interstitial only once it has finished loading; otherwise nothing happens.
     */
    public void showInterstitial(){
        if(mInterstitial.isLoaded())
            mInterstitial.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Swaps in the back transition animations for the finishing activity.
        overridePendingTransition(R.anim.activity_back_in,R.anim.activity_back_out);
    }

    /**
     * Rows of the image spinner: image and title of the same position, closed and in the dropdown.
     */
    public class SpinnerImageAdapter extends ArrayAdapter<String> {
        /**
         * Row layout inflated for both closed and dropdown views; it must contain ivSpinner and
         * tvSpinner.
         */
        private int layoutId;

        public SpinnerImageAdapter(Context context, int layoutId, String[] titles) {
            super(context, layoutId, titles);
            this.layoutId = layoutId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is passed in and inflates only otherwise; the picture
            // comes from imagesId at the same position, so that array must be at least as long as
            // titles.
            if (convertView == null)
                convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
            ((ImageView) convertView.findViewById(R.id.ivSpinner)).setImageResource(imagesId[position]);
            ((TextView) convertView.findViewById(R.id.tvSpinner)).setText(getItem(position));
            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Dropdown rows reuse getView so the open list looks like the closed spinner.
            return getView(position, convertView, parent);
        }
    }
}
