/*
 * Shows and edits a staff member's profile: ID card, name, phone, sex and avatar. init takes a
 * UserInfo from the "userInfo" extra, or, given only a "userId" extra, asks UserInfoPresenter for
 * it and fills the screen when staffSuccess calls back. Taps on the two sex images change sexType,
 * and a picked-and-uploaded picture replaces listAvatar. On submit, both are sent to editStaff
 * with the edited text fields. When editSuccess arrives, it posts EvenInfo(1) on the EventBus and
 * closes the screen.
 */
package com.brilatra.sf.model.mine.user

import android.content.Intent
import android.widget.ImageView
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.utils.ToastUtils
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.R
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.bean.EvenInfo
import com.brilatra.sf.bean.UserInfo
import com.brilatra.sf.databinding.ActUserInfoBinding
import com.brilatra.sf.model.mine.user.contract.UserInfoContract
import com.brilatra.sf.model.mine.user.presenter.UserInfoPresenter
import com.brilatra.sf.utils.LanguageUtil
import com.brilatra.sf.utils.PictureSelectorUtil
import com.brilatra.sf.utils.glide.GlideUtils
import org.greenrobot.eventbus.EventBus
import java.io.File

class UserInfoAct : BaseActivity<ActUserInfoBinding>(), UserInfoContract.View {
    // 未选中的资源ID
    private val unselectedDrawableId = R.mipmap.ic_xieyi_uns

    // 选中的资源ID
    private val selectedDrawableId = R.mipmap.ic_xieyi_is
    lateinit var userInfoPresenter: UserInfoPresenter
    /**
     * Starts empty and is replaced by the profile's avatar list or by an upload result, so submit
     * sends whichever came last.
     */
    var listAvatar: List<UserInfo.Avatar> = emptyList()
    /**
     * -1 means no sex chosen and is submitted as an empty string; the two sex images set it to 1
     * or 2.
     */
    var sexType = -1
    override fun init() {
        val currentLocale = mContext.resources.configuration.locale
        local = currentLocale
        ImmersionBar.with(this)
            .titleBar(binding.viewStatus)
            .statusBarColorInt(resources.getColor(R.color.white))
            .statusBarDarkFont(true)
            .init()
        binding.viewTitle.tvTitle.text = LanguageUtil.getStringWithLocale(
            mContext, R.string.personal_info, local
        )
        // Must exist before the branch below, which may call requestStaff.
        userInfoPresenter = UserInfoPresenter(this, this)

        val serializableExtra = intent.getSerializableExtra("userInfo")
        var userInfo: UserInfo? = null

        // A passed UserInfo fills the screen at once; otherwise the screen stays unfilled until
        // staffSuccess delivers the fetched one.
        if (serializableExtra is UserInfo) {
            userInfo = serializableExtra
        } else {
            val userId = intent.getStringExtra("userId")
            // With no usable ID, nothing can be requested, so the screen shows a toast and closes
            // before any network call.
            if (userId.isNullOrEmpty()) {
                ToastUtils.showToast(mContext, "用户信息获取失败")
                finish()
                return
            }
            userInfoPresenter.requestStaff(userId)
            ToastUtils.showToast(mContext, "正在加载用户信息...")
        }
        // Initialize UI if user data is available
        userInfo?.let { initializeUI(it) }
    }

    /**
     * Runs from init or from staffSuccess and both fills the fields and attaches every click
     * handler, so those handlers only exist once user data is present.
     */
    private fun initializeUI(userInfo: UserInfo) {
        // Initialize click listeners and UI elements
        val agreementImageView = findViewById<ImageView>(R.id.iv_agreement)
        val agreementImageView2 = findViewById<ImageView>(R.id.iv_agreement_second)
        binding.tvIdCard.setText(userInfo.user!!.idcard.toString())
        // A null or empty sex leaves both images unselected and sexType at -1.
        if (userInfo.user.sex != null && userInfo.user.sex.length > 0) {
            sexType = userInfo.user.sex.toInt()
            // Only "2" selects the second image; any other value, such as "1", selects the first,
            // while sexType takes the parsed number.
            if (userInfo.user.sex == "2") {
                agreementImageView2.setImageResource(selectedDrawableId)
                agreementImageView.setImageResource(unselectedDrawableId)
            } else {
                agreementImageView.setImageResource(selectedDrawableId)
                agreementImageView2.setImageResource(unselectedDrawableId)
            }
        } else {
            agreementImageView.setImageResource(unselectedDrawableId)
            agreementImageView2.setImageResource(unselectedDrawableId)
        }
        // An empty or null avatar list leaves listAvatar and the avatar view as they were.
        if (!userInfo.user.avatar.isNullOrEmpty()) {
            listAvatar = userInfo.user.avatar
            GlideUtils.loadImage(
                mContext, userInfo.user.avatar, binding.ivAvatar
            )
        }
        binding.tvName.setText(userInfo.user.realname ?: "")
        binding.tvPhone.setText(userInfo.user.mobile ?: "")


        // Set click listeners for sex selection and toolbar actions
        agreementImageView.setOnClickListener {
            sexType = 1
            agreementImageView.setImageResource(selectedDrawableId)
            agreementImageView2.setImageResource(unselectedDrawableId)
        }
        agreementImageView2.setOnClickListener {
            sexType = 2
            agreementImageView2.setImageResource(selectedDrawableId)
            agreementImageView.setImageResource(unselectedDrawableId)
        }
        binding.viewTitle.ivBack.clickDelay { finish() }
//        设置证件信息
        binding.rlCard.clickDelay {
            startActivity(Intent(this, IdCardAct::class.java))
        }
//        设置银行卡
        binding.rlBark.clickDelay {
            startActivity(Intent(this, BankAct::class.java))
        }
//        设置收款方式
        binding.rlPay.clickDelay {
            startActivity(Intent(this, PayAct::class.java))
        }
//        上传头像

        binding.rlAvatar.clickDelay {
            // The picked file comes back through onActivityResult, which uploads it.
            PictureSelectorUtil.selectPic(
                mContext,
                true,
                1
            )
        }
        binding.tvSubmit.clickDelay {
            // With a null user id, the submit tap does nothing. Name, phone and ID card are sent
            // trimmed, e.g. " Li " becomes "Li".
            userInfo.user.id?.let {
                userInfoPresenter.editStaff(
                    it,
                    binding.tvName.text.toString().trim(),
                    if (sexType == -1) "" else sexType.toString(),
                    binding.tvPhone.text.toString().trim(),
                    listAvatar,
                    binding.tvIdCard.text.toString().trim()
                )
            }
        }
    }

    /**
     * Fetched data goes through the same setup path as data passed in the intent.
     */
    override fun staffSuccess(userInfo: UserInfo) {
        initializeUI(userInfo)
    }

    override fun editSuccess(msg: String) {
        ToastUtils.showToast(mContext, msg)
        // Posted before finish so other screens can refresh the profile after this one closes.
        EventBus.getDefault().post(EvenInfo(1))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks or results without data are ignored.
        when (resultCode) {
            RESULT_OK -> if (data != null) when (requestCode) {
                // The request code PictureSelectorUtil.selectPic asks with; any other code is
                // ignored.
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList = PictureSelector.obtainSelectorList(data)
                    // Only the first selected item is uploaded; success arrives in
                    // uploadImgSuccess.
                    userInfoPresenter.uploadImg(File(selectList[0].realPath))
                }

                else -> {}
            }
        }
    }

    override fun uploadImgSuccess(avatar: List<UserInfo.Avatar?>) {
        // Storing the uploaded list here makes the next submit send the new avatar, while the view
        // shows it straight away.
        listAvatar = avatar as List<UserInfo.Avatar>
        GlideUtils.loadImage(
            mContext, avatar, binding.ivAvatar
        )
    }

}
