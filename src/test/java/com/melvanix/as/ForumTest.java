/*
 * Robolectric tests that drive the forum pages of the main screen and the time-bank tab through
 * clicks, then check both what the screens show and what the server holds afterwards. Server state
 * is read back through api, question, mine and answers, all of which use the token saved at
 * sign-in. The forum helper opens the forum page and signs in when asked, and reenter pauses and
 * resumes an activity so its lists reload after a login or direct API writes. The row helper lays
 * a list out so its rows are bound, settle waits for the pull-to-refresh to go idle, and confirm
 * answers the confirm dialog. The audio recorder singleton and the fake microphone source are
 * shared static state and are reset after each test.
 */
package com.melvanix.as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvanix.as.entity.TokenInfo;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.dialog.MediaPlayDialog;
import com.melvanix.as.ui.home.activity.MainActivity;
import com.melvanix.as.ui.leteam.ImageActivity;
import com.melvanix.as.ui.leteam.LeTeamFollowQuestionFragment;
import com.melvanix.as.ui.leteam.LeTeamMyFragment;
import com.melvanix.as.ui.leteam.LeTeamQuestionFragment;
import com.melvanix.as.ui.login.LoginActivity;
import com.melvanix.as.ui.my.account.TimeBankFragment;
import com.melvanix.as.utils.record.AudioRecorder;
import com.melvanix.coremodule.utils.PreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The forum (main pager page 2) and the time bank. */
public class ForumTest extends AppTestBase {


    /**
     * Runs after every test, including those that never record, so a recorder left running cannot
     * carry into the next test.
     */
    @After
    public void stopRecorder() {
        // The recorder comes from getInstance, so its status outlives the activity that started it
        // and must be stopped here.
        AudioRecorder.getInstance().stopRecord();
        // The audio source is set statically on the shadow. Clearing it keeps the next test from
        // reading the slow source installed by the voice-answer test.
        ShadowAudioRecord.clearSource();
    }

    // ---------- latest questions, topics, follow, like, voice ----------

    /** Signed out a like asks for login; signed in the list pages, likes, follows and plays a voice clip. */
    @Test
    public void latestQuestionsPageLikeFollowAndPlayVoice() throws Exception {
        // Starts signed out, so the like below is expected to start the login screen rather than
        // change any count.
        MainActivity main = forum(false);
        RecyclerView list = latest(main).getView().findViewById(R.id.dataList);
        assertEquals("交房验收要看哪些地方？", text(row(list, 0), R.id.questionTv));
        tap(row(list, 0), R.id.likeCountTv);
        // The login screen is detected only through the intent the activity tried to start; it is
        // never run.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        signIn(main);
        // After sign-in the page must be resumed again so the list is fetched as the signed-in
        // user.
        reenter(main);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) latest(main).getView().findViewById(R.id.refreshLayout)).autoLoadMore();
        // Load-more appends to the same adapter, so the data count reaches 12 and row 11 becomes
        // the last question.
        waitFor(() -> questions(list) == 12, 15000);
        assertEquals("首次购房需要注意哪些问题？", text(row(list, 11), R.id.questionTv));

        tap(row(list, 0), R.id.likeCountTv);
        // The shown count and the server's likesNumber both read 13, so row 0 is question 12 and a
        // like adds one to it.
        assertEquals("13", text(row(list, 0), R.id.likeCountTv));
        assertEquals(13, question(12).get("likesNumber").getAsInt());
        // Row 1 is question 11; the follow button changes its label at once and sets
        // attentionStatus to 1 on the server.
        tap(row(list, 1), R.id.likeClick);
        assertEquals("已关注", text(row(list, 1), R.id.likeClick));
        assertEquals(1, question(11).getAsJsonObject("userQuestionRel").get("attentionStatus").getAsInt());

        String url = "http://localhost:8480/lcx_img/voice-5.wav";
        // the stand-in serves the clip; Robolectric's player decodes none, so it is told the clip's length
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(12800, 0));
        // Row 7 carries the clip registered above, so tapping its voice icon opens the play
        // dialog.
        tap(row(list, 7), R.id.voiceIv);
        // The dialog is looked up by the tag it was shown with, in the fragment manager that owns
        // the latest-questions page.
        MediaPlayDialog dialog = (MediaPlayDialog) latest(main).getParentFragmentManager().findFragmentByTag("'");
        // The registered 12800 ms is shown as 12S, so the length is cut to whole seconds (12.8
        // becomes 12, not 13).
        assertEquals("12S", text(dialog.getView(), R.id.timeTv));
        tap(dialog.getView(), R.id.play);
        MediaPlayDialog shown = dialog;
        // The player is a private field of the dialog, so it is read by reflection to check that
        // play started it.
        assertTrue(((android.media.MediaPlayer) ReflectionHelpers.getField(shown, "mediaPlayer")).isPlaying());
    }

    /** A topic tile lists that topic's questions; a followed one asks before it is unfollowed. */
    @Test
    public void topicListFollowsAndUnfollowsAfterConfirm() throws Exception {
        MainActivity main = forum(true);
        // The topic banner holds its tiles in a RecyclerView that is the banner's first child
        // view.
        RecyclerView tiles = (RecyclerView) ((ViewGroup) latest(main).getView().findViewById(R.id.bannerView)).getChildAt(0);
        assertEquals("#购房问答", text(row(tiles, 0), R.id.name1Tv));
        tap(row(tiles, 0), R.id.itemO);
        FragmentActivity topic = next(main);
        RecyclerView list = topic.findViewById(R.id.dataList);
        // The topic screen loads its questions asynchronously, so the test waits for all four rows
        // before reading their order.
        waitFor(() -> questions(list) == 4, 15000);
        assertEquals(Arrays.asList("交房验收要看哪些地方？", "车位使用权可以转让吗？", "使用权和产权有什么区别？", "首次购房需要注意哪些问题？"),
                Arrays.asList(text(row(list, 0), R.id.questionTv), text(row(list, 1), R.id.questionTv),
                        text(row(list, 2), R.id.questionTv), text(row(list, 3), R.id.questionTv)));

        tap(row(list, 0), R.id.likeClick);
        assertEquals("已关注", text(row(list, 0), R.id.likeClick));
        // Following takes one tap, but unfollowing opens a confirm dialog, so the label stays
        // unchanged until confirm taps its button.
        tap(row(list, 0), R.id.likeClick);
        confirm(topic);
        assertEquals("关注", text(row(list, 0), R.id.likeClick));
        // Row 0 of the topic list is question 12, whose attentionStatus has gone back to 0 after
        // the unfollow.
        assertEquals(0, question(12).getAsJsonObject("userQuestionRel").get("attentionStatus").getAsInt());
    }

    // ---------- followed questions ----------

    /** Signed out the tab offers login; signed in it lists the followed questions, unfollows and opens one. */
    @Test
    public void followedQuestionsListUnfollowAndOpen() throws Exception {
        MainActivity main = forum(false);
        // Pager page 1 holds the followed-questions tab; its fragment is nested inside the main
        // fragment.
        page(main, 1);
        LeTeamFollowQuestionFragment tab = frag(main, LeTeamFollowQuestionFragment.class);
        tap(tab.getView(), R.id.loginTv);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        signIn(main);
        // The follows are written straight over the API, so the tab only shows them after the
        // reenter below.
        api("/usr/forum/save_user_question_rel", "questionId", "3", "attentionStatus", "1");
        api("/usr/forum/save_user_question_rel", "questionId", "9", "attentionStatus", "1");
        reenter(main);
        RecyclerView list = tab.getView().findViewById(R.id.dataList);
        waitFor(() -> questions(list) == 2, 15000);
        // Row 0 turns out to be question 9 (its unfollow is checked below), so the later follow is
        // listed first.
        assertEquals("周末的邻里市集在哪里？", text(row(list, 0), R.id.questionTv));
        assertEquals("已关注", text(row(list, 1), R.id.likeClick));

        tap(row(list, 0), R.id.likeClick);
        confirm(main);
        assertEquals("关注", text(row(list, 0), R.id.likeClick));
        assertEquals(0, question(9).getAsJsonObject("userQuestionRel").get("attentionStatus").getAsInt());
        // Row 1 is question 3, and clicking the row itself opens its detail screen.
        row(list, 1).performClick();
        idle();
        Activity detail = next(main);
        waitForText(detail, "两室一厅怎么装修显大？");
    }

    // ---------- question detail ----------

    /** The detail shows the question, its answers (mine marked) and opens a picture full screen. */
    @Test
    public void questionDetailShowsAnswersAndOpensPicture() throws Exception {
        MainActivity main = forum(true);
        RecyclerView list = latest(main).getView().findViewById(R.id.dataList);
        // Row 8 is question 4, which has one answer written by the signed-in user, shown with the
        // mine marker.
        row(list, 8).performClick();
        idle();
        Activity detail = next(main);
        waitForText(detail, "回答(1)");
        assertTrue(texts(detail).containsAll(Arrays.asList("小区有哪些亲子活动？", "#社区生活", "我的", "周末有亲子手工课。")));
        detail.finish();
        // 12 answers: loading more appends the last two to the first ten
        for (int i = 0; i < 11; i++) api("/usr/forum/save_question_answer", "questionId", "4", "commentContent", "回答" + i);
        row(list, 8).performClick();
        idle();
        Activity more = next(main);
        // With more than ten answers the header shows 10+ rather than the exact count.
        waitForText(more, "回答(10+)");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) more.findViewById(R.id.refreshLayout)).autoLoadMore();
        // The questions helper counts the data of any list adapter of this kind, so it counts
        // answers here too.
        waitFor(() -> questions(more.findViewById(R.id.answerList)) == 12, 15000);
        assertEquals(12, questions(more.findViewById(R.id.answerList)));
        more.finish();

        row(list, 9).performClick();
        idle();
        detail = next(main);
        waitForText(detail, "暂无回答");
        // Row 9 has no answers and two pictures, so the second picture slot is visible and the
        // third is kept invisible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.image2).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.image3).getVisibility());
        click(detail, R.id.image2);
        // The picture opens full screen with its URL in the url extra, and tapping the image
        // closes that screen.
        Activity image = next(detail);
        assertTrue(image instanceof ImageActivity);
        assertEquals("http://localhost:8480/h5/img/room-2.png", image.getIntent().getStringExtra("url"));
        click(image, R.id.image_iv);
        assertTrue(image.isFinishing());
    }

    // ---------- answer, voice answer, edit my answer ----------

    /** An empty answer is refused with a hint; a written one is saved and shown in the detail. */
    @Test
    public void textAnswerAfterEmptyTry() throws Exception {
        MainActivity main = forum(true);
        row(latest(main).getView().findViewById(R.id.dataList), 8).performClick();
        idle();
        FragmentActivity detail = next(main);
        click(detail, R.id.base_right_tv);
        Activity answer = next(detail);
        // Submitting with an empty text only shows a toast; the answer screen stays open.
        click(answer, R.id.base_right_tv);
        assertEquals("请填写回答内容", toast());
        assertFalse(answer.isFinishing());

        type(answer, R.id.commentContentEt, "周六上午在会所有绘本课。");
        click(answer, R.id.base_right_tv);
        waitFor(answer::isFinishing, 15000);
        assertTrue(answer.isFinishing());
        // The newest of my answers comes first, so index 0 is the one just saved, with status 1.
        JsonObject mine = answers().get(0).getAsJsonObject();
        assertEquals("周六上午在会所有绘本课。", mine.get("commentContent").getAsString());
        assertEquals(4, mine.get("questionId").getAsInt());
        assertEquals(1, mine.get("status").getAsInt());
    }

    /** A recorded answer goes up as a .wav through the upload token and OSS, then is saved with its url. */
    @Test
    public void voiceAnswerIsRecordedAndUploaded() throws Exception {
        // Each read sleeps for as long as its bytes would take at 32000 bytes per second, so 3200
        // bytes take 100 ms and a recording of about two seconds yields about 64000 bytes.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size * 1000L / 32000); // the microphone gives 16 kHz 16-bit mono
                } catch (InterruptedException e) {
                    // An interrupted read returns 0 bytes instead of throwing.
                    return 0;
                }
                return size;
            }
        });
        MainActivity main = forum(true);
        row(latest(main).getView().findViewById(R.id.dataList), 8).performClick();
        idle();
        FragmentActivity detail = next(main);
        click(detail, R.id.base_right_tv);
        Activity answer = next(detail);
        // This switches the answer form from text to voice, which replaces the input with the
        // record prompt.
        click(answer, R.id.contentTypeClick);
        assertTrue(texts(answer).contains("点击录音"));
        click(answer, R.id.audioClick);
        // The condition is never met, so this only lets real time pass while the recorder thread
        // reads from the slow source.
        waitFor(() -> false, 1500);
        // Advancing the main looper's clock lets the countdown tick, so the remaining time drops
        // in the label.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500));
        assertTrue(texts(answer).contains("剩余录音时间58秒"));
        click(answer, R.id.audioClick);
        // The second tap stops recording; the file is written off the main thread, so the test
        // waits for the finished status.
        waitFor(() -> AudioRecorder.getInstance().getStatus() == AudioRecorder.Status.STATUS_FINISH, 15000);
        assertTrue(texts(answer).contains("点击播放"));
        // Submitting uploads the recording with the upload token and then saves the answer with
        // the returned URL.
        click(answer, R.id.base_right_tv);
        waitFor(answer::isFinishing, 15000);
        assertTrue(answer.isFinishing());

        JsonObject mine = answers().get(0).getAsJsonObject();
        String url = mine.get("commentAudioUrl").getAsString();
        assertTrue(url, url.startsWith("http://localhost:8480/lcx_img/") && url.endsWith(".wav"));
        assertEquals("", mine.get("commentContent").getAsString());
        // About two seconds of recording gives a duration of 2 in whole seconds.
        assertEquals(2, mine.get("commentAudioDuration").getAsInt());
        byte[] wav = get(url);
        // A WAV header is 44 bytes, and 16000 bytes is half a second of audio at 32000 bytes per
        // second, so the file holds real samples.
        assertTrue(wav.length > 44 + 16000);
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
    }

    /** My published answer is edited from my answers and goes back to review. */
    @Test
    public void myAnswerIsEdited() throws Exception {
        MainActivity main = forum(true);
        LeTeamMyFragment my = myTab(main);
        // The count is 1 because the only answer of the signed-in user is the one already on
        // question 4.
        assertEquals("1", text(my.getView(), R.id.answerCountTv));
        tap(my.getView(), R.id.answerClick);
        FragmentActivity mine = next(main);
        waitForText(mine, "周末有亲子手工课。");
        assertEquals("1个回答", ((TextView) mine.findViewById(R.id.sendCount)).getText().toString());
        RecyclerView list = mine.findViewById(R.id.dataList);
        // The edit button of the first answer opens the answer form filled with the current text.
        tap(row(list, 0), R.id.fixClick);
        Activity fix = next(mine);
        assertEquals("周末有亲子手工课。", ((TextView) fix.findViewById(R.id.commentContentEt)).getText().toString());
        type(fix, R.id.commentContentEt, "周末有亲子手工课和绘本角。");
        click(fix, R.id.base_right_tv);
        waitFor(fix::isFinishing, 15000);
        JsonObject answer = answers().get(0).getAsJsonObject();
        // The id stays 3, so editing updates the existing answer instead of adding one, and status
        // 1 puts it back up for review.
        assertEquals(3, answer.get("id").getAsInt());
        assertEquals("周末有亲子手工课和绘本角。", answer.get("commentContent").getAsString());
        assertEquals(1, answer.get("status").getAsInt());
        // a tab fetched on the switch shows its first page once, also when the reply is slower than the refresh spinner
        for (int i = 0; i < 10; i++) {
            // Ten more answers by this user give the review tab a first page of ten rows.
            api("/usr/forum/save_question_answer", "id", "0", "questionId", answer.get("questionId").getAsString(), "commentContent", "回答" + i);
        }
        // The list must finish its own refresh first, or the switch below would overlap it.
        settle(mine);
        io.reactivex.schedulers.TestScheduler slow = new io.reactivex.schedulers.TestScheduler();
        // A TestScheduler holds back every I/O task, so the fetch started by the tab switch cannot
        // answer yet.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> slow);
        mine.findViewById(R.id.examineClick).performClick();
        // One second of looper time lets the refresh spinner finish before the held reply arrives.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The handler is reset before the held work runs, so later calls go back to the normal I/O
        // scheduler.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(null);
        slow.triggerActions();
        settle(mine);
        // Exactly ten rows means the first page was added once; adding it twice would give 20.
        assertEquals(10, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    // ---------- ask a question ----------

    /** No topic and no text are refused; with a topic, text and two pictures it is published; a draft is kept. */
    @Test
    public void askQuestionWithPicturesAndSaveDraft() throws Exception {
        MainActivity main = forum(true);
        tap(latest(main).getView(), R.id.creaetQuestionClick);
        Activity ask = next(main);
        type(ask, R.id.commentContentEt, "小户型怎么做收纳？");
        // Saving with text but no topic is refused first with the topic toast.
        click(ask, R.id.saveCommit);
        assertEquals("请选择话题", toast());
        RecyclerView topics = ask.findViewById(R.id.discussionList);
        waitFor(() -> topics.getAdapter().getItemCount() == 4, 15000);
        // Topic row 1 has topicId 2, as the saved question shows below.
        row(topics, 1).performClick();
        idle();
        // The text is cleared after a topic is chosen, so the save is refused with the content
        // toast and the screen stays open.
        type(ask, R.id.commentContentEt, "");
        click(ask, R.id.saveCommit);
        assertEquals("请填写问题内容", toast());
        assertFalse(ask.isFinishing());

        type(ask, R.id.commentContentEt, "小户型怎么做收纳？");
        // Tapping the first picture slot opens the picture selector, which pick then answers.
        click(ask, R.id.image1Fl);
        pick(ask, "a.jpg", "b.jpg");
        // With two pictures chosen the third slot becomes visible for one more picture.
        assertEquals(View.VISIBLE, ask.findViewById(R.id.image3Fl).getVisibility());
        click(ask, R.id.saveCommit);
        waitFor(ask::isFinishing, 15000);
        assertTrue(ask.isFinishing());
        JsonObject q = mine().get(0).getAsJsonObject();
        assertEquals("小户型怎么做收纳？", q.get("commentContent").getAsString());
        assertEquals(2, q.get("topicId").getAsInt());
        assertEquals(1, q.get("status").getAsInt());
        // imageInfo is a JSON array kept as a string, holding one URL for each uploaded picture.
        JsonArray images = JsonParser.parseString(q.get("imageInfo").getAsString()).getAsJsonArray();
        assertEquals(2, images.size());
        List<String> uploaded = new ArrayList<>();
        for (int i = 0; i < 2; i++) uploaded.add(new String(get(images.get(i).getAsString()), "UTF-8"));
        // Each upload serves back the bytes pick wrote, picture plus the file name, so matching
        // contents shows both files were uploaded; containsAll leaves the order open.
        assertTrue(uploaded.toString(), uploaded.containsAll(Arrays.asList("picture a.jpg", "picture b.jpg")));

        tap(latest(main).getView(), R.id.creaetQuestionClick);
        ask = next(main);
        RecyclerView topics2 = ask.findViewById(R.id.discussionList);
        waitFor(() -> topics2.getAdapter().getItemCount() == 4, 15000);
        row(topics2, 0).performClick();
        type(ask, R.id.commentContentEt, "阳台要不要封？");
        // saveDraft stores the question with status 0 and closes the screen, the same as
        // publishing does.
        click(ask, R.id.saveDraft);
        waitFor(ask::isFinishing, 15000);
        assertEquals(0, mine().get(0).getAsJsonObject().get("status").getAsInt());
    }

    // ---------- my questions ----------

    /** My questions by status with counts; a draft is edited, published, and a pending one deleted. */
    @Test
    public void myQuestionsEditPublishAndDelete() throws Exception {
        MainActivity main = forum(true);
        // One draft with status 0 on topic 1 and one question for review with status 1 on topic 3.
        save("0", "阳台要不要封？", 1);
        save("1", "物业费怎么交？", 3);
        LeTeamMyFragment my = myTab(main);
        // The count covers both statuses, so it reads 2.
        waitFor(() -> "2".equals(text(my.getView(), R.id.questionCountTv)), 15000);
        assertEquals("2", text(my.getView(), R.id.questionCountTv));
        tap(my.getView(), R.id.questionClick);
        FragmentActivity mine = next(main);
        waitForText(mine, "阳台要不要封？");
        assertEquals("1个问题", ((TextView) mine.findViewById(R.id.draftCount)).getText().toString());
        assertEquals("1个问题", ((TextView) mine.findViewById(R.id.examineCount)).getText().toString());
        RecyclerView list = mine.findViewById(R.id.dataList);

        tap(row(list, 0), R.id.editClick);
        Activity edit = next(mine);
        assertEquals("阳台要不要封？", ((TextView) edit.findViewById(R.id.commentContentEt)).getText().toString());
        type(edit, R.id.commentContentEt, "阳台要不要封？朝北。");
        click(edit, R.id.saveDraft);
        waitFor(edit::isFinishing, 15000);
        // The edit saves over the API while this screen is in the background, so resuming it
        // reloads the draft list.
        reenter(mine);
        waitForText(mine, "阳台要不要封？朝北。");
        settle(mine);

        // Publishing a draft asks first; after confirm it moves to review and the draft tab
        // becomes empty.
        tap(row(list, 0), R.id.sendClick);
        confirm(mine);
        settle(mine);
        waitForText(mine, "暂无问题");
        // The published draft is second in my questions, and its status is now 1.
        assertEquals(1, mine().get(1).getAsJsonObject().get("status").getAsInt());

        settle(mine);
        click(mine, R.id.examineClick);
        // The review tab now lists two questions, the one created for review and the draft just
        // published.
        waitFor(() -> questions(list) == 2, 15000);
        assertEquals("物业费怎么交？", text(row(list, 0), R.id.questionTv));
        // Deleting asks first as well; after confirm one question is left on the screen and on the
        // server.
        tap(row(list, 0), R.id.deleteClick);
        confirm(mine);
        waitFor(() -> questions(list) == 1, 15000);
        assertEquals("阳台要不要封？朝北。", text(row(list, 0), R.id.questionTv));
        JsonArray left = mine();
        assertEquals(1, left.size());
        assertEquals("阳台要不要封？朝北。", left.get(0).getAsJsonObject().get("commentContent").getAsString());
    }

    /** A voice draft switched to text and back to voice asks for a recording and keeps its voice. */
    @Test
    public void voiceDraftSwitchedToTextAndBackAsksForARecording() throws Exception {
        MainActivity main = forum(true);
        String url = "http://localhost:8480/lcx_img/voice-5.wav";
        // A voice-only draft: empty text, an audio URL with a 12-second duration, no pictures and
        // status 0.
        api("/usr/forum/save_question", "id", "0", "commentContent", "", "commentAudioUrl", url, "commentAudioDuration", "12",
                "imageInfo", "[]", "topicId", "1", "status", "0");
        LeTeamMyFragment my = myTab(main);
        waitFor(() -> "1".equals(text(my.getView(), R.id.questionCountTv)), 15000);
        tap(my.getView(), R.id.questionClick);
        FragmentActivity mine = next(main);
        RecyclerView list = mine.findViewById(R.id.dataList);
        waitFor(() -> questions(list) == 1, 15000);
        tap(row(list, 0), R.id.editClick);
        Activity edit = next(mine);
        click(edit, R.id.contentTypeClick);
        // The second switch brings the form back to voice mode, but the saved clip is not shown as
        // a recording.
        click(edit, R.id.contentTypeClick);
        click(edit, R.id.saveDraft);
        // The draft is refused with the record prompt, and the server still keeps the old audio
        // URL.
        assertEquals("请录制问题音频", toast());
        assertEquals(url, mine().get(0).getAsJsonObject().get("commentAudioUrl").getAsString());
    }

    // ---------- time bank ----------

    /** The time-bank tab of the account shows the day totals and the reward flows. */
    @Test
    public void timeBankShowsDaysAndFlows() throws Exception {
        MainActivity main = forum(true);
        click(main, R.id.main_my_ll);
        RecyclerView rows = main.findViewById(R.id.my_rv);
        rows.scrollToPosition(3);
        idle();
        // Row 3 of the account list opens the account screen, scrolled into place first so its row
        // is bound.
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        FragmentActivity account = next(main);
        ((ViewPager) account.findViewById(R.id.account_vp)).setCurrentItem(2);
        idle();
        TimeBankFragment bank = frag(account, TimeBankFragment.class);
        // The available days come from the reward flows: 5 + 7 = 12 earned, minus 2 spent, leaves
        // 10.
        waitFor(() -> "10".equals(text(bank.getView(), R.id.canUsedCountTv)), 15000);
        assertEquals("12", text(bank.getView(), R.id.totleCountTv));
        assertEquals("2", text(bank.getView(), R.id.usedCountTv));
        RecyclerView flows = bank.getView().findViewById(R.id.flowsList);
        assertEquals("兑换会所体验", text(row(flows, 0), R.id.typeTv));
        assertEquals("- 2 天", text(row(flows, 0), R.id.countTv));
        assertEquals("+ 7 天", text(row(flows, 1), R.id.countTv));
        assertEquals("+ 5 天", text(row(flows, 2), R.id.countTv));
    }

    // ---------- helpers ----------

    /** Main, its forum page, signed in when asked. */
    private MainActivity forum(boolean signedIn) {
        MainActivity main = main();
        // This opens the forum page of the main pager.
        click(main, R.id.main_transfer_ll);
        if (signedIn) {
            signIn(main);
            // The forum page loaded while signed out, so it is resumed to reload as the signed-in
            // user.
            reenter(main);
        }
        return main;
    }

    private static LeTeamQuestionFragment latest(FragmentActivity a) {
        // The latest-questions page is nested in a fragment, which the frag helper searches.
        return frag(a, LeTeamQuestionFragment.class);
    }

    private LeTeamMyFragment myTab(MainActivity main) {
        // Pager page 2 holds the user's own tab with the question and answer counts.
        page(main, 2);
        return frag(main, LeTeamMyFragment.class);
    }

    private void page(MainActivity main, int index) {
        ((ViewPager) main.findViewById(R.id.order_list_vp)).setCurrentItem(index);
        idle();
    }

    /** The activity goes under another screen and comes back (as when the login screen closes). */
    private void reenter(Activity a) {
        // performPause and performResume are hidden Activity methods, called by reflection to copy
        // leaving and coming back to a screen.
        ReflectionHelpers.callInstanceMethod(a, "performPause");
        // The boolean and the reason string match the signature of the resume method called here.
        ReflectionHelpers.callInstanceMethod(a, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        idle();
    }

    /** Waits until the list's pull-to-refresh has finished (as a user sees the spinner go). */
    private void settle(Activity a) {
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // Runs at most ten rounds, each advancing the looper by one second, so a refresh still
        // running after about ten seconds fails.
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            idle();
            if (refresh.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None) return;
        }
        throw new AssertionError("still " + refresh.getState());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T frag(FragmentActivity a, Class<T> c) {
        // The cast is guarded by isInstance, and the first match wins, with activity-level
        // fragments before their children.
        for (Fragment f : fragments(a)) if (c.isInstance(f)) return (T) f;
        throw new AssertionError("no " + c.getSimpleName());
    }

    /** The activity's fragments and their children (the forum's pages sit in its main fragment). */
    private static List<Fragment> fragments(FragmentActivity a) {
        // Only one level of children is searched, which is deep enough for the forum pages and
        // their dialogs.
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            all.add(f);
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        return all;
    }

    /** The row at position, laid out. */
    private static View row(RecyclerView rv, int pos) {
        // Scrolling first brings the row into the adapter range, and the 20000-pixel-tall layout
        // binds every row up to it.
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        // A null holder means the position is not bound, so the test fails here instead of with a
        // NullPointerException later.
        if (h == null) throw new AssertionError("no row " + pos);
        return h.itemView;
    }

    /** Question rows in a list (without the load-more footer). */
    private static int questions(RecyclerView rv) {
        // The adapter's data list leaves out the load-more footer that getItemCount would include.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private void tap(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) throw new AssertionError("no view " + id);
        // performClick runs the click listener directly, with no touch events.
        v.performClick();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void confirm(FragmentActivity a) {
        // The first confirm dialog found is answered, searching the activity and its child
        // fragments.
        for (Fragment f : fragments(a)) {
            if (f instanceof CommonDialog) {
                tap(f.getView(), R.id.dialog_confirm);
                return;
            }
        }
        throw new AssertionError("no dialog");
    }

    /** The gallery hands back pictures (files in the app's folder) for the slot it was opened from. */
    private void pick(Activity a, String... names) throws Exception {
        // The last activity started for a result must be the picture selector, because its result
        // is answered by hand below.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", started.intent.getComponent().getClassName());
        List<LocalMedia> list = new ArrayList<>();
        for (String n : names) {
            File f = new File(a.getFilesDir(), n);
            try (FileOutputStream o = new FileOutputStream(f)) {
                // Each file holds its own name, so later downloads can be matched to the file they
                // came from.
                o.write(("picture " + n).getBytes("UTF-8"));
            }
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            // The path and the compressed path both point to the same file, so the upload finds
            // the file whichever path it reads.
            m.setCompressPath(f.getPath());
            m.setFileName(n);
            m.setSize(f.length());
            list.add(m);
        }
        // The picture list goes back as an OK result for the same request, which fills the slot
        // that started the selector.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
        idle();
    }


    /** A question of mine saved over the API (status 0 draft, 1 for review). */
    private static void save(String status, String text, int topic) throws Exception {
        // Id 0 makes the call create a new question rather than edit one.
        api("/usr/forum/save_question", "id", "0", "commentContent", text, "commentAudioUrl", "", "commentAudioDuration", "0",
                "imageInfo", "[]", "topicId", String.valueOf(topic), "status", status);
    }

    private static JsonObject question(int id) throws Exception {
        // The server's reply wraps the question in a result object.
        return api("/usr/forum/find_question_detail", "id", String.valueOf(id)).getAsJsonObject("result");
    }

    private static JsonArray mine() throws Exception {
        // An empty filter lists all of my questions, whatever their status.
        return api("/usr/forum/find_my_questions", "filter", "{}").getAsJsonObject("result").getAsJsonArray("list");
    }

    private static JsonArray answers() throws Exception {
        return api("/usr/forum/find_my_answers", "filter", "{}").getAsJsonObject("result").getAsJsonArray("list");
    }

    /** Calls the stand-in as the signed-in user. */
    private static JsonObject api(String path, String... form) throws Exception {
        // The base class makes the call with the saved token, and the reply is parsed as a JSON
        // object.
        return JsonParser.parseString(call(PreferencesHelper.getData(TokenInfo.class).token, path, form)).getAsJsonObject();
    }

    private static byte[] get(String url) throws Exception {
        // Try-with-resources closes the response, and the test fails unless the server answers
        // 200.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            assertEquals(200, r.code());
            return r.body().bytes();
        }
    }
}
