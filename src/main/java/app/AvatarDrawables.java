package app;

import com.alvador.campus.android.R;

/**
 * Drawable used while the user's avatar loads or when it fails.
 */
public final class AvatarDrawables {
    public static final int avatarPlaceholder = R.drawable.common_avatar_placeholder;

    private AvatarDrawables() {
    }
}
