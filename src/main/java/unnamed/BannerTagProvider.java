/*
 * Supplies the constant tag string "banner" through jd4.a(); create() returns whatever
 * BannerTagProviderHolder.getInstance() gives.
 */
package unnamed;

public final class BannerTagProvider implements jd4 {

    public static BannerTagProvider create() {
        return BannerTagProviderHolder.getInstance();
    }

    @Override
    public final Object a() {
        return "banner";
    }
}
