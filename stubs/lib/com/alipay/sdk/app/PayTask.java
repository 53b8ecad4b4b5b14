/*
 * Stand-in for the Alipay SDK's PayTask (a payment service, not rebuilt here): every payment
 * answers "not paid" (resultStatus 6001, cancelled by the user) unless a test's own call to
 * answerWith says otherwise.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For a test's own call only: the resultStatus the next payments answer with. */
    public static void answerWith(String status) {
        resultStatus = status;
    }

    /**
     * Both arguments are ignored, unlike Alipay's SDK.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "用户中途取消");
        return result;
    }
}
