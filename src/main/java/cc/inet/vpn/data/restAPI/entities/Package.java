/*
 * Immutable holder for one package record: the constructor copies thirteen values into public
 * final fields in parameter order, with no parsing or checks. Every field is a reference type, so
 * any of them may be null.
 */
package cc.inet.vpn.data.restAPI.entities;

public class Package {
    public final Integer id;
    public final String name;
    public final String name_ar;
    public final String added;
    public final String bandwidth;
    public final String bandwidth_ar;
    public final String validity;
    public final String validity_ar;
    /**
     * A boxed Integer, so it can be null; it is a number kept apart from the free-text validity
     * strings.
     */
    public final Integer validity_mouths;
    /**
     * A boxed Float, so it can hold null, unlike a primitive float that would default to 0.
     */
    public final Float price;
    public final String store;
    public final String status;
    public final String product_id;

    public Package(Integer id, String name, String name_ar, String added,
                   String bandwidth, String bandwidth_ar,
                   String validity, String validity_ar, Integer validity_mouths,
                   Float price, String store, String status, String product_id) {
        this.id = id;
        this.name = name;
        this.name_ar = name_ar;
        this.added = added;
        this.bandwidth = bandwidth;
        this.bandwidth_ar = bandwidth_ar;
        this.validity = validity;
        this.validity_ar = validity_ar;
        this.validity_mouths = validity_mouths;
        this.price = price;
        this.store = store;
        this.status = status;
        this.product_id = product_id;
    }
}
