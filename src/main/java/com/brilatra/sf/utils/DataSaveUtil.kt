/*
 * Reads and writes app settings and session values through SpUtil, each under a fixed string key,
 * and uses Gson only for the FToken object. Most getters turn a missing value into a default: an
 * empty string for most strings, a new FToken for the token, -1 for the download ID, and fixed
 * fallbacks for language, voice announcements, the AI float flag, the H5 load type and the H5
 * address. Several Boolean getters pass SpUtil's nullable result through unchanged. Each saver
 * writes the same key its getter reads, so a key renamed on only one side loses the stored value.
 */
package com.brilatra.sf.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.brilatra.sf.bean.FToken
import java.util.Locale

object DataSaveUtil {

    /**
     * The whole FToken is serialized to one JSON string under "fToken"; getToken parses it back
     * with the same class.
     */
    fun saveToken(fToken: FToken) {
        SpUtil.encode("fToken", Gson().toJson(fToken))
    }

    fun getToken(): FToken {
        val fToken = SpUtil.decodeString("fToken")
        // TextUtils.isEmpty is true for both null and "", so a cleared or never-saved token yields
        // a default FToken instead of a Gson parse of empty input.
        return if (!TextUtils.isEmpty(fToken)) {
            Gson().fromJson(fToken, FToken::class.java)
        } else FToken()
    }

    fun clearToken() {
        SpUtil.removeKey("fToken")
    }

    fun saveMobile(mobile: String) {
        SpUtil.encode("mobile", mobile)
    }

    fun saveCompanyID(id: String) {
        SpUtil.encode("companyID", id)
    }

    fun getCompanyID(): String {
        return SpUtil.decodeString("companyID") ?: ""
    }

    fun saveCompanySN(sn: String) {
        SpUtil.encode("companySN", sn)
    }

    fun getCompanySN(): String {
        return SpUtil.decodeString("companySN") ?: ""
    }

    fun getMobile(): String {
        return SpUtil.decodeString("mobile") ?: ""
    }

    fun saveType(type: String) {
        SpUtil.encode("type", type)
    }

    fun getType(): String {
        return SpUtil.decodeString("type") ?: ""
    }

    fun saveQrCodeText(code: String) {
        SpUtil.encode("code", code)
    }

    fun getQrCodeText(): String {
        return SpUtil.decodeString("code") ?: ""
    }

    fun getPrivacy(): String {
        return SpUtil.decodeString("Privacy") ?: ""
    }

    fun savePrivacy() {
        // Stores the fixed marker "1" with no argument, so a saved state reads back through
        // getPrivacy as "1" and an unsaved one as "".
        SpUtil.encode("Privacy", "1")
    }

    fun getUserExpire(): Boolean? {
        // Returns SpUtil's Boolean? as is, like the other Boolean getters up to getQC; unlike
        // getVoiceAnnouncementEnabled below, no default is supplied, so callers must handle null.
        return SpUtil.decodeBoolean("isExpire")
    }

    fun saveUserExpire(isExpire: Boolean) {
        SpUtil.encode("isExpire", isExpire)
    }

    fun getCodeSaoFei(): Boolean? {
        return SpUtil.decodeBoolean("SaoFei")
    }

    fun saveCodeSaoFei(confirmed: Boolean) {
        SpUtil.encode("SaoFei", confirmed)
    }

    fun getHelpEmployee(): Boolean? {
        return SpUtil.decodeBoolean("employee")
    }

    fun saveHelpEmployee(shown: Boolean) {
        SpUtil.encode("employee", shown)
    }

    fun getHelp(): Boolean? {
        return SpUtil.decodeBoolean("help")
    }

    fun saveHelp(shown: Boolean) {
        SpUtil.encode("help", shown)
    }

    fun getPersonal(): Boolean? {
        return SpUtil.decodeBoolean("Personal")
    }

    fun savePersonal(confirmed: Boolean) {
        SpUtil.encode("Personal", confirmed)
    }

    fun getPersonalCancel(): Boolean? {
        return SpUtil.decodeBoolean("PersonalCancel")
    }

    fun savePersonalCancel(confirmed: Boolean) {
        SpUtil.encode("PersonalCancel", confirmed)
    }

    fun getQC(): Boolean? {
        return SpUtil.decodeBoolean("QC")
    }

    fun saveQC(confirmed: Boolean) {
        SpUtil.encode("QC", confirmed)
    }

    fun getEndTime(): String {
        return SpUtil.decodeString("endTime") ?: ""
    }

    fun saveEndTime(endTime: String) {
        SpUtil.encode("endTime", endTime)
    }

    // 保存downloadid
    fun saveDownloadId(downloadId: Long) {
        SpUtil.encode("downloadId", downloadId)
    }

    fun getDownloadId(): Long {
        // -1 is returned when no download ID has been stored.
        return SpUtil.decodeLong("downloadId") ?: -1
    }

    // 获取保存的升级链接地址
    fun getUpgradeUrl(): String {
        return SpUtil.decodeString("upgradeUrl") ?: ""
    }

    // 保存升级地址
    fun saveUpgradeUrl(upgradeUrl: String) {
        SpUtil.encode("upgradeUrl", upgradeUrl)
    }

    // 删除升级地址
    fun deleteUpgradeUrl() {
        SpUtil.removeKey("upgradeUrl")
    }

    /**
     * 保存语言
     */
    fun saveLanguage(language: String) {
        SpUtil.encode("language", language)
    }

    /**
     * 获取当前语言
     */
    fun getLanguage(): String {
        val l=SpUtil.decodeString("language")
        // takeIf rejects both null and "", so either one falls back to Locale.CHINESE.language,
        // which is "zh".
        return l.takeIf { !it.isNullOrEmpty() } ?: Locale.CHINESE.language
    }


    // 保存语音播报开关状态
    fun saveVoiceAnnouncementEnabled(enabled: Boolean) {
        SpUtil.encode("voice_announcement_enabled", enabled)
    }

    // 获取语音播报开关状态（默认开启）
    fun getVoiceAnnouncementEnabled(): Boolean {
        // A missing value reads as true, so announcements stay on until a false is saved.
        return SpUtil.decodeBoolean("voice_announcement_enabled") ?: true
    }

    fun saveAiFloatClosed(closed: Boolean) {
        SpUtil.encode("ai_float_closed", closed)
    }

    fun getAiFloatClosed(): Boolean {
        return SpUtil.decodeBoolean("ai_float_closed") ?: false
    }

    // H5加载方式
    fun saveH5LoadType(loadType: Int) {
        SpUtil.encode("h5_load_type", loadType)
    }

    fun getH5LoadType(): Int {
        // 0 is the load type returned when none was saved.
        return SpUtil.decodeInt("h5_load_type") ?: 0
    }

    // H5网络地址
    fun saveH5NetworkUrl(url: String) {
        SpUtil.encode("h5_network_url", url)
    }

    fun getH5NetworkUrl(): String {
        val url = SpUtil.decodeString("h5_network_url")
        // A null or empty stored value falls back to a built-in address, so saving a blank URL
        // through saveH5NetworkUrl also returns that default.
        return if (url.isNullOrEmpty()) "http://203.0.113.10/#" else url
    }

    // 服务器地址：为空时使用内置地址
    fun saveBaseUrl(url: String) {
        SpUtil.encode("base_url", url)
    }

    fun getBaseUrl(): String {
        // Unlike getH5NetworkUrl, this applies no fallback; an unset value comes back as "".
        return SpUtil.decodeString("base_url") ?: ""
    }



}
