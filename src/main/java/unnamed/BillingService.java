/*
 * Defines a binder interface with one call that returns a Bundle, plus the client side that
 * reaches it. BillingStub.asInterface takes an IBinder and returns either an implementation in the
 * same process, found under the descriptor string, or a BillingProxy that wraps the binder. The
 * proxy writes the descriptor and four arguments into a Parcel and sends transaction code 4. It
 * then rethrows any exception written into the reply and reads the Bundle through ParcelHelper,
 * which expects a nonzero int flag before any non-null value.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder interface of the in-app billing service.
 */
public interface BillingService extends IInterface {
  Bundle requestBundle(
      int apiVersion,
      String packageName,
      String accountName,
      String productSkuBundleQueryTag
  ) throws RemoteException;

  /**
  * Convenience class to read nullable data from a Parcel.
  */
  abstract class ParcelHelper {
 
    public static Object readParcelable(Parcel dest, Parcelable.Creator creator) {
      return readNullableParcelable(dest, creator);
    }

    public static Object readNullableParcelable(Parcel dest, Parcelable.Creator creator) {
      // A zero int marks null; any other value means the parcelable follows, and the creator reads
      // it from the current parcel position.
      int nullFlag = dest.readInt();
      if (nullFlag != 0) {
        return creator.createFromParcel(dest);
      }
      return null;
    }
  }

  /**
   * Stub that turns a binder into a BillingService.
   */
  abstract class BillingStub extends Binder implements BillingService {

    public static BillingService asInterface(IBinder service) {
      // A null binder yields a null service rather than a proxy.
      if (service == null) {
        return null;
      }
      // A non-null local interface means the service lives in this process, so calls go to it
      // directly and no parceling takes place.
      IInterface localInterface = service.queryLocalInterface("com.android.vending.billing.IInAppBillingService");
      if (localInterface != null && localInterface instanceof BillingService) {
        return (BillingService) localInterface;
      }
      // A remote binder is wrapped, so every call on the returned object becomes a transact on
      // that binder.
      return new BillingProxy(service);
    }

    /**
 * Proxy that forwards calls to the remote billing service.
 */
    public static class BillingProxy implements BillingService {

      public IBinder remote;

      public BillingProxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public Bundle requestBundle(int apiVersion, String packageName, String productSku, String productSkuBundleQueryTag) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          // The descriptor must come first and the arguments in this exact order, because the
          // receiving side reads them back in the same sequence.
          data.writeInterfaceToken("com.android.vending.billing.IInAppBillingService");
          data.writeInt(apiVersion);
          data.writeString(packageName);
          data.writeString(productSku);
          data.writeString(productSkuBundleQueryTag);
          // Flags 0 makes this a blocking call, so the reply parcel is filled when transact
          // returns.
          remote.transact(4, data, reply, 0);
          // Rethrows an exception the remote side wrote into the reply before any result is read.
          reply.readException();
          return (Bundle) ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        } finally {
          // Both parcels go back to the pool even when transact or reading throws, because the
          // finally block covers every exit.
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }
    }

  }
}
