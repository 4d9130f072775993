/*
 * Marker type that stands for an app whose orders are requested. It declares no methods.
 */
package com.talrafen.previewer.order_history.interfaces;

public interface AppItem {

}
