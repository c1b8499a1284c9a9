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
import com.luck.picture.lib.basic.j_2;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.g_2;
import com.luck.picture.lib.n.b0;
import com.luck.picture.lib.n.l_2;
import com.luck.picture.lib.s.f_2;
import com.luck.picture.lib.u.o_2;
import com.luck.picture.lib.u.s;
import com.yalantis.ucrop.k_2;
import com.yalantis.ucrop.n_2;

import java.io.File;
import java.util.ArrayList;

/**
 * Picture Selector Helper.
 */
public class PictureHelper {

    /**
     * Built once by getSelectorStyle and kept for the life of the process. buildCropOptions reads
     * it later.
     */
    private static com.luck.picture.lib.s.c_2 selectorConfig = null;

    /**
     * Fresh options are built for each crop, so they reflect selectorConfig at crop time.
     */
    private static k_2.a buildCropOptions(int targetFactorX, int targetFactorY) {
        k_2.a options = new k_2.a();

        options.i(true);

        // Disable share function.
        options.h(false);

        // Enable user dragging image.
        options.k(true);

        // Enable user zooming image.
        options.l(true);

        // Disable freestyle crop function.
        options.f(false);

        // Set target aspect ratio (X, Y).
        options.q(targetFactorX, targetFactorY);

        // Set sandbox path.
        options.g(getSandboxDir());

        // Disable EXIF copy.
        options.b(false);

        // Permissions.
        options.m(getRequiredPermissions());

        // Enable showing a scale widget for UI.
        options.d(true);

        // Enable rotation.
        options.e(true);

        // Max scale multiply factor.
        options.j(100f);

        // Fixed colours are used when no config exists yet or its c().T() is 0. In the flows here,
        // getSelectorStyle has already set the config before any crop starts.
        if (null != selectorConfig && selectorConfig.c().T() != 0) {
            com.luck.picture.lib.s.e_2 mStyle = selectorConfig.c();
            boolean isChangeStatusBarFontColor = mStyle.W();
            int toolBarColor = mStyle.T();
            options.c(isChangeStatusBarFontColor);

            // Options n and o always take the same colour, falling back to the b_2.g colour when
            // s.c rejects the toolbar colour.
            if (s.c(toolBarColor)) {
                options.n(toolBarColor);
                options.o(toolBarColor);
            } else {
                options.n(ResourceUtils.getColor(com.luck.picture.lib.b_2.g));
                options.o(ResourceUtils.getColor(com.luck.picture.lib.b_2.g));
            }

            f_2 selectMainStyle = selectorConfig.d();
            if (s.c(selectMainStyle.q())) {
                options.p(selectMainStyle.q());
            } else {
                options.p(ResourceUtils.getColor(com.luck.picture.lib.b_2.j));
            }

        } else {
            options.n(ResourceUtils.getColor(com.luck.picture.lib.b_2.g));
            options.o(ResourceUtils.getColor(com.luck.picture.lib.b_2.g));
            options.p(ResourceUtils.getColor(com.luck.picture.lib.b_2.j));
        }

        return options;
    }

    private static String[] getRequiredPermissions() {
        return new String[]{
                com.luck.picture.lib.k.d_2.r(),
                com.luck.picture.lib.k.d_2.u(),
        };
    }

    /**
     * Get path to display image.
     */
    public static String getDisplayPath(LocalMedia media) {
        String path = media.getAvailablePath();
        // Only paths accepted by d_2.d that were neither cut nor compressed go through Uri.parse.
        // Cut or compressed results are returned unchanged.
        if (com.luck.picture.lib.k.d_2.d(path) && !media.isCut() && !media.isCompressed()) {
            path = Uri.parse(path).toString();
        }
        return path;
    }

    private static String getSandboxDir() {
        File externalFilesDir = AppUtils.getApplication().getExternalFilesDir("");
        // A "Sandbox" directory under the app's external files directory. The mkdirs result is not
        // checked.
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        // The returned path ends with File.separator, as in ".../Sandbox/".
        return customFile.getAbsolutePath() + File.separator;
    }

    /**
     * Select multiple photos.
     */
    public static void selectMultiple(final Activity activity, final int num, final b0<LocalMedia> callback) {
        // The activity must be a FragmentActivity, or the cast throws ClassCastException.
        // Selection starts only after the storage request succeeds.
        CampusRxPermissionUtil.requestStorage((FragmentActivity) activity, new CampusRxPermissionUtil.StorageCallback() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                // num is passed straight through as the limit. No crop provider is set here;
                // OutputPathProvider supplies the output path instead.
                j_2.a(activity)
                        // used picture mode
                        .c(com.luck.picture.lib.k.e_2.c())
                        // Max limit
                        .e(num)
                        .b(false)
                        // PictureSelector image display theme
                        .h(getSelectorStyle())
                        .g(new OutputPathProvider())
                        // Image loader engine
                        .d(ImageLoader.getInstance())
                        // Listen to the picture callback result
                        .a(callback);
            }
        });
    }

    /**
     * Select a single photo, cropped 1:1.
     */
    public static void selectSingleImage(final Activity activity, final b0<LocalMedia> callback) {
        CampusRxPermissionUtil.requestStorage((FragmentActivity) activity, new CampusRxPermissionUtil.StorageCallback() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                // Closes the permission tip dialog before the selector opens.
                PermissionTipManager.getInstance().dismissDialog();
                // Type 0 falls to the default branch of CropRatioProvider, giving a 1:1 crop.
                j_2.a(activity)
                        // used picture mode
                        .c(com.luck.picture.lib.k.e_2.c())
                        // Max limit
                        .e(1)
                        .b(false)
                        // PictureSelector image display theme
                        .h(getSelectorStyle())
                        .c(new CropRatioProvider(0))
                        // Image loader engine
                        .d(ImageLoader.getInstance())
                        // Listen to the picture callback result
                        .a(callback);
            }

        });
    }

    /**
     * Select a single photo, cropped 75:38.
     */
    public static void selectSingleCropImage(final Activity activity, final b0<LocalMedia> callback) {
        CampusRxPermissionUtil.requestStorage((FragmentActivity) activity, new CampusRxPermissionUtil.StorageCallback() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                PermissionTipManager.getInstance().dismissDialog();
                // Type 4 maps to a 75:38 crop.
                j_2.a(activity)
                        // used picture mode
                        .c(com.luck.picture.lib.k.e_2.c())
                        // Max limit
                        .e(1)
                        .b(false)
                        // PictureSelector image display theme
                        .h(getSelectorStyle())
                        .c(new CropRatioProvider(4))
                        // Image loader engine
                        .d(ImageLoader.getInstance())
                        // Listen to the picture callback result
                        .a(callback);
            }

        });
    }

    /**
     * Built on the first call only. Later calls return the same object, so resource colours and
     * dpToPx sizes are fixed at that moment.
     */
    private static com.luck.picture.lib.s.c_2 getSelectorStyle() {
        if (selectorConfig == null) {

            // selection style.
            com.luck.picture.lib.s.e_2 selectorStyle = new com.luck.picture.lib.s.e_2();
            selectorStyle.t0(true);
            selectorStyle.j0(false);
            selectorStyle.g0(true);
            selectorStyle.o0(com.luck.picture.lib.c_2.c);
            selectorStyle.h0(com.luck.picture.lib.c_2.m);
            selectorStyle.q0(com.luck.picture.lib.c_2.p);
            selectorStyle.s0(ResourceUtils.getColor(com.luck.picture.lib.b_2.b));
            selectorStyle.r0(g_2.P);
            selectorStyle.c0(com.luck.picture.lib.c_2.n);
            // height of bottom bar.
            selectorStyle.d0(DensityUtils.dpToPx(52f));
            selectorStyle.l0(g_2.H);
            selectorStyle.n0(14);
            selectorStyle.m0(ResourceUtils.getColor(com.luck.picture.lib.b_2.j));
            selectorStyle.i0(DensityUtils.dpToPx(6.0F));
            selectorStyle.p0(com.luck.picture.lib.c_2.o);
            selectorStyle.u0(g_2.Q);
            selectorStyle.v0(ResourceUtils.getColor(com.luck.picture.lib.b_2.j));
            selectorStyle.f0(ResourceUtils.getColor(com.luck.picture.lib.b_2.e));
            selectorStyle.e0(true);
            selectorStyle.k0(true);
            selectorStyle.b0(false);

            // main style.
            f_2 selectMainStyle = new f_2();
            selectMainStyle.w(true);
            selectMainStyle.v(true);
            selectMainStyle.y(com.luck.picture.lib.c_2.a);
            selectMainStyle.z(com.luck.picture.lib.c_2.h);
            selectMainStyle.x(com.luck.picture.lib.c_2.j);


            // top bar style.
            com.luck.picture.lib.s.b_2 titleBarStyle = new com.luck.picture.lib.s.b_2();
            titleBarStyle.x(ContextCompat.getColor(AppUtils.getApplication(), com.luck.picture.lib.b_2.g));
            titleBarStyle.y(g_2.v);
            titleBarStyle.z(ResourceUtils.getColor(com.luck.picture.lib.b_2.d));
            titleBarStyle.A(16);
            titleBarStyle.D(false);
            titleBarStyle.B(g_2.x);
            titleBarStyle.C(ResourceUtils.getColor(com.luck.picture.lib.b_2.j));

            // Assigned only after all three styles are filled in, so a non-null selectorConfig is
            // always complete.
            selectorConfig = new com.luck.picture.lib.s.c_2();
            selectorConfig.h(selectMainStyle);
            selectorConfig.f(titleBarStyle);
            selectorConfig.g(selectorStyle);
        }

        return selectorConfig;
    }

    /**
     * Result Output Path Provider.
     */
    private static class OutputPathProvider implements com.luck.picture.lib.l.j_2 {

        @Override
        public void a(Context context, String fileName, String mimeType, l_2 call) {
            if (call != null) {
                // The file name is passed through unchanged. A null call gets nothing.
                call.a(fileName, o_2.a(context, fileName, mimeType));
            }
        }
    }

    /**
     * Crop ratio Provider.
     */
    private static class CropRatioProvider implements com.luck.picture.lib.l.d_2 {
        /**
         * The field defaults already give 1:1, and the constructor's else branch restates them.
         */
        private int aspectX = 1;
        private int aspectY = 1;

        /**
         * Type 1 is 3:4, 2 is 3:2, 3 is 16:9 and 4 is 75:38. Any other value, including 0 or a
         * negative, gives 1:1.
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

        @Override
        public void a(Fragment fragment, Uri sourceUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {

            k_2.a options = buildCropOptions(aspectX, aspectY);
            k_2 uCrop = k_2.i(sourceUri, destinationUri, dataSource);
            uCrop.l(options);
            uCrop.j(new n_2() {
                @Override
                public void a(Context context, String url, ImageView imageView) {
                    // Skips the load when the context's Activity is finishing or destroyed.
                    if (!ActivityUtil.isContextAlive(context)) {
                        return;
                    }
                    com.bumptech.glide.Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void b(Context context, Uri source, int maxWidth, int maxHeight, n_2.a<Bitmap> call) {
                    // The bitmap is requested at the caller's bounds. call gets null from onLoadCleared and
                    // the bitmap from onResourceReady, each only if call is non-null.
                    com.bumptech.glide.Glide.with(context).asBitmap().load(source).override(maxWidth, maxHeight).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            if (call != null) {
                                call.a(null);
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.a(resource);
                            }
                        }
                    });
                }
            });
            // requireActivity throws IllegalStateException if the fragment is not attached.
            uCrop.k(fragment.requireActivity(), fragment, requestCode);
        }
    }

}
