package com.brilatra.sf.utils

import android.content.Context
import android.net.Uri
import java.io.File

object BitMapUtil {
    /**
     * A file path for a picked picture: a file Uri's own path, otherwise a copy of the content in
     * the cache folder. Null when the content cannot be read.
     */
    fun getPicturePathFromUri(context: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        val input = context.contentResolver.openInputStream(uri) ?: return null
        // Every call makes a new file in the cache folder; nothing here deletes it.
        val file = File.createTempFile("picked_", null, context.cacheDir)
        // Both streams are closed, even when the copy fails.
        input.use { i -> file.outputStream().use { i.copyTo(it) } }
        return file.absolutePath
    }
}
