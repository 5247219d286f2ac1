/*
 * Declares an empty class with no fields or methods, so an instance carries no data beyond its
 * type.
 */
package com.fenvavan.wlxteacher.ui.event;

public class ShowClassEvent {
}
