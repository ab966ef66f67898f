// Stand-in for Google Mobile Ads' native ad loader builder (obfuscated name t5.nl).
package t5;

import android.os.RemoteException;

public class nl {
    private final String id; private qy loaded; private zj listener;

    nl(String adUnitId) { id = adUnitId; }

    public void v0(hq options) throws RemoteException {}
    public void H3(qy loadedListener) throws RemoteException { loaded = loadedListener; }
    public void F2(zj adListener) throws RemoteException { listener = adListener; }
    public nn b() throws RemoteException { return new nn(id, loaded, listener); }
}
