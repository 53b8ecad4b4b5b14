/*
 * Shows a centered consent dialog whose body joins five fixed fragments and turns the two
 * bracketed titles into links that open ProtocolAct. onCreate builds the text, spans it through
 * setSpannableText using offsets summed from the fragment lengths, and wires the agree and refuse
 * buttons to onBtnListener. Neither button dismisses the dialog, and back and outside taps are
 * swallowed, so it stays open until the listener's code closes it.
 */
package com.brilatra.sf.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.R
import com.brilatra.sf.databinding.DialogProvacyBinding
import com.brilatra.sf.model.mine.user.protocol.ProtocolAct
import android.content.Intent
import androidx.core.content.ContextCompat

class PrivacyDialog(context: Context) : Dialog(context) {

    lateinit var binding: DialogProvacyBinding
    var onBtnListener: OnBtnListener? = null //设置监听器

    /**
     * The span offsets are derived from these lengths in append order, so reordering the fragments
     * or changing which ones are bracketed requires changing the offset arguments too.
     */
    val pact1 = "我们非常重视您的隐私和个人信息保护。在您使用闪菲APP前请认真阅读:"
    val pact2 = "《用户协议》"
    val pact3 = "及"
    val pact4 = "《隐私政策》"
    val pact5 = "。"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogProvacyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val builder = SpannableStringBuilder().apply {
            append(pact1).append(pact2).append(pact3).append(pact4).append(pact5)
        }

        // With p as pact1's length, the first link covers [p, p+6) and the second covers [p+7,
        // p+13), skipping the one-character "及" between them.
        val text = setSpannableText(
            context,
            builder,
            pact1.length,
            pact1.length + pact2.length,
            pact1.length + pact2.length + pact3.length,
            pact1.length + pact2.length + pact3.length + pact4.length
        )
        // Without LinkMovementMethod the TextView never delivers taps to the ClickableSpans, so
        // the links would not open anything.
        binding.tvXieyi.movementMethod = LinkMovementMethod.getInstance()
        binding.tvXieyi.text = text

        // The transparent background removes the default dialog frame so only the layout's own
        // styling shows.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window!!.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(false)

        // A null onBtnListener makes both buttons do nothing; leftBtn is tied to tvTongyi and
        // rightBtn to tvJujue.
        binding.tvTongyi.clickDelay {
            onBtnListener?.leftBtn()
        }
        binding.tvJujue.clickDelay {
            onBtnListener?.rightBtn()
        }
        // Returning true consumes every key, back included, so together with the outside-touch
        // setting the user cannot cancel the dialog.
        setOnKeyListener { dialog, keyCode, event -> true }
    }

    /**
     * Mutates the passed builder in place and returns that same instance; end offsets are
     * exclusive, and ranges beyond the builder's length make setSpan throw.
     */
    private fun setSpannableText(applicationContext: Context, style: SpannableStringBuilder, start: Int, end: Int, start2: Int, end2: Int): SpannableStringBuilder {
        val serviceAgreement: ClickableSpan = object : ClickableSpan() {
            // Replaces the default link look by dropping the underline and painting the text with
            // R.color.c_1c69e6.
            override fun updateDrawState(paint: TextPaint) {
                //去掉下划线
                paint.isUnderlineText = false
                //字体颜色
                paint.color = ContextCompat.getColor(applicationContext, R.color.c_1c69e6)
            }

            override fun onClick(widget: View) {
                // The two spans differ only in the "sn" extra handed to ProtocolAct: "user" here,
                // "privacy" in the second span.
                applicationContext.startActivity(Intent(applicationContext, ProtocolAct::class.java)
                    .putExtra("sn", "user"))
            }
        }

        val privacyPolicy: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(paint: TextPaint) {
                //去掉下划线
                paint.isUnderlineText = false
                //字体颜色
                paint.color = ContextCompat.getColor(applicationContext, R.color.c_1c69e6)
            }

            override fun onClick(widget: View) {
                applicationContext.startActivity(Intent(applicationContext, ProtocolAct::class.java)
                    .putExtra("sn", "privacy"))
            }
        }

        // With EXCLUSIVE_EXCLUSIVE, text later inserted at either edge of a range does not join
        // the link.
        style.setSpan(serviceAgreement, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(privacyPolicy, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return style
    }

    interface OnBtnListener {
        fun leftBtn()
        fun rightBtn()
    }
}
