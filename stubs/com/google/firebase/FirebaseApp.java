// Stand-in for Firebase's FirebaseApp (real name): initializeApp sets up the single com.google.firebase.a_2.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private FirebaseApp() {}
    public static a_2 initializeApp(Context context) { return a_2.init(context); }
}
