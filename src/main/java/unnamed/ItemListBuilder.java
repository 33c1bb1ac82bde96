/*
 * Builder for ItemList messages seeded from ItemList's default instance; the ww0 constructor
 * ignores its argument.
 */
package unnamed;

public final class ItemListBuilder extends c11<ItemList, ItemListBuilder> implements MessageLiteOrBuilder {
    public ItemListBuilder() {
        super(ItemList.getDefaultInstance());
    }

    public ItemListBuilder(ww0 marker) {
        super(ItemList.getDefaultInstance());
    }
}
