/*
 * Lists saved games from the database that match the "N" flag of queryMain, with a banner ad. The
 * list is rebuilt on every onResume, so it reflects changes made on other screens after the user
 * returns. When no rows come back, the list is hidden and the empty-list text is shown instead.
 * The ad view's pause, resume and destroy follow the activity lifecycle.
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

import adapter.GameLoadAdapter;

import model.GameRecord;

public class GameLoadActivity extends Activity {

    private TextView emptyText;
    private ListView gameList;
    private CommonAppMgr appManager;

    private AdView adView;

    private void initAdView() {
        adView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void initViews() {
        gameList = (ListView)findViewById(R.id.lv_game_load);
        emptyText = (TextView)findViewById(R.id.tv_no_content_list);
    }

    public void loadGameList() {
        ArrayList records = new ArrayList();
        // Columns are read by position, so this order must match the query: 0 time key, 1 and 2
        // team names, 3 and 4 scores, 5 date, 6 time, 7 game-over flag, 8 ground.
        Cursor cursor = appManager.getDatabaseHelper().queryMain("N");
        // Runs getCount() times and advances one row per pass; the cursor is closed once every row
        // has been copied.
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
            // A new adapter is built on each reload and replaces the previous one.
            GameLoadAdapter adapter = new GameLoadAdapter(this, records);

            gameList.setAdapter(adapter);
        } else {
            gameList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_load);
        appManager = (CommonAppMgr)getApplicationContext();
        initViews();
        // The list is not loaded here; onResume, which always follows onCreate, loads it.
        initAdView();
    }

    @Override
    protected void onDestroy() {
        // adView is set in onCreate, so it exists by the time these lifecycle calls arrive.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
        loadGameList();
    }
}
