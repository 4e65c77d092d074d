/*
 * Callback contract that receives a typed ad result and a separate loaded signal.
 */
package unnamed;

public interface AdLoadCallback2<AdT> {
	void onAdResult(AdT result);

	void onAdLoaded();
}
