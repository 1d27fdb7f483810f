/*
 * Binder that keeps its Service through a weak reference. getService returns null before
 * setService is called and after the service has been garbage-collected.
 */
package unnamed;

import android.app.Service;
import android.os.Binder;

import java.lang.ref.WeakReference;

public class ServiceBinder extends Binder {
	public WeakReference service;

	public Service getService() {
		if(service == null) {
			return null;
		}
		return (Service) service.get();
	}

	public void setService(Service service) {
		this.service = new WeakReference(service);
	}
}
