package com.app.schedulicity.ui.controls;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * The map fragment that the map screens' layouts hold; the screens find it by id and ask it for
 * the map with getMapAsync.
 */
public class TouchableMapFragment extends SupportMapFragment {
}
