/*
 * Runs one half inning of a baseball scoreboard: it reads the inning number and half from the
 * launching Intent, shows that half's stored running, hit, ball and error counts from the shared
 * CommonAppMgr, and totals both teams' scores over innings 1 to 9. Taps on the ball, strike and
 * out lights drive a pitch count that clears itself after short delays. A fourth ball advances the
 * base runners, a third strike lights the next out, and a third out offers to move on to the next
 * half. Plus and minus buttons edit the counts and keep the team score in step with runs. Record
 * writes the counts back to CommonAppMgr and closes; reset stores a zeroed entry and closes.
 */
package com.galvedex.kennedyscore.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galvedex.kennedyscore.CommonAppMgr;
import com.galvedex.kennedyscore.R;

import model.InningStats;

/**
 * Single click listener for every control on the screen; all state lives in views and fields of
 * this instance, and only saveStats and resetStats write anything back to the application-wide
 * CommonAppMgr.
 */
public class InningActivity extends Activity implements View.OnClickListener {
    // app
    private CommonAppMgr appMgr;

    // ads
    private AdView adView;

    // inning info
    private TextView inningLabel;
    private TextView topBottomLabel;
    /**
     * Inning number as the string from the Intent extra; it is used unparsed as the CommonAppMgr
     * key and parsed with Integer.parseInt when saving, resetting or moving to the next inning.
     */
    private String inning = "";
    /**
     * Exactly "inning_top" selects the away half; any other value, including "inning_bottom", is
     * treated as the home half everywhere in this class.
     */
    private String topOrBottom = "";

    // statistics
    private InningStats inningStats;

    // scoring
    private ImageView ball1Light;
    private ImageView ball2Light;
    private ImageView ball3Light;
    private ImageView ball4Light;

    private ImageView strike1Light;
    private ImageView strike2Light;
    private ImageView strike3Light;

    private ImageView out1Light;
    private ImageView out2Light;
    private ImageView out3Light;

    // record
    private Button ballClearButton;
    private Button strikeClearButton;
    private Button outClearButton;

    private TextView runningText;
    private TextView hitText;
    private TextView ballText;
    private TextView errorText;

    private Button recordButton;

    // base
    private Button base1Button;
    private Button base2Button;
    private Button base3Button;

    private ImageView base1Image;
    private ImageView base2Image;
    private ImageView base3Image;

    /**
     * Base occupancy flags mirror the selected or normal backgrounds of the base buttons and
     * images; every change sets flag and both drawables together, so they must not be updated
     * separately.
     */
    private boolean base1Occupied = false;
    private boolean base2Occupied = false;
    private boolean base3Occupied = false;

    // outs
    private int outCount = 0;

    /**
     * Score labels are filled from stored totals in loadInning and afterwards adjusted by plus or
     * minus one on each run change, so their text doubles as the running score.
     */
    private TextView awayScoreText;
    private TextView homeScoreText;

    /**
     * Builds a default AdRequest for the layout's AdView; the lifecycle methods below assume
     * adView is non-null after this runs.
     */
    private void initAds() {
        adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Order matters: inningStats and appMgr must exist and bindViews must run before loadInning,
     * which writes into the bound TextViews and reads from appMgr.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inning);

        // app
        appMgr = (CommonAppMgr)getApplicationContext();

        // One InningStats object per screen; saveStats and resetStats fill and pass this same
        // instance to CommonAppMgr on each call.
        inningStats = new InningStats();

        // gui
        bindViews();

        // ads
        initAds();

        // load
        loadInning();
    }

    /**
     * The ad is paused before the superclass call, and keep-screen-on is dropped so the display
     * can sleep while this screen is not in front.
     */
    @Override
    protected void onPause() {
        adView.pause();
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Keeps the display awake while scoring, undoing the flag cleared in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Releases the AdView before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Looks up every view and routes all their clicks to this activity's onClick; the minus, plus,
     * reset and back controls are only needed for wiring, so they stay local.
     */
    public void bindViews() {
        // inning info
        inningLabel = (TextView)findViewById(R.id.tv_inning);
        topBottomLabel = (TextView)findViewById(R.id.tv_top_bottom);

        // scoring
        ball1Light = (ImageView)findViewById(R.id.iv_ball_1);
        ball2Light = (ImageView)findViewById(R.id.iv_ball_2);
        ball3Light = (ImageView)findViewById(R.id.iv_ball_3);
        ball4Light = (ImageView)findViewById(R.id.iv_ball_4);

        strike1Light = (ImageView)findViewById(R.id.iv_strike_1);
        strike2Light = (ImageView)findViewById(R.id.iv_strike_2);
        strike3Light = (ImageView)findViewById(R.id.iv_strike_3);

        out1Light = (ImageView)findViewById(R.id.iv_out_1);
        out2Light = (ImageView)findViewById(R.id.iv_out_2);
        out3Light = (ImageView)findViewById(R.id.iv_out_3);

        // record
        ballClearButton = (Button)findViewById(R.id.btn_ball_clear);
        strikeClearButton = (Button)findViewById(R.id.btn_strike_clear);
        outClearButton = (Button)findViewById(R.id.btn_out_clear);

        runningText = (TextView)findViewById(R.id.tv_running);
        hitText = (TextView)findViewById(R.id.tv_hit);
        ballText = (TextView)findViewById(R.id.tv_ball);
        errorText = (TextView)findViewById(R.id.tv_error);

        // These are locals because onClick tells them apart by view id and never touches the
        // button objects themselves.
        Button runningMinusButton = (Button)findViewById(R.id.btn_running_minus);
        Button runningPlusButton = (Button)findViewById(R.id.btn_running_plus);
        Button hitMinusButton = (Button)findViewById(R.id.btn_hit_minus);
        Button hitPlusButton = (Button)findViewById(R.id.btn_hit_plus);
        Button ballMinusButton = (Button)findViewById(R.id.btn_ball_minus);
        Button ballPlusButton = (Button)findViewById(R.id.btn_ball_plus);
        Button errorMinusButton = (Button)findViewById(R.id.btn_error_minus);
        Button errorPlusButton = (Button)findViewById(R.id.btn_error_plus);

        recordButton = (Button)findViewById(R.id.btn_record);
        Button resetButton = (Button)findViewById(R.id.btn_reset);

        // base
        base1Button = (Button)findViewById(R.id.btn_1_base);
        base2Button = (Button)findViewById(R.id.btn_2_base);
        base3Button = (Button)findViewById(R.id.btn_3_base);
        base1Image = (ImageView)findViewById(R.id.iv_1_base);
        base2Image = (ImageView)findViewById(R.id.iv_2_base);
        base3Image = (ImageView)findViewById(R.id.iv_3_base);

        // back
        ImageButton backButton = (ImageButton)findViewById(R.id.ib_back);

        // score
        awayScoreText = (TextView)findViewById(R.id.tv_away_score);
        homeScoreText = (TextView)findViewById(R.id.tv_home_score);

        // scoring
        ball1Light.setOnClickListener(this);
        ball2Light.setOnClickListener(this);
        ball3Light.setOnClickListener(this);
        ball4Light.setOnClickListener(this);

        strike1Light.setOnClickListener(this);
        strike2Light.setOnClickListener(this);
        strike3Light.setOnClickListener(this);

        out1Light.setOnClickListener(this);
        out2Light.setOnClickListener(this);
        out3Light.setOnClickListener(this);

        // record
        ballClearButton.setOnClickListener(this);
        strikeClearButton.setOnClickListener(this);
        outClearButton.setOnClickListener(this);

        runningMinusButton.setOnClickListener(this);
        runningPlusButton.setOnClickListener(this);

        hitMinusButton.setOnClickListener(this);
        hitPlusButton.setOnClickListener(this);

        ballMinusButton.setOnClickListener(this);
        ballPlusButton.setOnClickListener(this);

        errorMinusButton.setOnClickListener(this);
        errorPlusButton.setOnClickListener(this);

        recordButton.setOnClickListener(this);

        // base
        base1Button.setOnClickListener(this);
        base2Button.setOnClickListener(this);
        base3Button.setOnClickListener(this);

        backButton.setOnClickListener(this);

        resetButton.setOnClickListener(this);

    }

    public void loadInning() {
        // getStringExtra returns null when an extra is absent; topOrBottom is dereferenced with
        // equals below, so the launching Intent must carry both extras.
        inning = getIntent().getStringExtra("extra_inning");
        topOrBottom = getIntent().getStringExtra("extra_inning_top_bottom");

        inningLabel.setText(inning);

        InningStats selectedInningStat = null;
        // The up or down triangle marks the top or bottom half, and the matching half's stored
        // stats are fetched by the inning string.
        if (topOrBottom.equals("inning_top")) {
            topBottomLabel.setText("\u25b2");
            selectedInningStat = appMgr.getTopInning(inning);
        } else {
            topBottomLabel.setText("\u25bc");
            selectedInningStat = appMgr.getBottomInning(inning);
        }

        // With no stored entry the four count labels keep whatever text the layout gives them, and
        // saveStats later parses that text as integers.
        if (selectedInningStat != null) {
            // A running value of zero or below, such as the -1 written by resetStats, is shown as
            // 0.
            if (selectedInningStat.running > 0) {
                runningText.setText("" + selectedInningStat.running);
            } else {
                runningText.setText("0");
            }
            hitText.setText("" + selectedInningStat.hits);
            ballText.setText("" + selectedInningStat.balls);
            errorText.setText("" + selectedInningStat.errors);
        }

        // total scores over innings 1 to 9
        int inn = 0;

        int awayScore = 0;
        // Innings are looked up by the strings "1" to "9"; only positive running values add, so
        // stored top-half runs of 2, -1 and 3 give an away score of 5.
        for (inn=1;inn<=9;inn++) {
            InningStats topInning = appMgr.getTopInning("" + inn);
            if (topInning != null) {
                if (topInning.running > 0) {
                    awayScore +=  topInning.running;
                }
            }
        }

        int homeScore = 0;
        for (inn=1;inn<=9;inn++) {
            InningStats bottomInning = appMgr.getBottomInning("" + inn);
            if (bottomInning != null) {
                if (bottomInning.running > 0) {
                    homeScore +=  bottomInning.running;
                }
            }
        }

        awayScoreText.setText("" + awayScore);
        homeScoreText.setText("" + homeScore);
    }

    /**
     * Reads the four count labels back as integers, so every label must hold plain digits;
     * Integer.parseInt throws NumberFormatException otherwise, as it does for a non-numeric
     * inning.
     */
    public void saveStats() {
        int running = Integer.parseInt(runningText.getText().toString());
        int hit = Integer.parseInt(hitText.getText().toString());
        int ball = Integer.parseInt(ballText.getText().toString());
        int error = Integer.parseInt(errorText.getText().toString());

        inningStats.setInning(Integer.parseInt(inning));
        inningStats.setRunning(running);
        inningStats.setHits(hit);
        inningStats.setBalls(ball);
        inningStats.setErrors(error);

        // The half picks which CommonAppMgr table receives the entry; the key is the unparsed
        // inning string, matching the lookups in loadInning.
        if (topOrBottom.equals("inning_top")) {
            appMgr.putTopInning(inning, inningStats);
        } else {
            appMgr.putBottomInning(inning, inningStats);
        }
    }

    /**
     * Stores a cleared entry for this half rather than removing it; the caller finishes the
     * activity afterwards, so the labels on screen are not refreshed.
     */
    public void resetStats() {
        inningStats.setInning(Integer.parseInt(inning));
        // -1 runs is skipped both by the label display and by the score totals in loadInning, so a
        // reset half adds nothing to either team.
        inningStats.setRunning(-1);
        inningStats.setHits(0);
        inningStats.setBalls(0);
        inningStats.setErrors(0);

        if (topOrBottom.equals("inning_top")) {
            appMgr.putTopInning(inning, inningStats);
        } else {
            appMgr.putBottomInning(inning, inningStats);
        }
    }

    /**
     * Walk on a fourth ball: runners on first and second shift up one base, then the batter takes
     * first. With first and second occupied, second moves to third, first moves to second, and
     * first is filled again, giving loaded bases. With only second occupied, nothing moves and
     * first is filled. No run is added here.
     */
    public void advanceBaseRunners() {
        // Advancement is driven only by first base; a runner on second or third without one on
        // first stays put.
        if (base1Occupied) {
            if (base2Occupied) {
                base3Button.setBackgroundResource(R.drawable.btn_black_sel);
                base3Image.setBackgroundResource(R.drawable.base_sel);
                base3Occupied = true;

                base2Button.setBackgroundResource(R.drawable.btn_black_nor);
                base2Image.setBackgroundResource(R.drawable.base_nor);
                base2Occupied = false;
            }

            // Still true at this point because only base2 and base3 change above, so the runner on
            // first always moves to second here.
            if (base1Occupied) {
                base2Button.setBackgroundResource(R.drawable.btn_black_sel);
                base2Image.setBackgroundResource(R.drawable.base_sel);
                base2Occupied = true;

                base1Button.setBackgroundResource(R.drawable.btn_black_nor);
                base1Image.setBackgroundResource(R.drawable.base_nor);
                base1Occupied = false;
            }
        }

        // Runs in every case, so first base is always occupied when this method returns.
        base1Button.setBackgroundResource(R.drawable.btn_black_sel);
        base1Image.setBackgroundResource(R.drawable.base_sel);
        base1Occupied = true;
    }

    /**
     * Dispatches on the clicked view's id; the count lights are also clicked in code through
     * performClick, so the delayed follow-ups below chain into further cases of this same method.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Scratch value shared by the counter cases; each case reloads it from its label before
        // changing it.
        int tempValue = 0;
        switch (id) {
            // Each ball light shows that many balls lit, whatever was lit before, so tapping the
            // second light lights the first two and turns off the rest.
            case R.id.iv_ball_1:
                ball1Light.setBackgroundResource(R.drawable.light_green);
                ball2Light.setBackgroundResource(R.drawable.light_off);
                ball3Light.setBackgroundResource(R.drawable.light_off);
                ball4Light.setBackgroundResource(R.drawable.light_off);
                break;
            case R.id.iv_ball_2:
                ball1Light.setBackgroundResource(R.drawable.light_green);
                ball2Light.setBackgroundResource(R.drawable.light_green);
                ball3Light.setBackgroundResource(R.drawable.light_off);
                ball4Light.setBackgroundResource(R.drawable.light_off);
                break;
            case R.id.iv_ball_3:
                ball1Light.setBackgroundResource(R.drawable.light_green);
                ball2Light.setBackgroundResource(R.drawable.light_green);
                ball3Light.setBackgroundResource(R.drawable.light_green);
                ball4Light.setBackgroundResource(R.drawable.light_off);
                break;
            // Fourth ball lights all four, shows a toast, and after 800 ms clears balls and
            // strikes and advances the runners, so the full count stays visible for a moment.
            case R.id.iv_ball_4:
                ball1Light.setBackgroundResource(R.drawable.light_green);
                ball2Light.setBackgroundResource(R.drawable.light_green);
                ball3Light.setBackgroundResource(R.drawable.light_green);
                ball4Light.setBackgroundResource(R.drawable.light_green);

                Toast.makeText(this, "4 Ball", Toast.LENGTH_SHORT).show();

                // Each tap creates its own Handler and posts its own delayed runnable; repeated
                // taps within 800 ms queue several follow-ups that all run.
                Handler handler = new Handler();

                final Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        // Clearing goes through performClick so the clear cases below do the work,
                        // rather than repeating the drawable resets here.
                        ballClearButton.performClick();
                        strikeClearButton.performClick();
                        advanceBaseRunners();

                    }
                };

                handler.postDelayed(r, 800);
                break;
            case R.id.iv_strike_1:
                strike1Light.setBackgroundResource(R.drawable.light_yellow);
                strike2Light.setBackgroundResource(R.drawable.light_off);
                strike3Light.setBackgroundResource(R.drawable.light_off);
                break;
            case R.id.iv_strike_2:
                strike1Light.setBackgroundResource(R.drawable.light_yellow);
                strike2Light.setBackgroundResource(R.drawable.light_yellow);
                strike3Light.setBackgroundResource(R.drawable.light_off);
                break;
            // Third strike lights all three, and after 800 ms clears the count and records the
            // next out through clickCurrentOut, which adds another 800 ms before that out's own
            // clearing.
            case R.id.iv_strike_3:
                strike1Light.setBackgroundResource(R.drawable.light_yellow);
                strike2Light.setBackgroundResource(R.drawable.light_yellow);
                strike3Light.setBackgroundResource(R.drawable.light_yellow);

                Handler handlerStrike = new Handler();

                final Runnable r2 = new Runnable() {
                    @Override
                    public void run() {
                        ballClearButton.performClick();
                        strikeClearButton.performClick();
                        // With two outs this clicks the third out light, which after a further 800
                        // ms opens the end-of-half dialog, so a strikeout ending the half takes
                        // about 1.6 seconds before the dialog.
                        clickCurrentOut();
                    }
                };

                handlerStrike.postDelayed(r2, 800);
                break;
            // Out lights set outCount directly to their position, so a tap can jump straight to
            // any out count, and each one also clears the ball and strike count after 800 ms.
            case R.id.iv_out_1:
                out1Light.setBackgroundResource(R.drawable.light_red);
                out2Light.setBackgroundResource(R.drawable.light_off);
                out3Light.setBackgroundResource(R.drawable.light_off);

                Toast.makeText(this, "1 Out", Toast.LENGTH_SHORT).show();
                // clickCurrentOut reads this value to pick the next out light to press.
                outCount = 1;

                Handler handlerOut1 = new Handler();

                final Runnable r3 = new Runnable() {
                    @Override
                    public void run() {
                        ballClearButton.performClick();
                        strikeClearButton.performClick();
                    }
                };

                handlerOut1.postDelayed(r3, 800);
                break;
            case R.id.iv_out_2:
                out1Light.setBackgroundResource(R.drawable.light_red);
                out2Light.setBackgroundResource(R.drawable.light_red);
                out3Light.setBackgroundResource(R.drawable.light_off);

                Toast.makeText(this, "2 Out", Toast.LENGTH_SHORT).show();
                outCount = 2;
                Handler handlerOut2 = new Handler();

                final Runnable r4 = new Runnable() {
                    @Override
                    public void run() {
                        ballClearButton.performClick();
                        strikeClearButton.performClick();
                    }
                };

                handlerOut2.postDelayed(r4, 800);
                break;
            // Third out lights all three; its delayed runnable clears the count and may ask
            // whether to start the next half.
            case R.id.iv_out_3:
                out1Light.setBackgroundResource(R.drawable.light_red);
                out2Light.setBackgroundResource(R.drawable.light_red);
                out3Light.setBackgroundResource(R.drawable.light_red);

                Toast.makeText(this, "3 Out", Toast.LENGTH_SHORT).show();
                outCount = 3;

                Handler handlerOut3 = new Handler();

                final Runnable r5 = new Runnable() {
                    @Override
                    public void run() {
                        ballClearButton.performClick();
                        strikeClearButton.performClick();

                        // After 800 ms the count is cleared before the dialog asks whether to move
                        // on to the next half inning, unless the half was already recorded or left.
                        if (!isFinishing()) showEndInningDialog();
                    }
                };

                handlerOut3.postDelayed(r5, 800);
                break;
            // Only the lights are reset; the ball total in ballText is a separate counter and is
            // not touched.
            case R.id.btn_ball_clear:
                ball1Light.setBackgroundResource(R.drawable.light_off);
                ball2Light.setBackgroundResource(R.drawable.light_off);
                ball3Light.setBackgroundResource(R.drawable.light_off);
                ball4Light.setBackgroundResource(R.drawable.light_off);
                break;
            case R.id.btn_strike_clear:
                strike1Light.setBackgroundResource(R.drawable.light_off);
                strike2Light.setBackgroundResource(R.drawable.light_off);
                strike3Light.setBackgroundResource(R.drawable.light_off);
                break;
            // Unlike the ball and strike clears, this also resets outCount, so the next strikeout
            // starts again from the first out.
            case R.id.btn_out_clear:
                out1Light.setBackgroundResource(R.drawable.light_off);
                out2Light.setBackgroundResource(R.drawable.light_off);
                out3Light.setBackgroundResource(R.drawable.light_off);
                outCount = 0;
                break;
            // Runs never drop below zero, and the team score falls by one only when a run was
            // actually removed; from 0 the label is rewritten as 0 and the score stays.
            case R.id.btn_running_minus:
                tempValue = Integer.parseInt(runningText.getText().toString());
                if (tempValue > 0) {
                    tempValue--;
                    if (topOrBottom.equals("inning_top")) {
                        int away = Integer.parseInt(awayScoreText.getText().toString());
                        awayScoreText.setText((away - 1) + "");
                    } else {
                        int home = Integer.parseInt(homeScoreText.getText().toString());
                        homeScoreText.setText((home - 1) + "");
                    }
                }
                runningText.setText(tempValue + "");
                break;
            // Each added run also raises the batting team's score label by one, away for the top
            // half and home for the bottom.
            case R.id.btn_running_plus:
                tempValue = Integer.parseInt(runningText.getText().toString());
                tempValue++;
                runningText.setText(tempValue + "");

                if (topOrBottom.equals("inning_top")) {
                    int away = Integer.parseInt(awayScoreText.getText().toString());
                    awayScoreText.setText((away + 1) + "");
                } else {
                    int home = Integer.parseInt(homeScoreText.getText().toString());
                    homeScoreText.setText((home + 1) + "");
                }
                break;
            // Hits, balls and errors share the same pattern: plus adds one, minus subtracts one
            // but stops at zero, and none of them affects the score labels.
            case R.id.btn_hit_minus:
                tempValue = Integer.parseInt(hitText.getText().toString());
                if (tempValue > 0) { tempValue--; }
                hitText.setText(tempValue + "");
                break;
            case R.id.btn_hit_plus:
                tempValue = Integer.parseInt(hitText.getText().toString());
                tempValue++;
                hitText.setText(tempValue + "");
                break;
            case R.id.btn_ball_minus:
                tempValue = Integer.parseInt(ballText.getText().toString());
                if (tempValue > 0) { tempValue--; }
                ballText.setText(tempValue + "");
                break;
            case R.id.btn_ball_plus:
                tempValue = Integer.parseInt(ballText.getText().toString());
                tempValue++;
                ballText.setText(tempValue + "");
                break;
            case R.id.btn_error_minus:
                tempValue = Integer.parseInt(errorText.getText().toString());
                if (tempValue > 0) { tempValue--; }
                errorText.setText(tempValue + "");
                break;
            case R.id.btn_error_plus:
                tempValue = Integer.parseInt(errorText.getText().toString());
                tempValue++;
                errorText.setText(tempValue + "");
                break;
            // Saves the label values into CommonAppMgr and closes this screen; the end-of-half
            // dialog reuses this through performClick.
            case R.id.btn_record:
                saveStats();
                finish();
                break;
            // Reset only opens a confirmation dialog; nothing is written until OK is pressed
            // there.
            case R.id.btn_reset:
                showResetDialog();
                break;
            // Base buttons toggle occupancy by hand, so the user can correct runners that
            // advanceBaseRunners does not move.
            case R.id.btn_1_base:
                if (!base1Occupied) {
                    base1Button.setBackgroundResource(R.drawable.btn_black_sel);
                    base1Image.setBackgroundResource(R.drawable.base_sel);
                    base1Occupied = true;
                } else {
                    base1Button.setBackgroundResource(R.drawable.btn_black_nor);
                    base1Image.setBackgroundResource(R.drawable.base_nor);
                    base1Occupied = false;
                }
                break;
            case R.id.btn_2_base:
                if (!base2Occupied) {
                    base2Button.setBackgroundResource(R.drawable.btn_black_sel);
                    base2Image.setBackgroundResource(R.drawable.base_sel);
                    base2Occupied = true;
                } else {
                    base2Button.setBackgroundResource(R.drawable.btn_black_nor);
                    base2Image.setBackgroundResource(R.drawable.base_nor);
                    base2Occupied = false;
                }
                break;
            case R.id.btn_3_base:
                if (!base3Occupied) {
                    base3Button.setBackgroundResource(R.drawable.btn_black_sel);
                    base3Image.setBackgroundResource(R.drawable.base_sel);
                    base3Occupied = true;
                } else {
                    base3Button.setBackgroundResource(R.drawable.btn_black_nor);
                    base3Image.setBackgroundResource(R.drawable.base_nor);
                    base3Occupied = false;
                }
                break;
            // Back closes without calling saveStats, so unrecorded count changes on this screen
            // are dropped.
            case R.id.ib_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Presses the light one past the current out count, so 0 lights out one, 1 lights out two and
     * 2 lights out three; with three outs already, nothing happens.
     */
    public void clickCurrentOut() {
        if (outCount == 0) {
            out1Light.performClick();
        } else if (outCount == 1) {
            out2Light.performClick();
        } else if (outCount == 2) {
            out3Light.performClick();
        }
    }

    /**
     * Asks whether to move to the next half; OK records this half, closes this screen and opens a
     * new one for the next half, while cancel leaves this screen as it is.
     */
    public void showEndInningDialog() {
        new AlertDialog.Builder(InningActivity.this)
                .setTitle(getString(R.string.dialog_title_end_inning))
                .setMessage(getString(R.string.dialog_message_end_inning))
                .setPositiveButton(getString(R.string.button_title_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String nextInning;
                        String nextTopOrBottomStr;
                        // Top goes to the bottom of the same inning; bottom goes to the top of the
                        // next, so bottom "3" leads to top "4" and bottom "9" to top "10".
                        if (topOrBottom.equals("inning_top")) {
                            nextInning = inning;
                            nextTopOrBottomStr = "inning_bottom";
                        } else {
                            nextInning = "" + (Integer.parseInt(inning) + 1);
                            nextTopOrBottomStr = "inning_top";
                        }

                        // Recording first saves the current counts and calls finish, so the new
                        // screen starts with this half already stored and included in its totals.
                        recordButton.performClick();
                        // start the next half inning
                        Intent inningIntent = new Intent(appMgr, InningActivity.class);
                        inningIntent.putExtra("extra_inning", nextInning);
                        inningIntent.putExtra("extra_inning_top_bottom", nextTopOrBottomStr);
                        startActivity(inningIntent);

                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.button_title_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Confirmation before resetting, since OK overwrites this half's stored entry and closes the
     * screen.
     */
    public void showResetDialog() {
        new AlertDialog.Builder(InningActivity.this)
                .setTitle(getString(R.string.dialog_title_reset))
                .setMessage(getString(R.string.dialog_message_reset))
                .setPositiveButton(getString(R.string.button_title_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // resetStats writes the cleared entry before the dialog is dismissed and
                        // the activity finishes, so the next screen that loads this half sees zero
                        // counts.
                        resetStats();
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.button_title_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
