/*
 * Shows both teams' names and their per-inning lines side by side. Names come from the shared
 * CommonAppMgr, and each list gets an InningAdapter keyed "inning_top" for the away team and
 * "inning_bottom" for the home team.
 */
package com.galvedex.kennedyscore.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.galvedex.kennedyscore.CommonAppMgr;
import com.galvedex.kennedyscore.R;

import adapter.InningAdapter;

public class AllInningActivity extends Activity {

    private CommonAppMgr app;
    private TextView awayNameView;
    private TextView homeNameView;
    private ListView awayInningList;
    private ListView homeInningList;

    public void initViews() {
        awayNameView = (TextView)findViewById(R.id.tv_away_name);
        homeNameView = (TextView)findViewById(R.id.tv_home_name);
        awayInningList = (ListView)findViewById(R.id.lv_away_inning);
        homeInningList = (ListView)findViewById(R.id.lv_home_inning);
        // The key string chooses which half's data the adapter shows: the top half goes to the
        // away list and the bottom half to the home list.
        InningAdapter awayInningAdapter = new InningAdapter(this, "inning_top");
        InningAdapter homeInningAdapter = new InningAdapter(this, "inning_bottom");
        awayInningList.setAdapter(awayInningAdapter);
        homeInningList.setAdapter(homeInningAdapter);
    }

    public void showTeamNames() {
        String awayTeam = app.getAwayTeamName();
        String homeTeam = app.getHomeTeamName();
        awayNameView.setText(awayTeam);
        homeNameView.setText(homeTeam);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_inning);
        // setContentView must run before initViews so findViewById can find the views, and app
        // must be set before showTeamNames reads the names.
        app = (CommonAppMgr)getApplicationContext();
        initViews();
        showTeamNames();
    }
}
