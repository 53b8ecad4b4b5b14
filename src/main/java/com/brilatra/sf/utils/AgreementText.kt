/*
 * Builds a localized consent line from four pieces (a prompt, the bracketed service agreement
 * title, a joining word and the bracketed privacy policy title) and makes the two bracketed titles
 * tappable. setAgreementText joins the strings and computes where each title starts and ends.
 * setSpannableText then attaches one ClickableSpan to each of those ranges. Finally the TextView
 * gets a link movement method so that taps reach the spans.
 */
package com.brilatra.sf.utils

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brilatra.sf.R
import com.brilatra.sf.model.mine.user.protocol.ProtocolAct

object AgreementText {
    fun setAgreementText(tvAgreement: TextView, applicationContext: Context) {
        val p1: String = applicationContext.getString(R.string.please_read_agree)
        val p2: String =
            "《" + applicationContext.getString(R.string.user_service_agreement) + "》"
        val p3: String = applicationContext.getString(R.string.and)
        val p4: String = "《" + applicationContext.getString(R.string.privacy_policy) + "》"
        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append(p1).append(p2).append(p3).append(p4)
        // Offsets are running sums of the piece lengths; e.g. lengths 6, 8, 1 and 6 give spans
        // [6,14) and [15,21), each covering a whole title including its brackets.
        val spannable = setSpannableText(
            applicationContext,
            stringBuilder,
            p1.length, (p1.length + p2.length),
            (p1.length + p2.length + p3.length), (p1.length + p2.length + p3.length + p4.length)
        )
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpans, so
        // tapping a title would do nothing.
        tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        tvAgreement.text = spannable
        // A transparent highlight hides the background tint the TextView draws behind a span while
        // it is pressed.
        tvAgreement.highlightColor = ContextCompat.getColor(applicationContext, R.color.transparent)
    }

    private fun setSpannableText(
        applicationContext: Context,
        style: SpannableStringBuilder,
        p1start: Int,
        p1end: Int,
        p2start: Int,
        p2end: Int
    ): SpannableStringBuilder {
        // Opens ProtocolAct with the extra "sn" set to "user"; the privacy span below differs only
        // in passing "privacy".
        val span1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                applicationContext.startActivity(
                    Intent(applicationContext, ProtocolAct::class.java).putExtra(
                        "sn",
                        "user"
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                // Calling super first applies the default link styling; the lines after it remove
                // the underline and replace the color with the c_1c69e6 resource.
                super.updateDrawState(ds)
                //设置文字颜色
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(applicationContext, R.color.c_1c69e6)
            }
        }

        //隐私协议
        val span2 = object : ClickableSpan() {
            override fun onClick(widget: View) {

                applicationContext.startActivity(
                    Intent(applicationContext, ProtocolAct::class.java).putExtra(
                        "sn",
                        "privacy"
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                //设置文字颜色
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(applicationContext, R.color.c_1c69e6)
            }
        }
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a title out of its span; the
        // builder is changed in place and the same object is returned.
        style.setSpan(span1, p1start, p1end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(span2, p2start, p2end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return style
    }
}
