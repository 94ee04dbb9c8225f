package com.galvedex.kennedyscore.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.galvedex.kennedyscore.CommonAppMgr;
import com.galvedex.kennedyscore.R;

import java.util.ArrayList;

import adapter.GameResultAdapter;

import model.GameRecord;

import s0.f_2;

public class GameResultActivity extends Activity {

    private TextView emptyText;
    private CommonAppMgr appManager;
    private ListView gameList;
    private GameResultAdapter adapter;

    private com.google.android.gms.ads.AdView adView;

    private void initAdView() {
        adView = (AdView) findViewById(R.id.adView);

        f_2 adRequest = new f_2.a_2().c();
        adView.b(adRequest);
    }

    public void initViews() {
        gameList = (ListView)findViewById(R.id.lv_game_result);
        emptyText = (TextView)findViewById(R.id.tv_no_content_list);
    }

    /**
     * Same row mapping as the game load list, but queried with "Y". The cursor must already be on
     * its first row.
     */
    public void loadGameResults() {
        ArrayList ids = new ArrayList();
        Cursor cursor = appManager.getDatabaseHelper().queryMain("Y");
        for (int i = 0; i < cursor.getCount(); ++i) {
            GameRecord deto = new GameRecord();
            // Indexes 0 through 8 must match the queryMain column order.
            deto.gameId = cursor.getString(0);
            deto.homeTeam = cursor.getString(1);
            deto.awayTeam = cursor.getString(2);
            deto.homeScore = cursor.getInt(3);
            deto.awayScore = cursor.getInt(4);
            deto.homeTeamCode = cursor.getString(5);
            deto.awayTeamCode = cursor.getString(6);
            deto.startTime = cursor.getString(7);
            deto.endTime = cursor.getString(8);
            ids.add(deto);
            cursor.moveToNext();
        }
        cursor.moveToFirst();

        // With no rows, the list is hidden and the empty-state text is shown.
        if(ids.size()>0) {
            gameList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            // The adapter is kept in a field and replaced on each reload.
            adapter = new GameResultAdapter(this, ids);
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
        initAdView();
    }

    @Override
    protected void onDestroy() {
        // The ad view is notified before super.onDestroy.
        adView.a();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The ad view is notified before super.onPause.
        adView.c();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.d();
        // Results reload on every resume, so finished games appear after returning here.
        loadGameResults();
    }
}
