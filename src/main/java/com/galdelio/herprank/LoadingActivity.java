/*
 * Plays a timed, scripted loading sequence for the player name, cash and energy strings that
 * MainActivity passes as intent extras, then reveals a result panel with a share button. A
 * background thread raises the shared progressStatus counter once per step and posts a UI update
 * to the handler. That update has showProgressText change the status line at fixed step numbers
 * and showConsoleText append the matching txt entry. Apart from the ad requests, nothing is
 * fetched or sent: every console line and status is a fixed string or one of the three extras. An
 * interstitial is shown at the last step if one has loaded by then.
 */
package com.galdelio.herprank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.galdelio.herprank.data.Tools;

/**
 * Action Loader
 */
public class LoadingActivity extends Activity {
	
	/**
	 * Wraps the console text; its touch listener swallows every event, so only fullScroll moves
	 * it.
	 */
	private ScrollView scrollv1;
	private ProgressBar progressBar;
	/**
	 * Written by the worker thread and read by the posted runnables on the main thread; it runs
	 * from 1 to 39 and is the index into txt.
	 */
	private int progressStatus = 0;
	private TextView tv_console;
	private TextView tv_progress;
	private TextView tv_result;
	private LinearLayout linearResult;
	/**
	 * Scratch copy of the console text, used only inside showConsoleText.
	 */
	private String console = "";
	private int p = 0;
	/**
	 * Created while the activity is constructed on the main thread, so everything posted to it
	 * runs on the UI thread.
	 */
	private Handler handler = new Handler();
	private Button btn_share;
	
	/**
	 * Filled in initControl from the intent; each is null if its extra is missing, and string
	 * concatenation then shows "null".
	 */
	public String USER_PLAYER;
	public String USER_CASH;
	public String USER_ENERGY;
	
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
    
	/**
	 * Steps 1 to 39 each append the entry at their index, so entry 0 is never shown. The
	 * congratulation line appears at step 38, and step 39 appends the empty last entry.
	 */
	private String txt[] = {"", ">Preparing Generator!",">Importing Packets!" ,
			">@ScoreHero_Server -Imported.", ">@ScoreHero_Server_2015 -Imported.",">@ScoreHero_Server_v1.27 -Imported.",
			">@REQUIRE, @ScoreHero_SERVER*!", ">._Server.authenticate", ">Response:  Authenticated.",
			">@NEXT, WAIT SERVER", ">ScoreHero_Server@COMUNICATE!",">@REQUIRE, @ScoreHero_SERVER*!", ">._Server.authenticate()",
			">USER IS CONNECTED!",">SERVER RESPONSE IS OK.",">ACCESS POINT: #FFx0554",  ">MEMORY LOADED CORRECTLY",
			">PREARING PACKETS #ScoreHero_SERVER_v1.27", ">C_ CONTAINS 15900 PACKETS", ">C_ LISTENING ON PORT 44",  ">C_ IS COLLECTING TOKENS",
			">C_ IS BACK WITH 80 TOKENS", ">C_ WAIT 50ms", ">C_ PACKING", ">C_ IS calculating x0x FOR CASH",
			">C_ IS calculating x0x FOR ENERGY",">C_.plot_twist(x0x,x0x,x0x)", ">C_FINISHED", ">@SAVE FOR C_!",
			">#MEMORY IS FREE", ">ACCESS TO SERVER!", ">SERVER RESPONSE IS READY.", ">ACCESS POINT: #ffX104",
			">MEMORY LOADED CORRECTLY", ">PREPRARING TO INJECT #ScoreHero_SERVER_v1.27.C_", ">GENERATOR IS IN WAITING MODE",
			">NOTES: CAN NOT VERIFY SESSION", ">WAITING FOR USER" ,"Congratulations! You have generated unlimited Cash & limitless Energy.","" };
	

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before prepareAds and initControl look up views, or findViewById
		// returns null.
		setContentView(R.layout.loading_layout);
		
		// Ad
		prepareAds();
		initControl();
		
		// Block user scrolling of the console
		scrollv1.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consuming the event keeps the finger from scrolling the console.
				return true;
			}
		});
		
		// Runs 39 steps at 500 ms each, about 19.5 s in all. The UI is updated only through the
		// handler, because views must not be touched from this worker thread. The run stops once
		// the activity is destroyed (back or rotation), so the old screen is neither updated nor held.
		new Thread(new Runnable() {
			public void run() {
				while (progressStatus < 39 && !isDestroyed()) {
					// Incrementing before posting makes the first step 1, so txt[0] is skipped.
					progressStatus += 1;
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (isDestroyed()) return;
							// This runs before showProgressText, so the bar stays hidden after
							// step 39 sets it to GONE.
							progressBar.setVisibility(View.VISIBLE);
							showProgressText();
							showConsoleText();
						}
					});
					try {
						// Sleep for 500 milliseconds.
						Thread.sleep(500);
					} catch (InterruptedException e) {
						// An interrupt only cuts the current sleep short; the loop goes on with
						// the next step.
						e.printStackTrace();
					}
				}
			}
		}).start();
		
		btn_share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Shares the cash and energy strings exactly as received from the intent,
				// including any "HR" suffix.
				Tools.methodShare(LoadingActivity.this, USER_CASH, USER_ENERGY);
			}
		});
		
	}

	/**
	 * Binding UI and reading the intent extras
	 */
	private void initControl() {
		tv_console = findViewById(R.id.tv_console);
		tv_result = findViewById(R.id.tv_result);
		scrollv1 = findViewById(R.id.scrollv1);
		progressBar = findViewById(R.id.progressBar1);
		tv_progress = findViewById(R.id.tv_progress);
		linearResult = findViewById(R.id.linearResult);
		btn_share = findViewById(R.id.btnShare);
		
		Intent intent = getIntent();
		// The keys are MainActivity's public constants, so both screens must use the same ones.
		USER_PLAYER = intent.getStringExtra(MainActivity.USER_PLAYER);
		USER_CASH = intent.getStringExtra(MainActivity.USER_CASH);
		USER_ENERGY = intent.getStringExtra(MainActivity.USER_ENERGY);		
	}
	
	/**
	 * Show LOADING PROGRESS
	 */
	private void showProgressText()
	{
		// The status text changes only at these step numbers; every other step leaves the previous
		// text in place.
		if(progressStatus == 5)
		{
			tv_progress.setText("WORKING...");			
		}
		else if(progressStatus == 10)
		{
			tv_progress.setText("Requesting Servers...");			
		}
		else if(progressStatus == 15)
		{
			tv_progress.setText("Attemping Connection for "+ USER_PLAYER +"...");
		}
		else if(progressStatus == 20)
		{			
			tv_progress.setText("Waiting for Server...");
		}
		else if(progressStatus == 23)
		{				
			tv_progress.setText("Connection established");			
		}
		else if(progressStatus == 26)
		{
			tv_progress.setText("Connected to: " + USER_PLAYER+" \n Generating: "+ USER_CASH +" CASH | "+USER_ENERGY+" ENERGY ");
		}
		else if(progressStatus == 32)
		{			
			tv_progress.setText("Generating resources...");
		}
		else if(progressStatus == 36)
		{			
			tv_progress.setText("User verification : Success");

		}
		else if(progressStatus == 39)
		{
			tv_progress.setText("Congratulations!");
			progressBar.setVisibility(View.GONE);
			// The format string is filled with cash first and energy second.
			tv_result.setText(String.format(getResources().getString(R.string.tv_result), USER_CASH, USER_ENERGY));
			linearResult.setVisibility(View.VISIBLE);
			// After about 19.5 s the interstitial appears only if it has already loaded; otherwise
			// nothing is shown and the app does not retry.
			showInterstitial();
			
		}
	}

	/**
	 * SHOW CONSOLE
	 */
	private void showConsoleText()
	{
		
		// Reads back the current text and appends to it, so the console grows by one entry per
		// step, e.g. " >Preparing Generator! \n \n" at step 1.
		console = tv_console.getText().toString();
	
		tv_console.setText(console + " " + txt[progressStatus] + " \n \n");			
		// Keeps the newest line in view despite the blocked touch scrolling.
		scrollv1.fullScroll(View.FOCUS_DOWN);
		
	}
	
	/**
	 * Ads preparation
	 */
	private void prepareAds() {		
		MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.banner_ad_unit_id));	
		
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
				
		//--------------------------------------
				
			mInterstitialAd = new InterstitialAd(this);
			// Loading starts right away in onCreate, giving the ad the whole sequence to finish.
			mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
			requestNewInterstitial();
			mInterstitialAd.setAdListener(new AdListener() {
			    @Override
			    public void onAdClosed() {
			    	// Reloads after each close, so a later call to showInterstitial has a fresh ad
			    	// to show.
			    	requestNewInterstitial();
			    }
			});		
		
	}
	
	/**
	 * Request new Interstitial ad aleady is seen by user
	 */
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder()
	    	.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	        .build();

	    mInterstitialAd.loadAd(adRequest);
	}
	
	/**
	 *  Show Interstitial ad reload automatly in listener
	 */
	public void showInterstitial() {
	    // When the ad has not finished loading, isLoaded is false and the call does nothing.
	    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
	      mInterstitialAd.show();
	    }	    
	}
}
