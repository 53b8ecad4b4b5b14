/*
 * Screen for registering a company account. It collects a name, company, mobile number, password
 * and SMS code, plus an optional sex and birth date, and passes them to RegPresenter. The
 * send-code click calls sendSmsCode, and sendCodeSuccess then starts a 60-second countdown on the
 * button. A valid submit calls regInfo; regSuccess then logs in with the same mobile and password,
 * and loginSuccese opens MainActivity. The lateinit timer is created in init, which must run
 * before sendCodeSuccess or onDestroy use it.
 */
package com.brilatra.sf.model.mine.user

import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import com.gyf.immersionbar.ImmersionBar
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.MainActivity
import com.brilatra.sf.R
import com.brilatra.sf.base.AcitivityManager
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.databinding.ActRegCompanyBinding
import com.brilatra.sf.h5.H5Act
import com.brilatra.sf.model.mine.user.contract.RegContract
import com.brilatra.sf.model.mine.user.presenter.RegPresenter
import com.brilatra.sf.model.other.login.LoginAct
import com.brilatra.sf.utils.AgreementText
import com.brilatra.sf.utils.LanguageUtil
import com.brilatra.sf.utils.PickerViewUtil
import com.brilatra.sf.utils.ToolUtils
import java.util.Calendar

class RegCompanyAct : BaseActivity<ActRegCompanyBinding>(),RegContract.View{
    /**
     * Created in init; sendCodeSuccess and onDestroy read it, so calling either before init throws
     * an uninitialized-property error.
     */
    lateinit var timer: CountDownTimer
    /**
     * Holds the last date picked, but submit sends the formatted tvDate text rather than this
     * value.
     */
    var selectCalendar: Calendar? = null
    private lateinit var regPresenter: RegPresenter

    private val unselectedDrawableId = R.drawable.shape_reg_per_edit
    private val unSelectedColor = Color.parseColor("#999999")
    private val unBoyIcon = R.mipmap.boy
    private val unGirlIcon = R.mipmap.gril
    private val selectedDrawableId = R.drawable.shape_reg_per_edit_select
    private val selectedColor = Color.parseColor("#FFFFFF")
    private val selectBoyIcon = R.mipmap.icon_nan_select
    private val selectGirlIcon = R.mipmap.icon_nv_select
    /**
     * -1 means nothing is chosen, 1 is set by llNan and 2 by llNv. Submit sends "" unless the
     * value is above 0.
     */
    private var sexType=-1

    override fun init() {
        local = mContext.resources.configuration.locale
        ImmersionBar.with(this).titleBar(binding.llTitleBar)
            .statusBarDarkFont(true).init()
        binding.viewTitle.tvTitle.text=LanguageUtil.getStringWithLocale(mContext,R.string.reg_com,local)

        AgreementText.setAgreementText(binding.tvAgreement,mContext)

        regPresenter= RegPresenter(this,this)
        //倒计时器
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val s=(millisUntilFinished/ 1000).toString()+"S"
                binding.tvSendCode.text=s
                // The button stays disabled on every tick, and only onFinish enables it again,
                // which blocks resending during the countdown.
                binding.tvSendCode.isEnabled=false
            }

            override fun onFinish() {
                binding.tvSendCode.text=getString(R.string.send_verification_code )
                binding.tvSendCode.isEnabled=true
            }
        }


        // Both options start unselected, matching sexType = -1.
        binding.llNan.setBackgroundResource(unselectedDrawableId)
        binding.llNv.setBackgroundResource(unselectedDrawableId)
        binding.imgBoy.setImageResource(unBoyIcon)
        binding.imgGril.setImageResource(unGirlIcon)
        binding.nan.setTextColor(unSelectedColor)
        binding.nv.setTextColor(unSelectedColor)

        // Each option click sets its own selected look and resets the other option's background
        // and text colour. Both icons are set each time, so switching back and forth stays
        // consistent.
        clickDelay(binding.llNan){
            sexType=1
            binding.llNan.setBackgroundResource(selectedDrawableId)
            binding.nan.setTextColor(selectedColor)
            binding.imgBoy.setImageResource(selectBoyIcon)
            binding.imgGril.setImageResource(unGirlIcon)

            binding.llNv.setBackgroundResource(unselectedDrawableId)
            binding.nv.setTextColor(unSelectedColor)
        }

        binding.ivAgreement.setOnClickListener {
            binding.ivAgreement.isSelected=!binding.ivAgreement.isSelected
        }

        clickDelay(binding.llNv){

            sexType=2
            binding.llNv.setBackgroundResource(selectedDrawableId)
            binding.nv.setTextColor(selectedColor)
            binding.imgBoy.setImageResource(unBoyIcon)
            binding.imgGril.setImageResource(selectGirlIcon)


            binding.llNan.setBackgroundResource(unselectedDrawableId)
            binding.nan.setTextColor(unSelectedColor)
        }
        clickDelay(binding.llDate){
            // The current tvDate text is passed to the picker as its starting value. The picked
            // Calendar is stored and written back as yyyy-MM-dd, which is what submit reads.
            PickerViewUtil.setPickerViewTime(mContext,binding.tvDate.text.toString(),object : PickerViewUtil.OnTimeViewBtnListener{
                override fun onSelect(data: Calendar) {
                    selectCalendar=data
                    binding.tvDate.text=ToolUtils.calendarToTime(data, "yyyy-MM-dd")
                }
            }, booleanArrayOf(true,true,true,false,false,false))
        }
        clickDelay(binding.viewTitle.ivBack){
            finish()
        }

        binding.ivShowHidePwd?.setOnClickListener {
            binding.ivShowHidePwd.isSelected=!binding.ivShowHidePwd.isSelected
            if(binding.ivShowHidePwd.isSelected){
                //显示
                binding.editPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }else{
                binding.editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            //切换后将EditText光标置于末尾
            val length = binding.editPwd.text.toString().length
            binding.editPwd.setSelection(length)
        }

        //发送验证码
        clickDelay(binding.tvSendCode){
            val mobile=binding.etMobile.text.toString().trim()
            // The field's hint text doubles as the error message.
            if(mobile.isEmpty()){
                showToast(binding.etMobile.hint.toString())
                return@clickDelay
            }
            regPresenter.sendSmsCode(mobile)


        }

        //提交
        clickDelay(binding.imgSubmit){
            // The checks run in a fixed order: name, company, mobile, password, code, then
            // agreement. The first failure shows one toast and stops, so regInfo is only called
            // when every check passes.
            val name=binding.editName.text.toString().trim()
            if(name.isEmpty()){
                showToast(binding.editName.hint.toString())
                return@clickDelay
            }

            val company=binding.edCompany.text.toString().trim()
            if(company.isEmpty()){
                showToast(binding.edCompany.hint.toString())
                return@clickDelay
            }

            val mobile=binding.etMobile.text.toString().trim()
            if(mobile.isEmpty()){
                showToast(binding.etMobile.hint.toString())
                return@clickDelay
            }
            val pwd=binding.editPwd.text.toString().trim()
            if(pwd.isEmpty()){
                showToast(binding.editPwd.hint.toString())
                return@clickDelay
            }
            val code=binding.editCode.text.toString().trim()
            if(code.isEmpty()){
                showToast(binding.editCode.hint.toString())
                return@clickDelay
            }
            if(!binding.ivAgreement.isSelected){
                showToast(LanguageUtil.getStringWithLocale(mContext,R.string.tips_agree_agreement,local))

                return@clickDelay
            }

            //注册企业
            regPresenter.regInfo(2,company,name,mobile,code,pwd,if(sexType>0) sexType.toString()  else "",binding.tvDate.text.toString().trim())
        }
    }

    override fun regSuccess(info: Any) {
        // Registration success starts a login with the trimmed mobile and password. Only an
        // exception thrown inside this block sends the user to LoginAct, and this screen stays
        // open.
        try {
            val mobile=binding.etMobile.text.toString().trim()
            val pwd=binding.editPwd.text.toString().trim()
            regPresenter.login(mobile,pwd,"pwd","")
        }catch (e:Exception){
            Log.e("RegCompanyAct",e.message?:"")
            startActivity(Intent(this, LoginAct::class.java))
        }

    }

    override fun loginSuccese() {
        // The H5Act screen is finished before MainActivity opens, so it is no longer behind the
        // new screen.
        AcitivityManager.getInstance().finishActivity(H5Act::class.java)
        finish()
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun sendCodeSuccess(sendCode: String) {

        // The countdown starts only after the presenter reports success, so a failed send leaves
        // the button enabled for another try.
        timer.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from writing to the binding after the activity is
        // destroyed.
        timer.cancel()
    }

}
