package com.stone.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.caltedex.android.survey.R;
import com.caltedex.android.survey.databinding.PopupCadMeasureRecordViewBinding;

/**
 * Measurement-record panel of the CAD screen (popup_cad_measure_record_view). It starts hidden;
 * its close button hides it again. The record list shows the no-data tips while it is empty.
 */
public class CAD_ViewMeasureRecord extends LinearLayout {

    public CAD_ViewMeasureRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        if (isInEditMode()) {
            return;
        }
        PopupCadMeasureRecordViewBinding binding = PopupCadMeasureRecordViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.nodataTipsview.setImage(R.drawable.nodata_default);
        binding.nodataTipsview.setText(context.getString(R.string.nodata_public));
        binding.listViewDataShow.setEmptyView(binding.nodataTipsview);
        binding.imageButtonRecordClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }
}
