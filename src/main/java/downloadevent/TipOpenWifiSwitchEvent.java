package downloadevent;

/**
 * A download was held back by the Wi-Fi-only switch: the list points the user at the switch.
 */
public class TipOpenWifiSwitchEvent {
}
