/*
 * Has no fields or methods, so only its type carries meaning to whoever receives it.
 */
package com.fenrinia.xc9000ua.api.event;

public class InformationReleaseSaveEvent {
}
