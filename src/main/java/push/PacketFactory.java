/*
 * Builds the protobuf packets that a push connection sends: an acknowledgement for a received
 * message, a bare heartbeat, and a SYN handshake that identifies the device, the client and, when
 * signed in, the user token. The create* methods only delegate to the matching build* methods.
 */
package push;

import android.text.TextUtils;

import cn.galbelor.zuiyouLite.app.AppController;
import cn.galbelor.zuiyouLite.feature.account.Account;
import app.notification.ClientIdHelper;
import cn.galbelor.zuiyouLite.push.proto.Push;

public class PacketFactory {

    public static Push.Packet createAck(long mid, int lastSeq) {
        return buildAck(mid, lastSeq);
    }

    /**
     * The ack echoes the message id and sequence number it confirms, and it carries the same fixed
     * tag as the SYN.
     */
    public static Push.Packet buildAck(long mid, int seq) {
        return Push.Packet.newBuilder()
                .setType(Push.Packet.PacketType.ACK)
                .setMid(mid)
                .setTag(getPacketTag())
                .setSeq(seq)
                .build();
    }

    public static Push.Packet buildHeartbeat() {
        return Push.Packet.newBuilder()
                .setType(Push.Packet.PacketType.HEART)
                .build();
    }

    public static Push.Packet buildSyn() {
        String deviceId = AppController.instance().deviceID();
        Push.Packet.Builder packetBuilder = Push.Packet.newBuilder()
                .setType(Push.Packet.PacketType.SYN)
                .setClientId(ClientIdHelper.getClientId())
                .setDeviceId(deviceId)
                .setVersion("2.42.0")
                .setTag(getPacketTag())
                .setPlatform("android");
        // The token is set only when it is non-empty, so a signed-out client sends a SYN with no
        // token field.
        String token = Account.INSTANCE.getToken();
        if (!TextUtils.isEmpty(token)) packetBuilder.setToken(token);
        return packetBuilder.build();
    }

    public static String getPacketTag() {
        return "omg";
    }

    public static Push.Packet createHeartbeat() {
        return buildHeartbeat();
    }

    public static Push.Packet createSyn() {
        return buildSyn();
    }
}
