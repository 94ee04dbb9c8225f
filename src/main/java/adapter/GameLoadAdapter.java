/*
 * Lists saved games, one row per GameRecord showing team names, scores, ground and save date and
 * time. Tapping a row copies the names and ground into the shared CommonAppMgr. loadGame then
 * rebuilds that object's inning tables from the database rows for the game and starts
 * ScoreboardActivity. The delete button goes through DeleteClickListener and ConfirmClickListener
 * back to deleteGame, which removes the record from both the database and the list.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvedex.kennedyscore.CommonAppMgr;
import com.galvedex.kennedyscore.R;
import com.galvedex.kennedyscore.activity.ScoreboardActivity;

import java.util.ArrayList;

import model.GameRecord;
import model.InningStats;

public class GameLoadAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    private ArrayList games;
    private CommonAppMgr app;

    public GameLoadAdapter(Context context, ArrayList games) {
        this.context = context;
        app = (CommonAppMgr)(this.context.getApplicationContext());
        inflater = (LayoutInflater)(this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.games = games;
    }

    /**
     * list remove
     */
    public void deleteGame(int position) {
        // timeKey is read before games.remove, because after the remove a different record would
        // sit at this position.
        app.getDatabaseHelper().deleteGame(((GameRecord) games.get(position)).timeKey);

        // 리스트에서 삭제
        games.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 이닝 데이터 업데이트
     */
    public void loadGame(String gameNo) {
        // 업데이트 시간
        app.setLastUpdateTime(Long.parseLong(gameNo));

        // 초기화
        app.initInnings();

        // 모든 이닝 결과
        Cursor resultInning = app.getDatabaseHelper().queryDetail(gameNo);
        // The loop never calls moveToFirst, so it relies on queryDetail returning a cursor already
        // on its first row; each pass reads the current row and then advances with moveToNext.
        for( int i=0; i<resultInning.getCount(); i++ ){
            InningStats rcd = new InningStats();
            // Column 1 holds the inning label, a number followed by T or B; charAt(0) takes its
            // first character, e.g. '3' from 3B.
            String inning = resultInning.getString(1);	// 1T, 3B, 6T
            rcd.setInning(inning.charAt(0)); // 1:이닝
            // Columns 2 to 5 map in order to running, hits, errors and balls.
            rcd.setRunning(resultInning.getInt(2));
            rcd.setHits(resultInning.getInt(3));
            rcd.setErrors(resultInning.getInt(4));
            rcd.setBalls(resultInning.getInt(5));

            // A label containing T goes to the top-half table and one containing B to the
            // bottom-half table, both keyed by that first character as a String; a label with
            // neither is read but not stored.
            if(inning.contains("T")){
                app.putTopInning(inning.charAt(0) + "", rcd);
            }else if(inning.contains("B")){
                app.putBottomInning(inning.charAt(0) + "", rcd);
            }
            resultInning.moveToNext();
        }
        // Nothing reads the cursor after the loop.
        resultInning.close();
        // Runs only after every row has been stored in both tables.
        app.swapInningErrors();

        // 액티비티 띄우기
        Intent intent = new Intent(app, ScoreboardActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getCount() {
        return this.games.size();
    }

    @Override
    public Object getItem(int position) {
        return this.games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        GameRecord rcd = (GameRecord) games.get(position);

        View view = convertView;
        if (view == null)
            view = inflater.inflate(R.layout.row_game_load, parent, false);

        LinearLayout ll_row = (LinearLayout) view.findViewById(R.id.ll_row);
        TextView tv_away_name = (TextView) view.findViewById(R.id.tv_away_name);
        TextView tv_home_name = (TextView) view.findViewById(R.id.tv_home_name);
        TextView tv_away_score = (TextView) view.findViewById(R.id.tv_away_score);
        TextView tv_home_score = (TextView) view.findViewById(R.id.tv_home_score);
        TextView tv_ground = (TextView) view.findViewById(R.id.tv_ground);
        TextView tv_save_date = (TextView) view.findViewById(R.id.tv_save_date);
        TextView tv_save_time = (TextView) view.findViewById(R.id.tv_save_time);
        Button btn_del_load = (Button) view.findViewById(R.id.btn_del_load);

        tv_away_name.setText(rcd.awayName);
        tv_home_name.setText(rcd.homeName);
        // Concatenating with an empty string turns the int score into text; passing the int
        // straight to setText would make it be treated as a string resource id.
        tv_away_score.setText("" + rcd.awayScore);
        tv_home_score.setText("" + rcd.homeScore);
        tv_ground.setText(rcd.playGround);
        tv_save_date.setText(rcd.gameDate);
        tv_save_time.setText(rcd.gameTime);

        ll_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.setAwayTeamName(rcd.awayName);
                app.setHomeTeamName(rcd.homeName);
                app.setGameName(rcd.playGround);
                // timeKey must parse as a long; otherwise loadGame throws NumberFormatException
                // before any innings are cleared.
                loadGame(rcd.timeKey);
            }
        });

        // A new listener is made on every bind, so the position it captures matches this row's
        // current index after deletes shift the list.
        btn_del_load.setOnClickListener(new DeleteClickListener(this, position));

        return view;
    }

}
