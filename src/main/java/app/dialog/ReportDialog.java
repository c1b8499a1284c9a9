/*
 * Report form with a flexbox grid of single-choice reason chips, a free-text field and a submit
 * button. show checks the login gate, fills a fixed list of nine reasons and shows the dialog
 * through DialogManager. Reasons and the listener must be set before creation because initViews
 * reads them once. On submit, the listener gets the selected reason (null if none was picked) and
 * the trimmed text, and then the dialog closes. Tapping the title view dismisses without
 * submitting.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.common.SharedWidgetDrawables;
import app.common.IdRes;
import app.common.CommonLayouts;
import app.common.url.BackgroundRes;
import app.user.session.UserSession;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.dialog.DialogManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ReportDialog extends BaseDialog {
    private OnReportSubmitListener reportListener;
    private List<String> reasons;
    private TextView titleTV;
    private RecyclerView reasonList;
    private ReasonAdapter reasonAdapter;
    private EditText inputField;
    private TextView submitButton;

    public ReportDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return CommonLayouts.reportLayout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleTV = findViewById(IdRes.reportTitle);
        reasonList = findViewById(IdRes.reasonList);
        inputField = findViewById(IdRes.reportInput);
        submitButton = findViewById(IdRes.reportSubmit);
        // With null or empty reasons, no adapter or layout manager is attached.
        if (reasons != null && !reasons.isEmpty()) {
            reasonAdapter = new ReasonAdapter(reasons);
            reasonList.setAdapter(reasonAdapter);
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setJustifyContent(3);
            reasonList.setLayoutManager(flexboxLayoutManager);
        }
    }

    @Override
    protected void bindListeners() {
        // The title view doubles as a close control.
        ClickUtils.setClickListener(titleTV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ClickUtils.setClickListener(submitButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = reasonAdapter.getSelectedReason();
                // The text is trimmed, so whitespace-only input arrives as an empty string.
                String message = inputField.getText().toString().trim();
                if (reportListener != null) {
                    // Here the listener runs before dismiss, the reverse of the other dialogs in
                    // this package.
                    reportListener.onSubmit(reason, message);
                }
                dismiss();
            }
        });
    }

    public void setReasons(List<String> reasons) {
        this.reasons = reasons;
    }

    public void setReportListener(OnReportSubmitListener reportListener) {
        this.reportListener = reportListener;
    }

    class ReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * -1 means nothing is selected, and getSelectedReason then returns null.
         */
        private int selectedPosition = -1;

        public ReasonAdapter(@Nullable List<String> data) {
            super(CommonLayouts.reasonItemLayout, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            // Captured when the row is bound and used later by the click handler.
            final int position = holder.getLayoutPosition();
            holder.setText(IdRes.reasonText, item);
            if (selectedPosition == position) {
                holder.setTextColor(IdRes.reasonText, BackgroundRes.selectedBackground);
                holder.setBackgroundRes(IdRes.reasonText, SharedWidgetDrawables.reasonSelected);
            } else {
                holder.setBackgroundRes(IdRes.reasonText, SharedWidgetDrawables.reasonNormal);
                holder.setTextColor(IdRes.reasonText, BackgroundRes.normalBackground);
            }
            ClickUtils.setClickListener(holder.itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping row 2 after row 5 refreshes both, so only one row stays highlighted.
                    // On the first tap lastPosition is -1 and only the new row is refreshed.
                    // Tapping the selected row again keeps it selected.
                    final int lastPosition = selectedPosition;
                    selectedPosition = position;

                    if (lastPosition >= 0) notifyItemChanged(lastPosition);
                    notifyItemChanged(selectedPosition);
                }
            });
        }

        public String getSelectedReason() {
            if (selectedPosition < 0) return null;
            return getItem(selectedPosition);
        }
    }

    public interface OnReportSubmitListener {
        void onSubmit(String reason, String message);
    }

    public static ReportDialog show(Activity activity, OnReportSubmitListener listener) {
        // Returns null without showing anything when requireLogin returns false, so callers must
        // handle a null dialog.
        if (!UserSession.requireLogin()) {
            return null;
        }
        List<String> reasons = new ArrayList<>();
        reasons.add("谩骂攻击");
        reasons.add("色情低俗");
        reasons.add("网络暴力");
        reasons.add("违法违规");
        reasons.add("政治敏感");
        reasons.add("垃圾广告");
        reasons.add("危害人身安全");
        reasons.add("未成年相关");
        reasons.add("其他");
        ReportDialog dialog = new ReportDialog(activity);
        dialog.setReportListener(listener);
        dialog.setReasons(reasons);
        DialogManager.showSafely(activity, dialog);
        return dialog;
    }
}
