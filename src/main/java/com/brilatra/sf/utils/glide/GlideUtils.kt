/*
 * Loads images into an ImageView with Glide, using the avatar mipmap as both placeholder and error
 * image; the avatar-list overload picks one URL and hands it to the general loader.
 */
package com.brilatra.sf.utils.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.brilatra.sf.R
import com.brilatra.sf.bean.UserInfo

object GlideUtils {
    fun loadImage(context: Context, path: Any, imageView: ImageView) {
        Glide.with(context).load(path)
            .placeholder(R.mipmap.ic_avatar)
            .error(R.mipmap.ic_avatar)
            .into(imageView)
    }

    fun loadImage(context: Context, list: List<UserInfo.Avatar>, imageView: ImageView) {
        // Only the first avatar is used, and an empty list passes an empty string as the path.
        val string = if (list.isNotEmpty()) {
            list[0].url!!
        } else ""
        loadImage(context, string, imageView)
    }
}
