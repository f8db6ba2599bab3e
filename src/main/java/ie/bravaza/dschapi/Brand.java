/*
 * Lists the brands, each paired with the lowercase identifier string that getBrand returns.
 */
package ie.bravaza.dschapi;

public enum Brand {
    ADVERTS("adverts"),
    DAFT("daft"),
    DONEDEAL("donedeal"),
    DEALERHUB("dealerhub");

    private final String brand;

    Brand(String brand) {
        this.brand = brand;
    }

    public final String getBrand() {
        return brand;
    }
}
