/*
 * Shows a question from its QuestionModel and lets the user answer it either as typed text or as a
 * voice recording of up to 60 seconds. initView fills the question header once. onClick switches
 * between the two modes and drives the recorder through its ready, recording and finished states,
 * while two one-second Handler loops update the progress bar and time label during recording and
 * playback. A text answer calls saveQuestionAnswer directly; an audio answer first requests an
 * upload token, uploads the wav file in onFileUpload and only then saves.
 */
package com.melvanix.as.ui.leteam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.melvanix.as.R;
import com.melvanix.as.constants.LcxConstant;
import com.melvanix.as.entity.AliResourceBean;
import com.melvanix.as.entity.leteam.AnswerModel;
import com.melvanix.as.entity.leteam.QuestionModel;
import com.melvanix.as.ui.dialog.MediaPlayDialog;
import com.melvanix.as.utils.DateUtil;
import com.melvanix.as.utils.OSSClientUtil;
import com.melvanix.as.utils.record.AudioRecorder;
import com.melvanix.as.utils.record.FileUtil;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

import java.io.File;

public class LeTeamMakeAnswerActivity extends LeTeamActivity {


    /**
     * Selects which answer input is visible and which branch uploadTextOrAduioData takes; the
     * screen starts in TEXT.
     */
    enum CONTENT_TYPE {
        AUDIO,
        TEXT
    }

    private QuestionModel model;
    /**
     * Answer id from the AnswerModel launch; it is 0 when launched with a QuestionModel, and
     * uploadData then sends an empty string instead.
     */
    private int id;

    @BindView(R.id.userHeadIv)
    ImageView userHeadIv;
    @BindView(R.id.voiceIv)
    ImageView voiceIv;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.createTimeTv)
    TextView createTimeTv;
    @BindView(R.id.voiceTimeTv)
    TextView voiceTimeTv;
    @BindView(R.id.conversationName)
    TextView conversationName;
    @BindView(R.id.questionVoice)
    LinearLayout questionVoice;
    @BindView(R.id.questionTv)
    TextView questionTv;
    @BindView(R.id.contentType)
    TextView contentTypeTv;
    @BindView(R.id.reRecordAudio)
    TextView reRecordAudio;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.audioClick)
    TextView audioClick;
    @BindView(R.id.typeTitleTv)
    TextView typeTitleTv;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.audioLayout)
    LinearLayout audioLayout;
    @BindView(R.id.commentContentEt)
    EditText commentContentEt;

    private MediaPlayer mediaPlayer;

    /**
     * Runs both one-second tick loops on the main thread; onDestroy clears all its pending
     * callbacks.
     */
    private final Handler handler = new Handler();

    /**
     * Length in whole seconds sent with an audio answer: each recording tick sets it to the
     * elapsed count, and starting playback overwrites it with the player's duration.
     */
    private int commentAudioDuration;
    private String commentContent;
    private String commentAudioUrl;
    /**
     * Millisecond timestamp used as the recording's base name, both for
     * AudioRecorder.createDefaultAudio and for FileUtil.getWavFileAbsolutePath; the upload name
     * adds ".wav" to it.
     */
    private String audioLocalPath;

    private CONTENT_TYPE contentType = CONTENT_TYPE.TEXT;

    public static void getInstance(Context activity, QuestionModel _model) {
        Intent intent = new Intent(activity, LeTeamMakeAnswerActivity.class);
        intent.putExtra("data", _model);
        activity.startActivity(intent);
    }

    /**
     * Puts the answer's question under the same "data" key as the QuestionModel overload, and the
     * answer's id under "id".
     */
    public static void getInstance(Context activity, AnswerModel _model) {
        Intent intent = new Intent(activity, LeTeamMakeAnswerActivity.class);
        intent.putExtra("data", _model.question);
        intent.putExtra("id", _model.id);
        activity.startActivity(intent);
    }


    /**
     * 获取布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_le_team_make_answer;
    }


    @Override
    protected void initView() {
        // The question must be in the intent: the lines below dereference model and model.user
        // without a null check.
        model = (QuestionModel) getIntent().getSerializableExtra("data");
        id = getIntent().getIntExtra("id", 0);
        setTitleText("我要回答");
        setRightText("回答", Color.parseColor("#DB2C1F"), R.drawable.bg_fffdefed_r5, R.mipmap.icon_make_answer);
        // Stops any playback in progress before submitting, so the player is not left running
        // while the answer uploads.
        setRightTextClickListener(view -> {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            uploadTextOrAduioData();
        });
        ImageLoaderFactory.createDefault().displayCircle(this, userHeadIv, model.user.avatar, R.mipmap.default_avatar, R.mipmap.default_avatar);
        if (TextUtils.isEmpty(model.user.nick)) {
            // Masks the phone number: keep the last 11 characters, then put **** over characters
            // 3–6, e.g. "13812345678" becomes "138****5678". The mobile must have at least 11
            // characters or substring throws.
            String moble = model.user.mobile.substring(model.user.mobile.length() - 11);
            moble = moble.substring(0, 3) + "****" + moble.substring(7);
            userNameTv.setText(moble);
        } else {
            userNameTv.setText(model.user.nick);
        }
        createTimeTv.setText(DateUtil.getDateStr(model.createAt, "yyyy-MM-dd HH:mm"));
        if (TextUtils.isEmpty(model.commentAudioUrl)) {
            questionVoice.setVisibility(View.GONE);
        } else {
            questionVoice.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) voiceIv.getLayoutParams();
            // The voice bar's weight equals the clip length in seconds, so a longer question clip
            // takes a larger share of its row.
            lp.weight = model.commentAudioDuration;
            voiceTimeTv.setText(model.commentAudioDuration + "S");
        }
        if (TextUtils.isEmpty(model.commentContent)) {
            questionTv.setVisibility(View.GONE);
        } else {
            questionTv.setVisibility(View.VISIBLE);
            questionTv.setText(model.commentContent);
        }
        conversationName.setText("#" + model.topicName);

    }

    /**
     * 数据加载
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {

    }


    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
    }

    @Override
    protected void onDestroy() {
        // Drops pending tick runnables so they cannot touch views or the recorder after the screen
        // is gone.
        handler.removeCallbacksAndMessages(null);
        // Only a recording still in progress is stopped here; a ready or finished recorder is left
        // as is.
        if (AudioRecorder.getInstance().getStatus() == AudioRecorder.Status.STATUS_START) {
            AudioRecorder.getInstance().stopRecord();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * One handler for four views; the branch depends on the view id and, for the record button, on
     * the recorder's current status.
     */
    @OnClick({R.id.contentTypeClick, R.id.reRecordAudio, R.id.audioClick, R.id.voiceIv})
    void onClick(View view) {
        Drawable playDrawable;
        switch (view.getId()) {
            case R.id.contentTypeClick: {
                if (contentType == CONTENT_TYPE.TEXT) {
                    typeTitleTv.setText("语音回答");
                    contentType = CONTENT_TYPE.AUDIO;
                    commentContentEt.setVisibility(View.GONE);
                    audioLayout.setVisibility(View.VISIBLE);
                    // Each entry into audio mode prepares a fresh file named by the current time,
                    // so a recording made before switching back to text is not the one uploaded
                    // later.
                    audioLocalPath = String.valueOf(System.currentTimeMillis());
                    AudioRecorder.getInstance().createDefaultAudio(audioLocalPath);
                    reRecordAudio.setVisibility(View.GONE);
                    Drawable contentTypeTvDrawable = getDrawable(R.mipmap.icon_type_text);
                    contentTypeTvDrawable.setBounds(0, 0, contentTypeTvDrawable.getMinimumWidth(), contentTypeTvDrawable.getMinimumHeight());
                    contentTypeTv.setCompoundDrawables(contentTypeTvDrawable, null, null, null);
                    contentTypeTv.setText("切换为文字发布模式");
                    playDrawable = getDrawable(R.mipmap.icon_audio_begin);
                    playDrawable.setBounds(0, 0, playDrawable.getMinimumWidth(), playDrawable.getMinimumHeight());
                    audioClick.setCompoundDrawables(null, playDrawable, null, null);
                    audioClick.setText("点击录音");
                } else {
                    typeTitleTv.setText("文字回答");
                    contentType = CONTENT_TYPE.TEXT;
                    Drawable contentTypeTvDrawable = getDrawable(R.mipmap.icon_type_audio);
                    contentTypeTv.setText("切换为语音发布模式");
                    commentContentEt.setVisibility(View.VISIBLE);
                    audioLayout.setVisibility(View.GONE);
                    contentTypeTvDrawable.setBounds(0, 0, contentTypeTvDrawable.getMinimumWidth(), contentTypeTvDrawable.getMinimumHeight());
                    contentTypeTv.setCompoundDrawables(contentTypeTvDrawable, null, null, null);
                }
                break;
            }

            // Discards the current recording: a new timestamped file is prepared, the bar and
            // label return to the 60-second starting state, and any player on the old file is
            // stopped and released.
            case R.id.reRecordAudio: {
                playDrawable = getDrawable(R.mipmap.icon_audio_begin);
                playDrawable.setBounds(0, 0, playDrawable.getMinimumWidth(), playDrawable.getMinimumHeight());
                audioClick.setCompoundDrawables(null, playDrawable, null, null);
                audioClick.setText("点击录音");
                audioLocalPath = String.valueOf(System.currentTimeMillis());
                AudioRecorder.getInstance().createDefaultAudio(audioLocalPath);
                reRecordAudio.setVisibility(View.GONE);
                progressBar.setProgress(0);
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                timeTv.setText("可录音60秒");
                break;
            }


            case R.id.audioClick: {
                // The record button steps through the recorder status: READY starts recording and
                // the tick loop, START stops it and offers playback, and FINISH toggles playback
                // of the recorded wav file.
                if (AudioRecorder.getInstance().getStatus() == AudioRecorder.Status.STATUS_READY) {
                    AudioRecorder.getInstance().startRecord(null);
                    audioProgress();
                    playDrawable = getDrawable(R.mipmap.icon_audio_finish);
                    playDrawable.setBounds(0, 0, playDrawable.getMinimumWidth(), playDrawable.getMinimumHeight());
                    audioClick.setCompoundDrawables(null, playDrawable, null, null);
                    audioClick.setText("保存录音");
                } else if (AudioRecorder.getInstance().getStatus() == AudioRecorder.Status.STATUS_START) {
                    // Manual stop; the next audioProgress tick sees the status is no longer START
                    // and ends its loop without touching the views.
                    AudioRecorder.getInstance().stopRecord();
                    playDrawable = getDrawable(R.mipmap.icon_audio_play);
                    playDrawable.setBounds(0, 0, playDrawable.getMinimumWidth(), playDrawable.getMinimumHeight());
                    audioClick.setCompoundDrawables(null, playDrawable, null, null);
                    audioClick.setText("点击播放");
                    reRecordAudio.setVisibility(View.VISIBLE);
                    progressBar.setProgress(0);
                    timeTv.setText("");
                } else if (AudioRecorder.getInstance().getStatus() == AudioRecorder.Status.STATUS_FINISH) {
                    try {
                        // A null player means nothing is playing, so this click starts playback;
                        // otherwise it stops and releases the current player.
                        if (mediaPlayer == null) {
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setDataSource(FileUtil.getWavFileAbsolutePath(audioLocalPath));
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                            playAudioProgress();
                            // getDuration is in milliseconds and integer division truncates, e.g.
                            // 7,900 ms gives 7 seconds; this replaces the tick count from
                            // recording.
                            commentAudioDuration = mediaPlayer.getDuration() / 1000;
                            playDrawable = getDrawable(R.mipmap.icon_audio_finish);
                            playDrawable.setBounds(0, 0, playDrawable.getMinimumWidth(), playDrawable.getMinimumHeight());
                            audioClick.setCompoundDrawables(null, playDrawable, null, null);
                            audioClick.setText("点击停止播放");
                        } else {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                            }
                            progressBar.setProgress(0);
                            timeTv.setText("");
                            playDrawable = getDrawable(R.mipmap.icon_audio_play);
                            playDrawable.setBounds(0, 0, playDrawable.getMinimumWidth(), playDrawable.getMinimumHeight());
                            audioClick.setCompoundDrawables(null, playDrawable, null, null);
                            audioClick.setText("点击播放");
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    } catch (Exception e) {
                        // setDataSource or prepare can fail on an unreadable file; the half-built
                        // player is released so the next click starts over with a new one.
                        e.printStackTrace();
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        ToastUtils.showLong("播放失败");
                    }
                }

                break;
            }
            case R.id.voiceIv: {
                // Plays the question's own audio clip, not the recorded answer, in a dialog.
                MediaPlayDialog mediaPlayDialog = new MediaPlayDialog(model.commentAudioUrl);
                mediaPlayDialog.show(getSupportFragmentManager(), "");
            }

        }

    }


    /**
     * Polls the player once per second and reschedules itself while it is playing. The bar is
     * scaled to 60 steps: at 15,000 ms of 30,000 ms it shows 15000 * 60 / 30000 = 30 and the label
     * reads "15/30". Once playback ends or the player has been cleared, it releases the player and
     * resets the button to play.
     */
    private void playAudioProgress() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    progressBar.setProgress(mediaPlayer.getCurrentPosition() * 60 / mediaPlayer.getDuration());
                    timeTv.setText((mediaPlayer.getCurrentPosition() / 1000) + "/" + (mediaPlayer.getDuration() / 1000));
                    playAudioProgress();
                } else {
                    timeTv.setText("");
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = null;
                    Drawable playDrawable = getDrawable(R.mipmap.icon_audio_play);
                    playDrawable.setBounds(0, 0, playDrawable.getMinimumWidth(), playDrawable.getMinimumHeight());
                    audioClick.setCompoundDrawables(null, playDrawable, null, null);
                    audioClick.setText("点击播放");
                }
            }
        }, 1000);
    }

    /**
     * Adds one step per second while recording, so the bar value is the elapsed seconds: after 45
     * ticks the label shows 15 seconds left and commentAudioDuration is 45. Once the bar reaches
     * 60, the next tick stops the recorder itself and offers playback; if the recorder has already
     * left START, the loop just ends.
     */
    private void audioProgress() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressBar.getProgress() < 60) {
                    if (AudioRecorder.getInstance().getStatus() != AudioRecorder.Status.STATUS_START) {
                        return;
                    }
                    progressBar.setProgress(progressBar.getProgress() + 1);
                    timeTv.setText("剩余录音时间" + (60 - progressBar.getProgress()) + "秒");
                    commentAudioDuration = progressBar.getProgress();
                    audioProgress();
                } else {
                    AudioRecorder.getInstance().stopRecord();
                    reRecordAudio.setVisibility(View.VISIBLE);
                    timeTv.setText("");
                    Drawable playDrawable = getDrawable(R.mipmap.icon_audio_play);
                    playDrawable.setBounds(0, 0, playDrawable.getMinimumWidth(), playDrawable.getMinimumHeight());
                    audioClick.setCompoundDrawables(null, playDrawable, null, null);
                    audioClick.setText("点击播放");
                }
            }
        }, 1000);
    }

    /**
     * Called after the answer is saved; hides the loading view shown in uploadTextOrAduioData and
     * closes the screen.
     */
    @Override
    public void onMakeAnswter() {
        hideLoadingView();
        finish();
    }

    /**
     * Receives the upload token for the wav file and uploads the file through OSSClientUtil. A
     * non-empty object key saves the answer with the bean's url as the audio address; an empty key
     * ends the flow with a failure toast and no save.
     */
    @Override
    public void onFileUpload(AliResourceBean resourceBean) {
        String oSSObjectKey = OSSClientUtil.postAvatar(resourceBean, FileUtil.getWavFileAbsolutePath(audioLocalPath), this);
        if (!TextUtils.isEmpty(oSSObjectKey)) {
            commentAudioUrl = resourceBean.url;
            uploadData();
        } else {
            hideLoadingView();
            ToastUtils.showLong("上传失败");
        }
    }

    /**
     * Checks that the active mode has content before showing the loading view. Text mode needs a
     * non-empty string, and whitespace alone passes because only isEmpty is checked. Each mode
     * clears the other mode's field, so only one kind of content is sent.
     */
    private void uploadTextOrAduioData() {
        if (contentType == CONTENT_TYPE.TEXT) {
            commentContent = commentContentEt.getText().toString();
            if (commentContent.isEmpty()) {
                ToastUtils.showLong("请填写回答内容");
                return;
            }
            showLoadingView();
            commentAudioUrl = "";
            uploadData();
        } else {
            // Only a finished recording can be submitted.
            if (AudioRecorder.getInstance().getStatus() != AudioRecorder.Status.STATUS_FINISH) {
                ToastUtils.showLong("请录音回答内容");
                return;
            }
            showLoadingView();
            commentContent = "";
            // Requests an upload token for the file name plus ".wav" and its size in bytes; the
            // save continues in onFileUpload.
            mPresenter.uploadToken(LcxConstant.NAMESPACE, audioLocalPath + ".wav", (int) new File(FileUtil.getWavFileAbsolutePath(audioLocalPath)).length());
        }
    }

    /**
     * Sends the answer for the question's id; an id of 0 goes out as an empty string, and any
     * other id as its decimal text.
     */
    private void uploadData() {
        mPresenter.saveQuestionAnswer((id == 0 ? "" : String.valueOf(id)), String.valueOf(model.id), commentContent, commentAudioUrl, commentAudioDuration);
    }

}
