package com.alvador.campus.android.chat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvador.campus.android.chat.ChatIds;
import com.alvador.campus.android.chat.ChatLayouts;
import com.alvador.campus.android.utils.ClickUtils;

import app.common.ThemeRes;
import app.base.core.lib.common.color.BaseColors;
import app.dialog.BaseDialog;

/**
 * Lets the user pick a gender: 1 is female, 2 is male, 3 is unknown. The choice is reported as
 * "FEMALE", "MALE" or "UNKNOWN".
 */
public class GenderPickerDialog extends BaseDialog {

    /**
     * Starts at 3, so "unknown" is preselected when the dialog opens.
     */
    private int selectedGender = 3;

    private ImageView femaleIcon;
    private ImageView maleIcon;
    private ImageView unknownIcon;

    private TextView confirmButton;

    private GenderSelectListener selectListener;

    public GenderPickerDialog(@NonNull Context context) {
        super(context, ThemeRes.themeDialog);
    }

    /**
     * Exactly one icon is selected and tinted colorSelected. The others keep their own tint, and
     * the unknown icon uses the male tint when not selected.
     */
    private void updateSelection() {
        femaleIcon.setSelected(selectedGender == 1);
        femaleIcon.setImageTintList(ColorStateList.valueOf(selectedGender == 1 ? BaseColors.colorSelected : BaseColors.colorFemale));
        maleIcon.setSelected(selectedGender == 2);
        maleIcon.setImageTintList(ColorStateList.valueOf(selectedGender == 2 ? BaseColors.colorSelected : BaseColors.colorMale));
        unknownIcon.setSelected(selectedGender == 3);
        unknownIcon.setImageTintList(ColorStateList.valueOf(selectedGender == 3 ? BaseColors.colorSelected : BaseColors.colorMale));
    }

    @Override
    protected int getLayoutId() {
        return ChatLayouts.dialogGenderPicker;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        femaleIcon = findViewById(ChatIds.ivFemale);
        maleIcon = findViewById(ChatIds.ivMale);
        unknownIcon = findViewById(ChatIds.ivUnknown);
        confirmButton = findViewById(ChatIds.tvConfirm);
        // Called after the lookups so the icons are non-null and the default choice shows from the
        // start.
        updateSelection();
    }

    @Override
    protected void bindListeners() {
        ClickUtils.setClickListener(femaleIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGender = 1;
                updateSelection();
            }
        });

        ClickUtils.setClickListener(maleIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGender = 2;
                updateSelection();
            }
        });

        ClickUtils.setClickListener(unknownIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGender = 3;
                updateSelection();
            }
        });

        ClickUtils.setClickListener(confirmButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs. Without a listener, confirm only
                // closes it.
                dismiss();
                if (selectListener != null) {
                    // Any value other than 1 or 2 is reported as "UNKNOWN".
                    selectListener.onSelected(selectedGender == 1 ? "FEMALE" : selectedGender == 2 ? "MALE" : "UNKNOWN");
                }
            }
        });
    }

    public void setSelectListener(GenderSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    public interface GenderSelectListener {

        void onSelected(String gender);
    }
}
