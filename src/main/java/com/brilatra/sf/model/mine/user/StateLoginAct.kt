/*
 * Serves as the entry screen for users who are not signed in. A stored non-empty token sends the
 * user straight to MainActivity. Otherwise a privacy dialog appears until it is accepted, and the
 * screen offers login, registration and a language toggle. The toggle writes the new code to
 * DataSaveUtil before restarting this screen so the new locale takes effect. A separate set of H5
 * settings lets the user pick a built-in or network loading mode and keep a URL for the network
 * mode, both persisted through DataSaveUtil.
 */
package com.brilatra.sf.model.mine.user

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.MainActivity
import com.brilatra.sf.R
import com.brilatra.sf.base.AcitivityManager
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.databinding.ActStateLoginBinding
import com.brilatra.sf.h5.H5Act
import com.brilatra.sf.model.other.login.LoginAct
import com.brilatra.sf.utils.DataSaveUtil
import com.brilatra.sf.utils.LanguageUtil
import com.brilatra.sf.view.PrivacyDialog

class StateLoginAct : BaseActivity<ActStateLoginBinding>() {

    override fun init() {

        ImmersionBar.with(this)
            .titleBar(binding.viewStatus)
            .statusBarDarkFont(true)
            .init()

        // A stored token counts as signed in: any open H5Act is closed and this screen finishes
        // before MainActivity takes over.
        if (DataSaveUtil.getToken().token.isNotEmpty()){
            AcitivityManager.getInstance().finishActivity(H5Act::class.java)
            startActivity(Intent(mContext,MainActivity::class.java))
            finish()
        } else {
            // An empty stored privacy value means the dialog has not been accepted, so it appears
            // on each launch until the left button saves it; the right button closes this screen
            // instead.
            if (DataSaveUtil.getPrivacy().isEmpty()) {
                val dialog = PrivacyDialog(mContext)
                dialog.onBtnListener = (object : PrivacyDialog.OnBtnListener {
                    override fun leftBtn() {
                        DataSaveUtil.savePrivacy()
                        dialog.dismiss()
                    }

                    override fun rightBtn() {
                        finish()
                    }
                })
                dialog.show()
            }

            // 显示当前语言
            val currentLanguage = if (DataSaveUtil.getLanguage() == "en") "English" else "中文"
            // Only the exact code "en" shows English; "zh", an empty value or any other code all
            // show 中文.
            binding.ivLanguageText.text = currentLanguage
        }

        binding.tvLogin.clickDelay {
            startActivity(Intent(mContext,LoginAct::class.java))
        }

        binding.tvReg.clickDelay {
            startActivity(Intent(mContext,RegAct::class.java))
        }

        // 语言切换按钮
        binding.ivLanguageSwitch.clickDelay {
            // 切换语言
            val newLanguage = if (DataSaveUtil.getLanguage() == "zh") "en" else "zh"
            // Only "zh" flips to "en"; "en" or any other stored value flips to "zh", so an unset
            // language becomes "zh" on the first tap.
            DataSaveUtil.saveLanguage(newLanguage)
            LanguageUtil.setAppLanguage(this, newLanguage)

            // Starting this activity again with CLEAR_TOP and NEW_TASK and finishing the current
            // instance makes the layout inflate again under the locale just applied; the fade
            // replaces the default transition.
            val intent = Intent(this, StateLoginAct::class.java)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }
    
    /**
     * Fills the H5 settings views from stored values and wires them so a radio choice is saved at
     * once, while the URL is stored only by the save button.
     */
    private fun initH5Config() {
        // 初始化H5配置界面
        val loadType = DataSaveUtil.getH5LoadType()
        val networkUrl = DataSaveUtil.getH5NetworkUrl()
        
        // 设置默认值
        binding.etH5NetworkUrl.setText(networkUrl)
        
        // 监听输入框变化
        binding.etH5NetworkUrl.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // 如果输入框为空，恢复为已保存的地址
                if (s.isNullOrEmpty()) {
                    // Clearing the field puts the saved URL back, so the box cannot be left empty
                    // by deleting its text.
                    binding.etH5NetworkUrl.setText(DataSaveUtil.getH5NetworkUrl())
                }
            }
        })
        
        // 设置单选按钮监听
        binding.rgH5LoadType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_h5_builtin -> {
                    // Built-in mode (type 0) hides the URL box and save button, since only network
                    // mode uses a URL.
                    binding.etH5NetworkUrl.visibility = View.GONE
                    binding.btnSaveH5Config.visibility = View.GONE
                    // 立即保存内置模式
                    DataSaveUtil.saveH5LoadType(0)
                    Toaster.show("已切换到内置模式")
                }
                R.id.rb_h5_network -> {
                    binding.etH5NetworkUrl.visibility = View.VISIBLE
                    binding.btnSaveH5Config.visibility = View.VISIBLE
                    // 确保输入框有默认值
                    if (binding.etH5NetworkUrl.text.isNullOrEmpty()) {
                        binding.etH5NetworkUrl.setText(DataSaveUtil.getH5NetworkUrl())
                    }
                    // 立即保存网络模式
                    DataSaveUtil.saveH5LoadType(1)
                    Toaster.show("已切换到网络模式")
                }
            }
        }
        
        // 根据保存的加载方式选中，默认内置加载
        if (loadType == 1) {
            // The change listener is attached above, so checking the saved option here also runs
            // it, saving the same type again and showing its toast; any stored type other than 1
            // falls back to built-in.
            binding.rbH5Network.isChecked = true
        } else {
            binding.rbH5Builtin.isChecked = true
        }
        
        // 保存按钮
        binding.btnSaveH5Config.clickDelay {
            saveH5Config()
        }
    }
    
    /**
     * Reads the mode from the radio buttons rather than from storage; network mode (1) needs a
     * non-blank URL, so an input of "  " trims to empty and is rejected before anything is saved.
     */
    private fun saveH5Config() {
        val loadType = if (binding.rbH5Network.isChecked) 1 else 0
        val networkUrl = binding.etH5NetworkUrl.text.toString().trim()
        
        if (loadType == 1 && networkUrl.isEmpty()) {
            Toaster.show("请输入网络地址")
            return
        }
        
        DataSaveUtil.saveH5LoadType(loadType)
        // The URL is written only in network mode, so saving in built-in mode keeps the previously
        // stored address.
        if (loadType == 1) {
            DataSaveUtil.saveH5NetworkUrl(networkUrl)
        }
        
        // 调试信息：验证保存的值
        Log.e("H5Config", "保存配置 - loadType: $loadType, networkUrl: $networkUrl")
        // Reads the values back from DataSaveUtil right after writing them, logging them beside
        // the values that were passed in.
        Log.e("H5Config", "读取配置 - loadType: ${DataSaveUtil.getH5LoadType()}, networkUrl: ${DataSaveUtil.getH5NetworkUrl()}")
        
        Toaster.show("配置保存成功，下次打开H5页面时生效")
    }
}
