/*
 * Lets the user fill two identity-card image slots, each from the gallery or the camera, and shows
 * the chosen picture in that slot. init does all the wiring: it reads the locale, styles the
 * status bar, sets the title, then attaches the click handlers. Each slot's handler builds a
 * PopIdCardView whose local and photo callbacks start a PictureSelector flow and load the first
 * returned item into that same slot through GlideUtils. The picked images exist only in the image
 * views, and the submit button just closes the screen.
 */
package com.brilatra.sf.model.mine.user

import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.R
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.databinding.ActUserIdCardBinding
import com.brilatra.sf.utils.LanguageUtil
import com.brilatra.sf.utils.glide.GlideEngine
import com.brilatra.sf.utils.glide.GlideUtils
import com.brilatra.sf.utils.glide.ImageCompressEngine
import com.brilatra.sf.view.PopIdCardView

//身份证绑定
class IdCardAct : BaseActivity<ActUserIdCardBinding>() {
    override fun init() {
        // The locale is read first because the title lookup below passes local to LanguageUtil.
        local = mContext.resources.configuration.locale
        // Pads binding.viewStatus to the status-bar height and uses a white bar with dark icons,
        // so the icons stay visible on white.
        ImmersionBar.with(this)
            .titleBar(binding.viewStatus)
            .statusBarColorInt(resources.getColor(R.color.white))
            .statusBarDarkFont(true)
            .init()
        binding.viewTitle.tvTitle.text = LanguageUtil.getStringWithLocale(
            mContext, R.string.bind_id_card, local
        )

        binding.viewTitle.ivBack.clickDelay {
            finish()
        }
        // First slot: every click creates a new popup anchored to imgCard1, and the user's choice
        // there decides whether the gallery or the camera is used.
        binding.imgCard1.clickDelay {
            val pop = PopIdCardView(object : PopIdCardView.OnItemClickListener {
                override fun local() {
                    // Gallery branch: images only, no camera tile in the grid, single selection,
                    // and thumbnails drawn by the Glide engine.
                    PictureSelector.create(mContext)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .isDisplayCamera(false)
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>) {
                                // With single selection the chosen image is the first item, and
                                // its realPath is the file that gets shown in the slot.
                                val res = result[0]
                                GlideUtils.loadImage(
                                    mContext, res.realPath,binding.imgCard1
                                )
                            }

                            // Cancelling leaves the slot showing whatever image it already had.
                            override fun onCancel() {

                            }
                        })
                }

                override fun photo() {
                    // Camera branch: captures one photo and runs it through ImageCompressEngine
                    // before the result callback fires.
                    PictureSelector.create(mContext)
                        .openCamera(SelectMimeType.ofImage())
                        .setCompressEngine(ImageCompressEngine())
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onCancel() {

                            }

                            override fun onResult(result: ArrayList<LocalMedia>) {
                                // availablePath is used here rather than realPath, and in this
                                // library it can point at the compressed copy instead of the
                                // original capture.
                                GlideUtils.loadImage(mContext, result[0].availablePath, binding.imgCard1)
                            }

                        })
                }

            })
            pop.showPop(mContext, binding.imgCard1)

        }
        // The second slot repeats the first handler and only targets imgCard2, so any change to
        // one flow must be copied to the other.
        binding.imgCard2.clickDelay {
            val pop = PopIdCardView(object : PopIdCardView.OnItemClickListener {
                override fun local() {
                    PictureSelector.create(mContext)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .isDisplayCamera(false)
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>) {
                                val res = result[0]
                                GlideUtils.loadImage(
                                    mContext, res.realPath,binding.imgCard2
                                )
                            }

                            override fun onCancel() {

                            }
                        })
                }

                override fun photo() {
                    PictureSelector.create(mContext)
                        .openCamera(SelectMimeType.ofImage())
                        .setCompressEngine(ImageCompressEngine())
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onCancel() {

                            }

                            override fun onResult(result: ArrayList<LocalMedia>) {
                                GlideUtils.loadImage(mContext, result[0].availablePath, binding.imgCard2)
                            }

                        })
                }

            })
            pop.showPop(mContext, binding.imgCard2)
        }

        // Submit only closes the screen; the selected images are not sent anywhere in this code.
        binding.tvSubmit.clickDelay {
            finish()
        }


    }
}
