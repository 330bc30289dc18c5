/*
 * An abstract base that adds nothing, leaving every IApp method to concrete subclasses.
 */
package com.fenrinia.lib_common.libapi;

public abstract class AppImpl implements IApp {
}
