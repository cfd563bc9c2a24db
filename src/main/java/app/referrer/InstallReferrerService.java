/*
 * Binder interface for fetching install referrer data as a Bundle. asInterface returns the
 * in-process implementation when the binder has one, and otherwise wraps the remote binder in
 * Proxy2. Proxy2 writes the request Bundle into a parcel, transacts it, and reads the reply Bundle
 * back.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import aidl.BinderBase;
import aidl.ParcelUtil;
import aidl.ProxyBase;

public interface InstallReferrerService extends IInterface {

    public abstract static class Stub extends BinderBase implements InstallReferrerService {
        public static InstallReferrerService asInterface(IBinder b) {
            if (b == null) {
                return null;
            }
            // The same descriptor string is passed to ProxyBase in Proxy2, so the local lookup and
            // remote calls share one interface identity.
            IInterface local = b.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            if (local instanceof InstallReferrerService) {
                return (InstallReferrerService) local;
            }
            return new Proxy2(b);
        }


        public static class Proxy2 extends ProxyBase implements InstallReferrerService {
            public Proxy2(IBinder remote) {
                super(remote,
                        "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel mParcel = obtainParcel();
                ParcelUtil.writeParcelable(mParcel, bundle);
                Parcel mParcel_ = transact(mParcel);
                Bundle mBundle = ParcelUtil.readParcelable(mParcel_, Bundle.CREATOR);
                // The reply parcel is recycled only after the Bundle has been read out of it.
                mParcel_.recycle();
                return mBundle;
            }
        }
    }

    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;
}
