package com.brilatra.sf.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LanguageUtil {

    /**
     * The string in the given locale, whatever locale the context is in.
     */
    fun getStringWithLocale(context: Context, resId: Int, locale: Locale): String {
        // A copy, so the context's own configuration is left unchanged.
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        // The new context is used once, so no lasting locale change follows.
        return context.createConfigurationContext(config).getString(resId)
    }

    /**
     * Applies the language ("zh" or "en") to the app's own resources; each screen builds its own
     * localized resources from the saved language when it starts, so those are left alone.
     */
    fun setAppLanguage(activity: Activity, language: String) {
        val locale = Locale(language)
        // Also the JVM default, so String.format and other locale-aware calls follow the language.
        Locale.setDefault(locale)
        val res = activity.applicationContext.resources
        val config = Configuration(res.configuration)
        config.setLocale(locale)
        // Changes the application's resources in place, which createConfigurationContext cannot
        // do.
        @Suppress("DEPRECATION")
        res.updateConfiguration(config, res.displayMetrics)
    }
}
