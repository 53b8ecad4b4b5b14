/*
 * Backs the profile screen: it loads a staff record, saves edits and uploads an avatar image, each
 * through launchRequest, hiding the loading indicator in the last block. Uploads and edits share
 * UserInfo.Avatar: the upload is parsed into it, and the edit sends its url and path.
 */
package com.brilatra.sf.model.mine.user.presenter

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.brilatra.sf.base.BasePresenter
import com.brilatra.sf.bean.UserInfo
import com.brilatra.sf.model.mine.user.contract.UserInfoContract
import com.brilatra.sf.net.RetrofitManager
import com.brilatra.sf.net.jsonBody
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UserInfoPresenter(context: Context, v: UserInfoContract.View) :
    BasePresenter<UserInfoContract.View>(context, v), UserInfoContract.Presenter {

    override fun requestStaff(id: String) {
        launchRequest({
            RetrofitManager.getApi().requestStaff(id)
        }, {
            mView.staffSuccess(parse(it.data, UserInfo::class.java))
        }, {
            mView.onError(it.code, it.msg)
        }, {
            mView.hideLoading()
        })
    }

    override fun editStaff(
        id: String, realname: String, sex: String, mobile: String, avatar: List<UserInfo.Avatar>,
        idcard: String
    ) {
        mView.showLoading()
        launchRequest({
            RetrofitManager.getApi().staffEdit(
                jsonBody(
                    "id" to id, "realname" to realname, "sex" to sex, "mobile" to mobile,
                    "avatar" to avatar.map { mapOf("url" to it.url, "path" to it.path) }, "idcard" to idcard
                )
            )
        }, {
            // On success the view gets the server's message, not its data.
            mView.editSuccess(it.msg)
        }, {
            mView.onError(it.code, it.msg)
        }, {
            mView.hideLoading()
        })
    }

    override fun uploadImg(file: File) {
        mView.showLoading()
        launchRequest({
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
                .build()
            RetrofitManager.getApi().uploadFile(body, "avatar")
        }, {
            // data is serialised with Gson and reread by fastjson as a list of Avatar.
            mView.uploadImgSuccess(JSON.parseArray(Gson().toJson(it.data), UserInfo.Avatar::class.java))
        }, {
            mView.onError(it.code, it.msg)
        }, {
            mView.hideLoading()
        })
    }
}
