/*
 * Lets the user write a forum post with text plus either up to nine images or one video, then
 * submits it to the server. The user picks a mode (currentType), chooses media through
 * PictureSelector into mSelectList, which the grid adapter displays, and, when the category row is
 * shown, picks a category from the list that getTypeList loads in the background. For images,
 * submit uploads every file to the photo endpoint and joins the returned ids. For video, submit
 * fetches OSS credentials, waits on a background thread for the locally saved cover, uploads the
 * cover to the photo endpoint, puts the video into the OSS bucket, and only then publishes. Both
 * paths end in upLoadStringData, which on success opens ForumCheckingActivity, posts an EventBus
 * message and closes the screen.
 */
package com.ixvera.locallife.ui.forum;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.allen.library.SuperTextView;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.BigTypeBean;
import com.ixvera.locallife.bean.ForumSmallType;
import com.ixvera.locallife.bean.ImageBean;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.popu.PublishForumPop;
import com.ixvera.locallife.ui.Bean.HotForumImgBean;
import com.ixvera.locallife.ui.layoutmanager.FullyGridLayoutManager;
import com.ixvera.locallife.ui.order.adapter.GridImageAdapter;
import com.ixvera.locallife.util.DateUtils;
import com.ixvera.locallife.util.FileUtil;
import com.ixvera.locallife.util.GlideEngine;
import com.ixvera.locallife.util.PhotoSelectSingleUtile;
import com.ixvera.locallife.widge.StatusBarHeightView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForumPublishActivity extends BaseActivity {


    @BindView(R.id.btn_forum_subit)
    Button mBtnForumSubit;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.iv_video)
    ImageView mIvVideo;
    @BindView(R.id.lay_picture)
    LinearLayout mLayPicture;
    @BindView(R.id.lay_video)
    LinearLayout mLayVideo;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    /**
     * Decides which picker onAddPicClick opens, whether onActivityResult starts the cover thread,
     * which upload chain submit runs, and whether upLoadStringData sends banner or thumb, time and
     * video_url.
     */
    private int currentType = 1;
    // 1,2分别对应图片和视频
    private GridImageAdapter mPhotoAdapter;
    private String mPhotos = "";
    /**
     * The grid shows this list, so clear() followed by notifyDataSetChanged updates it;
     * onActivityResult replaces the reference and must pass the new list to the adapter with
     * setList.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>(); //视频和图片
    /**
     * Holds two things in turn: first the local path or content URI of the saved cover, then,
     * after upLoadImage succeeds, the cover id returned by the server, which is what
     * upLoadStringData sends.
     */
    private String videoImageUrl = "";//视频封面
    /**
     * Started in onActivityResult only in video mode; initAliOOS joins it, so it must exist before
     * a video submit.
     */
    private Thread coverThread;//保存视频封面
    /**
     * Duration of the chosen video as LocalMedia reports it; upLoadStringData divides it by 1000
     * before sending.
     */
    private Long videoTime = 0l;//视频时长

    /**
     * Receives the OSS object key built in uploadVideo, not a full address.
     */
    private String videoUrl = "";//视频url
    /**
     * Comma-joined image ids from dealPhoto, sent as banner.
     */
    private String photoUrl = "";//图片id连接成的字符串

    @BindView(R.id.tv_forum_type)
    SuperTextView mTvForumType;

    /**
     * Categories from getTypeList; stays null until that request succeeds, and until then tapping
     * the category row does nothing.
     */
    private List<HotForumImgBean> listType;
    /**
     * Created on first use by setTypeDialog and reused afterwards.
     */
    private PublishForumPop popPublish;

    /**
     * Read from the showType extra, default true. When true the category row shows, a category is
     * required, cid is the chosen id and module is 1; when false the row is hidden, cid is 0 and
     * module is 2.
     */
    private boolean showType = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_publish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the pair stays balanced across the
        // lifecycle.
        EventBus.getDefault().register(this);
        initTitle("发布");
    }

    @Override
    protected void initData() {
        showType = getIntent().getBooleanExtra("showType", true);
        if (showType) {
            mTvForumType.setVisibility(View.VISIBLE);
        } else {
            mTvForumType.setVisibility(View.GONE);
        }
        mRecyclerView.setNestedScrollingEnabled(false);
        // Static limit read by PhotoSelectSingleUtile; set to 9 here for the default image mode
        // and rewritten in onAddPicClick before each picker opens.
        PhotoSelectSingleUtile.mMaxSelectNum = 9;
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext,
                3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // The adapter calls onAddPicClickListener when the add tile is tapped; that field is
        // assigned by its initialiser at construction, before initData runs.
        mPhotoAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        mPhotoAdapter.setList(mSelectList);
        mPhotoAdapter.setImageRes(R.mipmap.icon_add_banner);
        mPhotoAdapter.setSelectMax(PhotoSelectSingleUtile.mMaxSelectNum);
        mRecyclerView.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Ignores taps while the list is empty; position indexes mSelectList directly.
                if (mSelectList.size() > 0) {
                    LocalMedia media = mSelectList.get(position);
                    String pictureType = media.getMimeType();
                    int mimeType = PictureMimeType.getMimeType(pictureType);
                    switch (mimeType) {
                        // Videos play from the Android Q copy path when it is set, falling back to
                        // the plain path.
                        case PictureConfig.TYPE_VIDEO:
                            PictureSelector.create(ForumPublishActivity.this).themeStyle(R.style.picture_default_style)
                                    .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                            break;
                        // Audio uses the Q path only when the plain path is a content URI.
                        case PictureConfig.TYPE_AUDIO:
                            PictureSelector.create(ForumPublishActivity.this)
                                    .externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                            break;
                        default:
                            // Images open a preview of the whole selection starting at the tapped
                            // position.
                            PictureSelector.create(ForumPublishActivity.this).themeStyle(R.style.picture_default_style)
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).isNotPreviewDownload(true)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, mSelectList);
                            break;
                    }
                }
            }
        });
        // Loads the category list in the background so the category popup has data when tapped.
        getTypeList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves the selection as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Replaces the list reference, so the adapter must be given the new list below.
                mSelectList = PictureSelector.obtainMultipleResult(data);
                if (currentType == 2) {
                    //需要将缩略图保存到本地 再传给后台
                    coverThread = new Thread() {
                        @Override
                        public void run() {
                            // Only the first item is read because video mode limits the picker to
                            // one item.
                            Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(MyApplication.selectPhotoShow(mContext, mSelectList.get(0)), MediaStore.Video.Thumbnails.MINI_KIND);
                            videoImageUrl = FileUtil.saveBitmap(ForumPublishActivity.this, "LocalLife", videoThumbnail);
                        }
                    };
                    coverThread.start();
                    // Read at once on the main thread; it does not depend on the cover thread.
                    videoTime = mSelectList.get(0).getDuration();
                }
                mPhotoAdapter.setList(mSelectList);
                mPhotoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the picker for the current mode: up to 9 images with the current selection passed in,
     * or one video. The static limit is written before each call because both modes share it.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (currentType == 1) {
                PhotoSelectSingleUtile.mMaxSelectNum = 9;
                PhotoSelectSingleUtile.selectPhoto(mContext, mSelectList, PictureConfig.CHOOSE_REQUEST);
            } else {
                PhotoSelectSingleUtile.mMaxSelectNum = 1;
                PhotoSelectSingleUtile.selectPhoto(mContext, PictureMimeType.ofVideo(), mSelectList);
            }
        }
    };

    @OnClick({R.id.btn_forum_subit, R.id.lay_picture, R.id.lay_video, R.id.tv_forum_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_forum_subit:
                // Submit checks run in order: text, then media, then category (only when
                // showType); the first failure shows a toast and stops.
                if (TextUtils.isEmpty(mEdtContent.getText().toString())) {
                    toast("内容不能为空");
                    return;
                }
                if (mSelectList.size() == 0) {
                    toast("请上传图片或者视频");
                    return;
                }
                if (showType && TextUtils.isEmpty(sTypeId)) {
                    toast("请选择所属分类");
                    return;
                }

                // Images go straight to the photo endpoint; videos first need OSS credentials.
                if (currentType == 1) {
                    dealPhoto();
                } else {
                    getOOSContent();
                }
                break;
            case R.id.lay_picture:
                // Tapping the mode that is already active does nothing, so the selection survives.
                if (currentType == 1) {
                    return;
                }
                mPhotoAdapter.setSelectMax(9);
                mIvPicture.setImageResource(R.mipmap.icon_xuan_ok);
                mIvVideo.setImageResource(R.mipmap.icon_choose_wu);
                // Switching modes discards media of the other kind, since the publish request
                // sends either image ids or video fields depending on currentType.
                if (currentType == 2 && mSelectList.size() > 0) {
                    mSelectList.clear();
                    mPhotoAdapter.notifyDataSetChanged();
                }

                currentType = 1;
                break;
            case R.id.lay_video:
                if (currentType == 2) {
                    return;
                }
                // Video mode allows a single item in the grid.
                mPhotoAdapter.setSelectMax(1);
                mIvPicture.setImageResource(R.mipmap.icon_choose_wu);
                mIvVideo.setImageResource(R.mipmap.icon_xuan_ok);
                if (currentType == 1 && mSelectList.size() > 0) {
                    mSelectList.clear();
                    mPhotoAdapter.notifyDataSetChanged();
                }
                currentType = 2;
                break;
            case R.id.tv_forum_type:
                // Ignored while getTypeList has not returned a list or returned an empty one.
                if (listType == null || listType.size() == 0) {
                    return;
                }
                setTypeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化阿里云oos
     */
    private void initAliOOS(String endPoint, String bucket, String accessKeyId, String accessKeySecret, String securityToken) {
        // Built from the credentials just fetched by getOOSContent, so every video submit gets a
        // new client.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(60 * 1000); // 设置全局网络连接超时时间
        conf.setSocketTimeout(60 * 1000); // 设置全局socket超时时间
        conf.setMaxConcurrentRequest(5); // 设置最大并发请求数
        conf.setMaxErrorRetry(3); // 设置失败请求重试次数
        // The client is not stored in a field; it is passed through upLoadImage into uploadVideo.
        OSS oss = new OSSClient(getApplicationContext(), endPoint, credentialProvider, conf);
        // The cover is saved by the thread started in onActivityResult, and its uploaded id goes out
        // as thumb: the video is uploaded once that id is back (upLoadImage).
        try {
            coverThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Dispatched to the main thread, where upLoadImage shows its dialog and enqueues its
        // request.
        runOnUiThread(() -> upLoadImage(oss, bucket));
    }

    /**
     * 获取阿里云oos上传凭证
     */
    private void getOOSContent() {
        // On success the loading dialog stays up through the rest of the chain; only errors
        // dismiss it here.
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_GET_OOS).post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                try {
                    // Response keys: domain is used as the endpoint, bucket as the target bucket,
                    // and the three Sts fields as credentials.
                    final String endPoint = JSONUtils.getNoteJson(result, "domain");
                    final String bucket = JSONUtils.getNoteJson(result, "bucket");
                    final String securityToken = JSONUtils.getNoteJson(result, "SecurityToken");
                    final String accessKeyId = JSONUtils.getNoteJson(result, "AccessKeyId");
                    final String accessKeySecret = JSONUtils.getNoteJson(result, "AccessKeySecret");
                    // A separate thread because initAliOOS blocks on coverThread.join, which must
                    // not run on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            initAliOOS(endPoint, bucket, accessKeyId, accessKeySecret, securityToken);
                        }
                    }).start();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, final String msg) {
                // An error ends the chain: nothing is uploaded, the dialog closes and the server
                // message is shown.
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);

            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * 阿里云上传视频
     *
     * @param bucket   存储空间名
     * @param filePath 选择的视频路径
     * @param duration 未使用
     */
    private void uploadVideo(OSS oss, String bucket, String filePath, long duration) {
        // The dialog is posted to the main thread so this works whatever thread calls uploadVideo.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StyledDialogUtils.getInstance().loading(mContext);
            }
        });
        File videoFile = new File(filePath);
        // The file name given here is replaced by setObjectKey below.
        PutObjectRequest put = new PutObjectRequest(bucket, videoFile.getName(), filePath);
        // The extension is taken from the last dot, e.g. /x/clip.mp4 gives .mp4; the path is
        // expected to contain one.
        int lastPos = videoFile.getPath().lastIndexOf(".");
        String suffix = videoFile.getPath().substring(lastPos);
        final String upttime = DateUtils.dateToStrLong2(DateUtils.getNowDate());
        final String uuid = DateUtils.systemData() + suffix;
        // Key layout is video/, the formatted current time, a slash, then DateUtils.systemData()
        // plus the extension, so the key comes from the time of upload.
        final String url = "video/" + upttime + "/" + uuid;
        put.setObjectKey(url);
        // 设置上传进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, final long totalSize) {
                // Called repeatedly during the upload, on an OSS thread; it only re-shows the
                // loading dialog and ignores the sizes.
                runOnUiThread(() -> StyledDialogUtils.getInstance().loading(mContext));
            }
        });
        // The upload runs on the OSS client's own threads; both callbacks go back to the main
        // thread before touching views or the dialog.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.i("videoSuccess", result.toString());
                // Stores the key, which upLoadStringData sends as video_url.
                videoUrl = url;
                runOnUiThread(() -> upLoadStringData());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                runOnUiThread(() -> {
                    toast("云视频上传失败");
                    StyledDialogUtils.getInstance().dismissLoading();
                });
            }
        });
    }

    /**
     * 处理图片
     */
    private void dealPhoto() {
        // Every selected file goes into one multipart request under the repeated field name
        // file[].
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_PHOTO);
        for (int i = 0; i < mSelectList.size(); i++) {
            // selectPhotoShow gives the local path used both for the part name and for the file
            // body.
            builder.addFile("file[]", "" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName(), new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))));
            LogUtils.e("TAG", "getName=" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName());
        }
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                try {
                    // Each returned ImageBean carries an id; they are joined with commas, e.g. ids
                    // 12, 15, 20 give 12,15,20, and the trailing comma is then cut to leave
                    // 12,15,20.
                    List<ImageBean> list = JSONUtils.jsonString2Beans(result, ImageBean.class);
                    StringBuffer buffer = new StringBuffer("");
                    for (int i = 0; i < list.size(); i++) {
                        buffer.append(list.get(i).getId());
                        buffer.append(",");
                    }
                    // An empty list leaves the buffer empty and skips the delete, so photoUrl
                    // becomes an empty string.
                    if (buffer.toString().length() > 0) {
                        buffer.delete(buffer.length() - 1, buffer.length());
                    }
                    photoUrl = buffer.toString();
                    upLoadStringData();
                } catch (Exception e) {
                    // A parse failure is only printed, and the publish step is not reached.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, final String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Resolves a content URI to a file path by reading the DATA column of the first row of a
     * MediaStore query.
     */
    public static String returnUri(Activity context, String path) {
        Uri uri = Uri.parse(path);
        String proj[] = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.managedQuery(uri, proj, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    private void upLoadImage(OSS oss, String bucket) {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_PHOTO);
        String mImageUrl = "";
        // The saved cover may be a content URI or a plain path; a URI is turned into a path first
        // so File can read it.
        if (PictureMimeType.isContent(videoImageUrl)) {
            mImageUrl = returnUri(mContext, videoImageUrl);
        } else {
            mImageUrl = videoImageUrl;
        }
        builder.addFile("file[]", "" + new File(mImageUrl).getName(), new File(mImageUrl));
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // Only the first id is read because exactly one file was sent.
                List<ImageBean> imgList = JSONUtils.jsonString2Beans(result, ImageBean.class);
                // From here videoImageUrl holds the server id instead of a path.
                videoImageUrl = imgList.get(0).getId();
                uploadVideo(oss, bucket, MyApplication.selectPhotoShow(mContext, mSelectList.get(0)), 10l * 100);
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Chosen category id, set from the popup; empty until a choice is made, which blocks submit
     * when showType is true.
     */
    private String sTypeId = "";

    /**
     * 上传的为string类型
     */
    private void upLoadStringData() {
        // Shown again because callers arrive here from either upload chain.
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        // type sends currentType as text, 1 or 2.
        builder.url(NetUrlUtils.FORUM_TIP_PUBLISH)
                .addParam("type", ""+currentType)
                .addParam("content", mEdtContent.getText().toString());

        if (showType) {
            builder.addParam("cid", sTypeId);
        } else {
            builder.addParam("cid", 0);
        }

        if (currentType == 1) {
            builder.addParam("banner", photoUrl);
        } else {
            // thumb holds the uploaded cover id: the video is uploaded after that upload returned.
            builder.addParam("thumb", videoImageUrl)//封面图片url
                    .addParam("time", (int) (videoTime / 1000))//时长
                    .addParam("video_url", videoUrl);//视频url
        }

        if (showType) {
            builder.addParam("module", 1);
        } else {
            builder.addParam("module", 2);
        }

        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // On success: open ForumCheckingActivity, notify EventBus subscribers with
                // Const.isTipPublish, then close this screen.
                startActivity(new Intent(mContext, ForumCheckingActivity.class));
                EventBus.getDefault().post(new MessageEvent(Const.isTipPublish));
                ForumPublishActivity.this.finish();
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Fetches the category list as a JSON POST; on success the result replaces listType, while
     * errors are only logged and leave any earlier list in place.
     */
    public void getTypeList() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_HOT_LIST_FORUM).json().post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                listType = JSONUtils.jsonString2Beans(result, HotForumImgBean.class);
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("zhefu_hot_img", msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("zhefu_hot_img", String.valueOf(e.getMessage()));
            }
        });
    }

    private void setTypeDialog() {
        // Built once; later calls reuse the same popup and listener.
        if (popPublish == null) {
            popPublish = new PublishForumPop(mContext);
            popPublish.setOnClickListener(new PublishForumPop.onClickListener() {
                @Override
                public void onClick(HotForumImgBean model) {
                    mTvForumType.setRightString(model.getName());
                    // The chosen id is what submit checks and what upLoadStringData sends as cid.
                    sTypeId = model.getId();
                }

                @Override
                public void onSure() {
                }
            });
        }
        // Data is set each time the popup opens, so a list loaded after the first opening still
        // shows.
        popPublish.setData(listType);
        popPublish.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Set when the pid 1 request succeeds; together with isLoveOk it tells which of the two
     * requests finished last.
     */
    private boolean isLookOk = false;

    /**
     * Loads subcategories for pid 1 into the shared Const.listLook; whichever of this and
     * getForumLoveType succeeds second calls setBigTypeData.
     */
    private void getForumLookType() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_FORUM_SMALL_TYPE).addParam("pid", "1").post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                try {
                    isLookOk = true;
                    List<ForumSmallType> list = JSONUtils.jsonString2Beans(result, ForumSmallType.class);
                    if (list != null && list.size() > 0) {
                        // An empty or missing result keeps the earlier shared list instead of
                        // clearing it.
                        Const.listLook.clear();
                        Const.listLook.addAll(list);
                    }
                    if (isLoveOk) {
                        setBigTypeData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, final String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();

                toast(getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Counterpart of isLookOk for the pid 2 request.
     */
    private boolean isLoveOk = false;

    /**
     * 获取二级分类
     */
    private void getForumLoveType() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_FORUM_SMALL_TYPE).addParam("pid", "2").post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                try {
                    isLoveOk = true;
                    List<ForumSmallType> list = JSONUtils.jsonString2Beans(result, ForumSmallType.class);
                    if (list != null && list.size() > 0) {
                        Const.listLove.clear();
                        Const.listLove.addAll(list);
                    }
                    if (isLookOk) {
                        setBigTypeData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, final String msg) {
                StyledDialogUtils.getInstance().dismissLoading();

                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Filled by setBigTypeData; entries are appended, so each call adds two more.
     */
    private List<BigTypeBean> typeBeans = new ArrayList<>();

    /**
     * Builds the two top-level groups in a fixed order: id 1, checked, holding listLook, then id
     * 2, unchecked, holding listLove; afterwards it opens the category popup.
     */
    private void setBigTypeData() {
        for (int i = 0; i < 2; i++) {
            BigTypeBean bigTypeBean = new BigTypeBean();
            if (i == 0) {
                bigTypeBean.setTypeName("看一看");
                bigTypeBean.setCheck(1);
                bigTypeBean.setId("1");
                bigTypeBean.setTypeBeanList(Const.listLook);
            } else {
                bigTypeBean.setTypeName("表白墙");
                bigTypeBean.setCheck(0);
                bigTypeBean.setId("2");
                bigTypeBean.setTypeBeanList(Const.listLove);
            }
            typeBeans.add(bigTypeBean);
        }
        setTypeDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
    }


}
