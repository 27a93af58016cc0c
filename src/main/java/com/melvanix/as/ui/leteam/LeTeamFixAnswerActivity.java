/*
 * Shows a question (author, time, topic, text and optional voice clip) and lets the user answer it
 * as either text or a recording, prefilled from the answer already held in the model. The
 * contentType flag decides which panel is visible and which submit branch runs. onClick drives the
 * shared AudioRecorder singleton and the single mediaPlayer field, while playAudioProgress and
 * audioProgress reschedule themselves every second to update the bar and label. Text answers are
 * saved at once. Audio answers first request an upload token, then onFileUpload sends the WAV, and
 * saveQuestionAnswer stores the result before onMakeAnswter closes the screen.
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
import com.melvanix.as.ui.dialog.MediaPlayDialog;
import com.melvanix.as.utils.DateUtil;
import com.melvanix.as.utils.OSSClientUtil;
import com.melvanix.as.utils.record.AudioRecorder;
import com.melvanix.as.utils.record.FileUtil;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

import java.io.File;

/**
 * Relies on its base class for mPresenter, the title-bar setters, the loading view and the
 * onError, onFileUpload and onMakeAnswter callbacks.
 */
public class LeTeamFixAnswerActivity extends LeTeamActivity {
    /**
     * Each view field below is assigned by LeTeamFixAnswerActivity_ViewBinding and set back to
     * null on unbind.
     */
    @BindView(R.id.userHeadIv)
    ImageView userHeadIv;
    @BindView(R.id.voiceIv)
    ImageView voiceIv;
    @BindView(R.id.voiceTimeTv)
    TextView voiceTimeTv;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.createTimeTv)
    TextView createTimeTv;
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

    private int id;
    /**
     * Read from the "data" extra in initView. Its question fields fill the header, and its id and
     * questionId key the save request. reRecordAudio nulls its commentAudioUrl so that later
     * audioClick presses go to the recorder instead of remote playback.
     */
    private AnswerModel model;

    /**
     * Which input panel is active, and so which branch uploadTextOrAduioData takes.
     */
    enum CONTENT_TYPE {
        AUDIO, TEXT
    }

    /**
     * Starts this screen with the model as a Serializable extra under "data", the key initView
     * reads back; it returns nothing.
     */
    public static void getInstance(Context context, AnswerModel model) {
        Intent intent = new Intent(context, LeTeamFixAnswerActivity.class);
        intent.putExtra("data", model);
        context.startActivity(intent);
    }

    /**
     * Stays TEXT when the model carries neither an audio URL nor text, so submitting then reads
     * the EditText.
     */
    private CONTENT_TYPE contentType = CONTENT_TYPE.TEXT;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_le_team_make_answer;
    }

    @Override
    protected void initView() {
        // Must come first, because every later step dereferences model.question.
        model = (AnswerModel) getIntent().getSerializableExtra("data");
        setTitleText("我要回答");
        setRightText("回答", Color.parseColor("#DB2C1F"), R.drawable.bg_fffdefed_r5, R.mipmap.icon_make_answer);
        // Any playback is stopped and freed before submitting, so the player does not keep running
        // through the upload and save.
        setRightTextClickListener(v -> {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            uploadTextOrAduioData();
        });
        ImageLoaderFactory.createDefault().displayCircle(this, userHeadIv, model.question.user.avatar, R.mipmap.default_avatar, R.mipmap.default_avatar);
        if (TextUtils.isEmpty(model.question.user.nick)) {
            // No nickname: show the last 11 digits of the phone number with the middle four masked
            String mobile = model.question.user.mobile.substring(model.question.user.mobile.length() - 11);
            // Masks positions 3–6, for example 13812345678 becomes 138****5678. Only the middle
            // four digits are masked, even if the same run occurs elsewhere.
            userNameTv.setText(mobile.substring(0, 3) + "****" + mobile.substring(7));
        } else {
            userNameTv.setText(model.question.user.nick);
        }
        createTimeTv.setText(DateUtil.getDateStr(model.question.createAt, "yyyy-MM-dd HH:mm"));
        // The question's voice strip appears only when it has an audio URL. Its duration in
        // seconds becomes voiceIv's layout weight and the label, e.g. 12 gives weight 12 and
        // "12S".
        if (TextUtils.isEmpty(model.question.commentAudioUrl)) {
            questionVoice.setVisibility(View.GONE);
        } else {
            questionVoice.setVisibility(View.VISIBLE);
            questionVoice.setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) voiceIv.getLayoutParams()).weight = model.question.commentAudioDuration;
            voiceTimeTv.setText(model.question.commentAudioDuration + "S");
        }
        if (TextUtils.isEmpty(model.question.commentContent)) {
            questionTv.setVisibility(View.GONE);
        } else {
            questionTv.setVisibility(View.VISIBLE);
            questionTv.setText(model.question.commentContent);
        }
        conversationName.setText("#" + model.question.topicName);
        // An existing audio answer wins over text: the screen opens in AUDIO mode with play
        // controls and re-record shown. audioLocalPath is still null here, so a submit in this
        // state stops at the recording check in uploadTextOrAduioData.
        if (!TextUtils.isEmpty(model.commentAudioUrl)) {
            contentType = CONTENT_TYPE.AUDIO;
            commentContentEt.setVisibility(View.GONE);
            audioLayout.setVisibility(View.VISIBLE);
            Drawable drawable = getDrawable(R.mipmap.icon_type_text);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            contentTypeTv.setCompoundDrawables(drawable, null, null, null);
            contentTypeTv.setText("切换为文字发布模式");
            drawable = getDrawable(R.mipmap.icon_audio_play);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            audioClick.setCompoundDrawables(null, drawable, null, null);
            audioClick.setText("点击播放");

            reRecordAudio.setVisibility(View.VISIBLE);

            progressBar.setProgress(0);
            timeTv.setText("");

        } else if (!TextUtils.isEmpty(model.commentContent)) {
            contentType = CONTENT_TYPE.TEXT;
            Drawable drawable = getDrawable(R.mipmap.icon_type_audio);
            contentTypeTv.setText("切换为语音发布模式");
            commentContentEt.setVisibility(View.VISIBLE);
            audioLayout.setVisibility(View.GONE);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            contentTypeTv.setCompoundDrawables(drawable, null, null, null);
            commentContentEt.setText(model.commentContent);
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
    }

    /**
     * One handler for the four bound clickable views, dispatched by view id.
     */
    @OnClick({R.id.contentTypeClick, R.id.audioClick, R.id.reRecordAudio, R.id.voiceIv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.voiceIv:
                // Plays the question's own clip in a dialog, separate from the answer's
                // mediaPlayer.
                MediaPlayDialog mediaPlayDialog = new MediaPlayDialog(model.question.commentAudioUrl);
                mediaPlayDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.contentTypeClick:
                // Switching to AUDIO always prepares a fresh recording and hides re-record until
                // something exists to redo. Switching to TEXT leaves the recorder and
                // audioLocalPath untouched, and the editor keeps its text.
                if (contentType == CONTENT_TYPE.TEXT) {
                    contentType = CONTENT_TYPE.AUDIO;
                    commentContentEt.setVisibility(View.GONE);
                    audioLayout.setVisibility(View.VISIBLE);
                    // The base name is a bare millisecond timestamp such as 1234567890123.
                    // FileUtil.getWavFileAbsolutePath turns it into the WAV path, and the upload
                    // names the object with that timestamp plus ".wav".
                    audioLocalPath = String.valueOf(System.currentTimeMillis());
                    AudioRecorder.getInstance().createDefaultAudio(audioLocalPath);
                    reRecordAudio.setVisibility(View.GONE);
                    Drawable drawable = getDrawable(R.mipmap.icon_type_text);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    contentTypeTv.setCompoundDrawables(drawable, null, null, null);
                    contentTypeTv.setText("切换为文字发布模式");
                    drawable = getDrawable(R.mipmap.icon_audio_begin);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    audioClick.setCompoundDrawables(null, drawable, null, null);
                    audioClick.setText("点击录音");
                } else {
                    contentType = CONTENT_TYPE.TEXT;
                    Drawable drawable = getDrawable(R.mipmap.icon_type_audio);
                    contentTypeTv.setText("切换为语音发布模式");
                    commentContentEt.setVisibility(View.VISIBLE);
                    audioLayout.setVisibility(View.GONE);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    contentTypeTv.setCompoundDrawables(drawable, null, null, null);
                }
                break;
            case R.id.reRecordAudio:
                // Nulling the remote URL discards the prefilled answer and routes later audioClick
                // presses to the recorder. A new timestamped recording is prepared, and any player
                // is freed so that the old clip stops.
                model.commentAudioUrl = null;
                Drawable drawable = getDrawable(R.mipmap.icon_audio_begin);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                audioClick.setCompoundDrawables(null, drawable, null, null);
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
            // A toggle with several states. With a remote URL it plays or stops that URL.
            // Otherwise the recorder status decides: READY starts recording, START stops it, and
            // FINISH plays or stops the local WAV. Any other status does nothing.
            case R.id.audioClick:
                if (!TextUtils.isEmpty(model.commentAudioUrl)) {
                    try {
                        // A null player means idle, so this press starts playback. A non-null one
                        // is playing or preparing, so the press stops and frees it.
                        if (mediaPlayer == null) {
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setDataSource(model.commentAudioUrl);
                            // The network source is prepared asynchronously, so start and the
                            // progress loop wait for the prepared callback.
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(preparedPlayer -> {
                                // Ignores a callback from a player that has already been released
                                // and replaced, e.g. when stop was pressed before preparation
                                // finished.
                                if (preparedPlayer != mediaPlayer) {
                                    return;
                                }
                                // Whole seconds, truncated, e.g. 12800 ms gives 12; this value
                                // goes with the save.
                                commentAudioDuration = preparedPlayer.getDuration() / 1000;
                                preparedPlayer.start();
                                playAudioProgress();
                            });
                            drawable = getDrawable(R.mipmap.icon_audio_finish);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            audioClick.setCompoundDrawables(null, drawable, null, null);
                            audioClick.setText("点击停止播放");
                        } else {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                            }
                            progressBar.setProgress(0);
                            timeTv.setText("");
                            drawable = getDrawable(R.mipmap.icon_audio_play);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            audioClick.setCompoundDrawables(null, drawable, null, null);
                            audioClick.setText("点击播放");
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    } catch (Exception e) {
                        // Any setup or stop failure is logged and the player is freed, so the next
                        // press starts from idle.
                        e.printStackTrace();
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                } else {
                    if (AudioRecorder.getInstance().getStatus() == AudioRecorder.Status.STATUS_READY) {
                        // Recording starts, and audioProgress then ticks once a second to count
                        // down and stop at 60 seconds.
                        AudioRecorder.getInstance().startRecord(null);
                        audioProgress();
                        drawable = getDrawable(R.mipmap.icon_audio_finish);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        audioClick.setCompoundDrawables(null, drawable, null, null);
                        audioClick.setText("保存录音");
                    } else if (AudioRecorder.getInstance().getStatus() == AudioRecorder.Status.STATUS_START) {
                        AudioRecorder.getInstance().stopRecord();
                        drawable = getDrawable(R.mipmap.icon_audio_play);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        audioClick.setCompoundDrawables(null, drawable, null, null);
                        audioClick.setText("点击播放");

                        reRecordAudio.setVisibility(View.VISIBLE);

                        progressBar.setProgress(0);
                        timeTv.setText("");
                    } else if (AudioRecorder.getInstance().getStatus() == AudioRecorder.Status.STATUS_FINISH) {
                        try {
                            if (mediaPlayer == null) {
                                mediaPlayer = new MediaPlayer();
                                // The local file is prepared synchronously, so start and
                                // getDuration can follow at once.
                                mediaPlayer.setDataSource(FileUtil.getWavFileAbsolutePath(audioLocalPath));
                                mediaPlayer.prepare();
                                mediaPlayer.start();
                                playAudioProgress();
                                // Replaces the count taken while recording with the file's real
                                // length in whole seconds.
                                commentAudioDuration = mediaPlayer.getDuration() / 1000;
                                drawable = getDrawable(R.mipmap.icon_audio_finish);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                audioClick.setCompoundDrawables(null, drawable, null, null);
                                audioClick.setText("点击停止播放");
                            } else {
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.stop();
                                }
                                progressBar.setProgress(0);
                                timeTv.setText("");
                                drawable = getDrawable(R.mipmap.icon_audio_play);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                audioClick.setCompoundDrawables(null, drawable, null, null);
                                audioClick.setText("点击播放");
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                        }
                    }
                }
                break;
        }
    }


    /**
     * The one player for the answer's audio; null means nothing is playing or preparing. Every
     * stop path releases it and resets it to null, which the toggles in onClick depend on.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Re-posts itself each second while the player is playing. The first tick that finds it
     * stopped, finished or null frees it and restores the play prompt, which is how natural
     * completion resets the button.
     */
    private void playAudioProgress() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    // Scales position to the same 60 steps the recording countdown uses: 15000 ms
                    // into a 30000 ms clip gives 15000*60/30000 = 30.
                    progressBar.setProgress(mediaPlayer.getCurrentPosition() * 60 / mediaPlayer.getDuration());
                    // Elapsed and total whole seconds, e.g. "15/30".
                    timeTv.setText(mediaPlayer.getCurrentPosition() / 1000 + "/" + mediaPlayer.getDuration() / 1000);
                    playAudioProgress();
                } else {
                    timeTv.setText("");
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = null;
                    Drawable drawable = getDrawable(R.mipmap.icon_audio_play);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    audioClick.setCompoundDrawables(null, drawable, null, null);
                    audioClick.setText("点击播放");
                }
            }
        }, 1000);
    }

    /**
     * Recording countdown. Each tick adds one to the bar, shows the seconds left and mirrors the
     * count into commentAudioDuration, e.g. after 45 ticks the bar is 45, the label shows 15 left
     * and the duration is 45. At 60 it stops the recorder itself and switches the button to
     * playback.
     */
    private void audioProgress() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressBar.getProgress() < 60) {
                    // Checked before incrementing, so a tick that lands after a manual stop ends
                    // the loop without changing the bar or the duration.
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
                    Drawable drawable = getDrawable(R.mipmap.icon_audio_play);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    audioClick.setCompoundDrawables(null, drawable, null, null);
                    audioClick.setText("点击播放");
                }
            }
        }, 1000);
    }

    /**
     * Timestamp base name of the current recording. It is null until AUDIO mode is entered or
     * re-record is pressed, and the submit check treats null as no recording.
     */
    private String audioLocalPath;
    /**
     * commentContent and commentAudioUrl form the payload for saveQuestionAnswer.
     * uploadTextOrAduioData sets the one the chosen mode does not use to an empty string.
     */
    private String commentContent;

    private String commentAudioUrl;

    /**
     * Seconds, starting at 0. It is set by the recording countdown or by playback and sent with
     * the save even for text answers.
     */
    private int commentAudioDuration;

    /**
     * Checks the active mode's input before showing the loading view. Text must be non-empty,
     * though whitespace alone passes. Audio needs a WAV file of non-zero length; its byte size
     * goes with the token request, and the upload continues in onFileUpload.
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
            if (TextUtils.isEmpty(audioLocalPath) || new File(FileUtil.getWavFileAbsolutePath(audioLocalPath)).length() == 0) {
                ToastUtils.showLong("请录音回答内容");
                return;
            }
            showLoadingView();
            commentContent = "";
            mPresenter.uploadToken(LcxConstant.NAMESPACE, audioLocalPath + ".wav", (int) new File(FileUtil.getWavFileAbsolutePath(audioLocalPath)).length());
        }
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
    }

    @Override
    public void onFileUpload(AliResourceBean aliResourceBean) {
        String localPath = OSSClientUtil.postAvatar(aliResourceBean, FileUtil.getWavFileAbsolutePath(audioLocalPath), this);
        if (!TextUtils.isEmpty(localPath)) {
            commentAudioUrl = aliResourceBean.url;
            uploadData();
        } else {
            hideLoadingView();
            ToastUtils.showLong("上传失败");
        }
    }

    /**
     * Final step shared by both modes; the result arrives in onMakeAnswter.
     */
    private void uploadData() {
        mPresenter.saveQuestionAnswer(String.valueOf(model.id), String.valueOf(model.questionId), commentContent, commentAudioUrl, commentAudioDuration);
    }

    @Override
    public void onMakeAnswter() {
        hideLoadingView();
        finish();
    }

    @Override
    protected void onDestroy() {
        if (AudioRecorder.getInstance().getStatus() == AudioRecorder.Status.STATUS_START) {
            AudioRecorder.getInstance().stopRecord();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }


}
