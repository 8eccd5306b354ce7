package com.stone.zxing.client;

import android.os.Bundle;
import android.view.View;

import com.caltedex.android.survey.R;
import com.caltedex.android.survey.databinding.ZxingActivityCaptureBinding;
import com.stone.app.ui.base.BaseActivity;

/**
 * QR-code scanner screen. This build has no scanner engine, so the screen shows the viewfinder
 * with a tip that scanning is not available; Back closes it.
 */
public class CaptureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZxingActivityCaptureBinding binding = ZxingActivityCaptureBinding.inflate(getLayoutInflater());
        setContentLayout(binding.getRoot());
        hideBaseHeader();
        binding.textViewTitle.setText(R.string.zxing_capture_title);
        binding.textViewTip.setText(R.string.zxing_capture_unavailable);
        binding.buttonMore.setVisibility(View.GONE);
        binding.buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
