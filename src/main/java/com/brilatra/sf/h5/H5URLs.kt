/*
 * Gathers the web addresses the app opens in its embedded H5 screen: two absolute user-manual
 * links and many route paths. Most routes start with a slash, but the bottom-menu ones do not.
 * goH5Page wraps a title, one of these routes and an optional key/value pair into an H5URLBean,
 * then starts H5Act with it. Callers pass a constant here instead of building the Intent
 * themselves. The object holds no mutable state, and every constant is a compile-time string.
 */
package com.brilatra.sf.h5

import android.content.Context
import android.content.Intent

/**
 * As a Kotlin object there is one shared instance, so constants and goH5Page are reached as
 * H5URLs.Name with nothing to construct.
 */
object H5URLs {

    /**
     * 用户手册
     */
    const val UserManualURL = "https://www.vendor.example/docs/app/zh-CN/index.html"
    /**
     * English counterpart of UserManualURL. The two differ only in the locale segment of the path,
     * so the caller picks which one to open.
     */
    const val UserManualEnURL = "https://www.vendor.example/docs/app/en-US/index.html"

    /**
     * 首页-外发
     */
    const val HomeWaifa = "/pages/out/index"

    /**
     * 首页-质检
     */
    const val HomeZhijian = "/pages/quality-control/testingDetails"

    /**
     * 首页-工序
     */
    const val HomeGongXu = "/pages/steady-work/add"

    /**
     * 首页-考勤
     */
    const val HomeKaoQing = "/pages/attendance-worker/attendanceWorker"

    /**
     * 首页-QC
     */
    const val HomeQC = "/pages/quality-control/qcAdministration"

    /**
     * 首页-订餐
     */
    const val HomeDingcan = "/pages/order-food/index"

    /**
     * 首页-库存
     */
    const val HomeKuCun = "/pages/stock/index"

    /**
     * “我的”页面顶部：消息
     */
    const val SystemNotificationURL = "/pages/message-user/index"

    /**
     * 打卡（占位）
     */
    const val ClockinginURL = ""

    /**
     * 车间列表
     */
    const val ProductManagerListURL = "/pages/production/list"

    /**
     * “我的”页面中：员工管理
     */
    const val StaffListURL = "/pages/staff-management/index"

    /**
     * 今日金额（占位）
     */
    const val TodayAmountURL = ""

    /**
     * “我的”页面中：企业信息
     */
    const val CompanyInfoURL = "/pages/my/companyInfo/companyInfo"

    /**
     * “我的”页面中：分配任务
     */
    const val AssignmentDutiesURL = "/pages/staff-management/assign"

    /**
     * “我的”页面中：商务合作
     */
    const val BusinessURL = "/pages/my/cooperation/cooperation"

    /**
     * “我的”页面中：入场
     */
    const val EnterURL = "/pages/my/phoneScanning/phoneScanning"

    /**
     * “我的”页面中：邀请
     */
    const val InvitedURL = "/pages/my/invite/invite"

    /**
     * “我的”页面中：关于我们
     */
    const val AboutUsURL = "/pages/my/aboutUs/aboutUs"

    /**
     * 意见反馈
     */
    const val FeedbackURL = "/pages/my/feedback/feedback"


    /**
     * 底部按钮：接外发单
     */
    const val HomeMenuReceiverOutgoingOrderURL = "pages/out/receive-page"

    /**
     * 底部按钮：扫码外发
     */
    const val HomeMenuScanOutgoingOrderURL = "pages/out/scan-outgoing"

    /**
     * 底部按钮：扫码接单
     */
    const val HomeMenuScanReceiverOutgoingOrderURL = "pages/out/scan-recrive"

    /**
     * 款式管理
     */
    const val StyleManagerURL = "/pages/model/list"

    /**
     * “我的”页面中:会员中心
     */
    const val PackageURL = "/pages/my/vipCenter/vipCenter"

    /**
     * “首页”[更多]--[人工客服]--|AI客服|
     */
    const val AIChatURL = "/pages/aichat/aichat"

    /**
     * “首页”[更多]--[用户手册]--[样式管理]
     */
    const val SampleManageURl = "/pages/model/sample/manage"

    /**
     * “首页”[更多]--[客户管理]
     */
    const val CustomerManagerURL = "/pages/custom/customManage"

    /**
     * “首页”[更多]--[分销]--[分销]
     */
    const val DistributionURl = "/pages/distribution/index"

    /**
     * “首页”[更多]--[分销]--[超级推广专员]--非注册用户
     */
    const val DistributionClueURl = "/pages/distribution/promotion"

    /**
     * “首页”[更多]--[变更工号]
     */
    const val changeGongfeiNumber = "/pages/change-number/index"

    /**
     * “首页”[更多]--[操作日志]
     */
    const val OperationLogURl = "/pages/operation-log/index"

    /**
     * “首页”[更多]--[人工审核]
     */
    const val OnboardingAuditURL = "/pages/onboarding-review/index"

    /**
     * “首页”[更多]-- 注销
     */
    const val zhuxiao = "/pages/my/logout"

    /**
     * “备用工具”【核算任务】-- 选择员工页面
     */
    const val StaffSelectURL = "/pages/staff-management/employee-selection"

    /**
     * “备用工具”【核算任务】【员工管理】-- 员工权限页面
     */
    const val StaffAuthorityURL = "/pages/staff-management/authority"
    /**
     * “备用工具”【核算任务】【结算】-- 员工入离职结算明细页面
     */
    const val EmployeeResignSettleURL = "/pages/resign/salary-detail"

    /**
     * “我的”页面中:公司薪资管理
     */
    const val SalaryManagerListURL = "/pages/remuneration/list"

    /**
     * “我的”页面中:发生薪资详情
     */
    const val SalaryManagerDetailURL = "/pages/remuneration/salary-detail"
    /**
     * 车间变更流程
     */
    const val ChangeProcessURL = "/pages/update-process/index"

    /**
     * #生产管理#
     */
    const val ProductionScheduleURL = "/pages/production-schedule/index"
    const val SchoolURL = ""
    const val OrderingMealURL = ""
    const val FixedOperationURL = ""


    // 车间管理
    /**
     * 质检
     */
    const val QualityInspectionURL = ""

    /**
     * 外发管理
     */
    const val OutgoingManagerURL = ""

    /**
     * 注销入账
     */
    const val CancelEntryURL = "/pages/cancel-accounting/index"

    /**
     * QC质检
     */
    const val QCURL = ""

    /*
    * 打开H5页面
    * */
    fun goH5Page(context: Context, title: String, url: String, key: String ? = null, value: String ? = null){
        // Explicit Intent aimed at H5Act, with no flags added.
        val intent = Intent(context, H5Act::class.java)
        // The whole bean goes in under the key "h5URLBean", which works because H5URLBean is
        // Serializable. The receiving screen must read that same key. key and value stay null when
        // the caller omits them.
        intent.putExtra("h5URLBean", H5URLBean(title, url, key, value))
        // The screen starts at once, and this method returns nothing and passes no result back to
        // the caller.
        context.startActivity(intent)
    }


}
