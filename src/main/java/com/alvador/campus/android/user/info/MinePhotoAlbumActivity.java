/*
 * Shows a paged three-column grid of album photos for a user given by route parameters. When that
 * user is the current one, it also lets photos be uploaded, pinned, unpinned and deleted.
 * initParams reads the user, initView and initHeader build the grid and header according to
 * isEditable, and bindData starts the first refreshPhotos. Load-more requests the page after
 * pageIndex and appends it, while every successful edit calls refreshPhotos, which resets to page
 * one and recounts the pinned photos into topCount. That count decides whether the long-press menu
 * offers pinning.
 */
package com.alvador.campus.android.user.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.bean.bean.PhotoAlbumBean;
import com.alvador.campus.android.bean.c2s.C2sAlbumEdit;
import com.alvador.campus.android.bean.s2c.S2cAlbum;
import com.alvador.campus.android.binder.big.ImageViewerListener;
import com.alvador.campus.android.binder.big.ImageViewerPopupView;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.widget.BFSPageStatusView;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.user.info.adapter.MinePhotoAlbumAdapter;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.alvador.campus.android.utils.dialog.DialogManager;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.alvador.campus.android.utils.picture.MediaResultCallback;
import com.alvador.campus.android.utils.picture.PictureHelper;
import com.alvador.campus.android.utils.resource.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common.LoadingDialog;
import app.dialog.ChoiceDialog;
import app.launch.ImageCompressor;
import app.user.session.UserSession;
import app.feed.ui.ImageViewerLauncher;
import app.api.ApiHub;
import app.net.callback.EmptyResultCallback;
import app.net.callback.ResultCallback;
import app.campus.client.base.res.R_id;
import app.campus.client.base.res.R_layout;
import app.campus.client.base.res.R_string;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 个人相册主页
 */
@Route(path = "/user/mine_photo_abbum")
public class MinePhotoAlbumActivity extends BaseBFSActivity {
    private SmartRefreshLayout refreshLayout;
    private BFSPageStatusView pageStatusView;
    private RecyclerView photoRecycler;
    private ImageView uploadButton;

    /**
     * Holds the loaded photos in order; an adapter position doubles as the index into the url list
     * passed to the image viewer.
     */
    private MinePhotoAlbumAdapter albumAdapter;
    // 加载的页码
    private int pageIndex = 1;
    // 置顶个数
    private int topCount;
    // 加密UserNo
    private String userNo;
    // 用户名称
    private String userName;

    /**
     * Expects initView to have set refreshLayout and uploadButton before listeners are attached;
     * load more is wired to loadMorePhotos.
     */
    @Override
    public void registerListener() {
        super.registerListener();

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadMorePhotos();
            }
        });

        ClickUtils.setClickListener(uploadButton, this::onUploadClick);
    }

    @Override
    public int getLayoutId() {
        return R_layout.activity_mine_photo_album;
    }

    /**
     * Route JSON in jsonStr takes precedence over intent extras. With JSON, optString yields an
     * empty string for a missing key, and a parse error is logged and leaves both fields null.
     * userNo is then forced to non-null, so requests and isCurrentUser always get a string, while
     * userName may stay null.
     */
    @Override
    public void initParams() {
        super.initParams();

        if (TextUtils.isEmpty(jsonStr)) {
            userNo = getIntent().getStringExtra("encUserNo");
            userName = getIntent().getStringExtra("userName");
        } else {
            try {
                JSONObject json = new JSONObject(jsonStr);
                userNo = json.optString("encUserNo");
                userName = json.optString("userName");
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }

        if (userNo == null) {
            userNo = "";
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        this.refreshLayout = findViewById(R_id.refresh_layout);
        this.pageStatusView = findViewById(R_id.page_status_view);
        this.photoRecycler = findViewById(R_id.photo_list);
        this.uploadButton = findViewById(R_id.upload_button);
        // The upload button is shown only for an editable album, which needs userNo and userName
        // from initParams to be in place already.
        if (isEditable()) {
            uploadButton.setVisibility(View.VISIBLE);
        } else {
            uploadButton.setVisibility(View.GONE);
        }

        // 初始化相册列表
        albumAdapter = new MinePhotoAlbumAdapter();
        // Tapping an item opens the viewer over all currently loaded photos, in adapter order,
        // starting at the tapped position; an item view without the photo image is ignored.
        albumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImageView imageView = view.findViewById(R_id.photo_image);
                if (imageView == null) {
                    return;
                }

                List<String> list = new ArrayList<>();
                for (PhotoAlbumBean pic : albumAdapter.getData()) {
                    list.add(pic.getPicUrl());
                }

                // 显示大图
                ImageViewerLauncher.showImages(
                        MinePhotoAlbumActivity.this, imageView, position, list, new ImageViewerListener() {
                            // When the viewer pages to another photo, it asks for the matching
                            // thumbnail so its source view follows along; this is null when that
                            // item is scrolled off screen.
                            @Override
                            public void onSourceViewUpdate(@NonNull ImageViewerPopupView view, int position) {
                                // 小图所在View
                                view.setSourceView(getItemImageView(position));
                            }
                        });
            }
        });
        // The long-press menu is registered only for editable albums. Pinned photos offer
        // unpinning, and others offer pinning only while fewer than 6 are pinned; with topCount at
        // 6, only delete remains. Delete is always offered.
        if (isEditable()) {
            albumAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    PhotoAlbumBean photo = albumAdapter.getItem(position);
                    List<String> list = new ArrayList<>();
                    if (photo.isTop()) {
                        list.add("取消置顶");
                    } else {
                        if (topCount < 6) {
                            list.add("置顶图片");
                        }
                    }
                    list.add("删除图片");

                    // The chosen label text is passed on unchanged and matched in
                    // handleMenuAction, so the strings here and there must stay identical.
                    ChoiceDialog.showChoice(
                            MinePhotoAlbumActivity.this, null, list,
                            new ChoiceDialog.ItemClickListener() {
                                @Override
                                public void onItemClick(ChoiceDialog dialog, String item, int position) {
                                    DialogManager.dismissSafely(MinePhotoAlbumActivity.this, dialog);
                                    handleMenuAction(photo.getAlbumId(), item);
                                }
                            }, "取消", new ChoiceDialog.CancelListener() {
                                @Override
                                public void onCancel(ChoiceDialog dialog) {
                                    DialogManager.dismissSafely(MinePhotoAlbumActivity.this, dialog);
                                }
                            });
                    return true;
                }
            });
        }
        photoRecycler.setAdapter(albumAdapter);
        // Shows the photos in a three-column grid built by LayoutManagerUtils.
        photoRecycler.setLayoutManager(LayoutManagerUtils.gridLayoutManager(this, 3));

        initHeader();
    }

    /**
     * Finds the thumbnail for an adapter position, returning null when the list is missing or the
     * row currently has no ViewHolder.
     */
    private ImageView getItemImageView(int position) {
        if (photoRecycler != null) {
            RecyclerView.ViewHolder viewHolder = photoRecycler.findViewHolderForAdapterPosition(position);
            // 条目不在屏幕上时没有对应的 ViewHolder
            if (viewHolder == null) {
                return null;
            }
            return viewHolder.itemView.findViewById(R_id.photo_image);
        }
        return null;
    }

    /**
     * The user's own album gets the fixed title; another user's album formats userName into the
     * title resource.
     */
    private void initHeader() {
        FrameLayout statusBarFrameLayout = findViewById(R_id.status_bar_layout);
        ImageView backIv = findViewById(R_id.back_button);
        TextView titleTv = (TextView) findViewById(R_id.title_text);
        if (isEditable()) {
            titleTv.setText(R_string.mine_album_title);
        } else {
            titleTv.setText(String.format(ResourceUtils.getString(R_string.user_album_title), userName));
        }
        ClickUtils.setClickListener(backIv, this::onBackClick);
        setStatusBarHeight(statusBarFrameLayout);
    }

    /**
     * The album is editable when no user was passed at all (both values null or empty) or when
     * userNo belongs to the current user.
     */
    private boolean isEditable() {
        return (TextUtils.isEmpty(userNo) && TextUtils.isEmpty(userName))
                || UserSession.isCurrentUser(userNo);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onUploadClick(View view) {
        pickPhotos();
    }

    /**
     * Asks for the page after the last loaded one. pageIndex advances only when records arrive, so
     * after an empty page the next pull asks for the same page again.
     */
    private void loadMorePhotos() {
        ApiHub.getUserApi().getAlbumPage(pageIndex + 1, userNo).enqueue(new ResultCallback<CommonResponseData<S2cAlbum>, S2cAlbum>(false) {
            @Override
            protected void onResult(S2cAlbum data) {
                if (data.getRecords() == null || data.getRecords().isEmpty()) {
                    ToastUtils.showText("没有更多图片");
                    return;
                }
                albumAdapter.addData(data.getRecords());
                pageIndex = pageIndex + 1;
            }

            // Stops the load-more footer from onFinish rather than onResult, which also covers the
            // early return for an empty page.
            @Override
            public void onFinish() {
                super.onFinish();

                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Resets paging and replaces the whole list with page one, or switches to the empty state when
     * there are no records. topCount is recounted from this page either way and becomes 0 when it
     * is empty.
     */
    private void refreshPhotos() {
        pageIndex = 1;
        ApiHub.getUserApi().getAlbumPage(pageIndex, userNo).enqueue(new ResultCallback<CommonResponseData<S2cAlbum>, S2cAlbum>() {
            @Override
            protected void onResult(S2cAlbum data) {
                if (data.getRecords() == null || data.getRecords().isEmpty()) {
                    showEmpty();
                } else {
                    albumAdapter.setNewData(data.getRecords());
                    showContent();
                }

                countTopPhotos(data.getRecords());
            }
        });
    }

    /**
     * Allows up to 9 images, whose display paths go on to compression and upload; a cancel or
     * empty selection stops here.
     */
    private void pickPhotos() {
        PictureHelper.selectMultiple(this, 9, new MediaResultCallback() {
            @Override
            public void onResult(ArrayList<LocalMedia> selectList) {
                if (selectList == null || selectList.isEmpty()) {
                    return;
                }

                List<String> pathList = new ArrayList<>(selectList.size());
                for (LocalMedia media : selectList) {
                    pathList.add(PictureHelper.getDisplayPath(media));
                }
                uploadLocalPhotos(pathList);
            }
        });
    }

    /**
     * Sends the compressor's result list as the album id list, and sends nothing when that list is
     * null or empty. On success the album reloads from page one.
     */
    private void submitUploadedAlbum(List<String> idList) {
        if (idList == null || idList.isEmpty()) {
            return;
        }

        C2sAlbumEdit c2s = new C2sAlbumEdit();
        c2s.setAlbumIdList(idList);
        ApiHub.getUserApi().uploadAlbumPhoto(c2s).enqueue(new EmptyResultCallback(false) {
            @Override
            public void onRequestSuccess(int errorCode, String message) {
                ToastUtils.showText("上传成功");
                refreshPhotos();
            }
        });
    }

    /**
     * Toggles between the list and the status view; the refresh layout is hidden in the empty
     * state and shown again here.
     */
    private void showContent() {
        pageStatusView.hide();
        refreshLayout.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        pageStatusView.showEmpty("暂无相册图片");
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Unpin, pin and delete share one pattern: send the album id, then on success reload page one,
     * which also recounts topCount, and show a toast.
     */
    private void cancelTopAlbum(String albumId) {
        C2sAlbumEdit c2s = new C2sAlbumEdit();
        c2s.setAlbumId(albumId);
        ApiHub.getUserApi().cancelAlbumTop(c2s).enqueue(new EmptyResultCallback(false) {
            @Override
            public void onRequestSuccess(int errorCode, String message) {
                // 刷新
                refreshPhotos();
                ToastUtils.showResource(R_string.cancel_top_success);
            }
        });
    }

    private void setTopAlbum(String albumId) {
        C2sAlbumEdit c2s = new C2sAlbumEdit();
        c2s.setAlbumId(albumId);
        ApiHub.getUserApi().setAlbumTop(c2s).enqueue(new EmptyResultCallback(false) {
            @Override
            public void onRequestSuccess(int errorCode, String message) {
                // 刷新
                refreshPhotos();
                ToastUtils.showResource(R_string.set_top_success);
            }
        });
    }

    private void deleteAlbum(String albumId) {
        C2sAlbumEdit c2s = new C2sAlbumEdit();
        c2s.setAlbumId(albumId);
        ApiHub.getUserApi().deleteAlbumPhoto(c2s).enqueue(new EmptyResultCallback(false) {
            @Override
            public void onRequestSuccess(int errorCode, String message) {
                // 刷新
                refreshPhotos();
                ToastUtils.showResource(R_string.delete_success);
            }
        });
    }

    /**
     * Shows a progress dialog for the whole compression step and closes it in the callback before
     * submitting the results.
     */
    private void uploadLocalPhotos(List<String> pathList) {
        LoadingDialog.showLoadingWithMessage(this, "正在上传...");
        ImageCompressor.compressImages(pathList, "ALBUM", false, new ImageCompressor.ListCallback() {
            @Override
            public void onResult(List<String> list) {
                LoadingDialog.closeProgress();
                submitUploadedAlbum(list);
            }
        });
    }

    /**
     * Dispatches on the exact menu label built in the long-press handler; an unmatched label does
     * nothing.
     */
    private void handleMenuAction(String albumId, CharSequence title) {
        // 操作
        if ("删除图片".equals(title)) {
            deleteAlbum(albumId);
        } else if ("置顶图片".equals(title)) {
            setTopAlbum(albumId);
        } else if ("取消置顶".equals(title)) {
            cancelTopAlbum(albumId);
        }
    }

    /**
     * Counts only the leading run of pinned photos and stops at the first unpinned one, so it
     * relies on pinned items coming first: pinned, pinned, normal, pinned gives 2. Null or empty
     * input gives 0.
     */
    private void countTopPhotos(List<PhotoAlbumBean> result) {
        // 计算置顶的个数
        this.topCount = 0;
        if (result != null && !result.isEmpty()) {
            for (PhotoAlbumBean photo : result) {
                if (photo.isTop()) {
                    topCount++;
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Starts the first load of page one once the screen is set up.
     */
    @Override
    public void bindData() {
        super.bindData();

        refreshPhotos();
    }
}
