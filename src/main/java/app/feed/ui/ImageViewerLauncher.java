/*
 * Opens a full-screen popup viewer for one or more image URLs, starting from a tapped ImageView.
 * Each static show method makes a fresh ImageViewerBuilder, lets showViewer fill in default
 * options, and calls show() on the popup it returns. buildViewer does the assembly: it stamps the
 * viewer type into the builder's ViewerConfig and hands that same object to the popup. Static
 * fields hold display settings shared across the process, and two of them are public and writable.
 */
package app.feed.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.widget.ImageView;

import com.alvador.campus.android.binder.big.DefaultImageLoader;
import com.alvador.campus.android.binder.big.ImageLoader;
import com.alvador.campus.android.binder.big.ImageViewerListener;
import com.alvador.campus.android.binder.big.ImageViewerPopupView;
import com.alvador.campus.android.binder.big.ImageViewerType;
import com.alvador.campus.android.binder.big.ViewerConfig;

import java.util.Arrays;
import java.util.List;

/**
 * 图片预览启动器
 */
public class ImageViewerLauncher {
    /**
     * These settings are static and not final, so a write anywhere changes them for every later
     * reader. imageSize and maskColor are read through the getters below.
     */
    private static int imageSize = 350;
    /**
     * #121212 has no alpha pair, so this colour is fully opaque.
     */
    private static int backgroundColor = Color.parseColor("#121212");
    /**
     * Uses the #AARRGGBB form: black at alpha 0x55, which is 85 of 255, about one third opacity.
     */
    public static int shadowColor = Color.parseColor("#55000000");
    /**
     * Black at alpha 0x7F, which is 127 of 255, about half opacity.
     */
    private static int maskColor = Color.parseColor("#7F000000");
    public static PointF defaultOrigin = null;

    public static int getImageSize() {
        return imageSize;
    }

    public static int getMaskColor() {
        return maskColor;
    }

    /**
     * 同时显示多张图片
     *
     * @param context         上下文
     * @param imageView       要显示的图片视图
     * @param position        位置索引
     * @param imageUrls       图片路径集合
     * @param imageViewerListener 预览监听器
     */
    public static void showImages(Context context, ImageView imageView, int position, List<String> imageUrls, final ImageViewerListener imageViewerListener) {
        // position indexes imageUrls and chooses the first image shown. The listener is passed
        // straight through.
        new ImageViewerBuilder(context).showViewer(
                imageView,
                position,
                imageUrls,
                imageViewerListener,
                new DefaultImageLoader()).show();
    }

    /**
     * 只显示单张图片
     *
     * @param context   上下文
     * @param imageView 要显示的图片视图
     * @param imageUrl  图片路径
     */
    public static void showSingleImage(Context context, final ImageView imageView, String imageUrl) {
        // The URL is wrapped in a fixed-size one-element list, so 0 is the only valid start
        // position. A null imageUrl still gives one element, and that element is null.
        new ImageViewerBuilder(context)
                .showViewer(
                        imageView,
                        0,
                        Arrays.asList(imageUrl),
                        // 通知预览器设置源视图
                        new ImageViewerListener() {
                            @Override
                            public void onSourceViewUpdate(ImageViewerPopupView viewerPopupView, int pos) {
                                // 设置源视图
                                viewerPopupView.setSourceView(imageView);
                            }
                        },
                        new DefaultImageLoader()).show();
    }

    /**
     * 图片预览构造器
     */
    public static class ImageViewerBuilder {
        // 上下文
        private Context context;
        // 预览配置
        private final ViewerConfig viewerConfig = new ViewerConfig();

        /**
         * The context is kept and used for every popup this builder creates.
         */
        public ImageViewerBuilder(Context context) {
            this.context = context;
        }

        /**
         * 以默认参数创建预览弹窗
         *
         * @param imageView       要显示的图片视图
         * @param position        位置索引
         * @param imageUrls       图片路径集合
         * @param imageViewerListener 预览监听器
         * @param imageLoader     图片加载器
         * @return PopupView弹窗视图
         */
        public ImageViewerPopupView showViewer(
                ImageView imageView,
                int position,
                List<String> imageUrls,
                ImageViewerListener imageViewerListener,
                ImageLoader imageLoader) {
            // Defaults: no indicator, save button shown, -1 for all three placeholder resources,
            // and no top bar.
            return buildViewer(
                    imageView,
                    position,
                    imageUrls,
                    false,
                    true,
                    -1,
                    -1,
                    -1,
                    false,
                    imageViewerListener,
                    imageLoader);
        }

        /**
         * 构建图片预览弹窗
         */
        public ImageViewerPopupView
        buildViewer(
                // 要显示的图片视图
                final ImageView imageView,
                // 当前索引
                int position,
                // 图片集合
                List<String> imageUrls,
                // 是否显示页脚
                boolean isShowIndicator,
                // 是否显示保存按钮
                boolean isShowSaveButton,
                // 图片视图占位符
                int placeholderRes,
                // 图片视图异常占位符
                int errorRes,
                // 图片视图加载占位符
                int loadingRes,
                // 是否显示标题栏
                boolean showTopBar,
                // 预览监听器
                ImageViewerListener imageViewerListener,
                // 图片加载器
                ImageLoader imageLoader) {
            // 设置预览器类型
            setViewerType(ImageViewerType.ImageViewer);
            // 创建弹窗视图
            ImageViewerPopupView imagePopupView = new ImageViewerPopupView(context)
                    // 设置起始视图
                    .setStartView(imageView, position)
                    // 设置图片URL集合
                    .setImageUrls(imageUrls)
                    // 设置是否显示页脚
                    .setShowIndicator(isShowIndicator)
                    // 设置是否显示保存按钮
                    .setShowSaveButton(isShowSaveButton)
                    // 设置图片视图占位符
                    .setPlaceholderRes(placeholderRes)
                    // 设置图片视图异常占位符
                    .setErrorRes(errorRes)
                    // 设置图片视图加载占位符
                    .setLoadingRes(loadingRes)
                    // 设置是否显示标题栏
                    .setShowTopBar(showTopBar)
                    // 设置预览监听器
                    .setListener(imageViewerListener)
                    // 初始化图片加载器
                    .setImageLoader(imageLoader);
            // 设置配置
            imagePopupView.viewerConfig = viewerConfig;
            // The popup is returned without being shown, so callers must call show(). Its
            // viewerConfig is the builder's own object, not a copy. A later setViewerType on this
            // builder therefore changes what an existing popup sees, and all popups from one
            // builder share it.
            return imagePopupView;
        }

        /**
         * 设置预览器类型
         *
         * @param imageViewerType 预览类型
         */
        public ImageViewerBuilder setViewerType(ImageViewerType imageViewerType) {
            // Changes the shared config in place and returns this for chaining. buildViewer calls
            // it with ImageViewer before each popup, so any type set earlier is overwritten.
            viewerConfig.viewerType = imageViewerType;
            return this;
        }
    }
}
