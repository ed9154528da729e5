package com.galdelio.herprank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends Activity implements View.OnClickListener
{
		
	/**
	 * Current cash value, stepped by 25000 between 25000 and 100000, giving 25000, 50000, 75000 or
	 * 100000. The step divides the range evenly, so the value lands exactly on each bound.
	 */
	private Integer GEMS_VALUE = 25000;
	private Integer GEMS_MAX_VALUE = 100000;
	private Integer GEMS_MIN_VALUE = 25000;
	
	/**
	 * Current energy value, stepped by 24 between 24 and 72, giving 24, 48 or 72.
	 */
	private Integer GOLD_VALUE = 24;
	private Integer GOLD_MAX_VALUE = 72;
	private Integer GOLD_MIN_VALUE = 24;
	
	ImageView bt_gold_moins;
	ImageView bt_gold_plus;
	private ImageView bt_gems_plus;
	private ImageView bt_gems_moins;
	private ImageView btn_generate;
	
	private EditText et_player;
	private EditText et_gold;
	private EditText et_gems;
	
	private String st_player,st_gold,st_gems;
	
	private long exitTime = 0;
	
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
	
	/**
	 * Extra keys shared with LoadingActivity; the sender and the reader must use the same
	 * constants.
	 */
	public static final String USER_PLAYER = "com.scorehero.player";
	public static final String USER_GEMS = "com.scorehero.cash";
	public static final String USER_GOLD = "com.scorehero.energy";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		//-- Prepare Ads
		prepareAds();
		//-- Binding UI
		initControl();		
		
	}

	/**
	 * Binding UI to Control
	 */
	private void initControl() 
	{
		et_player = findViewById(R.id.et_player);
		btn_generate = findViewById(R.id.btnGenerate);
		et_gems = findViewById(R.id.et_gems);
		et_gems.setText(""+GEMS_VALUE);
		bt_gems_plus = findViewById(R.id.bt_gems_plus);
		bt_gems_moins = findViewById(R.id.bt_gems_moins);
		et_gold = findViewById(R.id.et_gold);
		// The "HR" suffix is part of the field text, so the extra sent to LoadingActivity reads,
		// for example, "48HR".
		et_gold.setText(""+GOLD_VALUE+"HR");
		bt_gold_plus = findViewById(R.id.bt_gold_plus);
		bt_gold_moins = findViewById(R.id.bt_gold_moins);
		
		bt_gems_moins.setOnClickListener(this);
		bt_gems_plus.setOnClickListener(this);
		bt_gold_plus.setOnClickListener(this);
		bt_gold_moins.setOnClickListener(this);		
		btn_generate.setOnClickListener(this);
		
	}
	/**
	 * Handles clicks on the value buttons and the generate button
	 * @see android.view.View.OnClickListener
	 */
	@Override
	public void onClick(View v) 
	{		
		switch (v.getId()) 
		{
			case R.id.bt_gems_plus:
				
					incrementGems(et_gems,25000);
									
				break;
				
			case R.id.bt_gems_moins:
								
					decrementGems(et_gems, 25000);
					
				
				break;
				
			case R.id.bt_gold_plus:
								
					incrementGold(et_gold, 24);
				
				break;
				
			case R.id.bt_gold_moins:
				
					decrementGold(et_gold, 24);
				
				break;
				
			case R.id.btnGenerate:
				generate();
				break;

		default:
			break;
		}
		
	}

	/**
	 * Starts the loading screen for the entered player, or asks for a player name
	 */
	private void generate() {
		st_player = et_player.getText().toString();
		st_gems = et_gems.getText().toString();
		st_gold = et_gold.getText().toString();
		
		// The trim also rejects a name made only of spaces.
		if(st_player.trim().equals("") || st_player.trim() == null)
		{
			Toast.makeText(getApplicationContext(), getString(R.string.notif_player_account), Toast.LENGTH_SHORT).show();
		}
		else {
			Intent i = new Intent(getApplicationContext(), LoadingActivity.class);
			i.putExtra(USER_PLAYER, st_player);
			i.putExtra(USER_GEMS, st_gems);
			i.putExtra(USER_GOLD, st_gold);
			
			// Show Ad before generate
			showInterstitial();
			
			startActivity(i);
		}
		
	}

	/**
	 * Increment of CASH value
	 * @param et
	 * @param i
	 */
	private void incrementGems(EditText et, Integer i) 
	{
		
		// The check runs before adding, so a step that did not divide the range could go past the
		// maximum.
		if(GEMS_VALUE < GEMS_MAX_VALUE)
		{
			GEMS_VALUE += i;
			et.setText(""+GEMS_VALUE);
		}
		if(GEMS_VALUE >= GEMS_MAX_VALUE)
		{			
			// Only the image changes; the listener stays active, and the range check above is what
			// stops further steps.
			bt_gems_plus.setImageResource(R.drawable.bt_disabled_plus);			
		}
		// Shows the minus button as enabled once the value is above one step, for example at 50000
		// after 25000 + 25000.
		if(GEMS_VALUE > i)
		{
			bt_gems_moins.setImageResource(R.drawable.but_moins);
		}
		
	}

	/**
	 * Decrement of CASH value
	 * @param et
	 * @param i
	 */
	private void decrementGems(EditText et,Integer i) 
	{
		
		if(GEMS_VALUE > GEMS_MIN_VALUE)
		{
			GEMS_VALUE -= i;
			et.setText(""+GEMS_VALUE);
		}
		if(GEMS_VALUE <= GEMS_MIN_VALUE)
		{				
			bt_gems_moins.setImageResource(R.drawable.bt_disabled_moins);		
		}
		// Going from 100000 to 75000 restores the plus image; at 25000 it is already enabled.
		if(GEMS_VALUE > i)
		{
			bt_gems_plus.setImageResource(R.drawable.but_plus);
		}
		
	}

	/**
	 * Increment of Energy value
	 * @param et
	 * @param i
	 */
	private void incrementGold(EditText et, Integer i) 
	{
		
		if(GOLD_VALUE < GOLD_MAX_VALUE)
		{
			GOLD_VALUE += i;
			et.setText(""+GOLD_VALUE+"HR");
		}
		if(GOLD_VALUE >= GOLD_MAX_VALUE)
		{				
			bt_gold_plus.setImageResource(R.drawable.bt_disabled_plus);		
		}
		if(GOLD_VALUE > i)
		{
			bt_gold_moins.setImageResource(R.drawable.but_moins);
		}
		
	}
	
	/**
	 * Decrement of Energy value
	 * @param et
	 * @param i
	 */
	private void decrementGold(EditText et,Integer i) 
	{
		
		if(GOLD_VALUE > GOLD_MIN_VALUE)
		{
			GOLD_VALUE -= i;
			et.setText(""+GOLD_VALUE+"HR");
		}
		if(GOLD_VALUE <= GOLD_MIN_VALUE)
		{				
			bt_gold_moins.setImageResource(R.drawable.bt_disabled_moins);			
		}
		if(GOLD_VALUE > i)
		{
			bt_gold_plus.setImageResource(R.drawable.but_plus);
		}
		
	}
	
private void prepareAds() {		
		
		MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.banner_ad_unit_id));	
		
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		//--------------------------------------
		
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
			requestNewInterstitial();
			mInterstitialAd.setAdListener(new AdListener() {
			    @Override
			    public void onAdClosed() {
			    	requestNewInterstitial();
			    }
			});		
		
	}
	
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder()
	    	.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	        .build();

	    mInterstitialAd.loadAd(adRequest);
	}
	
	public void showInterstitial() {
	    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
	      mInterstitialAd.show();
	    }
	    
	}
	/**
	 * Exit application on a second back press within two seconds
	 */
	public void doExitApp() {
		// exitTime starts at 0, so the first press always shows the toast. A second press within
		// 2000 ms finishes the activity.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(this, R.string.press_again_exit_app, Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			finish();
			
		}
	}
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
	
		doExitApp();
	}
}
