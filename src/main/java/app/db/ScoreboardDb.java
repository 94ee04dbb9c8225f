/*
 * Wraps one SQLite file with two tables, a main row per game and detail rows per inning, both
 * keyed by a time key string. open must run first: it creates the helper and fills the static
 * database field that every other method uses, so any earlier call fails on a null reference.
 * Inserts replace any earlier row with the same key, so saving a game again rewrites it instead of
 * duplicating it.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import util.DebugLog;

public class ScoreboardDb {
	private ScoreboardHelper helper;
	/**
	 * Static, so it is shared by every instance, and the last open call decides which connection
	 * they all use.
	 */
	public static SQLiteDatabase database;
	private Context context;
	
	public ScoreboardDb(Context context) {
		this.context = context;
	}
	
	/**
	 * Removes the game's main row and all its inning rows; an unknown key deletes nothing.
	 */
	public void deleteGame(String timeKey) {
		database.delete("TBL_SCOREBOARD_MAIN", "time_key = ?", new String[] {timeKey});
		database.delete("TBL_SCOREBOARD_DETAIL", "time_key = ?", new String[] {timeKey});
	}
	
	/**
	 * Inserts data into the <code>TBL_SCOREBOARD_DETAIL</code> table.
	 * 
	 * @return Inserted id
	 */
	public long insertDetail(ContentValues values) {
		DebugLog.log("test", "values : " + values);
		
		// Delete then insert keeps one row per pair of time key and inning. values must hold both
		// keys, or toString on a missing one throws.
		database.delete("TBL_SCOREBOARD_DETAIL", "time_key = ? and inning = ?", new String[] {values.get("time_key").toString(), values.get("inning").toString()});
		
		return database.insert("TBL_SCOREBOARD_DETAIL", null, values);
	}
	
	/**
	 * Inserts data into the <code>TBL_SCOREBOARD_MAIN</code> table.
	 * 
	 * @return Inserted id
	 */
	public long insertMain(ContentValues values) {
		DebugLog.log("test", "values : " + values);
		// The same replace pattern, keyed on time key alone; the new row gets a fresh _id, which
		// moves the game to the top of queryMain's order.
		database.delete("TBL_SCOREBOARD_MAIN", "time_key = ?", new String[] {values.get("time_key").toString()});
		return database.insert("TBL_SCOREBOARD_MAIN", null, values);
	}
	
	/**
	 * Opens the writable database.
	 * 
	 * @return ScoreboardDb
	 */
	public ScoreboardDb open() {
		// Version 1 with an empty onUpgrade; tables come only from onCreate on the first open of a
		// new file.
		helper = new ScoreboardHelper(context, "kenneyscore.sqlite", null, 1);
		// No write-ahead log (a device's default since API 28): every row stays in the main file,
		// which is what a backup copies and a restore replaces.
		helper.setWriteAheadLoggingEnabled(false);
        database = helper.getWritableDatabase();
        
        return this;
	}
	
	/**
	 * Performs a query on the <code>TBL_SCOREBOARD_DETAIL</code> table.
	 * 
	 * @return Cursor
	 */
	public Cursor queryDetail(String timeKey) {
		String[] columns = new String[] {"time_key", "inning", "running", "hit", "error", "ball"};
		// Distinct query, so detail rows equal in all six columns come back once. The cursor is
		// left on the first row, and callers rely on that.
		Cursor c = database.query(true, "TBL_SCOREBOARD_DETAIL", columns, "time_key = ?", new String[] {timeKey}, null, null, null, null);
        
        if(c != null) {
        	c.moveToFirst();
        }
        
        return c;
	}
	
	/**
	 * Performs a query on the <code>TBL_SCOREBOARD_MAIN</code> table.
	 * 
	 * @return Cursor
	 */
	public Cursor queryMain(String game_over) {
		String[] columns = new String[] {"time_key", "away_name", "home_name", "away_score", "home_score", "game_date", "game_time", "game_over", "play_ground"};
		
		// Newest _id first, so the most recently inserted games lead.
		Cursor c = database.query(true, "TBL_SCOREBOARD_MAIN", columns, "game_over = ?", new String[] {game_over}, null, null, "_id desc", null);
        
        if(c != null) {
        	c.moveToFirst();
        }
        
        return c;
	}
	
	private class ScoreboardHelper extends SQLiteOpenHelper {

		public ScoreboardHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			String main_DDL = "create table TBL_SCOREBOARD_MAIN(_id integer primary key autoincrement, time_key text, away_name text, home_name text, away_score integer, home_score integer, game_date text, game_time text, game_over text, play_ground text);";
			db.execSQL(main_DDL);
			String detail_DDL = "create table TBL_SCOREBOARD_DETAIL(_id integer primary key autoincrement, time_key text, inning text, running integer, hit integer, error integer, ball integer);";
			db.execSQL(detail_DDL);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
		}
		
	}
	
}
