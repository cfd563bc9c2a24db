/*
 * Decodes incoming binder transactions into calls on the AssetModuleCallback methods that a
 * subclass implements. dispatchTransaction switches on the transaction code. Each handled case
 * reads its arguments from the data parcel in the order the sender wrote them, passes the parcel
 * to LocalImageBinder.enforceNoDataAvail, calls one callback and returns true. Nothing is written
 * to the reply parcel, and a code without a case returns false.
 */
package app.assetpack.ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

public abstract class AssetModuleCallbackStub extends BinderBase implements AssetModuleCallback {
    public AssetModuleCallbackStub() {
        // Interface descriptor string passed to BinderBase; it names the binder interface this
        // stub serves.
        super("com.google.android.play.core.assetpacks.protocol.IAssetModuleServiceCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 2: {
                // Codes 2, 3 and 4 share one layout: an int followed by one Bundle, read in that
                // order.
                int value = data.readInt();
                Bundle bundle = (Bundle) LocalImageBinder.readParcelable(data, Bundle.CREATOR);
                // The check runs after all reads and before the callback, so the callback is
                // invoked only once the parcel has been fully decoded.
                LocalImageBinder.enforceNoDataAvail(data);
                notifyModuleStarted(value, bundle);
                return true;
            }
            case 3: {
                int value = data.readInt();
                Bundle bundle = (Bundle) LocalImageBinder.readParcelable(data, Bundle.CREATOR);
                LocalImageBinder.enforceNoDataAvail(data);
                notifyModuleReady(value, bundle);
                return true;
            }
            case 4: {
                int value = data.readInt();
                Bundle bundle = (Bundle) LocalImageBinder.readParcelable(data, Bundle.CREATOR);
                LocalImageBinder.enforceNoDataAvail(data);
                notifyModuleError(value, bundle);
                return true;
            }
            case 5: {
                // Code 5 carries a typed list of Bundles rather than a single parcelable, and it
                // is passed on as the packs list.
                ArrayList<Bundle> packs = data.createTypedArrayList(Bundle.CREATOR);
                LocalImageBinder.enforceNoDataAvail(data);
                notifyPacksListed(packs);
                return true;
            }
            case 6: {
                // Two-Bundle codes (6, 8 and 10 to 14) read the first and then the second Bundle
                // in parcel order, so swapping these reads would swap the callback's arguments.
                Bundle first = (Bundle) LocalImageBinder.readParcelable(data, Bundle.CREATOR);
                Bundle second = (Bundle) LocalImageBinder.readParcelable(data, Bundle.CREATOR);
                LocalImageBinder.enforceNoDataAvail(data);
                notifyDownloadProgress(first, second);
                return true;
            }
            case 7: {
                // Codes 7 and 15 carry a single Bundle.
                Bundle bundle = (Bundle) LocalImageBinder.readParcelable(data, Bundle.CREATOR);
                LocalImageBinder.enforceNoDataAvail(data);
                notifyExtractionDone(bundle);
                return true;
            }
            case 8: {
                Bundle first = (Bundle) LocalImageBinder.readParcelable(data, Bundle.CREATOR);
                Bundle second = (Bundle) LocalImageBinder.readParcelable(data, Bundle.CREATOR);
                LocalImageBinder.enforceNoDataAvail(data);
                notifyNetworkState(first, second);
                return true;
            }
            case 10: {
                Bundle first = (Bundle) LocalImageBinder.readParcelable(data, Bundle.CREATOR);
                Bundle second = (Bundle) LocalImageBinder.readParcelable(data, Bundle.CREATOR);
                LocalImageBinder.enforceNoDataAvail(data);
                notifyChunkReceived(first, second);
                return true;
            }
            case 11: {
                Bundle first = (Bundle) LocalImageBinder.readParcelable(data, Bundle.CREATOR);
                Bundle second = (Bundle) LocalImageBinder.readParcelable(data, Bundle.CREATOR);
                LocalImageBinder.enforceNoDataAvail(data);
                notifyPackState(first, second);
                return true;
            }
            case 12: {
                Bundle first = (Bundle) LocalImageBinder.readParcelable(data, Bundle.CREATOR);
                Bundle second = (Bundle) LocalImageBinder.readParcelable(data, Bundle.CREATOR);
                LocalImageBinder.enforceNoDataAvail(data);
                notifySessionCancelled(first, second);
                return true;
            }
            case 13: {
                Bundle first = (Bundle) LocalImageBinder.readParcelable(data, Bundle.CREATOR);
                Bundle second = (Bundle) LocalImageBinder.readParcelable(data, Bundle.CREATOR);
                LocalImageBinder.enforceNoDataAvail(data);
                notifyTransferStatus(first, second);
                return true;
            }
            case 14: {
                Bundle first = (Bundle) LocalImageBinder.readParcelable(data, Bundle.CREATOR);
                Bundle second = (Bundle) LocalImageBinder.readParcelable(data, Bundle.CREATOR);
                LocalImageBinder.enforceNoDataAvail(data);
                notifyVerifyResult(first, second);
                return true;
            }
            case 15: {
                Bundle bundle = (Bundle) LocalImageBinder.readParcelable(data, Bundle.CREATOR);
                LocalImageBinder.enforceNoDataAvail(data);
                notifyExtractionFailed(bundle);
                return true;
            }
            // Codes with no case, such as 1 and 9, return false and invoke nothing.
            default:
                return false;
        }
    }
}
