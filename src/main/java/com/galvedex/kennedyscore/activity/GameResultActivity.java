/*
 * Lists games from the database that match the "Y" flag of queryMain, with a banner ad. It mirrors
 * the saved-game list screen except for the flag, the layout and the adapter type, and it keeps
 * its adapter in a field. Results reload on every onResume; when there are none, the empty-list
 * text replaces the list.
 */
package com.galvedex.kennedyscore.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galvedex.kennedyscore.CommonAppMgr;
import com.galvedex.kennedyscore.R;

import java.util.ArrayList;

import adapter.GameResultAdapter;

import model.GameRecord;

public class GameResultActivity extends Activity {

    private TextView emptyText;
    private CommonAppMgr appManager;
    private ListView gameList;
    private GameResultAdapter adapter;

    private AdView adView;

    private void initAdView() {
        adView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void initViews() {
        gameList = (ListView)findViewById(R.id.lv_game_result);
        emptyText = (TextView)findViewById(R.id.tv_no_content_list);
    }

    public void loadGameResults() {
        ArrayList records = new ArrayList();
        // Columns are read by position and must match the query's order: 0 time key, 1 and 2 team
        // names, 3 and 4 scores, 5 date, 6 time, 7 game-over flag, 8 ground.
        Cursor cursor = appManager.getDatabaseHelper().queryMain("Y");
        // One row is copied per pass for getCount() passes, then the cursor is closed.
        for (int i = 0; i < cursor.getCount(); ++i) {
            GameRecord record = new GameRecord();
            record.timeKey = cursor.getString(0);
            record.awayName = cursor.getString(1);
            record.homeName = cursor.getString(2);
            record.awayScore = cursor.getInt(3);
            record.homeScore = cursor.getInt(4);
            record.gameDate = cursor.getString(5);
            record.gameTime = cursor.getString(6);
            record.gameOver = cursor.getString(7);
            record.playGround = cursor.getString(8);
            records.add(record);
            cursor.moveToNext();
        }
        cursor.close();

        if(records.size()>0) {
            gameList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            // Replaces the field on each reload, so it always holds the adapter for the latest
            // rows.
            adapter = new GameResultAdapter(this, records);
            gameList.setAdapter(adapter);
        } else {
            gameList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_result);
        appManager = (CommonAppMgr)getApplicationContext();
        initViews();
        // Loading waits for onResume, which always follows onCreate.
        initAdView();
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        adView.pause();
        // Pausing the ad before super.onPause mirrors onResume, which resumes it after
        // super.onResume.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
        loadGameResults();
    }
}
