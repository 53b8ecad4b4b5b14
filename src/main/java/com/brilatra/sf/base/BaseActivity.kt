package com.brilatra.sf.base

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.brilatra.sf.utils.DataSaveUtil
import com.brilatra.sf.utils.LoadingUtils
import java.lang.reflect.ParameterizedType
import java.util.Locale

/**
 * Activities extending this name a concrete ViewBinding type as the first type argument of their
 * direct superclass; onCreate inflates it by reflection, as BaseFragment does, then calls init().
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), BaseView {
    lateinit var binding: VB
    lateinit var mContext: Context
    lateinit var local: Locale

    abstract fun init()

    override fun attachBaseContext(newBase: Context) {
        // Every screen is built in the saved language, so a switch shows once a screen restarts.
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(Locale(DataSaveUtil.getLanguage()))
        val localized = newBase.createConfigurationContext(config).resources
        // only the resources change: the context keeps its window and display
        super.attachBaseContext(FontScaleFixContextWrapper.wrap(object : ContextWrapper(newBase) {
            override fun getResources(): Resources = localized
        }))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        local = resources.configuration.locales[0]
        AcitivityManager.getInstance().addActivity(this)
        val type = javaClass.genericSuperclass as ParameterizedType
        val method = (type.actualTypeArguments[0] as Class<*>).getMethod("inflate", LayoutInflater::class.java)
        @Suppress("UNCHECKED_CAST")
        binding = method.invoke(null, layoutInflater) as VB
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        AcitivityManager.setCurrentActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AcitivityManager.getInstance().activityStack.remove(this)
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showLoading() {
        LoadingUtils.getLoadingUtils().showLoadingView(mContext, "")
    }

    override fun hideLoading() {
        LoadingUtils.getLoadingUtils().hideLoadingView(mContext)
    }

    override fun onError(code: Int, msg: String) {
        showToast(msg)
    }
}
