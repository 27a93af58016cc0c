/*
 * Plays one audio clip from a URL in a small dialog with a play/pause button, a duration label and
 * a three-frame playing animation. initView creates the MediaPlayer and prepares it
 * asynchronously; until preparation ends, a progress bar stands in for the play button.
 * isGoodAudio decides whether a tap may start playback. onDestroy releases the player and nulls
 * the field, which also ends the animation loop.
 */
package com.melvanix.as.ui.dialog;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseDialog;

import java.io.IOException;

public class MediaPlayDialog extends BaseDialog {
    @BindView(R.id.audioAnimIv)
    ImageView audioAnimIv;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.initPb)
    ProgressBar initPb;
    @BindView(R.id.timeTv)
    TextView timeTv;

    private MediaPlayer mediaPlayer;
    private String audioUrl;
    /**
     * Set to true only when preparation succeeds; the error paths set it back to false.
     */
    private boolean isGoodAudio;
    /**
     * Length in seconds, taken from the constructor or left at 0, and replaced by the real
     * duration once the player is prepared.
     */
    private int totalSecound;
    private int[] animRes = new int[]{R.mipmap.icon_audio_play_anim1, R.mipmap.icon_audio_play_anim2, R.mipmap.icon_audio_play_anim3};

    public MediaPlayDialog(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public MediaPlayDialog(String audioUrl, int commentAudioDuration) {
        this.audioUrl = audioUrl;
        this.totalSecound = commentAudioDuration;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_media_player;
    }

    @Override
    public void initView(View view) {
        System.out.println(audioUrl);
        mediaPlayer = new MediaPlayer();
        // A duration supplied by the caller is shown until preparation ends; 0 shows a placeholder
        // instead.
        timeTv.setText(totalSecound == 0 ? "未知" : totalSecound + "S");
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) audioAnimIv.getLayoutParams();
        // The bar weight grows with duration but never drops below 15: 8 seconds gives 15, 40
        // seconds gives 40.
        layoutParams.weight = totalSecound < 15 ? 15 : totalSecound;
        try {
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {
                initPb.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                isGoodAudio = true;
                // The duration arrives in milliseconds and is truncated to whole seconds, so 42700
                // ms becomes 42.
                totalSecound = mp.getDuration() / 1000;
                timeTv.setText(totalSecound + "S");
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) audioAnimIv.getLayoutParams();
                layoutParams1.weight = totalSecound < 15 ? 15 : totalSecound;
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                isGoodAudio = false;
                initPb.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                play.setImageResource(R.mipmap.icon_dialog_aduio_unplay);
                // Returning false reports the error as unhandled, so MediaPlayer also calls the
                // completion listener.
                return false;
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                play.setImageResource(R.mipmap.icon_dialog_audio_play);
                ToastUtils.showLong("音频播放结束");
            });
        } catch (IOException e) {
            e.printStackTrace();
            isGoodAudio = false;
            initPb.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
            play.setImageResource(R.mipmap.icon_dialog_aduio_unplay);
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            // Playback is stopped before release, and the listeners are cleared so no callback
            // reaches the views during teardown.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }


    @OnClick({R.id.closeDialog, R.id.play})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.play:
                if (!isGoodAudio) {
                    ToastUtils.showLong("音频文件无法播放");
                    return;
                }
                // A stopped or paused player starts and begins the animation; a playing one
                // pauses, and the animation loop ends itself at its next check.
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    audioAnim(0);
                    play.setImageResource(R.mipmap.icon_dialog_audio_stop);
                } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    play.setImageResource(R.mipmap.icon_dialog_audio_play);
                }
                break;
            case R.id.closeDialog:
                dismiss();
                break;
        }
    }

    /**
     * Every 500 ms while the player is playing, schedules the next step and shows frame animAt %
     * 3, cycling 0, 1, 2, 0. Once playback stops it shows the static icon and schedules nothing
     * more.
     */
    private void audioAnim(int animAt) {
        new Handler().postDelayed(() -> {
            if (mediaPlayer == null) return;
            if (mediaPlayer.isPlaying()) {
                audioAnim(animAt + 1);
                audioAnimIv.setImageResource(animRes[animAt % 3]);
            } else {
                audioAnimIv.setImageResource(R.mipmap.icon_voice);
            }
        }, 500);
    }
}
