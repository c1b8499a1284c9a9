package app.partner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.base.CityBean;
import com.alvador.campus.android.partner.adapter.PartnerCityLeftListAdapter;
import com.alvador.campus.android.partner.adapter.PartnerCityRightAdapter;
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
 * 城市选择器
 */
public class CityPickerDialog extends BaseDialog {
    private TextView titleView;
    private ImageView closeButton;
    private RecyclerView leftList;

    private RecyclerView rightList;

    private TextView confirmButton;

    /**
     * The same list the left adapter shows; the row positions from left clicks index into it.
     */
    private List<CityBean> cities;
    /**
     * Row of the last left click, starting at 0, so a first click on row 0 changes nothing.
     */
    private int selectedIndex = 0;

    private PartnerCityLeftListAdapter leftAdapter;
    private PartnerCityRightAdapter rightAdapter;

    private OnCityPickedListener pickListener;

    public CityPickerDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return PartnerLayouts.LAYOUT_PARTNER_DIA_CITY;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleView = findViewById(PartnerViewIds.DIA_CITY_TITLE);
        titleView.setText("城市");
        closeButton = findViewById(PartnerViewIds.DIA_CLOSE);
        leftList = findViewById(PartnerViewIds.DIA_CITY_LIST_LEFT);
        rightList = findViewById(PartnerViewIds.DIA_CITY_LIST_RIGHT);
        confirmButton = findViewById(PartnerViewIds.DIA_CITY_CONFIRM);

       // Comes from the store or the asset; a null result reaches the adapter unchanged.
       cities = PartnerOptionCache.getInstance().loadCityList();

        leftAdapter = new PartnerCityLeftListAdapter(cities);
        leftList.setAdapter(leftAdapter);
        leftList.setLayoutManager(LayoutManagerUtils.verticalLayoutManager(getContext()));

        // The right grid starts with the sub-cities of the item the left adapter reports as
        // selected; getCityList is called without a null check, so an item must be selected here.
        CityBean city = leftAdapter.getSelectedItem();
        rightAdapter = new PartnerCityRightAdapter(city.getCityList());
        rightList.setAdapter(rightAdapter);
        // The sub-cities are shown in a two-column grid.
        rightList.setLayoutManager(LayoutManagerUtils.gridLayoutManager(getContext(), 2));

        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Clicking the current row again returns early, which keeps the right-hand
                // selection.
                if(selectedIndex == position) {
                    return;
                }
                selectedIndex = position;
                CityBean city = cities.get(position);
                // The selection is cleared before the data swap, so a sub-city picked under the
                // previous row is not still selected in the new list.
                rightAdapter.clearSelection();
                rightAdapter.setNewData(city.getCityList());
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
        // The left item comes from the adapter's own selection, not from selectedIndex.
        CityBean leftSelected = leftAdapter.getSelectedItem();
        CityBean rightSelected = rightAdapter.getSelectedCity();
        // Only the right side is checked: with just a left choice, the toast shows and the dialog
        // stays open.
        if(rightSelected == null) {
            ToastUtils.showText("请选择城市");
            return;
        }
        // Dismiss comes before the callback, so the listener runs with the dialog already closed.
        dismiss();
        if(pickListener != null) {
            pickListener.onCityPicked(leftSelected, rightSelected);
        }
    }

    public void setOnCityPickedListener(OnCityPickedListener l) {
        this.pickListener = l;
    }

    public interface OnCityPickedListener {
        void onCityPicked(CityBean selectedCityLev1, CityBean selectedCityLev2);
    }
}
