/*
 * Records a voice note while the button is held down and reports or discards it when the finger
 * lifts. onTouchEvent drives the whole cycle: ACTION_DOWN calls startRecording, ACTION_MOVE
 * updates the cancel state from the finger position, and ACTION_UP or ACTION_CANCEL calls
 * finishRecording. The fields recorder, file, startTime and wantCancel describe the recording in
 * progress, and a non-null recorder is what marks "recording". While it records, a runnable on the
 * main looper refreshes a reusable dialog with the elapsed time and the input level every 100 ms.
 */
package com.stone.voice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Button;

import com.caltedex.android.survey.R;
import com.caltedex.android.survey.databinding.DialogRecorderBinding;
import com.stone.tools.GCToastUtils;

import java.io.File;
import java.util.Locale;

/**
 * Press-and-hold button that records a voice note with MediaRecorder (AMR) into
 * files/voice/ while it is held. Releasing it hands the file to the listener; sliding the finger
 * away from the button and releasing cancels, and recordings under one second are dropped.
 */
public class AudioRecorderButton extends Button {

    /**
     * Called only for a kept recording. It receives the length in seconds as a fraction, for
     * example 2300 ms gives 2.3f, and the absolute path of the AMR file.
     */
    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    /**
     * Recordings shorter than this are deleted, with a "too short" toast unless they were
     * cancelled.
     */
    private static final long MIN_MILLIS = 1000;

    /**
     * Extra vertical slack, in pixels, before a slide counts as cancel. It is 50 dp scaled by
     * density, for example 100 px at a density of 2.0.
     */
    private final int cancelDistance;
    /**
     * Bound to the main looper, so the updater runs on the UI thread and may touch the dialog's
     * views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AudioFinishRecorderListener listener;
    /**
     * Non-null only between a successful start() and finishRecording. The MOVE/UP branches and the
     * updater test it to know whether a recording is running.
     */
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private boolean wantCancel;
    private Dialog dialog;
    private DialogRecorderBinding dialogBinding;

    /**
     * Reposts itself every 100 ms. It stops when finishRecording removes its callbacks, or on the
     * first run after recorder becomes null.
     */
    private final Runnable updater = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            // Elapsed whole seconds by integer division. For example, 2450 ms shows as 2".
            dialogBinding.idRecordDialogTime.setText(String.format(Locale.ENGLISH, "%d\"", (System.currentTimeMillis() - startTime) / 1000));
            try {
                // getMaxAmplitude gives the peak since its last call, in the range 0..32767. This
                // scales it to the drawable level range 0..10000, for example 16384 → 5000. The
                // product stays well inside int range.
                dialogBinding.idRecorderDialogVoice.setImageLevel(recorder.getMaxAmplitude() * 10000 / 32767);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            handler.postDelayed(this, 100);
        }
    };

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        cancelDistance = (int) (50 * getResources().getDisplayMetrics().density);
        setText(R.string.recorder_normal);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button keeps the default behaviour and never starts recording.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        // Called for pressed-state feedback, but its result is ignored. Returning true below keeps
        // the MOVE and UP events of the gesture coming here.
        super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                break;
            case MotionEvent.ACTION_MOVE:
                if (recorder != null) {
                    float x = event.getX();
                    float y = event.getY();
                    // Horizontal limits are the button's own edges. Vertical limits add
                    // cancelDistance. For example, with height 120 and cancelDistance 100, y = -80
                    // keeps recording and y = -150 switches to cancel.
                    setWantCancel(x < 0 || x > getWidth() || y < -cancelDistance || y > getHeight() + cancelDistance);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (recorder != null) {
                    // A system ACTION_CANCEL always discards the recording, whatever wantCancel
                    // says.
                    finishRecording(wantCancel || event.getActionMasked() == MotionEvent.ACTION_CANCEL);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void startRecording() {
        // The folder lives under the app's private files directory. The result of mkdirs is not
        // checked; if the folder is missing, prepare() throws and the catch below handles it.
        File dir = new File(getContext().getFilesDir(), "voice");
        dir.mkdirs();
        // The file is named by the current time in milliseconds.
        file = new File(dir, System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            file.delete();
            GCToastUtils.showToastPublic(getContext().getString(R.string.recorder_failed));
            return;
        }
        // Taken after start(), so setup time is not counted toward MIN_MILLIS.
        startTime = System.currentTimeMillis();
        // Must come before setWantCancel, because the first showDialog is what creates
        // dialogBinding, which setWantCancel writes to.
        showDialog();
        // Forcing wantCancel to true first makes the next call get past setWantCancel's no-change
        // check. That way the button text, label and icon are always reset to the recording state,
        // even when the previous recording ended with wantCancel false.
        wantCancel = true;
        setWantCancel(false);
        handler.post(updater);
    }

    private void finishRecording(boolean cancel) {
        // Stops the updater before the recorder is released below.
        handler.removeCallbacks(updater);
        // Measured before stop(), so the length does not include the time stop() takes.
        long millis = System.currentTimeMillis() - startTime;
        boolean saved = false;
        try {
            // If stop() throws, saved stays false and the file is deleted below.
            recorder.stop();
            saved = true;
        } catch (RuntimeException e) {
            // stop() fails when nothing was recorded yet
            e.printStackTrace();
        }
        recorder.release();
        recorder = null;
        setText(R.string.recorder_normal);
        if (dialog != null) {
            dialog.dismiss();
        }
        // For example, releasing inside the button after 800 ms is not a cancel but is too short,
        // so the file is deleted and a toast shown. After 2300 ms it is kept and reported.
        boolean keep = !cancel && saved && millis >= MIN_MILLIS;
        if (!keep) {
            file.delete();
            // A cancel deletes silently. A failed stop() without cancel gets the same "too short"
            // toast.
            if (!cancel) {
                GCToastUtils.showToastPublic(getContext().getString(R.string.recorder_too_short));
            }
        } else if (listener != null) {
            // Without a listener the kept file stays on disk and no one is told about it.
            listener.onFinish(millis / 1000f, file.getAbsolutePath());
        }
    }

    /**
     * The dialog and its binding are built once, on the first recording, and reused for later
     * ones.
     */
    private void showDialog() {
        if (dialog == null) {
            dialogBinding = DialogRecorderBinding.inflate(LayoutInflater.from(getContext()));
            // The ClipDrawable reveals the icon from the bottom in proportion to its level: 0
            // shows nothing and 10000 shows all of it. The updater's level therefore fills the
            // icon upward with loudness.
            dialogBinding.idRecorderDialogVoice.setImageDrawable(new ClipDrawable(
                    getResources().getDrawable(android.R.drawable.presence_audio_online), Gravity.BOTTOM, ClipDrawable.VERTICAL));
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogBinding.getRoot());
            // Not cancelable, so Back cannot hide it mid-recording. Only finishRecording dismisses
            // it.
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    /**
     * Acts only on a change, so the many MOVE events do not rewrite the views. It needs
     * dialogBinding, which startRecording ensures exists before any call.
     */
    private void setWantCancel(boolean cancel) {
        if (cancel == wantCancel) {
            return;
        }
        wantCancel = cancel;
        setText(cancel ? R.string.recorder_want_cancel : R.string.recorder_recording);
        dialogBinding.idRecorderDialogLabel.setText(cancel ? R.string.recorder_want_cancel : R.string.recorder_slide_cancel);
        dialogBinding.idRecorderDialogIcon.setImageResource(cancel ? android.R.drawable.ic_menu_close_clear_cancel : android.R.drawable.ic_btn_speak_now);
    }
}
