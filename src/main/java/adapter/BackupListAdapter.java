/*
 * Backs up and restores the app's SQLite database from a list of backup files, one row per file
 * showing its name and last-modified time with restore, share and delete buttons. getView binds
 * each row and wires its buttons. Restore records the row in selectedPosition and asks the hosting
 * BackupListActivity to show dialog 300, share hands the file to a chooser through FileProvider,
 * and delete asks for confirmation before deleteFile removes both the file and its list entry.
 * restoreFile reads selectedPosition, so it uses row 0 unless a restore button was tapped first.
 */
package adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.galvedex.kennedyscore.CommonAppMgr;
import com.galvedex.kennedyscore.R;
import com.galvedex.kennedyscore.activity.BackupListActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.db.ScoreboardDb;

public class BackupListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Raw list holding File objects; every read casts its elements to File, and deleteFile shrinks
     * it in place, so later rows move down one position after a delete.
     */
    private ArrayList files;
    /**
     * Row chosen by the last restore tap; it starts at 0, so a restore before any tap targets the
     * first file.
     */
    private int selectedPosition = 0;

    public BackupListAdapter(Context context, ArrayList files) {
        this.context = context;
        this.files = files;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The list changes only when the file existed and File.delete succeeded; a missing file gives
     * no toast and keeps its row. The position must be the file's current index in the list.
     */
    public void deleteFile(File f, int position) {
        if (f.exists()) {
            if (f.delete()) {
                Toast.makeText(context, context.getString(R.string.string_text_deleted_file), Toast.LENGTH_SHORT).show();
                // Because position is an int, ArrayList.remove(int) removes by index rather than
                // by object.
                files.remove(position);
                notifyDataSetChanged();
            } else {
                Toast.makeText(context, context.getString(R.string.string_text_fail_file_delete), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void restoreFile() {
        // Only this file's name is used: the copy source is a file of that name in the app cache
        // directory, not this File's own path.
        File file = (File) files.get(selectedPosition);

        try {

            Toast toast = null;

            File dbDir = new File(context.getDatabasePath("kenneyscore.sqlite").getParent());
            // Restoring needs write access to the database directory; without it the failure toast
            // carries code (200).
            if (dbDir.canWrite()) {
                String srcPath = context.getCacheDir().getAbsolutePath();
                String srcName = file.getName();
                String dstPath = context.getDatabasePath("kenneyscore.sqlite").getParent();

                File srcDir = new File(srcPath);
                FileChannel src;
                FileChannel dst;

                File backupDB = new File(srcDir, srcName);
                File currentDB = new File(dstPath, "kenneyscore.sqlite");

                // A name with no matching file in the cache directory gives the failure toast with
                // code (100) and leaves the database untouched.
                if (backupDB.exists()) {
                    src = new FileInputStream(backupDB).getChannel();
                    // The bytes go to a file beside the database first, so a failed copy leaves
                    // the current database whole. Only a full copy replaces it, and the database
                    // is then opened again on the new file.
                    File restoredDB = new File(dstPath, "kenneyscore.sqlite.restore");
                    dst = new FileOutputStream(restoredDB).getChannel();
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                    // renameTo reports failure by returning false rather than throwing, so the
                    // explicit IOException sends that case to the generic failure toast in the
                    // catch block.
                    if (!restoredDB.renameTo(currentDB)) {
                        throw new IOException("cannot replace " + currentDB);
                    }
                    // The open handle is closed only after the rename has put the new file in
                    // place, and the application's helper then opens the database again.
                    ScoreboardDb.database.close();
                    ((CommonAppMgr) context.getApplicationContext()).getDatabaseHelper().open();

                    toast = Toast.makeText(context, context.getString(R.string.string_text_success_restore), Toast.LENGTH_SHORT);
                } else {
                    toast = Toast.makeText(context, context.getString(R.string.string_text_fail_restore) + " (100)", Toast.LENGTH_SHORT);
                }

            } else {
                toast = Toast.makeText(context, context.getString(R.string.string_text_fail_restore) + " (200)", Toast.LENGTH_SHORT);
            }

            // Every branch above assigns toast, so exactly one message is shown here.
            toast.show();

        } catch (Exception e) {
            // Any exception, such as a failed copy or rename, ends with the generic failure toast,
            // which carries no numeric code.
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.string_text_fail_restore), Toast.LENGTH_SHORT).show();
        }
    }

    public void shareFile(File file) {

        // The FileProvider authority is the package name, so the manifest must declare a provider
        // with that authority that covers this file's directory; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri path = FileProvider.getUriForFile(context, context.getPackageName(), file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, path);
        // The MIME type is fixed and does not depend on the file's actual contents.
        intent.setType("application/msaccess");
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.string_title_export_file)));
    }

    @Override
    public int getCount() {
        return this.files.size();
    }

    @Override
    public Object getItem(int position) {
        return this.files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they change when a delete shifts the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row is reused; every widget is rebound below and each button gets a fresh
        // listener, so nothing from the row's previous file remains.
        View view = convertView;
        if (view == null)
            view = inflater.inflate(R.layout.row_backup_list, parent, false);

        TextView tv_file_name = (TextView) view.findViewById(R.id.tv_file_name);
        TextView tv_create_date= (TextView) view.findViewById(R.id.tv_create_date);
        final Button btn_restore = (Button) view.findViewById(R.id.btn_restore);
        final Button btn_share = (Button) view.findViewById(R.id.btn_share);
        final Button btn_delete = (Button) view.findViewById(R.id.btn_delete);

        tv_file_name.setText(((File) files.get(position)).getName());

        // lastModified returns milliseconds since the epoch, and 0 for a missing file, which
        // formats as the epoch instant in local time.
        Date d = new Date(((File) files.get(position)).lastModified());
        // Uses the default locale and time zone; the pattern gives zero-padded fields and a
        // 24-hour clock.
        SimpleDateFormat sdf_uiformatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        tv_create_date.setText(sdf_uiformatter.format(d));

        btn_restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is stored here; the restore itself is left to the activity's
                // dialog 300, and restoreFile later reads this field instead of taking the row as
                // a parameter.
                selectedPosition = position;
                ((BackupListActivity)context).showDialog(300);
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFile((File) files.get(position));
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.string_title_delete))
                        .setMessage(context.getString(R.string.string_text_delete_data))
                        .setPositiveButton(context.getString(R.string.button_title_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The position was captured when this row was bound; the file is
                                // fetched again from that index when OK is pressed.
                                deleteFile((File) files.get(position), position);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(context.getString(R.string.button_title_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        return view;
    }
}
