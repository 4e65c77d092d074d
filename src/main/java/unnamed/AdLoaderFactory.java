/*
 * Declares a factory that starts an ad load task, typed by ad, for a given ordinal and ad unit.
 */
package unnamed;

public interface AdLoaderFactory<AdT> {

    public AdLoadTask<AdT> loadAd(int ordinal, String adUnit);
}
