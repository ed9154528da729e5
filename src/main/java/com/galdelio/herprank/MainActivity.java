/*
 * Entry screen where the user types a player name and picks cash and energy amounts with
 * plus/minus image buttons, then launches LoadingActivity with the three field texts as extras.
 * Cash moves in steps of 25000 between 25000 and 100000; energy moves in steps of 24 between 24
 * and 72 and is shown with an "HR" suffix. At a limit the button image is swapped to a disabled
 * look, but its listener stays attached; the range itself is enforced by the checks in the
 * increment and decrement methods. A banner and an interstitial ad are loaded in onCreate, and
 * leaving the app takes two back presses within two seconds.
 */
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

/**
 * One onClick handles every button, dispatching on the view id.
 */
public class MainActivity extends Activity implements View.OnClickListener
{
		
	/**
	 * Current amount, kept in step with the field's text by the increment and decrement methods;
	 * the minimum equals the step size.
	 */
	private Integer CASH_VALUE = 25000;
	private Integer CASH_MAX_VALUE = 100000;
	private Integer CASH_MIN_VALUE = 25000;
	
	private Integer ENERGY_VALUE = 24;
	private Integer ENERGY_MAX_VALUE = 72;
	private Integer ENERGY_MIN_VALUE = 24;
	
	ImageView bt_energy_moins;
	ImageView bt_energy_plus;
	private ImageView bt_cash_plus;
	private ImageView bt_cash_moins;
	private ImageView btn_generate;
	
	private EditText et_player;
	private EditText et_energy;
	private EditText et_cash;
	
	private String st_player,st_energy,st_cash;
	
	private long exitTime = 0;
	
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
	
	/**
	 * Extra keys that LoadingActivity reads back, so changing one here changes both sides.
	 */
	public static final String USER_PLAYER = "com.scorehero.player";
	public static final String USER_CASH = "com.scorehero.cash";
	public static final String USER_ENERGY = "com.scorehero.energy";
	
	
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
		et_cash = findViewById(R.id.et_gems);
		// generate sends this field's text, not CASH_VALUE.
		et_cash.setText(""+CASH_VALUE);
		bt_cash_plus = findViewById(R.id.bt_gems_plus);
		bt_cash_moins = findViewById(R.id.bt_gems_moins);
		et_energy = findViewById(R.id.et_gold);
		// The suffix is part of the text sent as the extra, e.g. "48HR".
		et_energy.setText(""+ENERGY_VALUE+"HR");
		bt_energy_plus = findViewById(R.id.bt_gold_plus);
		bt_energy_moins = findViewById(R.id.bt_gold_moins);
		
		bt_cash_moins.setOnClickListener(this);
		bt_cash_plus.setOnClickListener(this);
		bt_energy_plus.setOnClickListener(this);
		bt_energy_moins.setOnClickListener(this);		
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
				
					incrementCash(et_cash,25000);
									
				break;
				
			case R.id.bt_gems_moins:
								
					decrementCash(et_cash, 25000);
					
				
				break;
				
			case R.id.bt_gold_plus:
								
					incrementEnergy(et_energy, 24);
				
				break;
				
			case R.id.bt_gold_moins:
				
					decrementEnergy(et_energy, 24);
				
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
		st_cash = et_cash.getText().toString();
		st_energy = et_energy.getText().toString();
		
		// A name that is empty or only whitespace shows a toast and starts nothing.
		if(st_player.trim().equals("") || st_player.trim() == null)
		{
			Toast.makeText(getApplicationContext(), getString(R.string.notif_player_account), Toast.LENGTH_SHORT).show();
		}
		else {
			Intent i = new Intent(getApplicationContext(), LoadingActivity.class);
			i.putExtra(USER_PLAYER, st_player);
			i.putExtra(USER_CASH, st_cash);
			i.putExtra(USER_ENERGY, st_energy);
			
			// Show Ad before generate
			showInterstitial();
			
			// The interstitial, if loaded, is shown first, and the loading screen starts right
			// after it.
			startActivity(i);
		}
		
	}

	/**
	 * Increment of CASH value
	 * @param et
	 * @param i
	 */
	private void incrementCash(EditText et, Integer i) 
	{
		
		// Traced: from 75000 one press gives 100000, which disables plus; a further press changes
		// nothing.
		if(CASH_VALUE < CASH_MAX_VALUE)
		{
			CASH_VALUE += i;
			et.setText(""+CASH_VALUE);
		}
		if(CASH_VALUE >= CASH_MAX_VALUE)
		{			
			bt_cash_plus.setImageResource(R.drawable.bt_disabled_plus);			
		}
		// Being above the step size means being above the minimum, so from 25000 one press gives
		// 50000 and restores the minus image.
		if(CASH_VALUE > i)
		{
			bt_cash_moins.setImageResource(R.drawable.but_moins);
		}
		
	}

	/**
	 * Decrement of CASH value
	 * @param et
	 * @param i
	 */
	private void decrementCash(EditText et,Integer i) 
	{
		
		// Traced: from 50000 one press gives 25000, which disables minus; further presses change
		// nothing.
		if(CASH_VALUE > CASH_MIN_VALUE)
		{
			CASH_VALUE -= i;
			et.setText(""+CASH_VALUE);
		}
		if(CASH_VALUE <= CASH_MIN_VALUE)
		{				
			bt_cash_moins.setImageResource(R.drawable.bt_disabled_moins);		
		}
		// Landing on 25000 fails this test, but plus is only disabled at 100000, so it already
		// shows as enabled there.
		if(CASH_VALUE > i)
		{
			bt_cash_plus.setImageResource(R.drawable.but_plus);
		}
		
	}

	/**
	 * Increment of Energy value
	 * @param et
	 * @param i
	 */
	private void incrementEnergy(EditText et, Integer i) 
	{
		
		// Same pattern as cash: 24 to 48 to 72, where plus is disabled.
		if(ENERGY_VALUE < ENERGY_MAX_VALUE)
		{
			ENERGY_VALUE += i;
			et.setText(""+ENERGY_VALUE+"HR");
		}
		if(ENERGY_VALUE >= ENERGY_MAX_VALUE)
		{				
			bt_energy_plus.setImageResource(R.drawable.bt_disabled_plus);		
		}
		if(ENERGY_VALUE > i)
		{
			bt_energy_moins.setImageResource(R.drawable.but_moins);
		}
		
	}
	
	/**
	 * Decrement of Energy value
	 * @param et
	 * @param i
	 */
	private void decrementEnergy(EditText et,Integer i) 
	{
		
		// From 48 one press gives 24, which disables minus; from 72 it gives 48, which is above 24
		// and so restores plus.
		if(ENERGY_VALUE > ENERGY_MIN_VALUE)
		{
			ENERGY_VALUE -= i;
			et.setText(""+ENERGY_VALUE+"HR");
		}
		if(ENERGY_VALUE <= ENERGY_MIN_VALUE)
		{				
			bt_energy_moins.setImageResource(R.drawable.bt_disabled_moins);			
		}
		if(ENERGY_VALUE > i)
		{
			bt_energy_plus.setImageResource(R.drawable.but_plus);
		}
		
	}
	
/**
 * Same setup as in LoadingActivity; this screen keeps its own interstitial, which it shows before
 * starting the loading screen.
 */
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

	    // The request marks the emulator as a test device.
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
		// exitTime starts at 0, so the first press always shows the toast; a second press within
		// 2000 ms of it finishes the activity.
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
	
		// Replaces the default back behaviour so a single press never closes the screen.
		doExitApp();
	}
}
