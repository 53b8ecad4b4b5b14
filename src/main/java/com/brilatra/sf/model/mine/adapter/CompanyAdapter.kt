/*
 * Binds each company row: the name and address show "--" when empty, and an empty address is also
 * made invisible. The check mark is selected for the tapped position or for the current id, and
 * the current-company title shows only on the row matching id. Both fields are set by the owning
 * activity.
 */
package com.brilatra.sf.model.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilatra.sf.R
import com.brilatra.sf.bean.PickerBean

class CompanyAdapter : BaseQuickAdapter<PickerBean, BaseViewHolder>(R.layout.change_company_item, null) {
    /**
     * -1 means no row has been tapped, so no row is selected by position.
     */
    var position = -1
    var id = ""

    override fun convert(holder: BaseViewHolder, item: PickerBean) {
        holder.setText(R.id.tv_name, item.name.ifEmpty { "--" })
        holder.setText(R.id.tv_address, item.address.ifEmpty { "--" })
        if (item.address.isEmpty()) {
            holder.getView<TextView>(R.id.tv_address).visibility = View.INVISIBLE
        } else {
            holder.getView<TextView>(R.id.tv_address).visibility = View.VISIBLE
        }
        val title = holder.getView<TextView>(R.id.current_company)
        val imgState = holder.getView<ImageView>(R.id.img_state)
        // The id check below can only add selection, so the tapped row and the current row may
        // both be selected. For example, with position 2 and id matching row 0, rows 0 and 2 are
        // both selected.
        imgState.isSelected = position == holder.layoutPosition
        // The current-company title is set on every bind too, shown only on the current company.
        if (item.id == id) {
            imgState.isSelected = true
            title.visibility = View.VISIBLE
        } else {
            title.visibility = View.GONE
        }
    }
}
