/*
 * Wraps a Context so that each resources lookup forces fontScale back to 1.0, making text sizes
 * ignore the system font-size setting; wrap builds the wrapper.
 */
package com.brilatra.sf.base

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources

class FontScaleFixContextWrapper(base: Context) : ContextWrapper(base) {
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration: Configuration = resources.configuration
        if (configuration.fontScale != 1f) {  // 如果当前 fontScale 不是默认值1.0，则进行重置
            val newConfiguration = Configuration(configuration)
            newConfiguration.fontScale = 1.0f
            // This updates the shared Resources in place, so later reads see 1.0 and skip this
            // branch.
            resources.updateConfiguration(newConfiguration, resources.displayMetrics)
        }
        return resources
    }

    companion object {
        fun wrap(context: Context): ContextWrapper {
            return FontScaleFixContextWrapper(context)
        }
    }
}
