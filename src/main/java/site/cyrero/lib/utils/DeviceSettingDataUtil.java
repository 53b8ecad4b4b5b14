/*
 * Builds a device model query: two ESC bytes (27, 27) followed by the text command `! U1 getvar
 * "model"` and CRLF, encoded in GB2312.
 */
package site.cyrero.lib.utils;

import lombok.SneakyThrows;

public class DeviceSettingDataUtil {
    private static String LanguageEncode = "GB2312";

    /**
     * 获取设备机型
     */
    @SneakyThrows
    public static byte[] getDeviceInfo() {
        byte[] cmdBytes = "! U1 getvar  \"model\"\r\n".getBytes(LanguageEncode);
        byte[]cmdBytes1 = ByteUtil.byteMerger(getCmdHead(), cmdBytes);
        return ByteUtil.byteMerger(cmdBytes1, new byte[0]);
    }

    /**
     * 获取指令头
     */
    private static byte[] getCmdHead() {
        return new byte[] {27,27};
    }
}
