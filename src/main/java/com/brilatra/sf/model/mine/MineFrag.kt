/*
 * Shows the signed-in user's profile screen, with two icon menus that open native screens or
 * in-app web pages, and keeps the header in step with user and company data loaded through
 * MinePresenter. onViewCreated creates the presenter, registers for events and builds the adapters
 * and click handlers. Each onResume rebuilds the menu labels for the current locale and requests
 * user info again. The result comes back through userInfoSuccess, which fills the header and
 * stores the user in mUserInfo for later clicks. EvenInfo and ChangeCompanyInfo events trigger the
 * same request, and the registration is undone in onDestroyView.
 */
package com.brilatra.sf.model.mine

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.R
import com.brilatra.sf.base.BaseFragment
import com.brilatra.sf.bean.ChangeCompanyInfo
import com.brilatra.sf.bean.EvenInfo
import com.brilatra.sf.bean.HomeFunctionBean
import com.brilatra.sf.bean.UserInfo
import com.brilatra.sf.databinding.FragMineBinding
import com.brilatra.sf.h5.H5URLs
import com.brilatra.sf.model.data.EventUserInfo
import com.brilatra.sf.model.home.adapter.HomeFunctionAdapter
import com.brilatra.sf.model.mine.user.ChangeCompanyAc
import com.brilatra.sf.model.mine.user.SettingAct
import com.brilatra.sf.model.mine.user.UpdatePwdAct
import com.brilatra.sf.model.mine.user.UserInfoAct
import com.brilatra.sf.model.mine.user.contract.MineContract
import com.brilatra.sf.model.mine.user.presenter.MinePresenter
import com.brilatra.sf.model.mine.user.protocol.ProtocolAct
import com.brilatra.sf.model.scan.adapter.MineAdapter
import com.brilatra.sf.utils.LanguageUtil
import com.brilatra.sf.utils.ToolUtils
import com.brilatra.sf.utils.glide.GlideUtils
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view side of MineContract: MinePresenter is given this fragment and reports loaded
 * user data back through userInfoSuccess.
 */
class MineFrag : BaseFragment<FragMineBinding>(), MineContract.View {
    private lateinit var minePresenter: MinePresenter
    private lateinit var homeFunctionAdapter: HomeFunctionAdapter
    private lateinit var mineAdapter: MineAdapter
    /**
     * Stays null until the first userInfoSuccess, so the settings and personal-info clicks pass
     * null data if tapped before the first load completes.
     */
    private var mUserInfo: UserInfo? = null
    /**
     * The presenter is created before registering for events, so an event delivered right after
     * registration can already call minePresenter. It is also created before onResume, which uses
     * it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        minePresenter = MinePresenter(mContext, this)
        // Registered with the view and unregistered when it goes, so a recreated view registers
        // again cleanly.
        EventBus.getDefault().register(this)
        // initView creates the lateinit adapters, so it must run before onResume calls
        // initMenuList, which would otherwise touch uninitialized adapters.
        initView()
    }

    /**
     * Runs on every return to the screen, so labels and user data are refreshed after changes made
     * in other screens, such as a language switch.
     */
    override fun onResume() {
        super.onResume()
        // 获取当前的语言环境
        val currentLocale = mContext.resources.configuration.locale
        local = currentLocale
        // 打印日志用于调试
        Log.e("MineFrag", "onResume local: " + local.language)
        // initView has already built the lists once, so the first display builds them twice, and
        // the second build picks up the current locale.
        initMenuList()
        // The answer arrives asynchronously through userInfoSuccess; nothing here waits for it.
        minePresenter.requestUserInfo()
    }


    /**
     * 初始化菜单列表数据，并根据当前语言环境重新构造菜单项
     * 本方法通过预定义的菜单项类，利用图标、字符串资源和类型构造出两个菜单列表
     * 一个用于中间的网格 RecyclerView，另一个用于下方的 RecyclerView
     */
    private fun initMenuList() {
        // 获取当前语言环境，用于确保菜单项根据语言设置进行本地化
        val currentLocale = mContext.resources.configuration.locale
        // The labels are resolved for the configuration locale and are then fixed in the list
        // items until the next rebuild.
        Log.e("MineFrag", "initMenuList currentLocale: " + currentLocale.language)

        // 第一个菜单列表：用于中间网格 RecyclerView
        homeFunctionAdapter.setList(
            listOf(
                HomeFunctionBean(
                    R.mipmap.mine_item_company, // 菜单项图标
                    LanguageUtil.getStringWithLocale(
                        mContext, // 获取上下文
                        R.string.switch_company, // 菜单项名称的字符串资源ID
                        currentLocale // 当前语言环境
                    ), 1 // 菜单项类型（此处用于区分点击事件的处理逻辑）
                ),
                HomeFunctionBean(
                    R.mipmap.mine_item_info, // 企业资料图标
                    LanguageUtil.getStringWithLocale(
                        mContext,
                        R.string.company_info, // 企业资料名称字符串资源ID
                        currentLocale
                    ), 2 // 类型标识
                ),

                // 邀请有礼
                HomeFunctionBean(
                    R.mipmap.mine_item_share, // 邀请有礼 图标
                    LanguageUtil.getStringWithLocale(
                        mContext,
                        R.string.invite_get_rewards, // 邀请有礼 名称字符串资源ID
                        currentLocale
                    ), 4 // 类型标识
                ),
                HomeFunctionBean(
                    R.mipmap.mine_item_king, // 投资合作图标
                    LanguageUtil.getStringWithLocale(
                        mContext,
                        R.string.investment_cooperation, // 投资合作名称字符串资源ID
                        currentLocale
                    ), 5 // 类型标识
                ),
            )
        )

        // 第二个菜单列表：用于下方 RecyclerView
        mineAdapter.setList(
            listOf(
                HomeFunctionBean(
                    R.mipmap.mine_item_clock, // 修改密码图标
                    LanguageUtil.getStringWithLocale(
                        mContext,
                        R.string.modify_password, // 修改密码名称字符串资源ID
                        currentLocale
                    ), 1 // 类型标识
                ),
                HomeFunctionBean(R.mipmap.mine_item_question,
                    LanguageUtil.getStringWithLocale(mContext, R.string.feedback, currentLocale),
                    2),   // 意见反馈
                HomeFunctionBean(R.mipmap.mine_item_presmiss,
                    LanguageUtil.getStringWithLocale(
                        mContext,
                        R.string.privacy_policy,
                        currentLocale
                    ),
                    3), //隐私政策
                HomeFunctionBean(R.mipmap.mine_item_agree,
                    LanguageUtil.getStringWithLocale(
                        mContext,
                        R.string.terms_of_service,
                        currentLocale
                    ),
                    4), // 服务条款
                HomeFunctionBean(R.mipmap.mine_item_about,
                    LanguageUtil.getStringWithLocale(mContext, R.string.about_us, currentLocale),
                    5),   //关于我们
                HomeFunctionBean(R.mipmap.mine_item_setting,
                    LanguageUtil.getStringWithLocale(mContext, R.string.setting, currentLocale),
                    6) // 设置
            )
        )
    }


    /**
     * Wires both lists and the two header click areas. Each click resolves the target page title
     * again from the configuration at click time rather than reusing the label stored in the item.
     */
    private fun initView() {
        homeFunctionAdapter = HomeFunctionAdapter()
        mineAdapter = MineAdapter()

        // 为中间网格列表设置adapter
        binding.relativeLayout.layoutManager = GridLayoutManager(mContext, 3) // 设置布局管理器，每行显示3个item
        // Three columns with four items lays the top menu out as one full row of three and a
        // second row holding one item.
        binding.relativeLayout.adapter = homeFunctionAdapter // 设置适配器
        // 为下方列表设置adapter
        binding.recycler.adapter = mineAdapter // 设置适配器

        // 初始化数据
        initMenuList()


        // 设置第一个列表的点击事件
        homeFunctionAdapter.setOnItemClickListener { adapter, view, position ->
            val item = homeFunctionAdapter.getItem(position)  //获取点击对象
            // 获取当前的语言环境
            val currentLocale: Locale = mContext.resources.configuration.locale
            // Types here are 1, 2, 4 and 5 as set in initMenuList, and any other type does
            // nothing. The numbers belong to this list only, so type 1 means something different
            // in the lower list.
            when (item.type) {
                1 -> startActivity(Intent(mContext, ChangeCompanyAc::class.java))  // 切换公司
                // The localized label becomes the web page title, and the path selects the page.
                2 -> {                      // 企业资料
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(
                            mContext,
                            R.string.company_info,
                            currentLocale
                        ), "/pages/my/companyInfo/companyInfo"
                    )
                }

                // Same pattern as the company-info entry, with the invite page path.
                4 -> {                      //邀请有礼
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(
                            mContext,
                            R.string.invite_get_rewards,
                            currentLocale
                        ), "/pages/my/invite/invite"
                    )
                }

                // Same pattern again, with the cooperation page path.
                5 -> {                      // 投资合作
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(
                            mContext,
                            R.string.investment_cooperation,
                            currentLocale
                        ), "/pages/my/cooperation/cooperation"
                    )
                }
            }
        }

        // 设置第二个列表的点击事件
        mineAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mineAdapter.getItem(position)
            // 获取当前的语言环境
            val currentLocale: Locale = mContext.resources.configuration.locale
            // Matches types 1 to 6 set for mineAdapter in initMenuList.
            when (item.type) {
                // The password screen receives its title as the "title" extra, localized at click
                // time.
                1 -> {            // 修改密码
                    startActivity(
                        Intent(mContext, UpdatePwdAct::class.java)
                            .putExtra(
                                "title",
                                LanguageUtil.getStringWithLocale(
                                    mContext,
                                    R.string.modify_password,
                                    currentLocale
                                )
                            )
                    )
                }

                2 -> {              //意见反馈
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(
                            mContext,
                            R.string.feedback,
                            currentLocale
                        ), "/pages/my/feedback/feedback"
                    )
                }

                // The privacy policy and the terms of service open the same ProtocolAct, and only
                // the "sn" extra tells them apart: "privacy" here, "user" in the next branch.
                3 -> startActivity(
                    Intent(mContext, ProtocolAct::class.java)
                        .putExtra("sn", "privacy")  // 隐私协议
                )

                // Terms of service: same activity as the privacy branch, with "sn" set to "user".
                4 -> {
                    startActivity(
                        Intent(
                            mContext, ProtocolAct::class.java
                        )
                            .putExtra(
                                "sn",
                                "user"
                            )
                    )
                }   // 服务协议

                // The About page also gets a "version" key and a value built by concatenation. For
                // example, if ToolUtils.getVersion gives 1.2.0, the value is "&version=v1.2.0".
                5 -> {
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.about_us, currentLocale),
                        "/pages/my/aboutUs/aboutUs",
                        key = "version",
                        value = "&version=v" + ToolUtils.getVersion()
                    )
                }
                // 关于我们

                6 -> {
                    // Company name and id come from the last loaded user; safe calls make both
                    // extras null if no user info has arrived yet.
                    startActivity(
                        Intent(
                            mContext,
                            SettingAct::class.java
                        )
                            .putExtra("name", mUserInfo?.user?.company?.name)
                            .putExtra("id", mUserInfo?.user?.company?.id)
                    )
                }
            }
        }


        // Passes the whole last loaded UserInfo object, or null before the first load, as the
        // "userInfo" extra.
        clickDelay(binding.constraintInfo) {    //个人信息
            startActivity(
                Intent(mContext, UserInfoAct::class.java)
                    .putExtra("userInfo", mUserInfo)
            )
        }

        // This card is visible only when userInfoSuccess finds a super user, so this handler can
        // only be reached in that case.
        clickDelay(binding.cardLayout) {  //会员卡
            // 获取当前的语言环境
            val currentLocale: Locale = mContext.resources.configuration.locale
            H5URLs.goH5Page(
                mContext,
                LanguageUtil.getStringWithLocale(mContext, R.string.member_center, currentLocale),
                "/pages/my/vipCenter/vipCenter"
            )
        }


    }

    /**
     * Delivered on the main thread, so the presenter call and later view updates start from the UI
     * thread; the event content is ignored and only triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateInfo(event: EvenInfo) {
        minePresenter.requestUserInfo()
    }

    /**
     * Same reload as updateInfo, triggered by a company change, so the header shows the newly
     * selected company.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCompanyInfo(event: ChangeCompanyInfo) {
        minePresenter.requestUserInfo()
    }

    /**
     * Posts EventUserInfo before touching the views, so other subscribers get the fresh data; this
     * class does not subscribe to that event, so the post cannot trigger another request here.
     */
    override fun userInfoSuccess(userInfo: UserInfo) {
        EventBus.getDefault().post(EventUserInfo(userInfo))
        val currentLocale: Locale = mContext.resources.configuration.locale
        // 设置所有相关的 TextView
        val phone = LanguageUtil.getStringWithLocale(mContext, R.string.phone, currentLocale)
        mUserInfo = userInfo
        // tvTaocanNum holds the company name, while package details go to tvDate below.
        binding.tvTaocanNum.setText(userInfo.user.company.name)
        // 使用格式化替换占位符
        val expiryInfo = String.format(
            currentLocale,
            LanguageUtil.getStringWithLocale(mContext, R.string.package_info, currentLocale),
            "${userInfo.user.company.package_num}",
            userInfo.user.company.end_time ?: ""
        )
        // The package_info format string gets two arguments in order: the package count as text,
        // then the end time. With package_num 3 and end_time null, the arguments are "3" and "".
        binding.tvDate.setText(expiryInfo)
        // A null real name clears the field instead of showing the text "null".
        binding.tvName.setText(userInfo.user.realname ?: "")
        // The phone label and the full-width colon always appear. A null or empty mobile leaves
        // only the label and colon, for example "Phone：".
        binding.tvCompany.setText("$phone：${if (!userInfo.user.mobile.isNullOrEmpty()) "${userInfo.user.mobile}" else ""}")
        // is_super() is compared with the string "1". Any other value, or a null user chain, hides
        // the member card.
        if (mUserInfo?.user?.is_super() == "1") {
            binding.cardLayout.visibility = View.VISIBLE
        } else {
            binding.cardLayout.visibility = View.GONE
        }
        // Only the first avatar's url is used. An empty list or a null url skips loading, so the
        // icon keeps whatever it showed before.
        userInfo.user.avatar?.firstOrNull()?.url?.let { url ->
            GlideUtils.loadImage(mContext, url, binding.ivPersonIcon)
        }
    }

    /**
     * Paired with the registration in onViewCreated, so events stop triggering requests while the
     * view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
