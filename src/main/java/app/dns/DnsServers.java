/*
 * Collects the device's DNS server addresses as strings, trying sources in order. getDnsServers2
 * asks the connectivity service first, then Wi-Fi DHCP data when on Wi-Fi, then the net.dns system
 * properties, stopping at the first source that yields a non-empty list. An exception in any
 * source ends the search, and whatever list was last assigned, possibly empty, is returned.
 */
package app.dns;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import net.syrovel.NetworkMonitor;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;

public class DnsServers {
	public static final String[] DNS_PROPERTIES = {"net.dns1", "net.dns2", "net.dns3", "net.dns4"};

	public static String intToIp(int addr) {
		return  (addr & 0xFF) + "." +
				((addr >> 8) & 0xFF) + "." +
				((addr >> 16) & 0xFF) + "." +
				(addr >> 24 & 0xFF);
	}

    public static ArrayList<String> getDnsServers2(Context context){
		Context appContext = context.getApplicationContext();
    	ArrayList<String> dns_servers = new ArrayList<>();
    	try {
			dns_servers = getDnsServersFromConnectivity(appContext);
			if(dns_servers == null || dns_servers.isEmpty()){
				if (NetworkMonitor.isWifi()) {
					dns_servers = getDnsServersFromWifi(appContext);//wifi
				}
				//wifi获取不到，或者不是wifi
				if(dns_servers == null || dns_servers.isEmpty()){
					dns_servers = getDnsServersFromSystemProperties();//SystemProperties
				}
			}
    	}catch (Exception e){
    		e.printStackTrace();
		}
    	return dns_servers;
	}

	public static ArrayList<String> getDnsServersFromConnectivity(Context context) throws Exception{
		final ConnectivityManager connectivityManager = (ConnectivityManager) (context != null ? context.getSystemService(Context.CONNECTIVITY_SERVICE) : null);
		ArrayList<String> dnsServersList = new ArrayList<>();
		if(connectivityManager != null){
			NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
			for (Network network : connectivityManager.getAllNetworks()) {
				NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
				// Keeps every network whose type matches the active network's type, so servers
				// from several such networks are all added, duplicates included.
				if (networkInfo.getType() == activeNetwork.getType()) {
					LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
					for (InetAddress nameServer : linkProperties.getDnsServers()) {
						dnsServersList.add(nameServer.getHostAddress());
					}
				}
			}
		}
		return dnsServersList;
	}

	public static ArrayList<String> getDnsServersFromSystemProperties() throws Exception{
		ArrayList<String> result = new ArrayList<>();
		// SystemProperties is reached by reflection; a failed lookup throws, and getDnsServers2
		// catches it.
		Class<?> classType = Class.forName("android.os.SystemProperties");
		Method getMethod = classType.getMethod("get", new Class[] {String.class});

		for (String dnsProperty : DNS_PROPERTIES) {
			String dnsValue = (String)getMethod.invoke(null, (Object[])new String[] {dnsProperty});
			// Unset or empty properties are skipped, so the result holds at most four entries.
			if (dnsValue != null && !"".equals(dnsValue)) {
				result.add(dnsValue);
			}
		}
		return result;
	}

	public static ArrayList<String> getDnsServersFromWifi(Context context) throws Exception{
		ArrayList<String> result = new ArrayList<>();
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if(wm != null && wm.isWifiEnabled()) {
			DhcpInfo dhcp = wm.getDhcpInfo();
			if (dhcp != null) {
					int dns1 = dhcp.dns1;
					// Zero addresses are skipped, so the list holds at most two entries.
					if (dns1 != 0) {
						result.add(intToIp(dns1));
					}
					int dns2 = dhcp.dns2;
					if (dns2 != 0) {
						result.add(intToIp(dns2));
					}
			}
		}
		return result;
	}
}
