package com.brilatra.sf.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brilatra.sf.databinding.ItemImageViewerBinding

/**
 * One full-size picture a page in the image viewer's ViewPager2.
 */
class ImageViewerAdapter(private val imageUrls: List<String>) :
    RecyclerView.Adapter<ImageViewerAdapter.Holder>() {

    class Holder(val binding: ItemImageViewerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemImageViewerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Glide.with(holder.binding.imageView).load(imageUrls[position]).into(holder.binding.imageView)
    }

    override fun getItemCount() = imageUrls.size
}
