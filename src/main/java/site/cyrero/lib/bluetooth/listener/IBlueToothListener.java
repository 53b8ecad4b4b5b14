package site.cyrero.lib.bluetooth.listener;

import java.util.List;
import java.util.UUID;

/**
 * What happens on a printer link. Listeners override the events they care for; the link reports
 * each event in both its short and its detailed form.
 */
public interface IBlueToothListener {
    /**
     * Every event has an empty default.
     */
    default void onLogInfo(List<String> log) {}

    default void onConnecting() {}

    default void onConnected() {}

    default void onConnected(String deviceName, String deviceAddress) {}

    default void onServicesFound(UUID serviceUuid, UUID writeUuid, UUID readUuid) {}

    default void onServiceInvalid() {}

    default void onRecvData(byte[] data) {}

    default void onError() {}

    /**
     * code is negative for link failures, with msg giving the cause.
     */
    default void onError(int code, String msg) {}

    default void onDisConnected() {}
}
