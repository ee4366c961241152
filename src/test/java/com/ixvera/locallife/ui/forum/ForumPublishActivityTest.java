/*
 * Robolectric tests of the post composer. The picker and the popup are answered through
 * Robolectric shadows, and results are read back from the StubServer's newest post. The tests
 * cover choosing a category and switching between picture and video mode, the checks run before
 * publishing, publishing pictures with and without a category row, and uploading a video through
 * cloud storage, including a refused upload. open() builds the screen, pick() answers the media
 * picker, and chooseType() picks a category from its popup.
 */
package com.ixvera.locallife.ui.forum;

import static android.os.Looper.getMainLooper;
import static com.ixvera.locallife.Screens.served;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.Screens.type;
import static com.ixvera.locallife.ui.forum.ForumScreens.settle;
import static com.ixvera.locallife.ui.forum.ForumScreens.signIn;
import static com.ixvera.locallife.ui.forum.ForumScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.locallife.R;
import com.ixvera.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ForumPublishActivityTest {

    private ForumPublishActivity screen;

    private void open(boolean showType) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumPublishActivity.class).putExtra("showType", showType);
        screen = Robolectric.buildActivity(ForumPublishActivity.class, intent).setup().get();
        // Idles the main looper 100 times with 10 ms sleeps (about one second) so work the screen
        // starts on setup can post back before the test acts.
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private RecyclerView grid() {
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        return grid;
    }

    /**
     * Taps the add cell and answers the picker with these files.
     */
    private Intent pick(File... files) {
        RecyclerView grid = grid();
        // The last grid cell is the add cell; clicking it starts the media picker for a result.
        grid.getLayoutManager().findViewByPosition(grid.getAdapter().getItemCount() - 1).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        Intent data = new Intent();
        // The files go back as ClipData, the first as a raw uri with an empty label and the rest
        // as added items. The result is delivered as RESULT_OK with request code 188, and the
        // looper is idled so the grid updates.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        data.setClipData(clip);
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, data);
        shadowOf(getMainLooper()).idle();
        assertEquals(188, asked.requestCode);
        return asked.intent;
    }

    private static File file(String suffix) throws Exception {
        File file = File.createTempFile("forum", suffix);
        // Four bytes make each temp file non-empty; its suffix decides whether it counts as a
        // picture or a video.
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        return file;
    }

    private void chooseType(int id) {
        tapNow(screen.findViewById(R.id.tv_forum_type));
        // The category options live in a PopupWindow, found as the latest one the application
        // showed.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapNow(pop.getContentView().findViewById(id));
    }

    private static void tapNow(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private String typeShown() {
        ViewGroup row = screen.findViewById(R.id.tv_forum_type);
        // The chosen category name is the second child of the category row.
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    @Test
    public void choosesTheTypeAndTheModeAndPreviewsAPick() throws Exception {
        signIn("13800000001");
        open(true);
        chooseType(R.id.tv_type2);
        assertEquals("旅行", typeShown());
        pick(file(".png"), file(".png"));
        assertEquals(3, grid().getAdapter().getItemCount());
        tapNow(grid().getLayoutManager().findViewByPosition(1));
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertEquals("image/*", preview.getType());

        tapNow(screen.findViewById(R.id.lay_video));
        // Switching to video mode drops the picked pictures and leaves a single cell. A picked
        // video also leaves one cell, and switching back to pictures leaves one again.
        assertEquals(1, grid().getAdapter().getItemCount());
        tapNow(screen.findViewById(R.id.lay_video));
        assertEquals("video/*", pick(file(".mp4")).getType());
        assertEquals(1, grid().getAdapter().getItemCount());
        tapNow(screen.findViewById(R.id.lay_picture));
        assertEquals(1, grid().getAdapter().getItemCount());
    }

    @Test
    public void publishesPicturesAndListsThePost() throws Exception {
        signIn("13800000001");
        open(true);
        type(screen, R.id.edt_content, "新开的书店很安静");
        pick(file(".png"), file(".png"));
        chooseType(R.id.tv_type4);
        tap(screen.findViewById(R.id.btn_forum_subit));
        assertEquals("发布成功", toast());
        // A successful publish opens ForumCheckingActivity and finishes the composer.
        assertEquals(ForumCheckingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        Map<String, Object> post = StubServer.start().forum().newestPost();
        assertEquals("新开的书店很安静", post.get("content"));
        assertEquals(2, ((List<?>) post.get("banner")).size());
        // The two picked pictures give two banner entries, and the tv_type4 choice is sent as cid
        // "4".
        assertEquals("4", post.get("cid"));
    }

    @Test
    public void publishingChecksContentMediaAndType() throws Exception {
        signIn("13800000001");
        open(true);
        tap(screen.findViewById(R.id.btn_forum_subit));
        // The checks run in a fixed order: content first, then media, then category; each refusal
        // is a toast.
        assertEquals("内容不能为空", toast());
        type(screen, R.id.edt_content, "今天的晚霞");
        tap(screen.findViewById(R.id.btn_forum_subit));
        assertEquals("请上传图片或者视频", toast());
        pick(file(".png"));
        tap(screen.findViewById(R.id.btn_forum_subit));
        assertEquals("请选择所属分类", toast());

        open(false);
        // Opened with showType false, the category row is hidden, so publishing needs no category
        // and is sent with module 2 and cid "0".
        assertEquals(View.GONE, screen.findViewById(R.id.tv_forum_type).getVisibility());
        type(screen, R.id.edt_content, "谢谢帮我捡到钥匙的人");
        pick(file(".png"));
        tap(screen.findViewById(R.id.btn_forum_subit));
        assertEquals("发布成功", toast());
        Map<String, Object> post = StubServer.start().forum().newestPost();
        assertEquals("谢谢帮我捡到钥匙的人", post.get("content"));
        assertEquals(2, post.get("module"));
        assertEquals("0", post.get("cid"));
    }

    private File video() throws Exception {
        File video = file(".mp4");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        // The MIME mapping and metadata are registered for this exact path: 15300 ms long and
        // 64x64. The frame sits at 15300 * 1000 / 2 = 7,650,000 µs, the midpoint in the
        // microseconds MediaMetadataRetriever uses for frame times.
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "15300");
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 15300 * 1000 / 2, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        return video;
    }

    private void publishVideo(String content) throws Exception {
        signIn("13800000001");
        open(true);
        type(screen, R.id.edt_content, content);
        tapNow(screen.findViewById(R.id.lay_video));
        pick(video());
        chooseType(R.id.tv_type1);
        tap(screen.findViewById(R.id.btn_forum_subit));
        // Waits up to 300 rounds of 10 ms for a toast to appear, since the upload finishes
        // asynchronously, then settles once more.
        for (int i = 0; i < 300 && toast() == null; i++) {
            settle();
            Thread.sleep(10);
        }
        settle();
    }

    @Test
    public void publishesAVideoThroughTheCloudStorage() throws Exception {
        publishVideo("湖边的日落");
        assertEquals("发布成功", toast());
        Map<String, Object> post = StubServer.start().forum().newestPost();
        assertEquals("湖边的日落", post.get("content"));
        assertEquals(2, post.get("type"));
        // The 15300 ms duration reaches the server as 15 whole seconds.
        assertEquals(15, post.get("time"));
        assertNotNull(served(post.get("video_url").toString()));
        assertNotNull(served(post.get("thumb").toString()));
    }

    @Test
    public void aRefusedVideoUploadPublishesNothing() throws Exception {
        // Storage refusal is switched on for this test only; the finally block turns it off again
        // so later tests get working uploads.
        StubServer.start().forum().storageDown(true);
        try {
            publishVideo("拍不上去的视频");
        } finally {
            StubServer.start().forum().storageDown(false);
        }
        assertEquals("云视频上传失败", toast());
        // After a refused upload, the newest post on the server is not one with this content.
        assertNotEquals("拍不上去的视频", StubServer.start().forum().newestPost().get("content"));
    }
}
