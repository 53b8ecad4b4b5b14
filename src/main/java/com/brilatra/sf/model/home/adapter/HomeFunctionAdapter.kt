/*
 * Binds each HomeFunctionBean to an item_home_function row, setting its icon and title, and shows
 * a count badge only when the bean's wait value is positive.
 */
package com.brilatra.sf.model.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilatra.sf.R
import com.brilatra.sf.bean.HomeFunctionBean

class HomeFunctionAdapter : BaseQuickAdapter<HomeFunctionBean, BaseViewHolder>(R.layout.item_home_function) {
    override fun convert(holder: BaseViewHolder, item: HomeFunctionBean) {
        holder.setImageResource(R.id.iv_icon, item.resId)
            .setText(R.id.tv_name, item.title)
        // A null or non-positive wait hides the badge. For example, wait 3 shows the text 3, while
        // 0 or null hides it.
        if (item.wait != null && item.wait!! > 0){
            holder.setVisible(R.id.tv_num, true)
            holder.setText(R.id.tv_num, item.wait.toString())
        }else{

            holder.setVisible(R.id.tv_num, false)
        }
    }
}
