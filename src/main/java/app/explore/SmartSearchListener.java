package app.explore;

/**
 * Callback contract that receives a SmartSearchHostFragment instance.
 */
public interface SmartSearchListener {

	/**
	 * Receives the smart search host fragment instance
	 */
	void onSmartSearchAttached(SmartSearchHostFragment smartSearchHostFragment);
	
}
