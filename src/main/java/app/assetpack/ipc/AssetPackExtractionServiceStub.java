/*
 * Decodes two binder transactions into calls on the subclass's AssetPackExtractionService methods:
 * code 2 goes to startExtraction and code 3 to cancelExtraction. Both read a Bundle and then a
 * callback binder, turn the binder into an ExtractionCallback and return true; other codes return
 * false.
 */
package app.assetpack.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AssetPackExtractionServiceStub extends BinderBase implements AssetPackExtractionService {
    public AssetPackExtractionServiceStub() {
        super("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionService");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 2: {
                Bundle bundle = (Bundle) LocalImageBinder.readParcelable(data, Bundle.CREATOR);
                // A null binder gives a null callback. Otherwise queryLocalInterface returns the
                // matching object when it lives in this process, and it is used directly; for a
                // binder from another process it returns null and the binder is wrapped in a new
                // ExtractionCallback.
                IBinder binder = data.readStrongBinder();
                ExtractionCallback callback = null;
                if (binder != null) {
                    IInterface local = binder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
                    if (local instanceof ExtractionCallback) {
                        callback = (ExtractionCallback) local;
                    } else {
                        callback = new ExtractionCallback(binder);
                    }
                }
                // Checked after the Bundle and binder are read and before the service method runs.
                LocalImageBinder.enforceNoDataAvail(data);
                startExtraction(bundle, callback);
                return true;
            }
            case 3: {
                Bundle bundle = (Bundle) LocalImageBinder.readParcelable(data, Bundle.CREATOR);
                IBinder binder = data.readStrongBinder();
                ExtractionCallback callback = null;
                if (binder != null) {
                    IInterface local = binder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
                    if (local instanceof ExtractionCallback) {
                        callback = (ExtractionCallback) local;
                    } else {
                        callback = new ExtractionCallback(binder);
                    }
                }
                LocalImageBinder.enforceNoDataAvail(data);
                cancelExtraction(bundle, callback);
                return true;
            }
            default:
                return false;
        }
    }
}
