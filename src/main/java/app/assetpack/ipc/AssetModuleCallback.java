/*
 * Declares the callbacks that a binder peer invokes, each able to throw RemoteException;
 * AssetModuleCallbackStub maps each incoming transaction code to one of them, carrying one or two
 * Bundles, an int with a Bundle, or a list of Bundles.
 */
package app.assetpack.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface AssetModuleCallback extends IInterface {
    void notifyVerifyResult(Bundle b1, Bundle b2) throws RemoteException;
    void notifyTransferStatus(Bundle b1, Bundle b2) throws RemoteException;
    void notifyModuleError(int errorCode, Bundle b) throws RemoteException;
    void notifyPackState(Bundle b1, Bundle b2) throws RemoteException;
    void notifyDownloadProgress(Bundle b1, Bundle b2) throws RemoteException;
    void notifyNetworkState(Bundle b1, Bundle b2) throws RemoteException;
    void notifyModuleReady(int code, Bundle b) throws RemoteException;
    void notifyExtractionDone(Bundle b) throws RemoteException;
    void notifySessionCancelled(Bundle b1, Bundle b2) throws RemoteException;
    void notifyModuleStarted(int code, Bundle b) throws RemoteException;
    void notifyPacksListed(List packs) throws RemoteException;
    void notifyExtractionFailed(Bundle b) throws RemoteException;
    void notifyChunkReceived(Bundle b1, Bundle b2) throws RemoteException;
}
