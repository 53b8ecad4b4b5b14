/*
 * Holds LocalMedia items for the feedback picture list. convert binds no data, so each row shows
 * item_feedback_add_pic as inflated.
 */
package com.brilatra.sf.model.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.brilatra.sf.R

class FeedbackAddPicAdapter : BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_feedback_add_pic, null) {
    override fun convert(holder: BaseViewHolder, item: LocalMedia) {
    }
}
