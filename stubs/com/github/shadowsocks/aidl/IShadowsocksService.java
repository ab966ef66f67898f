// Stand-in for shadowsocks core's AIDL IShadowsocksService: getState() = BaseService.State ordinal.
package com.github.shadowsocks.aidl;

import android.os.RemoteException;

public interface IShadowsocksService {
    int getState() throws RemoteException;
}
