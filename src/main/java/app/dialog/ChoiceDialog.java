/*
 * Bottom sheet that lists string options, with an optional cancel button. It is configured through
 * a fluent setter chain and shown by the static helpers. Setter values are read only in initViews,
 * which runs when the dialog is first created, so they must be set before show. Tapping an option
 * or cancel dismisses the dialog first and then calls the matching listener with it.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.IdRes;
import app.common.CommonLayouts;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChoiceDialog extends BaseDialog {
    private String title;
    private String cancelText;
    private List<String> options;

    private ItemClickListener itemListener;
    private CancelListener cancelListener;
    private TextView titleTV;
    private TextView cancelBtn;
    private RecyclerView optionList;

    /**
     * Private, so instances come only from the static show helpers.
     */
    private ChoiceDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return CommonLayouts.choiceDialogLayout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleTV = findViewById(IdRes.dialogTitle);
        // A null or empty title or cancel text hides that view instead of showing a blank area.
        if (TextUtils.isEmpty(title)) {
            titleTV.setVisibility(View.GONE);
        } else {
            titleTV.setText(title);
        }
        cancelBtn = findViewById(IdRes.dismissButton);
        if (TextUtils.isEmpty(cancelText)) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setText(cancelText);
        }
        optionList = findViewById(IdRes.optionList);
        // With no options, no adapter is attached and the list stays empty. The click callback
        // reads the same list passed to setNewData, so position and label always match.
        if (options != null && !options.isEmpty()) {
            BaseQuickAdapter<String, BaseViewHolder> adapter = new OptionAdapter();
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    dismiss();
                    if (itemListener != null) {
                        itemListener.onItemClick(ChoiceDialog.this, options.get(position), position);
                    }
                }
            });
            optionList.setAdapter(adapter);
            optionList.setLayoutManager(LayoutManagerUtils.verticalLayoutManager(getContext()));
            adapter.setNewData(options);
        }
    }

    @Override
    protected void bindListeners() {
        // Bound even when the cancel button is hidden.
        ClickUtils.setClickListener(cancelBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel(ChoiceDialog.this);
                }
            }
        });
    }

    public ChoiceDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ChoiceDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ChoiceDialog setOptions(List<String> options) {
        this.options = options;
        return this;
    }

    public ChoiceDialog setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
        return this;
    }

    public ChoiceDialog setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * Returns the already-shown dialog typed as BaseDialog. The fluent setters are only on
     * ChoiceDialog.
     */
    public static BaseDialog showChoice(Context context, String title, List<String> options,
                                        ItemClickListener itemListener,
                                        String cancelText, CancelListener cancelListener) {
        final ChoiceDialog dialog = new ChoiceDialog(context);
        dialog.setTitle(title)
                .setOptions(options)
                .setItemListener(itemListener)
                .setCancelText(cancelText)
                .setCancelListener(cancelListener)
                .show();
        return dialog;
    }

    /**
     * Worked cases: an author who is not banned gets two labels, an extra first entry and then the
     * delete entry. A banned author gets only the delete entry, and a non-author gets one report
     * entry. showCancelApply appends one more label in each case. Listener positions follow this
     * order, so the delete entry is at position 1 in the first case and at 0 in the second.
     */
    public static BaseDialog showReportOptions(Context context, boolean ban,
                                               boolean isAuthor, boolean showCancelApply,
                                               ItemClickListener itemListener,
                                               String cancelText, CancelListener cancelListener) {
        List<String> options = new ArrayList<>();
        if (isAuthor) {
            if (!ban) {
                options.add("停止");
            }
            options.add("删除");
        } else {
            options.add("举报");
        }
        if (showCancelApply) {
            options.add("取消申请");
        }

        ChoiceDialog dialog = new ChoiceDialog(context);
        // A null title hides the title view.
        dialog.setTitle(null)
                .setOptions(options)
                .setItemListener(itemListener)
                .setCancelText(cancelText)
                .setCancelListener(cancelListener)
                .show();
        return dialog;
    }

    public interface CancelListener {
        void onCancel(ChoiceDialog dialog);
    }

    public interface ItemClickListener {
        void onItemClick(ChoiceDialog dialog, String label, int position);
    }

    /**
     * Binds each string to the option text view. Its own row click handler forwards the holder's
     * layout position to the listener set on the adapter.
     */
    static class OptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public OptionAdapter() {
            super(CommonLayouts.optionItemLayout);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            holder.setText(IdRes.optionText, item);
            holder.setGone(IdRes.optionCheck, holder.getLayoutPosition() < mData.size());
            ClickUtils.setClickListener(holder.itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // initViews always sets the adapter's item listener before setting data, so
                    // the getter is non-null here.
                    getOnItemClickListener().onItemClick(OptionAdapter.this, v, holder.getLayoutPosition());
                }
            });
        }
    }
}
