/*
 * Shows a nine-row inning line score for one half, chosen by the half string passed in, reading
 * each inning's top and bottom InningStats from the shared CommonAppMgr. Each row shows runs, hits
 * and balls from the chosen half and errors from the opposite half. A zero value keeps the
 * layout's default text and color, and a nonzero value is written and highlighted.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvedex.kennedyscore.CommonAppMgr;
import com.galvedex.kennedyscore.R;

import model.InningStats;

public class InningAdapter extends BaseAdapter {
    private Context context;
    private CommonAppMgr app;
    private LayoutInflater inflater;
    private String half;

    public InningAdapter(Context context, String half) {
        this.context = context;
        app = (CommonAppMgr)(this.context.getApplicationContext());
        inflater = (LayoutInflater)(this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.half = half;
    }

    @Override
    public int getCount() {
        // The row count is fixed at nine, so the rows cover innings 1 to 9 only.
        return 9;
    }

    @Override
    public Object getItem(int position) {
        // Rows have no item objects; getView reads the shared tables directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call instead of reusing convertView, so fields left
        // unset below keep the layout defaults; a reused row would still show the previous
        // inning's values.
        convertView = inflater.inflate(R.layout.row_all_inning, parent, false);

        // 이닝
        String inning = "" + (position + 1);
        TextView tv_inning = (TextView) convertView.findViewById(R.id.tv_list_inning);
        TextView tv_r = (TextView) convertView.findViewById(R.id.tv_list_r);
        TextView tv_h = (TextView) convertView.findViewById(R.id.tv_list_h);
        TextView tv_e = (TextView) convertView.findViewById(R.id.tv_list_e);
        TextView tv_b = (TextView) convertView.findViewById(R.id.tv_list_b);

        // 초 이닝 결과
        InningStats top = app.getTopInning(inning);
        // 말 이닝 결과
        InningStats bottom = app.getBottomInning(inning);

        String r = "";
        String h = "";
        String e = "";
        String b = "";

        // 위의 결과 중 선택된 팀(초/말)의 결과
        if(half.equals("inning_top")) {
            // 타이틀 변경
            tv_inning.setText(inning +"▲");

            // Both top and bottom must be present for innings 1 to 9, or these reads throw
            // NullPointerException. Any half other than exactly inning_top takes the else branch,
            // which mirrors this one.
            r = "" + top.running;
            h = "" + top.hits;
            e = "" + bottom.errors;
            b = "" + top.balls;
        }else{
            tv_inning.setText(inning +"▼");

            r = "" + bottom.running;
            h = "" + bottom.hits;
            e = "" + top.errors;
            b = "" + bottom.balls;
        }

        // A running value of -1 is shown like 0, which means it is left blank.
        if(r.equals("-1")) {
            r = "0";
        }

        // R - 값이 있을 경우
        if(!r.equals("0")) {
            tv_r.setText(r);
            tv_r.setTextColor(Color.parseColor("#e6e300"));
        }

        // H - 값이 있을 경우
        if(!h.equals("0")) {
            tv_h.setText(h);
            tv_h.setTextColor(Color.parseColor("#e6e300"));
        }

        // E - 값이 있을 경우
        if(!e.equals("0")) {
            tv_e.setText(e);
            tv_e.setTextColor(Color.parseColor("#e6e300"));
        }

        // B - 값이 있을 경우
        if(!b.equals("0")) {
            tv_b.setText(b);
            tv_b.setTextColor(Color.parseColor("#e6e300"));
        }

        return convertView;
    }
}
