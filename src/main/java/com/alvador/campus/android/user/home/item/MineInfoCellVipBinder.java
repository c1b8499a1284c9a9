/*
 * Supplies the VIP cell of the personal center by inflating its layout into a holder that finds no
 * views, so this binder sets no entity fields on the row.
 */
package com.alvador.campus.android.user.home.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.common.multitype.BaseDiffItemViewBinder;
import com.alvador.campus.android.user.entity.MineInfoCellVipEntity;

import app.user.res.R_layout;

public class MineInfoCellVipBinder extends BaseDiffItemViewBinder<MineInfoCellVipEntity, MineInfoCellVipBinder.VipViewHolder> {





    /**
     * Holder with no view lookups, because this binder writes nothing into the VIP layout per
     * item.
     */
    static class VipViewHolder extends RecyclerView.ViewHolder {

        public VipViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    @NonNull
    @Override
    protected VipViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R_layout.item_mine_info_cell_vip, parent, false);
        return new VipViewHolder(view);
    }
}
