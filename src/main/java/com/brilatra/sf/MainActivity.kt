package com.brilatra.sf

import android.view.View
import androidx.fragment.app.Fragment
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.databinding.ActivityMainBinding
import com.brilatra.sf.model.data.DataFrag
import com.brilatra.sf.model.home.HomeFrag
import com.brilatra.sf.model.mine.MineFrag
import com.brilatra.sf.model.scan.ScanFrag

/**
 * The signed-in main screen: four tabs (home, scan, data, mine) whose fragments stay added and
 * are shown or hidden, so each keeps its state and gets onHiddenChanged.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {
    private lateinit var tabs: List<Pair<View, Fragment>>

    override fun init() {
        val fm = supportFragmentManager
        tabs = listOf(
            binding.llHome to (fm.findFragmentByTag("tab0") ?: HomeFrag()),
            binding.llScan to (fm.findFragmentByTag("tab1") ?: ScanFrag()),
            binding.llData to (fm.findFragmentByTag("tab2") ?: DataFrag()),
            binding.llMine to (fm.findFragmentByTag("tab3") ?: MineFrag())
        )
        tabs.forEachIndexed { index, (tab, _) -> tab.setOnClickListener { select(index) } }
        select(0)
    }

    fun select(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEachIndexed { i, (tab, fragment) ->
            tab.isSelected = i == index
            if (i == index) {
                if (!fragment.isAdded) transaction.add(binding.fragmentContainer.id, fragment, "tab$i")
                transaction.show(fragment)
            } else if (fragment.isAdded) {
                transaction.hide(fragment)
            }
        }
        transaction.commitNow()
    }
}
