/*
 * List adapter that draws each stored game as a scoreboard row, reading that game's per-inning
 * rows from the database to fill nine cells per team and sum runs, hits, errors and balls. Each
 * row wires three actions: tapping it loads the game's innings into the shared application object
 * and opens the scoreboard screen, the delete button goes through a confirmation listener that
 * ends in removeResult, and the share button renders the row to a PNG and passes its path on. The
 * items list and the database change together only in removeResult.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import model.GameRecord;
import model.InningStats;

/**
 * Items are expected to be GameRecord instances; every accessor casts them without a check.
 */
public class GameResultAdapter extends BaseAdapter {
	Context context;
	/**
	 * Application object cast from the context; it holds the database helper and the scoreboard
	 * state that openScoreboard fills.
	 */
	private CommonAppMgr appMgr;
	private LayoutInflater inflater;
	/**
	 * The caller's list is kept as given, so removals here also show in the caller's list.
	 */
	private ArrayList items;
	
	/**
	 * Creates a new instance
	 * 
	 * @param c Context parent
	 * @param items Adapter items
	 */
	public GameResultAdapter(Context c, ArrayList items) {
		context = c;
		appMgr = (CommonAppMgr)context.getApplicationContext();
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}
	
	/**
	 * Renders the view's drawing cache to a PNG at the given path. Returns false only when the
	 * file cannot be written.
	 */
	public boolean saveAsPng(LinearLayout view, String strFileName) {
        // The bitmap comes from the view as last laid out; PNG is lossless, so the quality
        // argument of 100 has no effect.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        try {
            FileOutputStream fos = new FileOutputStream(strFileName);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            view.setDrawingCacheEnabled(false);
            return true;
        } catch(IOException e) {
            e.printStackTrace();
            
            return false;
        }
    }
	
	/**
	 * Removes a game result.
	 */
	public void removeResult(final int position) {
		// The record is read before removal so its time key can drive the database delete;
		// position must be a valid index, or get throws.
		GameRecord record = (GameRecord)items.get(position);

		// Both tables lose the game's rows before the in-memory item goes, and
		// notifyDataSetChanged then redraws the list without it.
		appMgr.getDatabaseHelper().deleteGame(record.timeKey);
		items.remove(position);
		
		notifyDataSetChanged();
	}
	
	/**
	 * Loads one saved game into the application's inning state and opens the scoreboard screen on
	 * it. timeKey must parse as a long, or parseLong throws before any state changes.
	 */
	public void openScoreboard(String timeKey) {
		appMgr.setLastUpdateTime(Long.parseLong(timeKey));
		// Runs before the loop, so the puts below are the last writes to inning state before
		// swapInningErrors.
		appMgr.initInnings();
		
		Cursor detailCursor = appMgr.getDatabaseHelper().queryDetail(timeKey);
		
		// queryDetail has already moved to the first row, so each pass reads the current row and
		// advances at the end; column 1 is the inning code, and columns 2 to 5 are running, hit,
		// error and ball.
		for(int degree=0; degree < detailCursor.getCount(); degree++) {
			InningStats stat = new InningStats();
			String inning = detailCursor.getString(1);
			stat.setInning(inning.charAt(0));
			stat.setRunning(detailCursor.getInt(2));
			stat.setHits(detailCursor.getInt(3));
			stat.setErrors(detailCursor.getInt(4));
			stat.setBalls(detailCursor.getInt(5));
			
			// The first character is the inning number used as the map key, and the letter picks
			// the half, so "4B" is stored under "4" as the bottom of the fourth. A code with
			// neither T nor B is read but not stored.
			if(inning.contains("T")) {
				appMgr.putTopInning("" + inning.charAt(0), stat);
			} else if(inning.contains("B")) {
				appMgr.putBottomInning("" + inning.charAt(0), stat);
			}
			detailCursor.moveToNext();
		}
		// Nothing reads the cursor after this loop.
		detailCursor.close();
		appMgr.swapInningErrors();
		
		// The intent is built on the application object but started from the adapter's context.
		Intent intent = new Intent(appMgr, ScoreboardActivity.class);
		context.startActivity(intent);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id, so ids shift when an earlier row is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int running = 0;
		int hit = 0;
		int error = 0;
		int ball = 0;
		int h_running = 0;
		int h_hit = 0;
		int h_error = 0;
		int h_ball = 0;
		
		final GameRecord item = (GameRecord)items.get(position);
		
		View view = convertView;
		
		// Inflate only when there is no recycled view. A reused view keeps its old texts until
		// they are cleared or overwritten below.
		if(view == null) {
			view = inflater.inflate(R.layout.row_game_result, parent, false);
		}
		
		final LinearLayout captureLayout = (LinearLayout)view.findViewById(R.id.ll_capture_row);
		final TextView gameView = (TextView)view.findViewById(R.id.tv_play_ground);
		final TextView awayNameView = (TextView)view.findViewById(R.id.tv_away_name);
		final TextView homeNameView = (TextView)view.findViewById(R.id.tv_home_name);
		final TextView awayScoreView = (TextView)view.findViewById(R.id.tv_away_score);
		final TextView homeScoreView = (TextView)view.findViewById(R.id.tv_home_score);
		final TextView dateView = (TextView)view.findViewById(R.id.tv_game_date);
		final TextView timeView = (TextView)view.findViewById(R.id.tv_game_time);
		
		final TextView awayVi1 = (TextView)view.findViewById(R.id.tv_away_1);
		final TextView awayVi2 = (TextView)view.findViewById(R.id.tv_away_2);
		final TextView awayVi3 = (TextView)view.findViewById(R.id.tv_away_3);
		final TextView awayVi4 = (TextView)view.findViewById(R.id.tv_away_4);
		final TextView awayVi5 = (TextView)view.findViewById(R.id.tv_away_5);
		final TextView awayVi6 = (TextView)view.findViewById(R.id.tv_away_6);
		final TextView awayVi7 = (TextView)view.findViewById(R.id.tv_away_7);
		final TextView awayVi8 = (TextView)view.findViewById(R.id.tv_away_8);
		final TextView awayVi9 = (TextView)view.findViewById(R.id.tv_away_9);
		final TextView awayVr = (TextView)view.findViewById(R.id.tv_away_r);
		final TextView awayVh = (TextView)view.findViewById(R.id.tv_away_h);
		final TextView awayVe = (TextView)view.findViewById(R.id.tv_away_e);
		final TextView awayVb = (TextView)view.findViewById(R.id.tv_away_b);
		
		final TextView homeVi1 = (TextView)view.findViewById(R.id.tv_home_1);
		final TextView homeVi2 = (TextView)view.findViewById(R.id.tv_home_2);
		final TextView homeVi3 = (TextView)view.findViewById(R.id.tv_home_3);
		final TextView homeVi4 = (TextView)view.findViewById(R.id.tv_home_4);
		final TextView homeVi5 = (TextView)view.findViewById(R.id.tv_home_5);
		final TextView homeVi6 = (TextView)view.findViewById(R.id.tv_home_6);
		final TextView homeVi7 = (TextView)view.findViewById(R.id.tv_home_7);
		final TextView homeVi8 = (TextView)view.findViewById(R.id.tv_home_8);
		final TextView homeVi9 = (TextView)view.findViewById(R.id.tv_home_9);
		final TextView homeVr = (TextView)view.findViewById(R.id.tv_home_r);
		final TextView homeVh = (TextView)view.findViewById(R.id.tv_home_h);
		final TextView homeVe = (TextView)view.findViewById(R.id.tv_home_e);
		final TextView homeVb = (TextView)view.findViewById(R.id.tv_home_b);
		
		// Index i holds the cell for inning i+1, matching the index derived from each inning code
		// below.
		final ArrayList awayInningList = new ArrayList();
		final ArrayList homeInningList = new ArrayList();
		awayInningList.add(awayVi1);
		awayInningList.add(awayVi2);
		awayInningList.add(awayVi3);
		awayInningList.add(awayVi4);
		awayInningList.add(awayVi5);
		awayInningList.add(awayVi6);
		awayInningList.add(awayVi7);
		awayInningList.add(awayVi8);
		awayInningList.add(awayVi9);
		
		homeInningList.add(homeVi1);
		homeInningList.add(homeVi2);
		homeInningList.add(homeVi3);
		homeInningList.add(homeVi4);
		homeInningList.add(homeVi5);
		homeInningList.add(homeVi6);
		homeInningList.add(homeVi7);
		homeInningList.add(homeVi8);
		homeInningList.add(homeVi9);
		
		final Button deleteButton = (Button)view.findViewById(R.id.btn_del_result);
		Button shareButton = (Button)view.findViewById(R.id.btn_share_board);
		
		gameView.setText(item.playGround);
		awayNameView.setText(item.awayName);
		homeNameView.setText(item.homeName);
		awayScoreView.setText(item.awayScore + "");
		homeScoreView.setText(item.homeScore + "");
		dateView.setText(item.gameDate);
		timeView.setText(item.gameTime);

		// A recycled row is cleared first, so innings without a stored row show nothing.
		for(int degree=0; degree < 9; degree++) {
			((TextView)awayInningList.get(degree)).setText("");
			((TextView)homeInningList.get(degree)).setText("");
		}

		// One query runs for each row drawn; its rows come back in no stated order, which does not
		// matter because each row names its own inning cell.
		final Cursor detailCursor = appMgr.getDatabaseHelper().queryDetail(item.timeKey);
		
		for(int degree=0; degree < detailCursor.getCount(); degree++) {
			String inning = detailCursor.getString(1);
			String str_running = detailCursor.getString(2);
			String str_hit = detailCursor.getString(3);
			String str_error = detailCursor.getString(4);
			String str_ball = detailCursor.getString(5);
			
			// Inning code "3T" gives index 2, the third away cell. A first character outside 1 to
			// 9 gives an index outside the nine cells, and get throws.
			int index_1 = Integer.parseInt(inning.charAt(0)+"")-1;
			
			if(inning.contains("T")) {
				// Running "-1" shows X in black and adds nothing to the total, and "0" shows 0 in
				// black. Any other value, say "2", shows in red and adds 2 to the runs.
				if(str_running.equals("-1")) {
					((TextView)awayInningList.get(index_1)).setText("X");
					((TextView)awayInningList.get(index_1)).setTextColor(Color.parseColor("#000000"));
				} else if(str_running.equals("0")) {
					((TextView)awayInningList.get(index_1)).setText("0");
					((TextView)awayInningList.get(index_1)).setTextColor(Color.parseColor("#000000"));
				} else {
					running += Integer.parseInt(str_running);
					((TextView)awayInningList.get(index_1)).setText(str_running);
					((TextView)awayInningList.get(index_1)).setTextColor(Color.parseColor("#ff0000"));
				}
				
				// Zero strings skip parsing; any other value must parse as an integer. Hits,
				// errors and balls only feed the totals, never a cell.
				if(!str_hit.equals("0"))
					hit += Integer.parseInt(str_hit);
				if(!str_error.equals("0"))
					error += Integer.parseInt(str_error);
				if(!str_ball.equals("0"))
					ball += Integer.parseInt(str_ball);
			} 
			// This is not an else branch, so a code containing both letters would fill both
			// halves.
			if(inning.contains("B")) {
				if(str_running.equals("-1")) {
					((TextView)homeInningList.get(index_1)).setText("X");
					((TextView)homeInningList.get(index_1)).setTextColor(Color.parseColor("#000000"));
				} else if(!str_running.equals("0")) {
					((TextView)homeInningList.get(index_1)).setText(str_running);
					((TextView)homeInningList.get(index_1)).setTextColor(Color.parseColor("#ff0000"));
					h_running += Integer.parseInt(str_running);
				} else {
					((TextView)homeInningList.get(index_1)).setText("0");
					((TextView)homeInningList.get(index_1)).setTextColor(Color.parseColor("#000000"));
				}
				
				if(!str_hit.equals("0"))
					h_hit += Integer.parseInt(str_hit);
				if(!str_error.equals("0"))
					h_error += Integer.parseInt(str_error);
				if(!str_ball.equals("0"))
					h_ball += Integer.parseInt(str_ball);
			}
			
			detailCursor.moveToNext();
		}
		// Nothing reads the cursor after this loop.
		detailCursor.close();

		// Totals are set after the loop, so a game without detail rows shows zeros.
		awayVr.setText(running + "");
		homeVr.setText(h_running + "");
		awayVh.setText(hit + "");
		homeVh.setText(h_hit + "");
		awayVe.setText(error + "");
		homeVe.setText(h_error + "");
		awayVb.setText(ball + "");
		homeVb.setText(h_ball + "");

		// Team and game names go into the application state here, because openScoreboard does not
		// set them.
		captureLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appMgr.setAwayTeamName(item.awayName);
				appMgr.setHomeTeamName(item.homeName);
				appMgr.setGameName(item.playGround);
				
				openScoreboard(item.timeKey);
			}
		});
		// The position is fixed when the row is bound; the delete itself waits for confirmation in
		// ConfirmDeleteListener.
		deleteButton.setOnClickListener(new ResultDeleteClickListener(this, position));
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The file name is fixed in the app cache directory, so each share overwrites the
				// last file.
				String strFilePath = context.getCacheDir().getAbsolutePath() + "/baseball_scoreboard.png";

                // Nothing is shared when writing the file fails.
                if(saveAsPng(captureLayout, strFilePath)) {
                	appMgr.shareImage(strFilePath);
                }
			}
		});
		
		return view;
	}
	
}
