/*
 * The settings screen holds the current language with a list to switch it, the AI floating-button
 * switch, account closure in an H5 page, and log out. The language list stays hidden until its row
 * is tapped. Choosing another entry saves it, applies it and restarts MainActivity in a fresh
 * task. Log out clears the token and restarts at the login screen the same way.
 */
package com.brilatra.sf.model.mine.user

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.MainActivity
import com.brilatra.sf.R
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.databinding.ActSettingBinding
import com.brilatra.sf.databinding.ItemLanguageBinding
import com.brilatra.sf.h5.H5URLs
import com.brilatra.sf.utils.DataSaveUtil
import com.brilatra.sf.utils.LanguageUtil

/**
 * Settings: the app language, the AI assistant's floating button, account closure and log out.
 */
class SettingAct : BaseActivity<ActSettingBinding>() {
    /**
     * Language codes paired with their display names, in row order; the first entry is the
     * fallback when the saved code matches none.
     */
    private val languages = listOf("zh" to R.string.chinese, "en" to R.string.english)

    override fun init() {
        ImmersionBar.with(this).titleBar(binding.viewStatus).statusBarDarkFont(true).init()
        binding.viewTitle.tvTitle.text = LanguageUtil.getStringWithLocale(mContext, R.string.setting, local)
        binding.viewTitle.ivBack.clickDelay { finish() }

        val current = DataSaveUtil.getLanguage()
        // A saved code that is not listed, such as fr, is shown as Chinese.
        binding.rlCurrentLanguage.text = getString((languages.firstOrNull { it.first == current } ?: languages[0]).second)
        binding.recyclerLanguage.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerLanguage.adapter = LanguageAdapter(current)
        binding.recyclerLanguage.visibility = View.GONE
        binding.rlLanguage.clickDelay {
            // Each tap toggles the list and turns the arrow 90 degrees while the list is open.
            val open = binding.recyclerLanguage.visibility != View.VISIBLE
            binding.recyclerLanguage.visibility = if (open) View.VISIBLE else View.GONE
            binding.ivArrow.rotation = if (open) 90f else 0f
        }

        // The switch shows the opposite of the stored closed flag. It is set before the listener
        // is attached, so this initial value is not written back.
        binding.switchAiFloat.isChecked = !DataSaveUtil.getAiFloatClosed()
        binding.switchAiFloat.setOnCheckedChangeListener { _, isChecked -> DataSaveUtil.saveAiFloatClosed(!isChecked) }

        binding.llZhuxiao.clickDelay {
            H5URLs.goH5Page(mContext, LanguageUtil.getStringWithLocale(mContext, R.string.account_closure, local), H5URLs.zhuxiao)
        }
        binding.tvLogout.clickDelay {
            // The token is cleared first; the two flags then clear the current task, so back does
            // not return to the signed-in screens.
            DataSaveUtil.clearToken()
            startActivity(
                Intent(mContext, StateLoginAct::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    /**
     * Choosing another language saves it, applies it and rebuilds the app's screens in it.
     */
    private fun chooseLanguage(language: String) {
        // Picking the language already in use returns here, so no restart happens.
        if (language == DataSaveUtil.getLanguage()) return
        DataSaveUtil.saveLanguage(language)
        LanguageUtil.setAppLanguage(this, language)
        startActivity(
            Intent(mContext, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * current is fixed when the adapter is created and marks the check and border of the matching
     * row.
     */
    private inner class LanguageAdapter(private val current: String) :
        RecyclerView.Adapter<LanguageAdapter.Holder>() {
        inner class Holder(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val (code, name) = languages[position]
            holder.binding.tvLanguage.setText(name)
            /**
             * INVISIBLE rather than GONE keeps the icon's space, so rows line up whether checked
             * or not.
             */
            holder.binding.ivCheck.visibility = if (code == current) View.VISIBLE else View.INVISIBLE
            holder.binding.vBorder.isSelected = code == current
            holder.binding.root.setOnClickListener { chooseLanguage(code) }
        }

        override fun getItemCount() = languages.size
    }
}
