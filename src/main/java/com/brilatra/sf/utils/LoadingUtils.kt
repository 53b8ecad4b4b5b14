/*
 * Keeps a single app-wide loading dialog. Showing a new one first dismisses any earlier one, and
 * hiding dismisses the dialog and forgets it.
 */
package com.brilatra.sf.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import com.brilatra.sf.databinding.IosDialogLoadingBinding

/**
 * One loading dialog at a time, tied to the context that showed it.
 */
class LoadingUtils private constructor() {
    private var dialog: Dialog? = null

    fun showLoadingView(context: Context, hint: String) {
        hideLoadingView(context)
        val binding = IosDialogLoadingBinding.inflate(LayoutInflater.from(context))
        binding.tvIosLoadingDialogHint.text = hint
        // An empty hint hides the text view so it takes no space.
        binding.tvIosLoadingDialogHint.visibility = if (hint.isEmpty()) View.GONE else View.VISIBLE
        dialog = Dialog(context).apply {
            setContentView(binding.root)
            // Back presses and outside taps do not close it; hideLoadingView does.
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    fun hideLoadingView(context: Context) {
        // Only a showing dialog is dismissed, and the reference is cleared either way, so a later
        // show starts fresh.
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }

    companion object {
        private val loadingUtils = LoadingUtils()
        fun getLoadingUtils() = loadingUtils
    }
}
