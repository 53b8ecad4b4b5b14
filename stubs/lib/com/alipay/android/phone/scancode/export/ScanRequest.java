/* Stand-in for the mPaaS scanner (com.alipay.android.phone.scancode, not served): scan options. */
package com.alipay.android.phone.scancode.export;

public class ScanRequest {
    public enum RecognizeType { QR_CODE, BAR_CODE }

    private RecognizeType recognizeType = RecognizeType.QR_CODE;
    private boolean notSupportAlbum;
    private boolean enableAI;

    public RecognizeType getRecognizeType() { return recognizeType; }

    public void setRecognizeType(RecognizeType recognizeType) { this.recognizeType = recognizeType; }

    public boolean isNotSupportAlbum() { return notSupportAlbum; }

    public void setNotSupportAlbum(boolean notSupportAlbum) { this.notSupportAlbum = notSupportAlbum; }

    /** Machine-learning decoding; the typed-in stand-in has none to switch. */
    public void setEnableAI(boolean enableAI) { this.enableAI = enableAI; }
}
