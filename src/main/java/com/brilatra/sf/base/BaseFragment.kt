/*
 * Base fragment that inflates its view binding by reflection on the subclass's generic argument
 * and implements BaseView. onAttach stores the context and its locale, and onCreateView then reads
 * that context. onResume refreshes the locale and records the host activity. Loading calls go to
 * LoadingUtils with the stored context, and errors show in one reused toast.
 */
package com.brilatra.sf.base

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.brilatra.sf.utils.LoadingUtils
import java.lang.reflect.ParameterizedType
import java.util.Locale

open class BaseFragment<VB : ViewBinding> : Fragment(), BaseView {
    lateinit var binding: VB
    lateinit var mContext: Context
    lateinit var local: Locale

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.e(
            "BaseFragment",
            "onCreateView:  》》》》" + mContext.resources.configuration.locales
        )
        // Needs the concrete subclass to extend BaseFragment directly with a concrete binding
        // type. For example, class X : BaseFragment<FooBinding>() yields FooBinding; otherwise
        // this cast fails.
        val type = javaClass.genericSuperclass as ParameterizedType
        val aClass = type.actualTypeArguments[0] as Class<*>
        val method = aClass.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        // Calls the binding's static inflate with attachToParent false, leaving the fragment to
        // add the returned root.
        binding = method.invoke(null, layoutInflater, container, false) as VB
        return binding.root
    }

    override fun onAttach(context: Context) {
        Log.e(
            "BaseFragment",
            "onAttach: 》》》》" + context.resources.configuration.locales
        )
        local = context.resources.configuration.locale
        Log.e("BaseFragment", "onAttach local: " + local.language)
        super.onAttach(context)
        mContext = context
    }

    override fun onResume() {
        super.onResume()
        local = mContext.resources.configuration.locale
        Log.e("BaseFragment", "onResume local: " + local.language)
        // Runs on each resume, but only while the fragment is attached to an activity.
        activity?.let { AcitivityManager.setCurrentActivity(it) }
    }

    override fun showLoading() {
        LoadingUtils.getLoadingUtils().showLoadingView(mContext, "")
    }

    override fun hideLoading() {
        LoadingUtils.getLoadingUtils().hideLoadingView(mContext)
    }

    private var mToast: Toast? = null
    override fun onError(code: Int, msg: String) {
        // Any exception raised while showing the toast is logged with the code and message instead
        // of propagating.
        try {
            showToast(msg)
        } catch (e: Exception) {
            Log.e("BaseFragment", "onError: " + e.message + ">>" + "code:" + code + " > msg:" + msg)
        }
    }

    private fun showToast(msg: String) {
        // Reuses one toast, so a new message replaces the text already shown.
        if (mToast == null) {
            mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        } else {
            mToast?.setText(msg)
            mToast?.setDuration(Toast.LENGTH_SHORT)
        }
        mToast?.show()
    }
}
