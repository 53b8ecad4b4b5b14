package com.brilatra.sf

import android.view.View
import androidx.fragment.app.Fragment
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.bean.SseNewsMessage
import com.brilatra.sf.databinding.ActivityMainBinding
import com.brilatra.sf.model.data.DataFrag
import com.brilatra.sf.model.home.HomeFrag
import com.brilatra.sf.model.mine.MineFrag
import com.brilatra.sf.model.scan.ScanFrag
import com.brilatra.sf.net.SseManager
import com.brilatra.sf.utils.NewsMessageDialog
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

/**
 * The signed-in main screen: four tabs (home, scan, data, mine) whose fragments stay added and
 * are shown or hidden, so each keeps its state and gets onHiddenChanged. While it is open the
 * company's messages stream in; unread ones are shown in NewsMessageDialog and marked read there.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(), MainContract.View {
    private lateinit var tabs: List<Pair<View, Fragment>>
    private lateinit var presenter: MainPresenter

    override fun init() {
        val fm = supportFragmentManager
        tabs = listOf(
            binding.llHome to (fm.findFragmentByTag("tab0") ?: HomeFrag()),
            binding.llScan to (fm.findFragmentByTag("tab1") ?: ScanFrag()),
            binding.llData to (fm.findFragmentByTag("tab2") ?: DataFrag()),
            binding.llMine to (fm.findFragmentByTag("tab3") ?: MineFrag())
        )
        tabs.forEachIndexed { index, (tab, _) -> tab.setOnClickListener { select(index) } }
        // all tabs are added up front, so a tab coming into view gets onHiddenChanged(false)
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEachIndexed { i, (_, fragment) ->
            if (!fragment.isAdded) transaction.add(binding.fragmentContainer.id, fragment, "tab$i")
        }
        transaction.commitNow()
        select(0)

        presenter = MainPresenter(mContext, this)
        presenter.requestUnreadMessages()
        SseManager.connect(object : EventSourceListener() {
            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                runOnUiThread { presenter.requestUnreadMessages() }
            }
        })
    }

    override fun showUnreadMessages(messages: List<SseNewsMessage>) {
        if (messages.isEmpty()) return
        // the dialog drops a message from its list once it is marked read; this copy follows it
        val shown = messages.toMutableList()
        NewsMessageDialog.showNewsMessageList(this, messages, 0, onMarkRead = { index ->
            shown.getOrNull(index)?.let {
                presenter.markRead(it.id)
                shown.removeAt(index)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        SseManager.release()
        NewsMessageDialog.closeCurrentDialog()
        presenter.clear()
    }

    fun select(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEachIndexed { i, (tab, fragment) ->
            tab.isSelected = i == index
            if (i == index) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitNow()
    }
}
