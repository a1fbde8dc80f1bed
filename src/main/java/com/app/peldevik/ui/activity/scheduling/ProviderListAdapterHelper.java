/*
 * Gson TypeToken subclass that captures ServiceProviderModel as its type argument, constructed
 * from a ServiceProviderActivity.
 */
package com.app.schedulicity.ui.activity.scheduling;

import com.google.gson.reflect.TypeToken;

import com.app.schedulicity.model.scheduling.ServiceProviderModel;

public class ProviderListAdapterHelper
		extends TypeToken<ServiceProviderModel> {

	public ProviderListAdapterHelper(ServiceProviderActivity activity) {
	}
}
