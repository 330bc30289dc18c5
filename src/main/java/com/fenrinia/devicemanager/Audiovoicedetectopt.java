/*
 * Plain holder for a user ID handed to the native voice-match call.
 */
package com.fenrinia.devicemanager;

public class Audiovoicedetectopt {
   public String userID;

}
