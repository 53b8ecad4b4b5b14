package com.brilatra.sf.base

import android.app.Application
import com.brilatra.sf.utils.WebViewFallbackManager
import com.hjq.toast.Toaster
import com.tencent.mmkv.MMKV

class App : Application() {

    companion object {
        lateinit var instance: App
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // SpUtil opens the default store on first use, so the store is set up before anything
        // reads a setting.
        MMKV.initialize(this)
        Toaster.init(this)
        WebViewFallbackManager.init(this)
    }
}
