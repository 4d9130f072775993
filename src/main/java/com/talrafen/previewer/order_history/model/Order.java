/*
 * A separate, empty Order type that has no link to the interfaces package's Order.
 */
package com.talrafen.previewer.order_history.model;

public interface Order {

}
