/*
 * Keeps the CAD screen's list of measurement records in step with the copy saved in
 * AppSharedPreferences. show() reads the saved list into records. Each change, whether a rename, a
 * single delete or a clear, edits records, and then save() writes the whole list back and
 * refreshes the adapter. The adapter reads the records field on every call, so replacing the list
 * in show() is seen at the next refresh. Share builds one text line per record and hands it to the
 * system chooser.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.caltedex.android.survey.R;
import com.caltedex.android.survey.databinding.PopupCadMeasureRecordViewBinding;
import com.caltedex.android.survey.databinding.PopupCadMeasureRecordViewItemBinding;
import com.rensabex.JNIMethodCall;
import com.stone.app.model.CADMeasureRecord;
import com.stone.app.sharedpreferences.AppSharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Measurement-record panel of the CAD screen (popup_cad_measure_record_view). It starts hidden;
 * show() lists the saved records; a tap renames one, its delete icon deletes it, share sends them
 * all as text, clear deletes them all, and the close button hides the panel again.
 */
public class CAD_ViewMeasureRecord extends LinearLayout {
    private PopupCadMeasureRecordViewBinding binding;
    private List<CADMeasureRecord> records = new ArrayList<>();

    public CAD_ViewMeasureRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The panel is hidden until show().
        setVisibility(GONE);
        // In the layout editor nothing is inflated, so binding stays null there.
        if (isInEditMode()) {
            return;
        }
        binding = PopupCadMeasureRecordViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.textViewTitle.setText(R.string.cad_cmd_measure_record);
        binding.nodataTipsview.setImage(R.drawable.nodata_default);
        binding.nodataTipsview.setText(context.getString(R.string.nodata_public));
        // The no-data view takes the list's place while records is empty.
        binding.listViewDataShow.setEmptyView(binding.nodataTipsview);
        binding.imageButtonRecordClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
        binding.imageButtonRecordClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear takes effect at once, with no confirmation, and is saved.
                records.clear();
                save();
            }
        });
        binding.imageButtonRecordShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JNIMethodCall.setUmengDataAnalysis("CMD_MEASURE_RESULT_SHARE");
                // Example: records named A and B give "A: <content>\nB: <content>\n". An empty
                // list sends empty text.
                StringBuilder text = new StringBuilder();
                for (CADMeasureRecord record : records) {
                    text.append(record.getName()).append(": ").append(record.getContent()).append('\n');
                }
                Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString());
                getContext().startActivity(Intent.createChooser(intent, getContext().getString(R.string.share)));
            }
        });
        binding.listViewDataShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes records directly.
                rename(records.get(position));
            }
        });
        binding.listViewDataShow.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return records.size();
            }

            @Override
            public Object getItem(int position) {
                return records.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A new row is inflated on every call; convertView is not reused.
                PopupCadMeasureRecordViewItemBinding item = PopupCadMeasureRecordViewItemBinding.inflate(LayoutInflater.from(getContext()), parent, false);
                item.textViewRecordName.setText(records.get(position).getName());
                item.textViewRecordContent.setText(records.get(position).getContent());
                item.imageViewDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the one captured when the row was built. save() notifies the
                        // adapter, so the rows are rebuilt with fresh positions.
                        records.remove(position);
                        save();
                    }
                });
                return item.getRoot();
            }
        });
    }

    public void show() {
        // records is replaced by the saved list, dropping whatever it held before. The adapter
        // only reads the field, so it has to be notified.
        records = AppSharedPreferences.getInstance().getCADMeasureRecordList();
        ((BaseAdapter) binding.listViewDataShow.getAdapter()).notifyDataSetChanged();
        setVisibility(VISIBLE);
    }

    private void save() {
        // The whole list is written, then the list is redrawn.
        AppSharedPreferences.getInstance().setCADMeasureRecordList(records);
        ((BaseAdapter) binding.listViewDataShow.getAdapter()).notifyDataSetChanged();
    }

    private void rename(final CADMeasureRecord record) {
        final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(getContext());
        builder.setTitle(R.string.rename);
        // The field starts with the current name.
        builder.setEditTextValue(record.getName());
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = builder.getEditText().getText().toString().trim();
                // An empty name changes nothing and leaves the dialog open.
                if (!TextUtils.isEmpty(name)) {
                    dialog.dismiss();
                    // The record is edited in place inside records, so save() writes the new name.
                    record.setName(name);
                    save();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().showDialog(builder);
    }
}
