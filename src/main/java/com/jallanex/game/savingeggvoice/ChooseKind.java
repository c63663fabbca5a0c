/*
 * Lets the player choose which category of things the voice game will use, then starts
 * SavingEggVoice. The drop type from the launching intent sets the title and is passed on
 * unchanged, together with a fixed voice input type. Each of the four buttons only adds its
 * THING_TYPE to one shared intent before starting the game. A banner ad is added to the screen,
 * and its resume, pause and destroy follow the activity's lifecycle.
 */
package com.jallanex.game.savingeggvoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jallanex.game.savingeggvoice.display.SavingEggVoice;

public class ChooseKind extends AppCompatActivity {
    private final static String TAG = "eggvoice:choose";
    private Context context;
    private Button mAnimal;
    private Button mThing;
    private Button mPlant;
    private Button mAll;

    private Intent mIntent;
    private AdView adView;
    private int mDropType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_kind);

        // A missing intent and a missing extra both fall back to the image drop type.
        if(getIntent() != null){
            mDropType = getIntent().getIntExtra(Util.DROP_TYPE,Util.DROP_TYPE_IMAGE);
        }
        else{
            mDropType = Util.DROP_TYPE_IMAGE;
        }
        // Any drop type other than image is titled as the text game.
        if(mDropType == Util.DROP_TYPE_IMAGE){
            setTitle(getString(R.string.image_game)+" - "+getString(R.string.choose_kind));
        }
        else {
            setTitle(getString(R.string.text_game)+" - "+getString(R.string.choose_kind));
        }

        context = this;
        // One intent serves all four buttons; putExtra replaces the THING_TYPE value on every tap,
        // so an earlier choice never carries over.
        mIntent = new Intent();
        mIntent.setClass(this, SavingEggVoice.class);
        mIntent.putExtra(Util.DROP_TYPE, mDropType);
        mIntent.putExtra(Util.INPUT_TYPE, Util.INPUT_TYPE_VOICE);
        mAnimal = (Button) findViewById(R.id.btn_animal);
        mAnimal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent.putExtra(Util.THING_TYPE, Util.THING_TYPE_ANIMAL);
                startActivity(mIntent);
            }
        });
        mThing = (Button) findViewById(R.id.btn_thing);
        mThing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent.putExtra(Util.THING_TYPE, Util.THING_TYPE_THING);
                startActivity(mIntent);
            }
        });
        mPlant = (Button) findViewById(R.id.btn_plant);
        mPlant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent.putExtra(Util.THING_TYPE, Util.THING_TYPE_PLANT);
                startActivity(mIntent);
            }
        });
        mAll = (Button) findViewById(R.id.btn_all);
        mAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent.putExtra(Util.THING_TYPE, Util.THING_TYPE_ALL);
                startActivity(mIntent);
            }
        });

        addAds();
    }

    /**
     * Builds the banner in code and adds it to ads_layout, which the choose_kind layout must
     * contain; loadAd starts the request.
     */
    public void addAds() {
        this.adView = new AdView(this);

        this.adView.setAdSize(AdSize.BANNER);

        this.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        LinearLayout layout = (LinearLayout) findViewById(R.id.ads_layout);
        layout.addView(this.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        // Forwards lifecycle changes to the banner so it pauses while the screen is hidden and is
        // freed on destroy.
        if (this.adView != null) {
            this.adView.resume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }
}
