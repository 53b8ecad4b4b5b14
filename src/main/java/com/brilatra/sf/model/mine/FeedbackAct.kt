/*
 * Shows a feedback screen with a three-column grid of selectable tags and a horizontal strip for
 * attaching up to maxPic pictures. The picture list keeps an empty LocalMedia at its end as an add
 * slot while below the limit. Tapping that slot opens the picker, and onActivityResult inserts the
 * returned pictures before it. Deleting a picture restores the slot when the last item is a real
 * picture. Submit only closes the screen.
 */
package com.brilatra.sf.model.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.R
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.bean.DictionaryBean
import com.brilatra.sf.databinding.ActMineFeedbackBinding
import com.brilatra.sf.model.mine.adapter.FeedbackAddPicAdapter
import com.brilatra.sf.model.mine.adapter.FeedbackTagAdapter
import com.brilatra.sf.utils.PictureSelectorUtil
import com.brilatra.sf.utils.ResourceUtils

/**
 * 意见反馈界面
 *
 */
class FeedbackAct : BaseActivity<ActMineFeedbackBinding>() {

    lateinit var tagAdapter: FeedbackTagAdapter
    lateinit var addPicAdapter: FeedbackAddPicAdapter
    /**
     * Holds only the most recent picker result; each result replaces it.
     */
    var localMedia: ArrayList<LocalMedia> = arrayListOf()
    var maxPic = 3
    override fun init() {
        ImmersionBar.with(this).titleBar(binding.llToolbar)
                .statusBarColorInt(resources.getColor(R.color.white))
                .statusBarDarkFont(true)
                .init()
        binding.viewTitle.tvTitle.text = mContext.getText(R.string.feedback)
        tagAdapter = FeedbackTagAdapter()
        tagAdapter.setList(listOf(DictionaryBean("轻微故障", ""), DictionaryBean("一般故障", ""), DictionaryBean("bug反馈", "")))
        binding.rvTag.layoutManager = GridLayoutManager(mContext, 3)
        binding.rvTag.adapter = tagAdapter
        addPicAdapter = FeedbackAddPicAdapter()
        binding.rvAddPic.layoutManager =
                LinearLayoutManager(mContext).apply { orientation = LinearLayoutManager.HORIZONTAL }
        binding.rvAddPic.adapter = addPicAdapter
        binding.rvTag.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val itemWidth = ResourceUtils.dp2px(mContext, 19)

                val column = parent.getChildAdapterPosition(view) % 3

                // Splits one spacing value W across the three columns so each inner gap equals W
                // and the outer edges get none; with W=57px, the columns get left/right insets of
                // 0/38, 19/19 and 38/0.
                outRect.left = column * itemWidth / 3
                outRect.right = itemWidth - (column + 1) * itemWidth / 3
            }
        })
        addPicAdapter.apply {
            // empty entry acts as the "add picture" placeholder
            addData(LocalMedia())
            setOnItemClickListener { adapter, view, position ->
                if (TextUtils.isEmpty(data[position].path)) {
                    // data.size counts the placeholder, so one picture plus the slot gives 3-2+1=2
                    // more allowed picks.
                    PictureSelectorUtil.selectPic(mContext, false, maxPic - data.size + 1)
                }
            }
            addChildClickViewIds(R.id.iv_delete)
            setOnItemChildClickListener { adapter, view, position ->
                data.removeAt(position)
                // At the limit the slot was removed, so after a delete the last item is a real
                // picture and the slot is added back.
                if (!TextUtils.isEmpty(data[data.size - 1].path)) {
                    data.add(LocalMedia())
                }
                notifyDataSetChanged()
            }
        }
        tagAdapter.setOnItemClickListener { adapter, view, position ->
            tagAdapter.value = (tagAdapter.getItem(position).value)
            tagAdapter.notifyDataSetChanged()
        }

        binding.viewTitle.ivBack.setOnClickListener { finish() }
        binding.tvSubmit.clickDelay {
            finish()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    localMedia = PictureSelector.obtainSelectorList(data)
                    // Inserting at size-1 keeps the placeholder last.
                    addPicAdapter.data.addAll(addPicAdapter.data.size - 1, localMedia)
                    // Once maxPic pictures are present, the placeholder at index maxPic is dropped
                    // so no further picks can be started.
                    if (addPicAdapter.data.size == maxPic + 1) {
                        addPicAdapter.data.removeAt(maxPic)
                    }
                    addPicAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
