/*
 * Holds one static helper that receives a search listener and an open-state flag.
 */
package com.fenrinia.nctapp.netapi;

public final class SearchResultHelper {

    public static void notifyOpenState(SearchServerSocket.OnSearchResult onSearchResult, boolean openState) {
    }
}
