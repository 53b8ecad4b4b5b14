/*
 * Binds each HomeFunctionBean into an item_home_function cell, icon into iv_icon and title into
 * tv_name; the list starts empty.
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
class MineFunctionAdapter :
    BaseQuickAdapter<HomeFunctionBean, BaseViewHolder>(R.layout.item_home_function, null) {

    override fun convert(holder: BaseViewHolder, item: HomeFunctionBean) {
        // Runs on each bind, so a recycled cell always gets the current item's icon and name.
        holder.setImageResource(R.id.iv_icon, item.resId)
            .setText(R.id.tv_name, item.title)
    }

}
