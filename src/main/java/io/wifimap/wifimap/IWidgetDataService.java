/*
 * Declares a Binder interface for widget data, with a Stub that receives incoming transactions.
 * The Stub reads arguments from the Parcel, calls the two abstract methods a subclass implements,
 * and writes the results back. Code 1 returns a string list built from two string lists, and code
 * 2 returns a boolean as an int.
 */
package io.wifimap.wifimap;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IWidgetDataService extends IInterface {

    public abstract class Stub extends Binder implements IWidgetDataService {
        private static final String DESCRIPTOR = "io.wifimap.wifimap.IWidgetDataService";

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface return this object directly to
            // callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Each call is rejected unless the caller wrote the same descriptor token
                    // first. The arguments must then be read in the order they were written:
                    // bssids, then ssids.
                    data.enforceInterface(DESCRIPTOR);
                    List<String> items = getWidgetItems(data.createStringArrayList(), data.createStringArrayList());
                    // The no-exception header comes before the result, so the calling side reads
                    // the exception status first and the value after it.
                    reply.writeNoException();
                    reply.writeStringList(items);
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    boolean hasAccess = hasWidgetAccess(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(hasAccess ? 1 : 0);
                    return true;
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    List<String> getWidgetItems(List<String> bssids, List<String> ssids) throws RemoteException;

    boolean hasWidgetAccess(String bssid, String ssid) throws RemoteException;
}
