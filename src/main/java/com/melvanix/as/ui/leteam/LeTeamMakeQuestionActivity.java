/*
 * Lets a user write a new question or edit one passed in the intent, using either text or a
 * recorded audio clip, with up to three images and one chosen discussion topic, then saves it as a
 * draft or commits it. Topics come from the presenter through loadData and onAllDiscuss, and
 * picked images are kept in imageArray. Saving runs as a chain of callbacks: saveQuestion
 * validates, uploadImage requests an upload token for each image that has no url yet, onFileUpload
 * posts the file and moves on, uploadTextOrAduioData uploads the wav the same way when needed, and
 * uploadData sends everything, after which onSaveQuestion closes the page. Recording and playback
 * share the AudioRecorder singleton, the mediaPlayer field and one-second Handler loops that drive
 * progressBar and timeTv.
 */
package com.melvanix.as.ui.leteam;

import android.app.Activity;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.melvanix.as.R;
import com.melvanix.as.constants.LcxConstant;
import com.melvanix.as.entity.AliResourceBean;
import com.melvanix.as.entity.leteam.DiscussModel;
import com.melvanix.as.entity.leteam.QuestionModel;
import com.melvanix.as.ui.adapter.Holder;
import com.melvanix.as.utils.GlideEngine;
import com.melvanix.as.utils.OSSClientUtil;
import com.melvanix.as.utils.record.AudioRecorder;
import com.melvanix.as.utils.record.FileUtil;
import com.melvanix.as.utils.record.RecordStreamListener;
import com.melvanix.as.widget.FlowLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import per.goweii.percentimageview.percentimageview.PercentImageView;

/**
 * 发布问题页
 */
public class LeTeamMakeQuestionActivity extends LeTeamActivity {
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.audioClick)
    TextView audioClick;
    @BindView(R.id.audioLayout)
    LinearLayout audioLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.image1Fl)
    FrameLayout image1Fl;
    @BindView(R.id.image2Fl)
    FrameLayout image2Fl;
    @BindView(R.id.image3Fl)
    FrameLayout image3Fl;
    @BindView(R.id.image1Iv)
    PercentImageView image1Iv;
    @BindView(R.id.image2Iv)
    PercentImageView image2Iv;
    @BindView(R.id.image3Iv)
    PercentImageView image3Iv;
    @BindView(R.id.deleteImage1)
    ImageView deleteImage1;
    @BindView(R.id.deleteImage2)
    ImageView deleteImage2;
    @BindView(R.id.deleteImage3)
    ImageView deleteImage3;

    @BindView(R.id.commentContentEt)
    EditText commentContentEt;
    @BindView(R.id.contentTypeClick)
    FrameLayout contentTypeClick;
    @BindView(R.id.reRecordAudio)
    TextView reRecordAudio;
    @BindView(R.id.discussionList)
    RecyclerView discussionList;
    @BindView(R.id.contentType)
    TextView contentTypeTv;
    /**
     * Shows the discussion topics as flowing tags; each redraw reads topicId to highlight the
     * chosen one.
     */
    BaseQuickAdapter<DiscussModel, Holder> mAdapter;

    /**
     * Decides what is sent: TEXT sends the edit text and clears the audio fields, AUDIO sends an
     * empty text plus an audio url.
     */
    enum CONTENT_TYPE {
        AUDIO, TEXT
    }

    /**
     * Question being edited, or null for a new one; editQuestion fills the form from its id,
     * topicId, audio url, text and imageInfo.
     */
    private QuestionModel model;
    /**
     * Server id of the question; 0 makes uploadData create a new question, and any other value
     * saves over that id.
     */
    private int id;
    /**
     * Base name built from System.currentTimeMillis() when a recording is prepared; FileUtil turns
     * it into the wav path for recording, playback and upload. It stays empty while an untouched
     * remote recording is being edited, which makes playback use the remote url.
     */
    private String audioLocalPath;
    private MediaPlayer mediaPlayer;
    /**
     * Selected topic id; 0 means no topic is chosen, and saving is blocked.
     */
    private int topicId;
    /**
     * Set to 0 by saveDraft or to 1 by saveCommit just before saveQuestion, then passed through to
     * the presenter.
     */
    private int status;

    //内容类型
    private CONTENT_TYPE contentType = CONTENT_TYPE.TEXT;


    private String commentContent;
    private String commentAudioUrl;
    /**
     * Audio length in whole seconds, set by the recording ticker, by the player once it is
     * prepared, or from the edited model.
     */
    int commentAudioDuration;
    /**
     * JSON array string of all image urls, built in uploadData.
     */
    private String imageInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_le_team_make_question;
    }

    /**
     * Starts the page with the model under the "data" extra; passing null opens an empty form for
     * a new question. The model is read back with getSerializableExtra, so it travels serialized.
     */
    public static void getInstance(Context context, QuestionModel model) {
        Intent intent = new Intent(context, LeTeamMakeQuestionActivity.class);
        intent.putExtra("data", model);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitleText("发布问题");
        //设置自动流式布局
        discussionList.setLayoutManager(new FlowLayoutManager(this,true));
        // Must be read before editQuestion, which fills the form and the id and topicId fields
        // from it.
        model = (QuestionModel) getIntent().getSerializableExtra("data");
        editQuestion();
        mAdapter = new BaseQuickAdapter<DiscussModel, Holder>(R.layout.item_make_question_topic) {
            @Override
            protected void convert(Holder holder, DiscussModel model) {
                // Topics with discussionStatus 1 get a hot icon, red when selected and gray
                // otherwise; other topics get no icon.
                if (model.discussionStatus == 1) {
                    if (LeTeamMakeQuestionActivity.this.topicId == model.id) {
                        holder.setTextDrawable(R.id.infoTv, R.mipmap.icon_question_hot, 0, 0, 0);
                    } else {
                        holder.setTextDrawable(R.id.infoTv, R.mipmap.icon_hot_gray, 0, 0, 0);
                    }
                } else {
                    holder.setTextDrawable(R.id.infoTv, 0, 0, 0, 0);
                }
                if (LeTeamMakeQuestionActivity.this.topicId == model.id) {
                    holder.setText(R.id.infoTv, "#" + model.topicName, Color.parseColor("#DB2C1F"));
                    holder.setBackgroundResource(R.id.infoTv, R.drawable.bg_fffdefed_r2);
                } else {
                    holder.setText(R.id.infoTv, "#" + model.topicName, Color.parseColor("#4F4F4F"));
                    holder.setBackgroundResource(R.id.infoTv, R.drawable.bg_fff5f5f9_r4);
                }
            }
        };
        discussionList.setAdapter(mAdapter);
        // Tapping a tag selects it, and the whole list is redrawn so the old selection loses its
        // highlight. Example: with topicId 5, tapping the tag with id 9 turns 5 gray and 9 red.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            topicId = mAdapter.getData().get(position).id;
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Fills the form from the edited model; does nothing for a new question.
     */
    private void editQuestion() {
        if (model != null) {
            id = model.id;
            topicId = model.topicId;
            // A stored audio url switches the form to the audio layout and keeps the remote url
            // and duration so saving can reuse them.
            if (TextUtils.isEmpty(model.commentAudioUrl)) {
                contentType = CONTENT_TYPE.TEXT;
            } else {
                contentType = CONTENT_TYPE.AUDIO;
                commentContentEt.setVisibility(View.GONE);
                audioLayout.setVisibility(View.VISIBLE);
                Drawable audio = getDrawable(R.mipmap.icon_audio_play);
                audio.setBounds(0, 0, audio.getMinimumWidth(), audio.getMinimumHeight());//要为Drawable设置setBounds才能显示
                audioClick.setCompoundDrawables(null, audio, null, null);
                audioClick.setText("点击播放");
                reRecordAudio.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                commentAudioUrl = model.commentAudioUrl;
                commentAudioDuration = model.commentAudioDuration;
            }

            // Runs after the audio check and overrides its contentType: non-empty text always
            // wins, so a model holding both text and audio opens in text mode, while empty text
            // selects audio.
            if (TextUtils.isEmpty(model.commentContent)) {//文本为空走语音
                contentType = CONTENT_TYPE.AUDIO;
            } else {
                contentType = CONTENT_TYPE.TEXT;
                Drawable changeIcon = getDrawable(R.mipmap.icon_type_audio);
                contentTypeTv.setText("切换为语音发布模式");
                commentContentEt.setVisibility(View.VISIBLE);
                audioLayout.setVisibility(View.GONE);
                changeIcon.setBounds(0, 0, changeIcon.getMinimumWidth(), changeIcon.getMinimumHeight());//要为Drawable设置setBounds才能显示
                contentTypeTv.setCompoundDrawables(changeIcon, null, null, null);
                commentContentEt.setText(model.commentContent);
            }

            // Parses imageInfo as a JSON array of url strings. Each string becomes an entry with
            // url set and no localPath, so uploadImage later skips it. If parsing fails, the slots
            // are still redrawn from the current list.
            try {
                JsonArray aarr = new JsonParser().parse(model.imageInfo).getAsJsonArray();
                imageArray = new ArrayList<>();
                for (int i = 0; i < aarr.size(); i++) {
                    ImagePaht p = new ImagePaht();
                    p.url = aarr.get(i).getAsString();
                    imageArray.add(p);
                }
                setImageData();
            } catch (Exception e) {
                setImageData();
                System.out.println(model.imageInfo);
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the gallery with the slot index as the request code. maxSelectNum keeps the total at
     * three; for example, with one image already held, at most two more can be picked.
     */
    private void showAvatarSelector(int select) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(3 - imageArray.size())
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .openClickSound(true)
                .previewEggs(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .isDragFrame(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(select);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //图片选择结果回调
        if (resultCode == Activity.RESULT_OK) {
            // Each picked file is stored with its compressed path, size and name, which
            // uploadImage needs for the token request. It has no url, so it counts as not yet
            // uploaded.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!selectList.isEmpty()) {
                for (LocalMedia localMedia : selectList) {
                    ImagePaht imagePaht = new ImagePaht();
                    imagePaht.localPath = localMedia.getCompressPath();
                    imagePaht.size = localMedia.getSize();
                    imagePaht.fileName = localMedia.getFileName();
                    // Inserts at the tapped slot index, so with several picks each one goes before
                    // the one added just before it. Picking A then B into slot 0 leaves B at index
                    // 0 and A at index 1.
                    imageArray.add(requestCode, imagePaht);
                    System.out.println(imageArray.get(requestCode).toString());
                }
                setImageData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Redraws the three slots from imageArray. The cases fall through, so every filled slot below
     * the count is loaded. The frame just after the last image stays visible with its image and
     * delete button hidden, so it acts as the add-image slot. Example: two images show slots 1 and
     * 2 in full plus the empty frame of slot 3.
     */
    private void setImageData() {
        // INVISIBLE rather than GONE keeps each hidden view's space, so the slots do not shift.
        invisibleView(image1Fl, image2Fl, image3Fl, image1Iv, image2Iv, image3Iv, deleteImage1, deleteImage2, deleteImage3);
        RequestOptions myOptions = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(10)));
        switch (imageArray.size()) {
            case 3:
                showView(image3Fl, image3Iv, deleteImage3);
                // A remote url takes priority over the local file; entries picked on this page
                // have only a localPath.
                if (!TextUtils.isEmpty(imageArray.get(2).url)) {
                    Glide.with(this).load(imageArray.get(2).url).apply(myOptions).into(image3Iv);
                } else {
                    Glide.with(this).load(new File(imageArray.get(2).localPath)).apply(myOptions).into(image3Iv);
                }
            case 2:
                if (imageArray.size() == 2) {
                    showView(image3Fl);
                }
                showView(image2Fl, image2Iv, deleteImage2);
                if (!TextUtils.isEmpty(imageArray.get(1).url)) {
                    Glide.with(this).load(imageArray.get(1).url).apply(myOptions).into(image2Iv);
                } else {
                    Glide.with(this).load(new File(imageArray.get(1).localPath)).apply(myOptions).into(image2Iv);
                }
            case 1:
                if (imageArray.size() == 1) {
                    showView(image2Fl);
                }
                showView(image1Fl, image1Iv, deleteImage1);
                if (!TextUtils.isEmpty(imageArray.get(0).url)) {
                    Glide.with(this).load(imageArray.get(0).url).apply(myOptions).into(image1Iv);
                } else {
                    Glide.with(this).load(new File(imageArray.get(0).localPath)).apply(myOptions).into(image1Iv);
                }
                break;
            case 0:
                showView(image1Fl);
                break;
        }
    }

    /**
     * Images in slot order, at most three; an entry with an empty url still has to be uploaded.
     */
    private List<ImagePaht> imageArray = new ArrayList<>();
    /**
     * Index of the image being uploaded; uploadImage and onFileUpload share it, and saveQuestion
     * resets it to 0.
     */
    private int uploadImagePosition = 0;

    /**
     * Walks imageArray from uploadImagePosition, skipping entries that already have a url, and
     * asks the presenter for an upload token for the first entry without one; the answer arrives
     * in onFileUpload. Once past the end, it moves on to the text or audio step. Example: urls
     * [set, empty, set] skip index 0 and request a token for index 1.
     */
    private void uploadImage() {
        if (uploadImagePosition < imageArray.size()) {
            if (TextUtils.isEmpty(imageArray.get(uploadImagePosition).url)) {
                // The file size is cast from long to int for the token request.
                mPresenter.uploadToken(LcxConstant.NAMESPACE, imageArray.get(uploadImagePosition).fileName, (int) imageArray.get(uploadImagePosition).size);
            } else {
                uploadImagePosition++;
                uploadImage();
            }
        } else {
            uploadTextOrAduioData();
        }
    }

    @Override
    public void onFileUpload(AliResourceBean aliResource) {
        // One callback serves both image and audio tokens. The branch depends on whether the
        // returned url ends in wav, and audio tokens are requested under a name ending in .wav.
        if (aliResource.url.endsWith("wav")) {
            // When postAvatar returns an empty string, neither branch calls anything further.
            if (!TextUtils.isEmpty(OSSClientUtil.postAvatar(aliResource, FileUtil.getWavFileAbsolutePath(audioLocalPath), this))) {
                commentAudioUrl = aliResource.url;
                uploadData();
            }
        } else {
            if (!TextUtils.isEmpty(OSSClientUtil.postAvatar(aliResource, imageArray.get(uploadImagePosition).localPath, this))) {
                // Stores the remote url in the entry so uploadData sends it and a later save skips
                // it.
                imageArray.get(uploadImagePosition).url = aliResource.url;
                if (uploadImagePosition < imageArray.size() - 1) {
                    uploadImagePosition++;
                    uploadImage();
                } else {
                    uploadTextOrAduioData();
                }
            }
        }
    }

    /**
     * Only delegates to the base class; uploadImagePosition keeps its value until saveQuestion
     * resets it on the next save.
     */
    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
    }

    /**
     * Validates the form, shows the loading view and starts the upload chain. Any failed check
     * only shows a toast and returns before anything is uploaded.
     */
    private void saveQuestion() {
        if (topicId == 0) {
            ToastUtils.showLong("请选择话题");
            return;
        }
        if (model == null) {
            // For a new question, audio mode needs a finished recording; each other recorder
            // status gets its own message.
            if (contentType == CONTENT_TYPE.AUDIO && AudioRecorder.getInstance().getStatus() != AudioRecorder.Status.STATUS_FINISH) {
                switch (AudioRecorder.getInstance().getStatus()) {
                    case STATUS_STOP:
                        ToastUtils.showLong("问题音频处理中");
                        return;
                    case STATUS_PAUSE:
                        ToastUtils.showLong("请录制问题音频");
                        return;
                    case STATUS_READY:
                    case STATUS_START:
                        ToastUtils.showLong("问题音频录制中");
                        return;
                    case STATUS_NO_READY:
                        ToastUtils.showLong("请录制问题音频");
                        return;
                }
            }
            if (contentType == CONTENT_TYPE.TEXT && TextUtils.isEmpty(commentContentEt.getText().toString())) {
                ToastUtils.showLong("请填写问题内容");
                return;
            }
        } else {
            // When editing, audio mode passes if the remote recording is still on the model, or if
            // a local recording exists and has finished. reRecordAudio and switching to audio both
            // clear the model url, which forces the second case.
            if (contentType == CONTENT_TYPE.AUDIO && TextUtils.isEmpty(model.commentAudioUrl) && (TextUtils.isEmpty(audioLocalPath) || AudioRecorder.getInstance().getStatus() != AudioRecorder.Status.STATUS_FINISH)) {
                System.out.println("###"+TextUtils.isEmpty(audioLocalPath));
                System.out.println("###"+TextUtils.isEmpty(commentAudioUrl));
                ToastUtils.showLong("请录制问题音频");
                return;
            }
            if (contentType == CONTENT_TYPE.TEXT && TextUtils.isEmpty(commentContentEt.getText().toString())) {
                ToastUtils.showLong("请填写问题内容");
                return;
            }
        }
        showLoadingView();
        // Images go first so that uploadData can put every url into imageInfo; with no images, the
        // content step runs at once.
        if (imageArray.size() > 0) {
            uploadImagePosition = 0;
            uploadImage();
        } else {
            uploadTextOrAduioData();
        }
    }

    private void uploadTextOrAduioData() {
        // Text mode blanks the audio url and duration so only the text is sent.
        if (contentType == CONTENT_TYPE.TEXT) {
            commentContent = commentContentEt.getText().toString();
            commentAudioUrl = "";
            commentAudioDuration = 0;
            uploadData();
        } else {
            commentContent = "";
            // An existing remote recording is reused unless reRecordAudio or a switch to audio
            // mode has cleared model.commentAudioUrl. Otherwise the local wav is uploaded, and its byte length is
            // passed as an int.
            if (model != null && !TextUtils.isEmpty(model.commentAudioUrl)) {
                uploadData();
            } else {
                mPresenter.uploadToken(LcxConstant.NAMESPACE, audioLocalPath + ".wav", (int) new File(FileUtil.getWavFileAbsolutePath(audioLocalPath)).length());
            }
        }
    }

    /**
     * Builds imageInfo from each entry's url in order, so two uploaded images give a JSON array of
     * their two url strings. It then creates the question when id is 0, or saves over id
     * otherwise, with the status set by the tapped button.
     */
    private void uploadData() {
        StringBuffer sb = new StringBuffer();
        JsonArray jsonArray = new JsonArray();
        for (ImagePaht ip : imageArray) {
            jsonArray.add(ip.url);
        }
        imageInfo = jsonArray.toString();
        if (id == 0) {
            mPresenter.createQuestion(commentContent, commentAudioUrl, commentAudioDuration, imageInfo, topicId, status);
        } else {
            mPresenter.saveQuestion(id, commentContent, commentAudioUrl, commentAudioDuration, imageInfo, topicId, status);
        }
    }

    /**
     * Presenter callback after a create or save succeeds; hides the loading view and closes the
     * page.
     */
    @Override
    public void onSaveQuestion() {
        hideLoadingView();
        finish();
    }

    /**
     * Stops a recording that is still running and frees the player so neither outlives the page.
     */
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

    private void showView(View... view) {
        for (View v : view) {
            v.setVisibility(View.VISIBLE);
        }
    }

    private void invisibleView(View... view) {
        for (View v : view) {
            v.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requests all discussion topics; they arrive in onAllDiscuss.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        mPresenter.findAllDiscuss();
    }

    @Override
    public void onAllDiscuss(List<DiscussModel> data) {
        mAdapter.setNewData(data);
    }

    /**
     * One image slot: localPath for a file picked here, url once uploaded or loaded from an edited
     * question, and size and fileName for the token request.
     */
    class ImagePaht {
        String localPath;
        String url;
        long size;
        String fileName;

        @Override
        public String toString() {
            return "ImagePaht{" +
                    "localPath='" + localPath + '\'' +
                    ", url='" + url + '\'' +
                    ", size=" + size +
                    ", fileName='" + fileName + '\'' +
                    '}';
        }
    }

    /**
     * Single handler for the image slots, the delete buttons, both save buttons, the audio button,
     * the mode switch and re-record.
     */
    @OnClick({R.id.saveDraft, R.id.saveCommit, R.id.image1Fl, R.id.image2Fl, R.id.image3Fl, R.id.deleteImage1, R.id.deleteImage2, R.id.deleteImage3, R.id.audioClick, R.id.contentTypeClick, R.id.reRecordAudio})
    void onClick(View view) {
        Drawable drawable;
        switch (view.getId()) {
            // Slot clicks pass their zero-based index as the picker request code, which
            // onActivityResult uses as the insert position.
            case R.id.image1Fl:
                showAvatarSelector(0);
                break;
            case R.id.image2Fl:
                showAvatarSelector(1);
                break;
            case R.id.image3Fl:
                showAvatarSelector(2);
                break;
            // Removing an image shifts later images down one index, and the redraw moves them into
            // the lower slots.
            case R.id.deleteImage1:
                imageArray.remove(0);
                setImageData();
                break;
            case R.id.deleteImage2:
                imageArray.remove(1);
                setImageData();
                break;
            case R.id.deleteImage3:
                imageArray.remove(2);
                setImageData();
                break;
            case R.id.saveDraft:
                // Draft status; any playback is stopped and the player freed before saving.
                status = 0;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                saveQuestion();
                break;
            case R.id.saveCommit:
                status = 1;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                saveQuestion();
                break;
            // Clears the edited model's audio so the remote recording is no longer reused. It then
            // prepares a new wav under a fresh timestamp name and resets the button, progress and
            // any playback.
            case R.id.reRecordAudio:
                if (model != null) {
                    model.commentAudioUrl = null;
                    model.commentAudioDuration = 0;
                }
                drawable = getDrawable(R.mipmap.icon_audio_begin);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//要为Drawable设置setBounds才能显示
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

            case R.id.contentTypeClick:
                // Switching to audio also clears the model audio and prepares a fresh recording,
                // so a new clip is required before saving.
                if (contentType == CONTENT_TYPE.TEXT) {
                    contentType = CONTENT_TYPE.AUDIO;
                    commentContentEt.setVisibility(View.GONE);
                    audioLayout.setVisibility(View.VISIBLE);
                    //准备录音
                    if (model != null) {
                        model.commentAudioUrl = null;
                        model.commentAudioDuration = 0;
                    }
                    audioLocalPath = String.valueOf(System.currentTimeMillis());
                    AudioRecorder.getInstance().createDefaultAudio(audioLocalPath);
                    reRecordAudio.setVisibility(View.GONE);

                    drawable = getDrawable(R.mipmap.icon_type_text);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//要为Drawable设置setBounds才能显示
                    contentTypeTv.setCompoundDrawables(drawable, null, null, null);
                    contentTypeTv.setText("切换为文字发布模式");

                    drawable = getDrawable(R.mipmap.icon_audio_begin);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//要为Drawable设置setBounds才能显示
                    audioClick.setCompoundDrawables(null, drawable, null, null);
                    audioClick.setText("点击录音");
                } else {
                    // Switching back to text clears commentAudioUrl; model.commentAudioUrl is left
                    // as it is.
                    contentType = CONTENT_TYPE.TEXT;
                    commentAudioUrl = "";
                    drawable = getDrawable(R.mipmap.icon_type_audio);
                    contentTypeTv.setText("切换为语音发布模式");
                    commentContentEt.setVisibility(View.VISIBLE);
                    audioLayout.setVisibility(View.GONE);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//要为Drawable设置setBounds才能显示
                    contentTypeTv.setCompoundDrawables(drawable, null, null, null);
                }

                break;

            // Acts on the recorder status: READY starts recording and the ticker, START stops it,
            // and FINISH, or NO_READY while editing, toggles playback.
            case R.id.audioClick:
                if (AudioRecorder.getInstance().getStatus() == AudioRecorder.Status.STATUS_READY) {
                    AudioRecorder.getInstance().startRecord(recordStreamListener);
                    // Starts the one-second ticker, which also ends the recording at 60 seconds.
                    audioProgress();
                    drawable = getDrawable(R.mipmap.icon_audio_finish);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//要为Drawable设置setBounds才能显示
                    audioClick.setCompoundDrawables(null, drawable, null, null);
                    audioClick.setText("保存录音");
                } else if (AudioRecorder.getInstance().getStatus() == AudioRecorder.Status.STATUS_START) {
                    AudioRecorder.getInstance().stopRecord();
                    drawable = getDrawable(R.mipmap.icon_audio_play);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//要为Drawable设置setBounds才能显示
                    audioClick.setCompoundDrawables(null, drawable, null, null);
                    audioClick.setText("点击播放");
                    // Shows re-record so the finished clip can be replaced.
                    reRecordAudio.setVisibility(View.VISIBLE);
                    progressBar.setProgress(0);
                    timeTv.setText("");
                } else if (AudioRecorder.getInstance().getStatus() == AudioRecorder.Status.STATUS_FINISH || (AudioRecorder.getInstance().getStatus() == AudioRecorder.Status.STATUS_NO_READY && model != null)) {
                    try {
                        // No player means this click starts playback: the remote url is used when
                        // there is no local recording, otherwise the local wav. Playback starts
                        // only after asynchronous preparation finishes.
                        if (mediaPlayer == null) {
                            mediaPlayer = new MediaPlayer();
                            if (TextUtils.isEmpty(audioLocalPath)) {
                                mediaPlayer.setDataSource(model.commentAudioUrl);
                            } else {
                                mediaPlayer.setDataSource(FileUtil.getWavFileAbsolutePath(audioLocalPath));
                            }
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(player -> {
                                // Duration in whole seconds; for example, 7500 ms gives 7.
                                commentAudioDuration = player.getDuration() / 1000;
                                playAudioProgress();
                                player.start();
                            });
                            drawable = getDrawable(R.mipmap.icon_audio_finish);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//要为Drawable设置setBounds才能显示
                            audioClick.setCompoundDrawables(null, drawable, null, null);
                            audioClick.setText("点击停止播放");
                        } else {
                            // A player already exists, so this click stops playback, resets the
                            // display and frees the player.
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                            }
                            progressBar.setProgress(0);
                            timeTv.setText("");
                            drawable = getDrawable(R.mipmap.icon_audio_play);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//要为Drawable设置setBounds才能显示
                            audioClick.setCompoundDrawables(null, drawable, null, null);
                            audioClick.setText("点击播放");
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    } catch (Exception e) {
                        // Any failure during setup frees the player so the next click starts
                        // fresh.
                        e.printStackTrace();
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Passed to startRecord; the recorded byte chunks are ignored here.
     */
    private RecordStreamListener recordStreamListener = new RecordStreamListener() {
        @Override
        public void recordOfByte(byte[] data, int begin, int end) {
        }
    };


    /**
     * Once per second while audio plays, scales the position to the range 0 to 60 and shows
     * elapsed and total seconds. For example, 3000 of 12000 ms gives progress 15 and the text
     * 3/12. When playback has ended or the player is gone, it frees the player and resets the
     * button.
     */
    private void playAudioProgress() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    progressBar.setProgress(mediaPlayer.getCurrentPosition() * 60 / mediaPlayer.getDuration());
                    timeTv.setText(mediaPlayer.getCurrentPosition() / 1000 + "/" + mediaPlayer.getDuration() / 1000);
                    playAudioProgress();
                } else {
                    timeTv.setText("");
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = null;
                    Drawable drawable = getDrawable(R.mipmap.icon_audio_play);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//要为Drawable设置setBounds才能显示
                    audioClick.setCompoundDrawables(null, drawable, null, null);
                    audioClick.setText("点击播放");
                }
            }
        }, 1000);
    }

    /**
     * Once per second while recording, adds one to the progress so the bar counts elapsed seconds,
     * shows the remaining time and copies the count into commentAudioDuration. It stops quietly
     * once the recorder leaves START. Once the bar reaches 60, the next tick stops the recording
     * itself. Example: after 15 ticks it shows 45 seconds left.
     */
    private void audioProgress() {
        new Handler().postDelayed(() -> {
            if (progressBar.getProgress() < 60) {
                if (AudioRecorder.getInstance().getStatus() != AudioRecorder.Status.STATUS_START) {
                    return;
                } else {
                    progressBar.setProgress(progressBar.getProgress() + 1);
                    timeTv.setText("剩余录音时间" + (60 - progressBar.getProgress()) + "秒");
                    commentAudioDuration = progressBar.getProgress();
                    audioProgress();
                }
            } else {
                AudioRecorder.getInstance().stopRecord();
                reRecordAudio.setVisibility(View.VISIBLE);
                timeTv.setText("");
                Drawable drawable = getDrawable(R.mipmap.icon_audio_play);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//要为Drawable设置setBounds才能显示
                audioClick.setCompoundDrawables(null, drawable, null, null);
                audioClick.setText("点击播放");
            }
        }, 1000);
    }

}
