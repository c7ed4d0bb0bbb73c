package com.zenbenex;

/**
 * Base of the providers that find their items by reading texts into nodes (see {@link AbstractDescriptorParser}).
 */
abstract class AbstractParser<C extends ItemBase<?>> implements ItemProvider<C> {
}
