/*
 * Shows dictionary tags as a single choice. value holds the chosen tag's value, and a row is
 * selected when its value matches. Tapping a row stores its value.
 */
package com.brilatra.sf.model.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilatra.sf.R
import com.brilatra.sf.bean.DictionaryBean

class FeedbackTagAdapter : BaseQuickAdapter<DictionaryBean, BaseViewHolder>(R.layout.item_feedback_tag, null) {
    var value = ""
    override fun convert(holder: BaseViewHolder, item: DictionaryBean) {
        holder.setText(R.id.tv_tag, item.label)
        holder.itemView.isSelected = value == item.value
        holder.itemView.setOnClickListener {
            value = item.value
            // A full refresh rebinds every row, so the previously chosen row loses its selection.
            notifyDataSetChanged()
        }
    }
}
