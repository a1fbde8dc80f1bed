package com.app.schedulicity.ui.activity.scheduling;

import loader.AsyncLoader;

import com.app.schedulicity.model.scheduling.ServiceProviderModel;

public class ProviderListAdapterHelper
		extends AsyncLoader<ServiceProviderModel> {

	/**
	 * The activity argument is ignored; no reference to it is kept.
	 */
	public ProviderListAdapterHelper(ServiceProviderActivity activity) {
	}
}
