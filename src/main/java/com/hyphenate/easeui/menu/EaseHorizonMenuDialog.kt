/*
 * A sheet dialog offers three fixed choices (take picture, picture, video) and passes the chosen
 * extend-menu item id to the registered click listener. Clicks are wired in onViewCreated once the
 * binding exists. A click closes the dialog before forwarding the id. The dismiss listener is
 * notified from both dismiss() and onCancel, so callers hear about closing however it happens.
 */
package com.hyphenate.easeui.menu

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alvador.campus.android.utils.ClickUtils
import com.hyphenate.easeui.R
import com.hyphenate.easeui.base.EaseBaseSheetFragmentDialog
import com.hyphenate.easeui.databinding.EaseDialogHorizonMenuBinding
import com.hyphenate.easeui.feature.chat.interfaces.EaseChatExtendMenuItemClickListener
import com.hyphenate.easeui.feature.chat.interfaces.IChatExtendMenu
import com.hyphenate.easeui.interfaces.OnMenuDismissListener
import com.hyphenate.easeui.interfaces.OnMenuItemClickListener
import com.hyphenate.easeui.model.EaseMenuItem

/**
 * 横向菜单dialog
 */
open class EaseHorizonMenuDialog: EaseBaseSheetFragmentDialog<EaseDialogHorizonMenuBinding>(), IChatExtendMenu,IMenu {

    /**
     * Both listeners are nullable, and each is invoked with a safe call, so a missing listener
     * silently skips its notification.
     */
    private var itemClickListener:EaseChatExtendMenuItemClickListener? = null
    private var dismissListener:OnMenuDismissListener? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): EaseDialogHorizonMenuBinding {
        return EaseDialogHorizonMenuBinding.inflate(inflater, container, false)
    }

    override fun dismiss() {
        super.dismiss()
        // The listener runs after the superclass dismiss has been requested, not before.
        dismissListener?.onDismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissListener?.onDismiss()
    }

    override fun dismissMenu() {
        dismiss()
    }

    fun onItemClick(id:Int){
        // Dismissing first means the dismiss listener is notified before the item click is
        // delivered.
        dismiss()
        // Only the id is forwarded; the second argument is always null here.
        itemClickListener?.onChatExtendMenuItemClick(id,null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding is null, no click handlers are attached and the items do nothing.
        binding?.let { bd ->
            ClickUtils.setClickListener(bd.llTakePic){
                onItemClick(R.id.extend_item_take_picture)
            }
            ClickUtils.setClickListener(bd.llImage){
                onItemClick(R.id.extend_item_picture)
            }
            ClickUtils.setClickListener(bd.llVideo){
                onItemClick(R.id.extend_item_video)
            }
        }
    }

    override fun setEaseChatExtendMenuItemClickListener(listener: EaseChatExtendMenuItemClickListener?) {
        this.itemClickListener = listener
    }

    override fun clear() {

    }

    override fun registerMenuItem(nameRes: Int, itemId: Int, iconResId: Int, order: Int) {

    }

    override fun registerMenuItem(
        name: String?,
        itemId: Int,
        iconResId: Int,
        order: Int
    ) {

    }

    override fun registerMenuItem(
        id: Int,
        groupId: Int,
        title: String,
        order: Int,
        checked: Boolean,
        icon: Int,
        flags: Int
    ) {

    }

    override fun registerMenus(menuItems: List<EaseMenuItem>) {

    }

    override fun setMenuOrder(id: Int, order: Int) {

    }

    override fun setOnMenuItemClickListener(listener: OnMenuItemClickListener?) {

    }

    override fun setOnMenuDismissListener(listener: OnMenuDismissListener?) {
        this.dismissListener = listener
    }

    /**
     * 取消监听
     */
    fun unregisterListener(){
        // After this, later clicks, dismissals or cancels notify no one until new listeners are
        // set.
        dismissListener = null
        itemClickListener = null
    }
}
