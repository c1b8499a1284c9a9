/*
 * Two-level partner type picker built on the same layout and view ids as the city picker, with the
 * title changed to the type label. Types come from PartnerOptionCache.loadPartnerTypes. The left
 * list shows top-level types and the right grid shows the sub-types of the selected one, cleared
 * and replaced when a different left row is clicked. Confirming needs a right-hand sub-type unless
 * the left type's text is "不限", and in that case the listener can receive a null right value.
 */
package app.partner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.base.PartnerTypeBean;
import com.alvador.campus.android.partner.adapter.PartnerTypeLeftListAdapter;
import com.alvador.campus.android.partner.adapter.PartnerTypeRightAdapter;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.dialog.BaseDialog;
import app.partner.PartnerLayouts;
import app.partner.PartnerViewIds;
import app.partner.cache.PartnerOptionCache;

import java.util.List;

/**
 * 类型选择器
 */
public class PartnerTypePickerDialog extends BaseDialog {
    private TextView titleView;
    private ImageView closeButton;
    private RecyclerView leftList;

    private RecyclerView rightList;

    private TextView confirmButton;

    /**
     * The list the left adapter shows; left click positions index into it.
     */
    private List<PartnerTypeBean> types;
    /**
     * Row of the last left click, starting at 0, so a first click on row 0 changes nothing.
     */
    private int selectedIndex = 0;

    private PartnerTypeLeftListAdapter leftAdapter;

    private PartnerTypeRightAdapter rightAdapter;

    private OnTypePickedListener pickListener;

    public PartnerTypePickerDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        // Reuses the city picker layout, so the lookups below use the city view ids, and a change
        // to that layout affects both dialogs.
        return PartnerLayouts.LAYOUT_PARTNER_DIA_CITY;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleView = findViewById(PartnerViewIds.DIA_CITY_TITLE);
        titleView.setText("类型");
        closeButton = findViewById(PartnerViewIds.DIA_CLOSE);
        leftList = findViewById(PartnerViewIds.DIA_CITY_LIST_LEFT);
        rightList = findViewById(PartnerViewIds.DIA_CITY_LIST_RIGHT);
        confirmButton = findViewById(PartnerViewIds.DIA_CITY_CONFIRM);

        // A null result from the cache reaches the adapter unchanged.
        types = PartnerOptionCache.getInstance().loadPartnerTypes();

        leftAdapter = new PartnerTypeLeftListAdapter(types);
        leftList.setAdapter(leftAdapter);
        leftList.setLayoutManager(LayoutManagerUtils.verticalLayoutManager(getContext()));

        // getSubType is called without a null check, so the left adapter must report a selected
        // item at this point.
        PartnerTypeBean type = leftAdapter.getSelectedItem();
        rightAdapter = new PartnerTypeRightAdapter(type.getSubType());
        rightList.setAdapter(rightAdapter);
        rightList.setLayoutManager(LayoutManagerUtils.gridLayoutManager(getContext(), 2));

        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Re-clicking the current row keeps the existing right-hand choice.
                if(selectedIndex == position) {
                    return;
                }
                selectedIndex = position;
                PartnerTypeBean type = types.get(position);
                // The selection is cleared first, so a sub-type picked under the previous type is
                // not still selected after the swap.
                rightAdapter.clearSelection();
                rightAdapter.setNewData(type.getSubType());
            }
        });
    }

    @Override
    protected void bindListeners() {
        ClickUtils.setClickListener(closeButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ClickUtils.setClickListener(confirmButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });
    }

    /**
     * 确认选择
     */
    private void confirmSelection() {
        PartnerTypeBean typeLeft = leftAdapter.getSelectedItem();
        PartnerTypeBean typeRight = rightAdapter.getSelectedType();
        // With "不限" on the left and nothing on the right, the check passes and typeRight stays
        // null; any other left text with nothing on the right shows the toast and returns.
        // typeLeft is dereferenced, so a left selection must exist.
        if(typeRight == null && !"不限".equals(typeLeft.getText())) {
            ToastUtils.showText("请选择类型");
            return;
        }
        // Dismiss comes before the callback, as in the city picker.
        dismiss();
        if(pickListener != null) {
            pickListener.onTypePicked(typeLeft, typeRight);
        }
    }

    public void setOnTypePickedListener(OnTypePickedListener l) {
        this.pickListener = l;
    }

    public interface OnTypePickedListener {
        /**
         * selectedRight is null when the left choice is "不限" and no sub-type was picked.
         */
        void onTypePicked(PartnerTypeBean selectedLeft, PartnerTypeBean selectedRight);
    }
}
