/*
 * Shows a user's profile background full-screen; tapping the image or the title bar closes the
 * page. Anyone can save the image to device storage after a storage permission grant. On your own
 * profile you can also pick and crop a new image, which is compressed, uploaded through
 * `UserSession` and shown. The profile is then refetched so `imageUrl` and the stored user info
 * follow the server, and `UpdateUserInfoEvent` tells open profile pages such as
 * `UserCenterActivity` to refresh.
 */
package com.alvador.campus.android.user.usercenter.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.bean.s2c.S2cMineUserCenter;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.event.UpdateUserInfoEvent;
import com.alvador.campus.android.common.widget.SimpleTitleBar;
import com.alvador.campus.android.utils.ActivityStackUtils;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.DrawableHelper;
import com.alvador.campus.android.utils.ToastUtils;
import com.alvador.campus.android.utils.permission.CampusRxPermissionUtil;
import com.alvador.campus.android.utils.picture.PictureHelper;
import com.alvador.campus.android.utils.resource.ResourceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.basic.PictureMediaScannerConnection;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.utils.DownloadFileUtils;

import app.res.ids.FeedDrawables;
import app.launch.ImageCompressor;
import app.user.session.UserSession;
import app.api.ApiHub;
import app.net.callback.CommonResultCallback;
import app.shared.core.lib.user.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/user/center/background/image")
public class UserCenterBackgroundImageActivity extends BaseBFSActivity {
    private SimpleTitleBar titleBar;
    private PhotoView backgroundImage;
    private TextView saveButton;
    private FrameLayout ownerActionLayout;
    private FrameLayout visitorActionLayout;
    /**
     * An empty value means no custom background, so the default color resource is shown and saved
     * instead; after an upload it is replaced with the URL from the refetched profile.
     */
    private String imageUrl;
    private String encUserNo;

    @Override
    protected boolean isLightMode() {
        return false;
    }

    @Override
    public void bindData() {
        super.bindData();
        // With no URL, the default background color resource is loaded; otherwise the remote image
        // is loaded and its decoded resource is kept in the disk cache.
        if (TextUtils.isEmpty(imageUrl)) {
            Glide.with(this)
                    .load(R.color.user_center_default_bg)
                    .placeholder(FeedDrawables.image_placeholder)
                    .error(FeedDrawables.image_error)
                    .into(backgroundImage);
        } else {
            Glide.with(this)
                    .load(imageUrl)
                    .placeholder(FeedDrawables.image_placeholder)
                    .error(FeedDrawables.image_error)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(backgroundImage);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_center_background_image;
    }

    @Override
    public void initParams() {
        super.initParams();
        imageUrl = getIntent().getStringExtra("imageUrl");
        encUserNo = getIntent().getStringExtra("encUserNo");
    }

    @Override
    public void initView(final Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        backgroundImage = findViewById(R.id.photo_view);
        saveButton = findViewById(R.id.tv_change_background);
        ownerActionLayout = findViewById(R.id.fl_save_own);
        visitorActionLayout = findViewById(R.id.fl_save_other);

        // The owner gets the change button and the owner save area; a visitor gets only the
        // visitor save area, and both save areas run the same save routine.
        if (UserSession.isCurrentUser(encUserNo)) {
            saveButton.setVisibility(View.VISIBLE);
            ownerActionLayout.setVisibility(View.VISIBLE);
            visitorActionLayout.setVisibility(View.GONE);
        } else {
            visitorActionLayout.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.GONE);
            ownerActionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new SimpleTitleBar.OnTitleBarListener() {
            @Override
            public void onClick(int clickType) {
                if (clickType == 1) {
                    finish();
                }
            }
        });

        ClickUtils.setClickListener(backgroundImage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ClickUtils.setClickListener(saveButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });
        ClickUtils.setClickListener(ownerActionLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBackgroundImage();
            }
        });
        ClickUtils.setClickListener(visitorActionLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBackgroundImage();
            }
        });
    }

    private void saveBackgroundImage() {
        // The permission prompt is shown on the topmost activity from `ActivityStackUtils`;
        // `onFailed` and `onResult` only defer to the base callback, so nothing is saved without a
        // grant.
        CampusRxPermissionUtil.requestStorage((FragmentActivity) ActivityStackUtils.getTop(), new CampusRxPermissionUtil.StorageCallback() {
            @Override
            public void onFailed(Context context) {
                super.onFailed(context);
            }

            @Override
            public void onResult(boolean allGranted) {
                super.onResult(allGranted);
            }

            @Override
            public void onSucceed() {
                super.onSucceed();
                if (TextUtils.isEmpty(imageUrl)) {
                    // No custom background: the default one is saved instead
                    DrawableHelper.showImage(UserCenterBackgroundImageActivity.this, DrawableHelper.toBitmap(ResourceUtils.getDrawable(R.color.user_center_default_bg)));
                } else {
                    DownloadFileUtils.saveLocalFile(UserCenterBackgroundImageActivity.this, imageUrl, "image/jpeg", new OnCallbackListener<String>() {

                        @Override
                        public void onCall(String result) {
                            // An empty path from `saveLocalFile` means the save failed. Otherwise
                            // a media scanner connection is created for the saved file, and a
                            // success toast is shown.
                            if (TextUtils.isEmpty(result)) {
                                ToastUtils.showText("保存失败！");
                            } else {
                                new PictureMediaScannerConnection(UserCenterBackgroundImageActivity.this, result);
                                ToastUtils.showText("保存成功！");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the local original immediately and then refetches your own profile, since the upload
     * does not return the new URL. The new URL is stored in `imageUrl` so a later save downloads
     * the server copy. The profile is also saved to the session and posted on the `EventBus`.
     */
    private void loadBackground(final String fullImageUrl) {
        Glide.with(this)
                .load(fullImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(backgroundImage);

        ApiHub.getUserApi().getUserCenter().enqueue(new CommonResultCallback<S2cMineUserCenter>(false) {
            @Override
            protected void onResult(S2cMineUserCenter result) {
                if (result != null && result.getUserInfo() != null) {
                    imageUrl = result.getUserInfo().getBgPicUrl();
                    UserSession.saveUserInfo(result.getUserInfo());
                    EventBus.getDefault().post(new UpdateUserInfoEvent(result));
                }
            }
        });
    }

    /**
     * The compressed file is what gets uploaded; the callback passed to
     * `UserSession.setBackgroundImage` displays the uncompressed original.
     */
    private void uploadBackground(final String originalPath, final String updateFilePath) {
        UserSession.setBackgroundImage(updateFilePath, () -> loadBackground(originalPath));
    }

    /**
     * Opens a single-image picker with cropping; only the first result is used, and a cancel or
     * empty result does nothing.
     */
    private void pickImage() {
        PictureHelper.selectSingleCropImage(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result != null) {
                    if (!result.isEmpty()) {
                        startUpload(PictureHelper.getDisplayPath(result.get(0)));
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * Part of the chain pick, compress, upload, reload: the compressor's output path goes to the
     * upload, and the original path is kept for display.
     */
    private void startUpload(String path) {
        ImageCompressor.compressImage(path, "BACKGROUND", compressedPath -> {
            uploadBackground(path, compressedPath);
        });
    }

}
