/*
 * Shows a nine-inning baseball scoreboard, lets the user rename the teams and ground, and saves,
 * shares or drills into the scores. onCreate binds the views, loads the ad, applies the font and
 * shows stored names. Each onResume redraws the inning cells and R/H/E/B totals from the
 * per-inning stats held by the application object, and starts a one-second clock loop that onPause
 * stops. Taps either edit a name, open an inning screen with the inning number and half, share a
 * PNG of the capture area, or open a save dialog. The save writes one game row and eighteen inning
 * rows under a shared time key.
 */
package com.galvedex.kennedyscore.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galvedex.kennedyscore.CommonAppMgr;
import com.galvedex.kennedyscore.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.db.ScoreboardDb;

import model.InningStats;

///////////////////////////////////////////////////////////////////////////////
// Screen : 캡쳐하기 영역 전체를 LinearLayout 으로 감싸놓습니다.             //
///////////////////////////////////////////////////////////////////////////////
public class ScoreboardActivity extends Activity implements View.OnClickListener{

	/**
	 * Ad banner; it is loaded once in onCreate and must be paused, resumed and destroyed along
	 * with the activity lifecycle below.
	 */
	private AdView adView;
	/**
	 * Root of the region drawn into the screenshot; only what sits inside this layout ends up in
	 * the shared image.
	 */
	private LinearLayout captureLayout;
	private TextView awayTeamView, homeTeamView, playGroundView;
	private TextView dateView, timeView;
	private TextView awayInning1View, awayInning2View, awayInning3View;
	private TextView awayInning4View, awayInning5View, awayInning6View;	
	private TextView awayInning7View, awayInning8View, awayInning9View;
	
	private TextView homeInning1View, homeInning2View, homeInning3View;
	private TextView homeInning4View, homeInning5View, homeInning6View;
	private TextView homeInning7View, homeInning8View, homeInning9View;
	
	private TextView awayRunsView, awayHitsView, awayErrorsView, awayBallsView;
	private TextView homeRunsView, homeHitsView, homeErrorsView, homeBallsView;
	
	private CommonAppMgr appManager;
	/**
	 * Non-null only while the clock loop may run: startRefreshLoop creates it and onPause clears
	 * it, which is how the posted Runnable knows to stop.
	 */
	private Handler handler;
	
	/**
	 * Raw lists of the nine inning TextViews per team, filled in inning order so index i-1 holds
	 * inning i; refreshInningScores relies on that order.
	 */
	private ArrayList awayInningViews, homeInningViews;
	
	private void initAdView(){
		// Needs setContentView to have run first, or findViewById returns null and loadAd fails.
		adView = (AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	}
	
	/*****************************************************************************//*
	* 기능설명: 현재 보여지는 화면을 캡쳐하여 파일로 저장합니다.
	* 입력파라미터: 캡쳐될 이미지가 저장될 파일명
	* 출력파라미터: 저장 성공 여부
	*//*****************************************************************************/
	public boolean saveScreenshot(String filename) {
		// Enabling the drawing cache and building it renders the layout's current contents into a
		// bitmap that getDrawingCache then hands back.
		captureLayout.setDrawingCacheEnabled(true);
		captureLayout.buildDrawingCache();
		
		Bitmap screenshotBitmap = captureLayout.getDrawingCache();
		
		FileOutputStream fos = null;
		boolean saved = false;

		try {
			// The stream creates or overwrites the file at this path, so repeated shares to the
			// same name replace the previous image.
			fos = new FileOutputStream(filename);
			
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			screenshotBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
			// Turning the cache off again lets the next call build a fresh bitmap instead of
			// reusing the old one.
			captureLayout.setDrawingCacheEnabled(false);
			
			saved = true;
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// The method returns false only when the file cannot be written.
		return saved;
	}
	
	/*****************************************************************************//**
	* 기능설명: 팀 명, 경기장명등을 수정하기 위한 대화상자를 보여줍니다.
	* 입력파라미터: 대화상자에서 보여질 이름을 담고있는 뷰
	* 출력파라미터: 없음
	*//*****************************************************************************/
	public void showEditNameDialog(final TextView target){
		/* 이름을 수정하는 대화상자의 뷰를 가져온다. */
		View dialogContent = getLayoutInflater().inflate(R.layout.dialog_edit_team_name, null);
		// The field is read inside the OK listener, which is why it is declared final.
		final EditText input = (EditText)dialogContent.findViewById(R.id.et_team_name);
		
		/* 대화상자에서 변경될 값의 초기값을 보여준다. */
		input.setText(target.getText().toString().trim());
		
		/* 이름을 수정할 대화상자를 띄운다. */
		new AlertDialog.Builder(this)
		.setTitle(getString(R.string.dialog_title_edit))
		.setView(dialogContent)
		.setPositiveButton(getString(R.string.button_title_ok), 
				new DialogInterface.OnClickListener() {
					// Only the tapped view is changed, but all three names are read back from
					// their views and pushed to the application object, keeping all three in sync
					// whichever one was edited.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						/* 수정된 이름을 보여준다. */
						target.setText(input.getText().toString().trim());

						/* 수정된 이름을 App 에서 사용할 수 있도록 설정합니다. */
						String awayName = awayTeamView.getText().toString().trim();
						String homeName = homeTeamView.getText().toString().trim();
						String gameName = playGroundView.getText().toString().trim();

						appManager.setAwayTeamName(awayName);
						appManager.setHomeTeamName(homeName);
						appManager.setGameName(gameName);

						dialog.dismiss();
					}
		})
		.setNegativeButton(getString(R.string.button_title_cancel), 
				new DialogInterface.OnClickListener() {
					// Cancel closes the dialog and leaves the view and the stored names unchanged.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
		})
		.show();
	}
	
	/**
	 * Must run before refreshInningScores, applyTypeface, loadTeamNames or any click, since all of
	 * them use the fields assigned here.
	 */
	public void initViews(){
		captureLayout = (LinearLayout)findViewById(R.id.ll_capture);
		
		/* 게임 정보 보여주는 뷰 */
		awayTeamView = (TextView)findViewById(R.id.tv_away_team);
		homeTeamView = (TextView)findViewById(R.id.tv_home_team);
		playGroundView = (TextView)findViewById(R.id.tv_play_ground);
		dateView = (TextView)findViewById(R.id.tv_date);
		timeView = (TextView)findViewById(R.id.tv_time);
		
		/* 팀 별로 9회까지의 각 이닝 점수를 보여줄때 */
		awayInning1View = (TextView)findViewById(R.id.tv_away_1);
		awayInning2View = (TextView)findViewById(R.id.tv_away_2);
		awayInning3View = (TextView)findViewById(R.id.tv_away_3);
		awayInning4View = (TextView)findViewById(R.id.tv_away_4);
		awayInning5View = (TextView)findViewById(R.id.tv_away_5);
		awayInning6View = (TextView)findViewById(R.id.tv_away_6);
		awayInning7View = (TextView)findViewById(R.id.tv_away_7);
		awayInning8View = (TextView)findViewById(R.id.tv_away_8);
		awayInning9View = (TextView)findViewById(R.id.tv_away_9);
		// Adding views in inning order makes the list index line up with the inning number minus
		// one.
		awayInningViews = new ArrayList();
		awayInningViews.add(awayInning1View);
		awayInningViews.add(awayInning2View);
		awayInningViews.add(awayInning3View);
		awayInningViews.add(awayInning4View);
		awayInningViews.add(awayInning5View);
		awayInningViews.add(awayInning6View);
		awayInningViews.add(awayInning7View);
		awayInningViews.add(awayInning8View);
		awayInningViews.add(awayInning9View);
		
		homeInning1View = (TextView)findViewById(R.id.tv_home_1);
		homeInning2View = (TextView)findViewById(R.id.tv_home_2);
		homeInning3View = (TextView)findViewById(R.id.tv_home_3);
		homeInning4View = (TextView)findViewById(R.id.tv_home_4);
		homeInning5View = (TextView)findViewById(R.id.tv_home_5);
		homeInning6View = (TextView)findViewById(R.id.tv_home_6);
		homeInning7View = (TextView)findViewById(R.id.tv_home_7);
		homeInning8View = (TextView)findViewById(R.id.tv_home_8);
		homeInning9View = (TextView)findViewById(R.id.tv_home_9);
		homeInningViews = new ArrayList();
		homeInningViews.add(homeInning1View);
		homeInningViews.add(homeInning2View);
		homeInningViews.add(homeInning3View);
		homeInningViews.add(homeInning4View);
		homeInningViews.add(homeInning5View);
		homeInningViews.add(homeInning6View);
		homeInningViews.add(homeInning7View);
		homeInningViews.add(homeInning8View);
		homeInningViews.add(homeInning9View);
		
		/* 팀 별로 안타, 득점, 에러, 볼넷 등을 보여줄때 */
		awayRunsView = (TextView)findViewById(R.id.tv_away_r);
		awayHitsView = (TextView)findViewById(R.id.tv_away_h);
		awayErrorsView = (TextView)findViewById(R.id.tv_away_e);
		awayBallsView = (TextView)findViewById(R.id.tv_away_b);
		homeRunsView = (TextView)findViewById(R.id.tv_home_r);
		homeHitsView = (TextView)findViewById(R.id.tv_home_h);
		homeErrorsView = (TextView)findViewById(R.id.tv_home_e);
		homeBallsView = (TextView)findViewById(R.id.tv_home_b);
		
		Button shareButton = (Button)findViewById(R.id.btn_share);
		Button saveButton = (Button)findViewById(R.id.btn_save);
		Button inningInfoButton = (Button)findViewById(R.id.btn_inning_info);
		
		// The activity itself is the single click listener; onClick tells the sources apart by
		// view id.
		awayTeamView.setOnClickListener(this);
		homeTeamView.setOnClickListener(this);
		playGroundView.setOnClickListener(this);
		
		/* 팀 별로 9회까지의 각 이닝 점수를 누를때 */
		awayInning1View.setOnClickListener(this);
		awayInning2View.setOnClickListener(this);
		awayInning3View.setOnClickListener(this);
		awayInning4View.setOnClickListener(this);
		awayInning5View.setOnClickListener(this);
		awayInning6View.setOnClickListener(this);
		awayInning7View.setOnClickListener(this);
		awayInning8View.setOnClickListener(this);
		awayInning9View.setOnClickListener(this);
		
		homeInning1View.setOnClickListener(this);
		homeInning2View.setOnClickListener(this);
		homeInning3View.setOnClickListener(this);
		homeInning4View.setOnClickListener(this);
		homeInning5View.setOnClickListener(this);
		homeInning6View.setOnClickListener(this);
		homeInning7View.setOnClickListener(this);
		homeInning8View.setOnClickListener(this);
		homeInning9View.setOnClickListener(this);
		
		shareButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		inningInfoButton.setOnClickListener(this);
	}
	
	/*****************************************************************************//**
	* 기능설명: 현재까지의 점수들을 저장합니다. 
	* 입력파라미터: 다시 진행할 경기인지, 이번경기로 종료할 경기인지를 의미하는 값
	* 출력파라미터: 없음
	*//*****************************************************************************/
	public void saveGame(String gameOver) {
		// A zero key means this game has not been saved yet: the first save creates the key from
		// the clock and stores it, so later saves of the same game reuse it for both the main and
		// detail rows.
		long timeKey = appManager.getLastUpdateTime();
		if(timeKey == 0){
			timeKey = System.currentTimeMillis();
			appManager.setLastUpdateTime(timeKey);
		}
		
		ContentValues cv = new ContentValues();
		
		String awayName = appManager.getAwayTeamName();
		String homeName = appManager.getHomeTeamName();
		String gameName = appManager.getGameName();
		
		// The runs views must hold integer text, as written by refreshInningScores; any other text
		// makes parseInt throw NumberFormatException.
		int awayRuns = Integer.parseInt(awayRunsView.getText().toString());
		int homeRuns = Integer.parseInt(homeRunsView.getText().toString());
		
		String date = appManager.getCurrentDate();
		String time = appManager.getCurrentTime();
		
		cv.put("time_key", timeKey);
		cv.put("away_name", awayName);
		cv.put("home_name", homeName);
		cv.put("away_score", awayRuns);
		cv.put("home_score", homeRuns);
		cv.put("game_date", date);
		cv.put("game_time", time);
		cv.put("game_over", gameOver);
		cv.put("play_ground", gameName);
		
		String message;
		ScoreboardDb dbHelper = appManager.getDatabaseHelper();
		
		// Detail rows are written only when insertMain returns a positive value; otherwise just
		// the error toast is shown.
		if(dbHelper.insertMain(cv) > 0){
			for(int i = 1; i <= 9 ; i++ ){
				ContentValues awayData = new ContentValues();
				ContentValues homeData = new ContentValues();
				
				// Inning numbers are passed as strings, so inning 3 is looked up as "3".
				InningStats awayInfo = appManager.getTopInning(i+"");
				InningStats homeInfo = appManager.getBottomInning(i+"");
	
				/* 이닝별 득점, 출루, 실책 점수를 담습니다. */
				awayData.put("time_key", timeKey);
				// The half is encoded in the inning key: for i = 3 the away row gets "3T" and the
				// home row "3B".
				awayData.put("inning", i+"T");
				awayData.put("running", awayInfo.running);
				awayData.put("hit", awayInfo.hits);
				// Errors are swapped between halves, the same swap refreshInningScores makes for
				// the E totals: the top row stores the bottom half's errors and the bottom row the
				// top half's.
				awayData.put("error", homeInfo.errors);
				awayData.put("ball", awayInfo.balls);
				
				homeData.put("time_key", timeKey);
				homeData.put("inning", i+"B");
				homeData.put("running", homeInfo.running);
				homeData.put("hit", homeInfo.hits);
				homeData.put("error", awayInfo.errors);
				homeData.put("ball", homeInfo.balls);

				dbHelper.insertDetail(awayData);
				dbHelper.insertDetail(homeData);
			}
			
			message = getString(R.string.string_message_saved); 
		}else { 
			message = getString(R.string.string_message_error); 
		}
		
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
		
	/*****************************************************************************//**
	* 기능설명: 왼쪽 상단의 날짜와 시간을 1초 간격으로 갱신시켜주는 메소드
	* 입력파라미터: 없음
	* 출력파라미터: 없음
	*//*****************************************************************************/
	public void startRefreshLoop(){
		// An existing handler is reused; onPause clears it, so a resume always gets a fresh one.
		if (handler == null) handler = new Handler();
		
		// The first tick runs as soon as the main thread is free; each tick then reposts itself
		// one second later.
		handler.post(new Runnable() {
			public void run() {
	            // Runs on the main thread, so the views can be updated directly.
	            dateView.setText(appManager.getCurrentDate());
	            timeView.setText(appManager.getCurrentTime());

	            /* 1회 이닝 정보를 주기적으로 조회합니다. */
	            appManager.getTopInning("1");
	            appManager.getBottomInning("1");

	            // onPause removes the pending tick and sets handler to null, so the loop ends.
	            // onResume then starts a new loop with a new Handler.
	            if (handler != null) handler.postDelayed(this, 1000);
	        }
		});
	}
	
	/*****************************************************************************//**
	* 기능설명: AGENCYB 글씨체 적용
	*//*****************************************************************************/
	public void applyTypeface(){
		// One Typeface is loaded from assets and shared by every view; the ground, date and time
		// views keep their default font.
		Typeface agencyB = Typeface.createFromAsset(getAssets(), "font/AGENCYB.TTF");
		homeInning1View.setTypeface(agencyB);
		homeInning2View.setTypeface(agencyB);
		homeInning3View.setTypeface(agencyB);
		homeInning4View.setTypeface(agencyB);
		homeInning5View.setTypeface(agencyB);
		homeInning6View.setTypeface(agencyB);
		homeInning7View.setTypeface(agencyB);
		homeInning8View.setTypeface(agencyB);
		homeInning9View.setTypeface(agencyB);
		awayRunsView.setTypeface(agencyB);
		awayHitsView.setTypeface(agencyB);
		awayErrorsView.setTypeface(agencyB);
		awayBallsView.setTypeface(agencyB);	
		awayInning1View.setTypeface(agencyB);
		awayInning2View.setTypeface(agencyB);
		awayInning3View.setTypeface(agencyB);
		awayInning4View.setTypeface(agencyB);
		awayInning5View.setTypeface(agencyB);
		awayInning6View.setTypeface(agencyB);
		awayInning7View.setTypeface(agencyB);
		awayInning8View.setTypeface(agencyB);
		awayInning9View.setTypeface(agencyB);
		homeRunsView.setTypeface(agencyB);
		homeHitsView.setTypeface(agencyB);
		homeErrorsView.setTypeface(agencyB);
		homeBallsView.setTypeface(agencyB);
		awayTeamView.setTypeface(agencyB);
		homeTeamView.setTypeface(agencyB);
	}
	
	/*****************************************************************************//**
	* 기능설명: 이닝의 점수들이 화면 상에 반영되도록 합니다.
	* 입력파라미터: 없음
	* 출력파라미터: 없음
	*//*****************************************************************************/
	public void refreshInningScores(){
		// Each team's totals start at zero and are summed in the loop below, so a redraw never
		// adds to earlier totals.
		int awayRuns = 0, awayHits = 0, awayBalls = 0, awayErrors = 0;
		for(int i = 1; i <= 9 ; i++ ){
			InningStats awayInfo = appManager.getTopInning(i+"");
			
			// A null half is skipped, leaving its cell as it was and adding nothing to the totals.
			if(awayInfo != null){
				TextView awayView = (TextView)awayInningViews.get(i-1);
				
				// A running value of -1 shows a blank cell, 0 shows "0" and anything else shows
				// the number in the score colour; for innings 1 to 3 with 2, 0 and -1 the cells
				// read "2", "0" and "" and the run total is 2.
				if(awayInfo.running != -1){
					if(awayInfo.running != 0){
						awayView.setText(awayInfo.running+"");
						awayView.setTextColor(getResources().getColor(R.color.ac_scoreboard_running_score));
					}else{
						awayView.setText("0");
					}
				}else {
					awayView.setText("");
				}
			
				// Only positive values are added, so the -1 marker never lowers the run total.
				if(awayInfo.running > 0){
					awayRuns += awayInfo.running;
				}
				
				// Hits, balls and errors are summed without checking the -1 marker, unlike runs.
				awayHits += awayInfo.hits;
				awayBalls += awayInfo.balls;
				awayErrors += awayInfo.errors;
			}
		}
		
		int homeRuns = 0, homeHits = 0, homeBalls = 0, homeErrors = 0;
		for(int i = 1; i <= 9 ; i++ ){
			InningStats homeInfo = appManager.getBottomInning(i+"");
			
			if(homeInfo != null){
				TextView homeView = (TextView)homeInningViews.get(i-1);

				if(homeInfo.running != -1){
					if(homeInfo.running != 0){
						homeView.setText(homeInfo.running+"");
						homeView.setTextColor(getResources().getColor(R.color.ac_scoreboard_running_score));
					}else{
						homeView.setText("0");
					}
				}else {
					homeView.setText("");
				}

				if(homeInfo.running > 0){
					homeRuns += homeInfo.running;
				}
				
				homeHits += homeInfo.hits;
				homeBalls += homeInfo.balls;
				homeErrors += homeInfo.errors;
			}
		}

		/* 실책은 상대 팀의 이닝에 기록되므로 서로 바꾸어 보여줍니다. */
		awayRunsView.setText(awayRuns+"");
		awayHitsView.setText(awayHits+"");
		// With top-half errors totalling 1 and bottom-half errors 3, away E shows 3 and home E
		// shows 1.
		awayErrorsView.setText(homeErrors+"");
		awayBallsView.setText(awayBalls+"");
		
		homeRunsView.setText(homeRuns+"");
		homeHitsView.setText(homeHits+"");
		homeErrorsView.setText(awayErrors+"");
		homeBallsView.setText(homeBalls+"");
	}
	
	/*****************************************************************************//**
	* 기능설명: 팀 명(홈팀, 어웨이팀)을 각각 불러와서 보여줍니다.
	* 입력파라미터: 없음
	* 출력파라미터: 없음
	*//*****************************************************************************/
	public void loadTeamNames(){
		// Fills the three name views from the application object; onCreate calls it after
		// initViews so the views exist.
		String awayName = appManager.getAwayTeamName();
		String homeName = appManager.getHomeTeamName();
		String gameName = appManager.getGameName();

		awayTeamView.setText(awayName);
		homeTeamView.setText(homeName);
		playGroundView.setText(gameName);
	}
	
	public void onClick(View v) {	
		// Stays null for cases that return early; only the inning cases assign it before the
		// shared start code at the end.
		Intent i = null;
		
		// Defaults to the top half; home inning cases switch it to the bottom half before falling
		// through to the shared code.
		String data = "inning_top";
		
		/* 팀 별로 9회까지의 각 이닝 점수를 보여줄때 */
		switch (v.getId()) {
		case R.id.tv_away_team:
			showEditNameDialog(awayTeamView);
			return;
		case R.id.tv_home_team:
			showEditNameDialog(homeTeamView);
			return;
		case R.id.tv_play_ground:
			showEditNameDialog(playGroundView);
			return;
		case R.id.btn_save:
			// Opens the save choice dialog built in onCreateDialog under id 100.
			showDialog(100);
			return;
		case R.id.btn_share:
			/* 이미지 공유 */
			String filename = getCacheDir().getAbsolutePath() + "/baseball_scoreboard.png";
			boolean success =  saveScreenshot(filename);

			if(success){
				// The image is shared only after the file was written; a failed capture shows an
				// error toast instead.
				appManager.shareImage(filename);
			}else{
				String message = getString(R.string.string_message_error_capture); 
				Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
			}
			
			return;
		case R.id.btn_inning_info:
			/* 모든 이닝 정보를 보는 화면(AllInningActivity) 호출 */
			i = new Intent(this, AllInningActivity.class); 
			startActivity(i);
			return;
		// Every inning cell sends its number as a string extra; the half goes in a second extra
		// added after the switch.
		case R.id.tv_away_1:
			i = new Intent(this, InningActivity.class);
			i.putExtra("extra_inning", "1");
			break;
		case R.id.tv_away_2:
			i = new Intent(this, InningActivity.class);
			i.putExtra("extra_inning", "2");
			break;
		case R.id.tv_away_3:
			i = new Intent(this, InningActivity.class);
			i.putExtra("extra_inning", "3");
			break;
		case R.id.tv_away_4:
			i = new Intent(this, InningActivity.class);
			i.putExtra("extra_inning", "4");
			break;
		case R.id.tv_away_5:
			i = new Intent(this, InningActivity.class);
			i.putExtra("extra_inning", "5");
			break;
		case R.id.tv_away_6:
			i = new Intent(this, InningActivity.class);
			i.putExtra("extra_inning", "6");
			break;
		case R.id.tv_away_7:
			i = new Intent(this, InningActivity.class);
			i.putExtra("extra_inning", "7");
			break;
		case R.id.tv_away_8:
			i = new Intent(this, InningActivity.class);
			i.putExtra("extra_inning", "8");
			break;
		case R.id.tv_away_9:
			i = new Intent(this, InningActivity.class);
			i.putExtra("extra_inning", "9");
			break;
		case R.id.tv_home_1:
			i = new Intent(this, InningActivity.class);
			i.putExtra("extra_inning", "1");
			data = "inning_bottom";
			break;
		case R.id.tv_home_2:
			i = new Intent(this, InningActivity.class);
			i.putExtra("extra_inning", "2");
			data = "inning_bottom";
			break;
		case R.id.tv_home_3:
			i = new Intent(this, InningActivity.class);
			i.putExtra("extra_inning", "3");
			data = "inning_bottom";
			break;
		case R.id.tv_home_4:
			i = new Intent(this, InningActivity.class);
			i.putExtra("extra_inning", "4");
			data = "inning_bottom";
			break;
		case R.id.tv_home_5:
			i = new Intent(this, InningActivity.class);
			i.putExtra("extra_inning", "5");
			data = "inning_bottom";
			break;
		case R.id.tv_home_6:
			i = new Intent(this, InningActivity.class);
			i.putExtra("extra_inning", "6");
			data = "inning_bottom";
			break;
		case R.id.tv_home_7:
			i = new Intent(this, InningActivity.class);
			i.putExtra("extra_inning", "7");
			data = "inning_bottom";
			break;
		case R.id.tv_home_8:
			i = new Intent(this, InningActivity.class);
			i.putExtra("extra_inning", "8");
			data = "inning_bottom";
			break;
		case R.id.tv_home_9:
			i = new Intent(this, InningActivity.class);
			i.putExtra("extra_inning", "9");
			data = "inning_bottom";
			break;
		// Any other view id is ignored, which also keeps the null Intent from reaching putExtra
		// below.
		default:
			return;
		}
		
		// Only inning taps get here, each with both extras set.
		i.putExtra("extra_inning_top_bottom", data);
		startActivity(i);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scoreboard);
		// The application object is cast to CommonAppMgr, which holds the names, inning stats and
		// database helper used across this screen.
		appManager = (CommonAppMgr)getApplicationContext();
		
		// Order matters: views are bound first, then the font and names that use them.
		initViews();
		initAdView();
		applyTypeface();
		loadTeamNames();
	}
	
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		/* 게임을 종료할것인가? 임시저장할 것인가? 취소할것인가를 선택하게 한다. */
		case 100:
			// Game over saves with "Y", temporary save with "N", and cancel saves nothing.
			dialog = new AlertDialog.Builder(this)
			.setTitle(getString(R.string.dialog_title_save))
			.setMessage(getString(R.string.dialog_message_save)) 
			.setPositiveButton(getString(R.string.button_title_game_over), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					saveGame("Y");
					dialog.dismiss();
				}
			})
			.setNeutralButton(getString(R.string.button_title_save_temp), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					saveGame("N");
					dialog.dismiss();
				}
			})
			.setNegativeButton(getString(R.string.button_title_cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			})
			.show();
			
			break;
		default:
			// Ids other than 100 fall back to the platform default.
			dialog = super.onCreateDialog(id);
			break;
		}
		
		return dialog;
	}
	
	protected void onDestroy() {
		// The ad view is destroyed before the activity is torn down.
		adView.destroy();
		super.onDestroy();
	}

	protected void onPause() {
		// Pausing the ad stops its work while the screen is hidden.
		adView.pause();
		super.onPause();
		// The screen may turn off again once this activity is no longer in front.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Removing every pending callback stops the next clock tick.
		handler.removeCallbacksAndMessages(null);
		handler = null;
	}

	protected void onResume() {
		super.onResume();
		adView.resume();
		// Keeps the display on while the scoreboard is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Redrawing on every resume shows any changes made while another screen was in front, such
		// as an inning screen opened from here.
		refreshInningScores();
		// Starts a new clock loop, since onPause ended the previous one.
		startRefreshLoop();
	}
}
