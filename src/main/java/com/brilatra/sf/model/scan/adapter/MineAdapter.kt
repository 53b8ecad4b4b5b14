/*
 * Binds each HomeFunctionBean into a mine_item_info row, showing its icon resource and title; the
 * adapter starts with no data (null list).
 */
package com.brilatra.sf.model.scan.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilatra.sf.R
import com.brilatra.sf.bean.HomeFunctionBean

/**
 *
 * 首页功能
 */
class MineAdapter :
    BaseQuickAdapter<HomeFunctionBean, BaseViewHolder>(R.layout.mine_item_info, null) {

    override fun convert(holder: BaseViewHolder, item: HomeFunctionBean) {
        // Setters return the holder, so icon and title bind in one chained expression for every
        // recycled row.
        holder.setImageResource(R.id.iv_icon, item.resId)
            .setText(R.id.tv_title, item.title)
    }

}
