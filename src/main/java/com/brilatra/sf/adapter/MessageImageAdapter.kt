package com.brilatra.sf.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brilatra.sf.bean.MsgImgBean
import com.brilatra.sf.databinding.ItemDialogMessageImageBinding

/**
 * A message's pictures as thumbnails; a tap hands the picture's URL to onImageClick.
 */
class MessageImageAdapter(
    private val images: List<MsgImgBean>,
    private val onImageClick: (String) -> Unit
) : RecyclerView.Adapter<MessageImageAdapter.Holder>() {

    class Holder(val binding: ItemDialogMessageImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemDialogMessageImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val url = images[position].url
        holder.binding.ivDelete.visibility = View.GONE
        Glide.with(holder.binding.ivPic).load(url).into(holder.binding.ivPic)
        holder.binding.root.setOnClickListener { onImageClick(url) }
    }

    override fun getItemCount() = images.size
}
