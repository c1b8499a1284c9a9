/*
 * Opens PictureSelector image picks behind a storage-permission request and crops single picks
 * with UCrop at a fixed ratio. Each public select method passes a StorageCallback to
 * CampusRxPermissionUtil.requestStorage and builds the picker only in its onSucceed, wiring in
 * ImageLoader and the style from getSelectorStyle. Single picks attach a CropRatioProvider, whose
 * onStartCrop gets its options from buildCropOptions. The multi pick instead attaches
 * OutputPathProvider, which copies each file into the app sandbox. The style is built once into
 * the static selectorConfig, which buildCropOptions later reads for crop toolbar colours.
 */
package com.alvador.campus.android.utils.picture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.DensityUtils;
import com.alvador.campus.android.utils.permission.CampusRxPermissionUtil;
import com.alvador.campus.android.utils.permission.PermissionTipManager;
import com.alvador.campus.android.utils.resource.ResourceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.luck.picture.lib.utils.StyleUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;

/**
 * Picture Selector Helper.
 */
public class PictureHelper {

    /**
     * Built on the first getSelectorStyle call and then kept for the life of the process.
     * buildCropOptions reads it, so crop colours follow the selector theme once any picker has
     * opened.
     */
    private static PictureSelectorStyle selectorConfig = null;

    /**
     * Builds UCrop options for a crop locked to targetFactorX:targetFactorY. Freestyle cropping is
     * off, so the frame keeps that ratio, while rotating, zooming and dragging the image stay on.
     * Results go to the sandbox folder, and GIF and WebP are left uncropped through both the skip
     * list and the forbid flag.
     */
    private static UCrop.Options buildCropOptions(int targetFactorX, int targetFactorY) {
        UCrop.Options options = new UCrop.Options();

        options.setHideBottomControls(true);

        // Disable freestyle crop function.
        options.setFreeStyleCropEnabled(false);

        // Enable user rotating image.
        options.setRotateEnabled(true);

        // Enable user zooming image.
        options.setScaleEnabled(true);

        // No circular dimmed layer.
        options.setCircleDimmedLayer(false);

        // Set target aspect ratio (X, Y).
        options.withAspectRatio(targetFactorX, targetFactorY);

        // Set sandbox path.
        options.setCropOutputPathDir(getSandboxDir());

        // No smooth drag of the crop back to the centre.
        options.isCropDragSmoothToCenter(false);

        // Mime types that are not cropped.
        options.setSkipCropMimeType(getRequiredPermissions());

        // Enable user dragging image.
        options.isDragCropImages(true);

        // No crop of GIF and WebP.
        options.isForbidCropGifWebp(true);

        // Max scale multiply factor.
        options.setMaxScaleMultiplier(100f);

        // Fixed colours are used when no config exists yet or its status bar colour is 0. In the flows here,
        // getSelectorStyle has already set the config before any crop starts.
        if (null != selectorConfig && selectorConfig.getSelectMainStyle().getStatusBarColor() != 0) {
            // Taken only when a selector style exists and its status bar colour is non-zero; the
            // crop screen then borrows the picker's status bar font setting and colours.
            SelectMainStyle mStyle = selectorConfig.getSelectMainStyle();
            boolean isChangeStatusBarFontColor = mStyle.isDarkStatusBarBlack();
            int toolBarColor = mStyle.getStatusBarColor();
            options.isDarkStatusBarBlack(isChangeStatusBarFontColor);

            // Status bar and toolbar always take the same colour, falling back to ps_color_grey
            // when checkStyleValidity rejects the toolbar colour.
            if (StyleUtils.checkStyleValidity(toolBarColor)) {
                options.setStatusBarColor(toolBarColor);
                options.setToolbarColor(toolBarColor);
            } else {
                options.setStatusBarColor(ResourceUtils.getColor(R.color.ps_color_grey));
                options.setToolbarColor(ResourceUtils.getColor(R.color.ps_color_grey));
            }

            // Toolbar widgets use the picker's title text colour when it is valid, else white.
            TitleBarStyle selectMainStyle = selectorConfig.getTitleBarStyle();
            if (StyleUtils.checkStyleValidity(selectMainStyle.getTitleTextColor())) {
                options.setToolbarWidgetColor(selectMainStyle.getTitleTextColor());
            } else {
                options.setToolbarWidgetColor(ResourceUtils.getColor(R.color.ps_color_white));
            }

        } else {
            // Without a usable style the crop screen gets grey bars and white widgets, the same
            // fallbacks as in the branches above.
            options.setStatusBarColor(ResourceUtils.getColor(R.color.ps_color_grey));
            options.setToolbarColor(ResourceUtils.getColor(R.color.ps_color_grey));
            options.setToolbarWidgetColor(ResourceUtils.getColor(R.color.ps_color_white));
        }

        return options;
    }

    /**
     * Returns a new array of the GIF and WebP mime types, which buildCropOptions passes as the
     * types that skip cropping.
     */
    private static String[] getRequiredPermissions() {
        return new String[]{
                PictureMimeType.ofGIF(),
                PictureMimeType.ofWEBP(),
        };
    }

    /**
     * Get path to display image.
     */
    public static String getDisplayPath(LocalMedia media) {
        // media must be non-null. Its available path is the starting point, and only the case
        // below changes it.
        String path = media.getAvailablePath();
        // Only content:// paths that were neither cut nor compressed go through Uri.parse.
        // Cut or compressed results are returned unchanged.
        if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
            path = Uri.parse(path).toString();
        }
        return path;
    }

    /**
     * Returns the Sandbox folder under the app's external files folder, creating it when absent.
     * The path ends with a separator so a file name can be appended directly. Crop output is
     * written here.
     */
    private static String getSandboxDir() {
        File externalFilesDir = AppUtils.getApplication().getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    /**
     * Select multiple photos.
     */
    public static void selectMultiple(final Activity activity, final int num, final OnResultCallbackListener<LocalMedia> callback) {
        // The activity is cast to FragmentActivity, so callers must pass one or the cast throws
        // ClassCastException. The picker opens only from onSucceed, after storage access is
        // granted.
        CampusRxPermissionUtil.requestStorage((FragmentActivity) activity, new CampusRxPermissionUtil.StorageCallback() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                // No crop engine is set here, so picks are not cropped. num caps how many images
                // can be chosen, and the sandbox engine copies each picked file.
                PictureSelector.create(activity)
                        // used picture mode
                        .openGallery(SelectMimeType.ofImage())
                        // Max limit
                        .setMaxSelectNum(num)
                        .isDisplayCamera(false)
                        // PictureSelector image display theme
                        .setSelectorUIStyle(getSelectorStyle())
                        .setSandboxFileEngine(new OutputPathProvider())
                        // Image loader engine
                        .setImageEngine(ImageLoader.getInstance())
                        // Listen to the picture callback result
                        .forResult(callback);
            }
        });
    }

    /**
     * Select a single photo, cropped 1:1.
     */
    public static void selectSingleImage(final Activity activity, final OnResultCallbackListener<LocalMedia> callback) {
        // Same permission flow as selectMultiple, for a single image.
        CampusRxPermissionUtil.requestStorage((FragmentActivity) activity, new CampusRxPermissionUtil.StorageCallback() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                // The permission tip dialog is closed before the picker opens.
                PermissionTipManager.getInstance().dismissDialog();
                // Type 0 falls to CropRatioProvider's default branch, so the single pick is
                // cropped 1:1.
                PictureSelector.create(activity)
                        // used picture mode
                        .openGallery(SelectMimeType.ofImage())
                        // Max limit
                        .setMaxSelectNum(1)
                        .isDisplayCamera(false)
                        // PictureSelector image display theme
                        .setSelectorUIStyle(getSelectorStyle())
                        .setCropEngine(new CropRatioProvider(0))
                        // Image loader engine
                        .setImageEngine(ImageLoader.getInstance())
                        // Listen to the picture callback result
                        .forResult(callback);
            }

        });
    }

    /**
     * Select a single photo, cropped 75:38.
     */
    public static void selectSingleCropImage(final Activity activity, final OnResultCallbackListener<LocalMedia> callback) {
        // Same flow as selectSingleImage, with a wider crop ratio.
        CampusRxPermissionUtil.requestStorage((FragmentActivity) activity, new CampusRxPermissionUtil.StorageCallback() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                PermissionTipManager.getInstance().dismissDialog();
                // Type 4 makes the crop 75:38; for example, a frame 750 px wide is 380 px tall.
                PictureSelector.create(activity)
                        // used picture mode
                        .openGallery(SelectMimeType.ofImage())
                        // Max limit
                        .setMaxSelectNum(1)
                        .isDisplayCamera(false)
                        // PictureSelector image display theme
                        .setSelectorUIStyle(getSelectorStyle())
                        .setCropEngine(new CropRatioProvider(4))
                        // Image loader engine
                        .setImageEngine(ImageLoader.getInstance())
                        // Listen to the picture callback result
                        .forResult(callback);
            }

        });
    }

    /**
     * Creates the shared style the first time and returns the same object on every later call, so
     * every picker and crop after the first shares one style object.
     */
    private static PictureSelectorStyle getSelectorStyle() {
        if (selectorConfig == null) {

            // selection style.
            SelectMainStyle selectorStyle = new SelectMainStyle();
            selectorStyle.setSelectNumberStyle(true);
            selectorStyle.setPreviewSelectNumberStyle(false);
            selectorStyle.setPreviewDisplaySelectGallery(true);
            selectorStyle.setSelectBackground(R.drawable.ps_default_num_selector);
            selectorStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector);
            selectorStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);
            selectorStyle.setSelectNormalTextColor(ResourceUtils.getColor(R.color.ps_color_53575e));
            selectorStyle.setSelectNormalText(R.string.ps_send);
            selectorStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);
            // height of bottom bar.
            selectorStyle.setAdapterPreviewGalleryItemSize(DensityUtils.dpToPx(52f));
            selectorStyle.setPreviewSelectText(R.string.ps_select);
            selectorStyle.setPreviewSelectTextSize(14);
            selectorStyle.setPreviewSelectTextColor(ResourceUtils.getColor(R.color.ps_color_white));
            selectorStyle.setPreviewSelectMarginRight(DensityUtils.dpToPx(6.0F));
            selectorStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);
            selectorStyle.setSelectText(R.string.ps_send_num);
            selectorStyle.setSelectTextColor(ResourceUtils.getColor(R.color.ps_color_white));
            selectorStyle.setMainListBackgroundColor(ResourceUtils.getColor(R.color.ps_color_black));
            selectorStyle.setCompleteSelectRelativeTop(true);
            selectorStyle.setPreviewSelectRelativeBottom(true);
            selectorStyle.setAdapterItemIncludeEdge(false);

            // main style.
            TitleBarStyle selectMainStyle = new TitleBarStyle();
            selectMainStyle.setHideCancelButton(true);
            selectMainStyle.setAlbumTitleRelativeLeft(true);
            selectMainStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
            selectMainStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
            selectMainStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back);


            // top bar style.
            BottomNavBarStyle titleBarStyle = new BottomNavBarStyle();
            titleBarStyle.setBottomNarBarBackgroundColor(ContextCompat.getColor(AppUtils.getApplication(), R.color.ps_color_grey));
            titleBarStyle.setBottomPreviewNormalText(R.string.ps_preview);
            titleBarStyle.setBottomPreviewNormalTextColor(ResourceUtils.getColor(R.color.ps_color_9b));
            titleBarStyle.setBottomPreviewNormalTextSize(16);
            titleBarStyle.setCompleteCountTips(false);
            titleBarStyle.setBottomPreviewSelectText(R.string.ps_preview_num);
            titleBarStyle.setBottomPreviewSelectTextColor(ResourceUtils.getColor(R.color.ps_color_white));

            // The three sub-styles are attached to one PictureSelectorStyle; buildCropOptions
            // later reads its main and title bar parts.
            selectorConfig = new PictureSelectorStyle();
            selectorConfig.setTitleBarStyle(selectMainStyle);
            selectorConfig.setBottomBarStyle(titleBarStyle);
            selectorConfig.setSelectMainStyle(selectorStyle);
        }

        return selectorConfig;
    }

    /**
     * Result Output Path Provider.
     */
    private static class OutputPathProvider implements UriToFileTransformEngine {

        /**
         * Copies the picked file into the sandbox and reports fileName as the key with the copy's
         * path as the value. A null listener means no copy is made.
         */
        @Override
        public void onUriToFileAsyncTransform(Context context, String fileName, String mimeType, OnKeyValueResultCallbackListener call) {
            if (call != null) {
                call.onCallback(fileName, SandboxTransformUtils.copyPathToSandbox(context, fileName, mimeType));
            }
        }
    }

    /**
     * Crop ratio Provider.
     */
    private static class CropRatioProvider implements CropFileEngine {
        /**
         * Starts at 1:1; the constructor always overwrites both fields.
         */
        private int aspectX = 1;
        private int aspectY = 1;

        /**
         * Maps type to a ratio: 1 gives 3:4, 2 gives 3:2, 3 gives 16:9 and 4 gives 75:38. Any
         * other value, such as the 0 from selectSingleImage, gives 1:1.
         */
        public CropRatioProvider(int type) {
            if (type == 1) {
                aspectX = 3;
                aspectY = 4;
            } else if (type == 2) {
                aspectX = 3;
                aspectY = 2;
            } else if (type == 3) {
                aspectX = 16;
                aspectY = 9;
            } else if (type == 4) {
                aspectX = 75;
                aspectY = 38;
            } else {
                //Default to 1:1 if no factor is specified.
                aspectX = 1;
                aspectY = 1;
            }
        }

        /**
         * Runs when PictureSelector starts a crop. Options are built anew each time, so they pick
         * up the current selectorConfig colours. dataSource is handed to UCrop.of along with the
         * source and destination.
         */
        @Override
        public void onStartCrop(Fragment fragment, Uri sourceUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {

            UCrop.Options options = buildCropOptions(aspectX, aspectY);
            UCrop uCrop = UCrop.of(sourceUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Skips the load when the context's Activity is finishing or destroyed.
                    if (!ActivityUtil.isContextAlive(context)) {
                        return;
                    }
                    // URL loads into views are capped at 180 x 180.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri source, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                    // The bitmap is requested at the caller's bounds. call gets null from
                    // onLoadCleared and the bitmap from onResourceReady, each only if call is non-null.
                    Glide.with(context).asBitmap().load(source).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                        // Glide calls this when the target is cleared; the listener then receives
                        // null instead of a bitmap.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            if (call != null) {
                                call.onCall(null);
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }
                    });
                }
            });
            // The crop is started from the fragment's host activity with the fragment and
            // requestCode, so the crop result is delivered back to that fragment. requireActivity
            // throws IllegalStateException if the fragment is detached.
            uCrop.start(fragment.requireActivity(), fragment, requestCode);
        }
    }

}
