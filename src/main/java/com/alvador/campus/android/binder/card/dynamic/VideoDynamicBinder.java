/*
 * Binds a video post card by running the shared card binding and then setting up the embedded
 * player with the post's first file. When the post has files, the itemView click listener set by
 * bindCommon is replaced with one that opens the video detail page.
 */
package com.alvador.campus.android.binder.card.dynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alvador.campus.android.bean.bean.dynamic.DynamicFileBean;
import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.common.videoplayer.NiceVideoPlayer;
import com.alvador.campus.android.common.videoplayer.VideoController;
import com.alvador.campus.android.utils.ClickUtils;

import app.router.RouteNavigator;
import app.res.ids.BinderLayouts;
import app.res.ids.ViewResIds;

import java.util.List;

/**
 * 视频动态绑定器，处理视频类型的动态显示。
 * <p>
 * 继承自 BaseDynamicBinder，增加了视频播放器的绑定和处理。
 */
public class VideoDynamicBinder extends BaseDynamicBinder<VideoDynamicBinder.VideoViewHolder> {
    public VideoDynamicBinder(int displayMode, boolean hideAttention) {
        super(displayMode, hideAttention);
    }

    @Override
    protected void onBindViewHolder(@NonNull VideoViewHolder holder, @NonNull DynamicInfoBean data) {
        // Shared parts are bound first. With no files, the player is hidden and not set up and the itemView
        // keeps the listener from bindCommon.
        super.bindCommon(holder, data);
        // Only the first file is played. Any further files are ignored.
        List<DynamicFileBean> fileList = data.getFileList();
        if (fileList == null || fileList.isEmpty()) {
            holder.videoPlayer.setVisibility(View.GONE);
            return;
        }
        holder.videoPlayer.setVisibility(View.VISIBLE);

        DynamicFileBean fileBean = fileList.get(0);
        // 加载视频
        holder.videoPlayer.setPlayerType(111);
        holder.videoPlayer.setUp(fileBean.getFileUrl(), null);
        // A new controller is created on each bind, and its background image is loaded from the
        // video file URL.
        VideoController controller = new VideoController(holder.itemView.getContext());
        controller.setBgImg(fileBean.getFileUrl());
        holder.videoPlayer.setController(controller);

        // This replaces the listener bindCommon put on itemView. It navigates with the tapped
        // view's context rather than the application context that openDynamicDetail uses.
        ClickUtils.setClickListener(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.getInstance().builderFor(v.getContext())
                        .putString("id", data.getId())
                        .navigate("/dynamic/detail/video");
            }
        });
    }

    @NonNull
    @Override
    protected VideoViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(BinderLayouts.videoItemLayout, parent, false);
        return new VideoViewHolder(view);
    }

    static class VideoViewHolder extends BaseDynamicViewHolder {
        NiceVideoPlayer videoPlayer;

        public VideoViewHolder(View itemView) {
            super(itemView);
            // The player is looked up once, when the holder is created, and reused for every row
            // it binds.
            videoPlayer = itemView.findViewById(ViewResIds.videoPlayer);
        }
    }
}
