// Stand-in for Google Play services app indexing (com.google.android.gms.appindexing): only the API token that
// GoogleApiClient.Builder.addApi takes; it does nothing.
package com.google.android.gms.appindexing;

public class AppIndex {

    public static final Object API = new Object();
}
